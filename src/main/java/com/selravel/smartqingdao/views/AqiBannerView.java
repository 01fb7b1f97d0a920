/*
 * Shows an air-quality banner inside a LinearLayout: the constructor inflates a layout into itself
 * and keeps its text, icon and background panel, and setdata then fills them. For type 1 the
 * integer value picks one of six bands, each writing the value plus a fixed suffix and a
 * band-specific background drawable. Type 2 shows a fixed prompt on a translucent white panel
 * instead. Any other type changes nothing but still refreshes the drawable state.
 */
package com.selravel.smartqingdao.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;

public class AqiBannerView extends LinearLayout{

	TextView aqi_txt;
	LinearLayout backpanel;
	ImageView aqi_icon;
	
	public AqiBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing this with attachToRoot true makes the inflated layout a child of this view, so
		// the findViewById lookups below search inside it.
		View v = LayoutInflater.from(context).inflate(R.layout.customview_aqi_banner_layout, this, true);
		backpanel= (LinearLayout) v.findViewById(R.id.backpanel);
		aqi_icon= (ImageView) v.findViewById(R.id.aqi_icon);
		aqi_txt= (TextView) v.findViewById(R.id.aqi_txt);
		Log.v("SHANG", "aqibannerview");
	}
	
	public void setdata(int type,int aqival,String tip){
		Log.v("SHANG", " AQI SET DATA");
		if(type==1){
		// Bands are half-open: 50 is in the first band, 51 to 100 in the second, 101 in the third.
		// Values below 51, including negatives, all land in the first band.
		if(aqival<51){
			aqi_txt.setText(aqival+"\u00b7\u4f18");
			backpanel.setBackgroundResource(R.drawable.bg_aqi_1_you);
		}else if(aqival>=51&&aqival<101){
			aqi_txt.setText(aqival+"\u00b7\u826f");
			backpanel.setBackgroundResource(R.drawable.bg_aqi_2);
		}else if(aqival>=101&&aqival<151){
			aqi_txt.setText(aqival+"\u00b7\u8f7b\u5ea6\u6c61\u67d3");
			backpanel.setBackgroundResource(R.drawable.bg_aqi_3);
		}else if(aqival>=151&&aqival<201){
			aqi_txt.setText(aqival+"\u00b7\u4e2d\u5ea6\u6c61\u67d3");
			backpanel.setBackgroundResource(R.drawable.bg_aqi_4);
		}else if(aqival>=201&&aqival<301){
			aqi_txt.setText(aqival+"\u00b7\u91cd\u5ea6\u6c61\u67d3");
			backpanel.setBackgroundResource(R.drawable.bg_aqi_5);
		}else if(aqival>=301){
			aqi_txt.setText(aqival+"\u00b7\u4e25\u91cd\u6c61\u67d3");
			backpanel.setBackgroundResource(R.drawable.bg_aqi_6);
		}
		}else if(type==2){
			aqi_txt.setText("\u67e5\u770b\u7a7a\u6c14\u8d28\u91cf");
			// The colour string is ARGB: alpha 0x55 over white gives a partly transparent white
			// panel.
			backpanel.setBackgroundColor(Color.parseColor("#55ffffff"));
		}
		refreshDrawableState();
	}
	
}
