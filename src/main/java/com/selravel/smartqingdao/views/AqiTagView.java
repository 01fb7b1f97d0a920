/*
 * Shows one pollutant reading as a tag with a title, description and value. setdata writes the
 * value and colours the value's circle background from iaqi. It then picks the title and
 * description by pollutant type 1 to 6. The shown number and the circle colour come from separate
 * arguments, so the band can reflect a sub-index rather than the printed reading.
 */
package com.selravel.smartqingdao.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.R;

public class AqiTagView extends LinearLayout{

	TextView aqi_title;
	TextView aqi_desc;
	TextView aqi_val;
	
	public AqiTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View v = LayoutInflater.from(context).inflate(R.layout.customview_aqi_tag_layout, this, true);
		aqi_title= (TextView) v.findViewById(R.id.aqi_tag_title);
		aqi_desc= (TextView) v.findViewById(R.id.aqi_tag_desc);
		aqi_val= (TextView) v.findViewById(R.id.aqi_tag_val);
	}
	
	public void setdata(int type,float val,int iaqi){
		
		// The float is printed with Java's default conversion, so a reading of 35 appears as
		// "35.0".
		aqi_val.setText(""+val);
		
		// The background is set before the switch, so it changes even when type matches no case.
		setbackgroung(iaqi);
		
		
		switch (type) {
		case 1:
			aqi_title.setText("PM2.5");
			aqi_desc.setText("\u5165\u80ba\u9897\u7c92\u7269");
			break;
		case 2:
			aqi_title.setText("PM10");
			aqi_desc.setText("\u53ef\u5438\u5165\u9897\u7c92\u7269");
			break;
		case 3:
			aqi_title.setText("NO2");
			aqi_desc.setText("\u4e8c\u6c27\u5316\u6c2e");
			break;
		case 4:
			aqi_title.setText("SO2");
			aqi_desc.setText("\u4e8c\u6c27\u5316\u786b");
			break;
		case 5:
			aqi_title.setText("CO");
			aqi_desc.setText("\u4e00\u6c27\u5316\u78b3");
			break;
		case 6:
			aqi_title.setText("O3");
			aqi_desc.setText("\u81ed\u6c27");
			break;

		// For an unknown type, the title and description keep whatever an earlier call wrote.
		default:
			break;
		}
		
		refreshDrawableState();
	}
	
	/**
	 * Only upper bounds are tested, because each else-if runs only after the earlier tests failed.
	 * For example, 120 fails below 51 and below 101, then matches below 151 and gets level 3.
	 * Anything 301 or above falls to level 6.
	 */
	private void  setbackgroung(int iaqi){
	if(iaqi<51){
		aqi_val.setBackgroundResource(R.drawable.bg_aqi_val_circle_l1);
	}else if(iaqi<101){
		aqi_val.setBackgroundResource(R.drawable.bg_aqi_val_circle_l2);
	}else if(iaqi<151){
		aqi_val.setBackgroundResource(R.drawable.bg_aqi_val_circle_l3);
	}else if(iaqi<201){
		aqi_val.setBackgroundResource(R.drawable.bg_aqi_val_circle_l4);
	}else if(iaqi<301){
		aqi_val.setBackgroundResource(R.drawable.bg_aqi_val_circle_l5);
	}else{
		aqi_val.setBackgroundResource(R.drawable.bg_aqi_val_circle_l6);
	  }
	}
	
}
