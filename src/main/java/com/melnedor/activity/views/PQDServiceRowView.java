/*
 * Holds up to four PQDServiceIconView slots taken from the row layout. setdata fills the slots in
 * order from a list of at most four items. PQDServiceBigBlockView builds one of these for each
 * group of four items.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melnedor.activity.R;
import com.melnedor.activity.model.PQDServiceItemInfoModel;

import java.util.List;

public class PQDServiceRowView  extends LinearLayout {
	

	/**
	 * Both constructors inflate the same layout and look up the four icon slots, so a row built in
	 * code and one built from XML are the same.
	 */
	public PQDServiceRowView(Context context) {
		super(context);
		
		View view = LayoutInflater.from(context).inflate(R.layout.customview_service_row_layout, this, true);
		row_1 = (PQDServiceIconView) view.findViewById(R.id.row_1);
		row_2 = (PQDServiceIconView) view.findViewById(R.id.row_2);
		row_3 = (PQDServiceIconView) view.findViewById(R.id.row_3);
		row_4 = (PQDServiceIconView) view.findViewById(R.id.row_4);
	}
	
	public PQDServiceRowView(Context context,AttributeSet attrs) {
		super(context,attrs);
		
		View view = LayoutInflater.from(context).inflate(R.layout.customview_service_row_layout, this, true);
		row_1 = (PQDServiceIconView) view.findViewById(R.id.row_1);
		row_2 = (PQDServiceIconView) view.findViewById(R.id.row_2);
		row_3 = (PQDServiceIconView) view.findViewById(R.id.row_3);
		row_4 = (PQDServiceIconView) view.findViewById(R.id.row_4);
	}

	/**
	 * Declared after the constructors but assigned inside them. They are only usable once
	 * construction has finished.
	 */
	PQDServiceIconView row_1;
	PQDServiceIconView row_2;
	PQDServiceIconView row_3;
	PQDServiceIconView row_4;
	

	public void setdata(List<PQDServiceItemInfoModel> list, boolean dividelineVisible) {
		// Only the first min(list.size(), 4) slots are filled, and items after the fourth are
		// ignored. With a 2‑item list, row_1 and row_2 are filled and row_3 and row_4 keep
		// whatever they already showed.
		for(int i=0;i<4;i++){
			if(i<list.size()){
				if (i==0) {
					row_1.setdata(list.get(i),dividelineVisible);
				}else if (i==1) {
					row_2.setdata(list.get(i),dividelineVisible);
				}else if(i==2){
					row_3.setdata(list.get(i),dividelineVisible);
				}else if(i==3){
					row_4.setdata(list.get(i),dividelineVisible);
				}
			}
		}
	}
	
	/**
	 * When true, the first three slots show their divider and the fourth does not, so lines appear
	 * only between icons. When false, all four are hidden.
	 */
	public void setDevideLineVisible(boolean bool){
		if(bool){
			row_1.setDivideLineVisible(true);
			row_2.setDivideLineVisible(true);
			row_3.setDivideLineVisible(true);
			row_4.setDivideLineVisible(false);
		}else {
			row_1.setDivideLineVisible(false);
			row_2.setDivideLineVisible(false);
			row_3.setDivideLineVisible(false);
			row_4.setDivideLineVisible(false);
		}
	}

}
