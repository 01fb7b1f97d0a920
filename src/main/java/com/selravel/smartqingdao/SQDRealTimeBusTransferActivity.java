/*
 * Shows transfer routes between a chosen start point and end point as pages under a tab strip.
 * onCreate binds the strip and the ViewPager, then lets the base class's setSQDTransferAdapter
 * attach the shared adapter from SQDConstant. The title comes from the start and end points held
 * on the application, or is a placeholder when no start point is set. Restoring from saved state
 * sends control to the welcome screen.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDFragmentBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.views.WalkCloudsTabStrip;

/******************************************************************************************
 * 文件名称 : SQDRealTimeBusTransferActivity.java
 * 功能说明 : 实时公交 换乘界面
 ******************************************************************************************/
public class SQDRealTimeBusTransferActivity extends SQDFragmentBaseActivity {
	private ViewPager activity_subscribe_layout_pager;
	private WalkCloudsTabStrip activity_subscribe_layout_tabs;
	ImageView activity_title_layout_backimg;
	SQDApplication app;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realtimebus_transfer_layout); 
		SQDActivityManager.getInstance().addActivity(this);
	    app = (SQDApplication) getApplication();
		// Bind the views to their respective ids 
        activity_subscribe_layout_tabs = (WalkCloudsTabStrip) findViewById(R.id.activity_subscribe_layout_tabs);
		activity_subscribe_layout_pager = (ViewPager) findViewById(R.id.activity_subscribe_layout_pager);

		// Set the pager with an adapter
		setSQDTransferAdapter(activity_subscribe_layout_tabs, activity_subscribe_layout_pager, SQDConstant.SQDRealTimeBusTransferAdapter, SQDRealTimeBusTransferActivity.this);
		TextView activity_title_layout_titlename = (TextView)findViewById(R.id.activity_title_layout_titlename);
		// Only the start point is checked, so when it is set the end point must be set too, since
		// both titles are read.
		if (app.realbus_poi_start!= null) {
			activity_title_layout_titlename.setText(getEasyTitle(app.realbus_poi_start.getTitle(), app.realbus_poi_end.getTitle()));
		}else {
			activity_title_layout_titlename.setText("起点 → 终点");
		}
		ImageView activity_title_layout_backimg = (ImageView) findViewById(R.id.activity_title_layout_backimg);
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_backimg, SQDRealTimeBusTransferActivity.this);

	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Exceptions from the jump to the welcome screen are caught and ignored.
		try{
			SQDActivityJumpLogical
			.welcomeDoAcivity(SQDRealTimeBusTransferActivity.this,
					SQDWelcomeActivity.class);
		}catch(Exception e){
			
		}
		
	}
	/**
	 * @Title: getEasyTitle
	 * @Description: 精简title
	 * @param s 起点
	 * @param e 终点
	 * @return 返回简单的title
	 */
	private String getEasyTitle(String s, String e) {
		// Each name keeps only the text before its first "(", which is escaped because split takes
		// a regex. Example: s "Central Square(Bus Stop)" and e "Railway Station" give "Central
		// Square → Railway Station".
		return ((s.contains("(")) ? s.split("\\(")[0] : s) + " → " + ((e.contains("(")) ? e.split("\\(")[0] : e);
	}
}
