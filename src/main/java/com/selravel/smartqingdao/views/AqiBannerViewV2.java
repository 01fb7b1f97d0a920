/*
 * Second banner variant that joins a caller-supplied quality word to the numeric value, with an
 * icon and a stroked rounded panel per band. The constructor inflates its own layout into this
 * view and caches the text, icon and panel views. For type 1, setdata colours the text through
 * getAQIcolor, then picks the icon and panel for the same six bands: below 51, 51-100, 101-150,
 * 151-200, 201-300, and 301 and up. Type 2 shows a fixed placeholder label on a translucent panel,
 * and other types leave the views unchanged.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;

public class AqiBannerViewV2 extends LinearLayout{

	TextView aqi_txt;
	RelativeLayout backpanel;
	ImageView aqi_icon;
	
	public AqiBannerViewV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		View v = LayoutInflater.from(context).inflate(R.layout.customview_aqi_banner_layout_v2, this, true);
		backpanel= (RelativeLayout) v.findViewById(R.id.backpanel_v2);
		aqi_icon= (ImageView) v.findViewById(R.id.aqi_icon_v2);
		aqi_txt= (TextView) v.findViewById(R.id.aqi_txt_v2);
		Log.v("SHANG", "aqibannerview");
	}
	
	public void setdata(int type,String quality,int aqival){
		Log.v("SHANG", " AQI SET DATA");
		if(type==1){
			// Text colour is set before the band branches, so every type-1 call gets it.
			// getAQIcolor uses the same limits, so colour, icon and panel agree: for example, 160
			// gives the aqi_4 colour, the air_4 icon and panel 4.
			aqi_txt.setTextColor(this.getAQIcolor(aqival));
		if(aqival<51){
			// Every band builds the same text, quality then a middle dot then the number. Only the
			// icon and panel differ between branches.
			aqi_txt.setText(quality+"\u00b7"+aqival);
			aqi_icon.setBackgroundResource(R.drawable.air_1);
			backpanel.setBackgroundResource(R.drawable.bg_aqi_stroke_corner50dp_1);
		}else if(aqival>=51&&aqival<101){
			aqi_txt.setText(quality+"\u00b7"+aqival);
			aqi_icon.setBackgroundResource(R.drawable.air_2);
			backpanel.setBackgroundResource(R.drawable.bg_aqi_stroke_corner50dp_2);
		}else if(aqival>=101&&aqival<151){
			aqi_txt.setText(quality+"\u00b7"+aqival);
			aqi_icon.setBackgroundResource(R.drawable.air_3);
			backpanel.setBackgroundResource(R.drawable.bg_aqi_stroke_corner50dp_3);
		}else if(aqival>=151&&aqival<201){
			aqi_txt.setText(quality+"\u00b7"+aqival);
			aqi_icon.setBackgroundResource(R.drawable.air_4);
			backpanel.setBackgroundResource(R.drawable.bg_aqi_stroke_corner50dp_4);
		}else if(aqival>=201&&aqival<301){
			aqi_txt.setText(quality+"\u00b7"+aqival);
			aqi_icon.setBackgroundResource(R.drawable.air_5);
			backpanel.setBackgroundResource(R.drawable.bg_aqi_stroke_corner50dp_5);
		}else if(aqival>=301){
			aqi_txt.setText(quality+"\u00b7"+aqival);
			aqi_icon.setBackgroundResource(R.drawable.air_6);
			backpanel.setBackgroundResource(R.drawable.bg_aqi_stroke_corner50dp_6);
		  }
		}else if(type==2){
			// Type 2 resets only the text and panel, so the text colour and icon from an earlier
			// type-1 call stay in place.
			aqi_txt.setText("\u6682\u65e0\u4fe1\u606f");
			backpanel.setBackgroundColor(Color.parseColor("#55ffffff"));
		}
		refreshDrawableState();
	}
	
/**
 * Maps a value to a colour resource with the same half-open limits as setdata. Values under 51,
 * including negatives, get the first-band colour, and 301 or more gets aqi_6.
 */
private int getAQIcolor(int aqival){
	Log.v("SHANG-getAQIcolor", ""+aqival);
	int color=0; 
    if(aqival<51){
    	color=getResources().getColor(R.color.aqi_1_you);
	}else if(aqival>=51&&aqival<101){
		color=getResources().getColor(R.color.aqi_2);
	}else if(aqival>=101&&aqival<151){
		color=getResources().getColor(R.color.aqi_3);
	}else if(aqival>=151&&aqival<201){
		color=getResources().getColor(R.color.aqi_4);
	}else if(aqival>=201&&aqival<301){
		color=getResources().getColor(R.color.aqi_5);
	}else if(aqival>=301){
		color=getResources().getColor(R.color.aqi_6);
	  }else{
		  color=getResources().getColor(R.color.aqi_1_you);
	  }
   return color;
}
	
}
