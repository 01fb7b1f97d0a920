/*
 * Lays out a titled block of service items as rows of four, using one PQDServiceRowView per row
 * inside service_item_panel. Only the first two rows start visible. When there are three or more
 * rows, an expand control toggles the rest between shown and hidden. setdata and the click
 * listener share the row count r and the IS_EXPAND flag, so setdata must run before the control
 * can be used. The click handler assumes the panel's children are exactly the rows that setdata
 * added.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.R;
import com.melnedor.activity.model.PQDServiceBlockModel;
import com.melnedor.activity.model.PQDServiceItemInfoModel;

import java.util.ArrayList;
import java.util.List;

public class PQDServiceBigBlockView extends LinearLayout {
	Context context;
	/**
	 * Number of rows built by the last setdata; the expand handler loops over the children up to
	 * this count.
	 */
	int r;
	PQDServiceBlockModel data;
	TextView type_tag_name;
	LinearLayout service_item_panel;
	RelativeLayout expend_ctl;
	TextView btn_name_txt;
	ImageView btn_icon_arrow;
	
	public PQDServiceBigBlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(R.layout.customview_service_big_block_layout, this, true);
		type_tag_name = (TextView) view.findViewById(R.id.type_tag_name);
		service_item_panel = (LinearLayout) view.findViewById(R.id.service_item_panel);
		expend_ctl = (RelativeLayout) view.findViewById(R.id.expend_ctl);
		btn_name_txt = (TextView) view.findViewById(R.id.btn_name_txt);
		btn_icon_arrow = (ImageView) view.findViewById(R.id.btn_icon_arrow);
		
		this.context=context;
		initlistener();
	}
	
	public PQDServiceBigBlockView(Context context) {
		this(context, null);
	}

	
	/**
	 * True while the rows past the second are shown; setdata resets it to false whenever it builds
	 * three or more rows.
	 */
	boolean IS_EXPAND = false;
	
	public void setdata(PQDServiceBlockModel data,boolean dividelineVisible ){
		this.data=data;
		type_tag_name.setText(data.getSort_name());		
		// Ceiling division by four: 10 items give 10/4 = 2, and the remainder of 2 adds a third
		// row, so r = 3; exactly 8 items give r = 2.
		r=data.getList().size()/4;
		
		if((data.getList().size()%4)!=0){
			r+=1;
		}

		// With two rows or fewer nothing is ever hidden, so the control is removed. Otherwise its
		// label and arrow are reset to the collapsed state to match the rows that are rebuilt
		// hidden below.
		if (r<3) {
			expend_ctl.setVisibility(View.GONE);
		}else{
			expend_ctl.setVisibility(View.VISIBLE);
			btn_name_txt.setText("展开");
			btn_icon_arrow.setBackgroundResource(R.mipmap.service_open);
			IS_EXPAND=false;
		}
		
		// Clears rows from an earlier call so that calling setdata again replaces the rows instead
		// of adding to them.
		service_item_panel.removeAllViews();
		for(int i=0;i<r;i++){
		    PQDServiceRowView rowv=new PQDServiceRowView(context);
		    List<PQDServiceItemInfoModel> rowdata=new ArrayList<PQDServiceItemInfoModel>();
		    // Each full row takes four items, and the last row takes what remains: with 10 items,
		    // row 0 gets indexes 0–3, row 1 gets 4–7 and row 2 gets 8–9.
		    if(i+1<r){
		    	rowdata=data.getList().subList(i*4, (i*4)+4);
		    }else{
		    	rowdata=data.getList().subList(i*4, data.getList().size());
		    }
		    
		    rowv.setdata(rowdata,dividelineVisible);
		    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		    rowv.setLayoutParams(params);
		    
		    // Rows from index 2 onward start hidden, which matches the collapsed label set above.
		    if (i>=2) {
		    	rowv.setVisibility(View.GONE);
			}
		    
		    service_item_panel.addView(rowv);
		}
		
	}


	private void initlistener() {
		expend_ctl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the children from index 2 up to r−1 are toggled, so the first two rows stay
				// visible in both states.
				if(IS_EXPAND){
					//隐藏
					for(int i=2;i<r;i++){
						service_item_panel.getChildAt(i).setVisibility(View.GONE);
					}	
					
					btn_name_txt.setText("展开");
					btn_icon_arrow.setBackgroundResource(R.mipmap.service_open);
					IS_EXPAND=false;
				}else{
					//展开
					for(int i=2;i<r;i++){
						service_item_panel.getChildAt(i).setVisibility(View.VISIBLE);
					}
					
					btn_name_txt.setText("收起");
					btn_icon_arrow.setBackgroundResource(R.mipmap.service_close);
					IS_EXPAND=true;
				}
			}
		});
	}

}
