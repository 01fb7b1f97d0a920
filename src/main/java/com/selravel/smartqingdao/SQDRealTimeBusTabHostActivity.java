/*
 * Hosts the four real-time bus screens as tabs: search, nearby, transfer and favourites. onCreate
 * records "实时公交" in the application's footprint list. setTabs then adds one tab per screen, and
 * addTab builds each tab from a label, an icon and the activity class it launches. When the system
 * restores this screen from saved state, control is sent to the welcome screen instead.
 */
package com.selravel.smartqingdao;

import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.SQDServiceColumnModel;
import com.selravel.smartqingdao.utils.SQDActivityManager;

/**
 * 实时公交 TabHostActivity
 */
public class SQDRealTimeBusTabHostActivity extends TabActivity {
	TabHost tabHost;
	private int newVerCode = 0;// 新版本号
	private ComponentName cn = null;
	private String newVerName = "";// 新版本名称
	private String downloadPath = "";// 下载地址
	TextView main_tab_new_message;
	String[] updateMessage;
	SQDApplication app;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tabhost_realbus_layout);
		SQDActivityManager.getInstance().addActivity(this);
		app = (SQDApplication) getApplicationContext();
		SQDServiceColumnModel serviceColumn = new SQDServiceColumnModel();
		serviceColumn.setColumnname("实时公交");
		serviceColumn.setTypeid("0");
		serviceColumn.setUrl("smartqd://bus");
		// An earlier footprint with the same column name is dropped and a fresh one is appended,
		// so this column moves to the end of the list instead of appearing twice.
		for(int i = 0 ; i< app.getMyFootPrintList().size(); i++){
			if(app.getMyFootPrintList().get(i).getColumnname().equals("实时公交")){
				app.getMyFootPrintList().remove(i);
			}
		}
		app.getMyFootPrintList().add(serviceColumn);
		// tabHost must be set before setTabs runs, since addTab adds to it.
		tabHost = getTabHost();
		setTabs();
	}

	/**
	 * 当Tabs有改变时，只要直接调用此方法
	 */
	private void setTabs() {
		// The order of these calls is the tab order, and the first tab added is the one shown when
		// the host opens.
		addTab("查询", R.drawable.activity_tabhost_layout_search, SQDRealBusSearchActivity.class);
		addTab("周边", R.drawable.activity_tabhost_layout_surround, SQDRealTimeBusSurroundMapActivity.class);
		addTab("换乘", R.drawable.activity_tabhost_layout_transfer, SQDRealBusTransferActivity.class);
		addTab("收藏", R.drawable.activity_tabhost_layout_collect, SQDRealTimeBusCollectionActivity.class);
	}

	private void addTab(String labelId, int drawableId, Class<?> c) {
		Intent intent = new Intent(this, c);

		TabHost.TabSpec spec = tabHost.newTabSpec(labelId);

		// 设置Tab的标题
		spec.setIndicator(labelId);

		// Inflated against the tab widget but not attached (false), so the tab host attaches it
		// when the spec is added.
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_tabhost_layout_indicator, getTabWidget(),
				false);

		TextView title = (TextView) view
				.findViewById(R.id.activity_tabhost_layout_indicator_title);
		title.setText(labelId);
		// 自定义TabSpec
		ImageView icon = (ImageView) view
				.findViewById(R.id.activity_tabhost_layout_indicator_icon);
		icon.setImageResource(drawableId);
		// This custom view replaces the plain text indicator set above, and this later call is the
		// one that takes effect.
		spec.setIndicator(view);

		// 设置Tab的内容
		spec.setContent(intent);

		// 将Tab按钮添加进Tab选项中
		tabHost.addTab(spec);
	}

	@Override
	public void onResume() {

		super.onResume();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Any exception thrown by the jump to the welcome screen is caught and ignored.
		try{
			SQDActivityJumpLogical
			.welcomeDoAcivity(SQDRealTimeBusTabHostActivity.this,
					SQDWelcomeActivity.class);
		}catch(Exception e){
			
		}
		
	}
}
