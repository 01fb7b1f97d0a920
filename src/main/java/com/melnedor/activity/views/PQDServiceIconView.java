/*
 * Shows one service item as a remote icon with a name and an optional divider line. Tapping the
 * icon opens PQDProgressBarWebActivity with the item's URL (with an extra query parameter added),
 * its name as the title, and a service flag. If the item carries share data, it also passes share
 * title, description, image and link, and fills any empty share field from the item itself or a
 * fixed default. PQDServiceRowView creates and fills these views.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.PQDProgressBarWebActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.model.PQDServiceItemInfoModel;

public class PQDServiceIconView extends LinearLayout {
	Context context;
	SimpleDraweeViewEx icon;
	TextView tag_name;
	View divideLine;
	PQDServiceItemInfoModel data;

	public PQDServiceIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stored so the click listener can start the web activity later.
		this.context=context;
		View view = LayoutInflater.from(context).inflate(R.layout.customview_service_icon_layout, this, true);
		icon = (SimpleDraweeViewEx) view.findViewById(R.id.tag_icon);
		tag_name=(TextView) view.findViewById(R.id.tag_name);
		divideLine=view.findViewById(R.id.divideLine);
	}
	
	public void setdata(final PQDServiceItemInfoModel data,boolean dividelineVisible){
		this.data=data;
		icon.setUrl(data.getImage());
		tag_name.setText(data.getName());
		
		if(dividelineVisible)
		{			
			divideLine.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the divider's space, so icons line up whether or not the line is
			// drawn.
			divideLine.setVisibility(View.INVISIBLE);
		}
		
		// Set again on each setdata and captures the data passed to that call, so a reused view
		// opens the item bound most recently.
		icon.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent it=new Intent(context,PQDProgressBarWebActivity.class);
					// String.valueOf turns a null URL into the text "null", so appendAppParam
					// never receives null.
					it.putExtra("URL",appendAppParam(String.valueOf(data.getUrl())));//后面添加自定义的参数
					it.putExtra("TITLE",data.getName());
					it.putExtra("IS_SERVICE", true);
					
					//构造分享内容
					if(data.getShare()!=null){
						it.putExtra("CANSHARE", true);
						
						if (data.getShare().getTitle()==null||"".equals(data.getShare().getTitle())) {
							it.putExtra("SHARE_TITLE", data.getName());
						}else{
							it.putExtra("SHARE_TITLE", data.getShare().getTitle());
						}
						
						if (data.getShare().getDescription() == null || "".equals(data.getShare().getDescription())) {
							it.putExtra("SHARE_DES", "圈点客户端，为您提供智慧服务新体验。");
						}else{
							it.putExtra("SHARE_DES", data.getShare().getDescription());
						}
						
						if (data.getShare().getImage()==null || "".equals(data.getShare().getImage())) {
							it.putExtra("SHARE_IMAGE", data.getImage());
						}else{
							it.putExtra("SHARE_IMAGE", data.getShare().getImage());
						}
						
						if (data.getShare().getUrl()==null || "".equals(data.getShare().getUrl())) {
							it.putExtra("SHARE_LINK", data.getUrl());
							
						}else{
							it.putExtra("SHARE_LINK", data.getShare().getUrl());
						}

					}else{
						it.putExtra("CANSHARE", false);
					}
					
					context.startActivity(it);
				}
			} );
	}

	private static String appendAppParam(String url){
		int hash=url.indexOf('#');
		String base=hash<0?url:url.substring(0,hash);
		String fragment=hash<0?"":url.substring(hash);
		return base+(base.indexOf('?')<0?"?":"&")+"app=quandian"+fragment;
	}

	/**
	 * 再此设置是否显示分割线
	 * @param bool
	 */
	public void setDivideLineVisible(boolean bool){
		// Uses the same rule as setdata (hidden means INVISIBLE) but changes only the line and
		// leaves the bound item alone.
		if(bool){				
			divideLine.setVisibility(View.VISIBLE);
		}else{
			divideLine.setVisibility(View.INVISIBLE);
		}
	}

}
