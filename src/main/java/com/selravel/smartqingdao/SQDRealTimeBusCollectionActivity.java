/*
 * Shows the user's saved real-time bus lines and lets them be deleted in batches. onCreate
 * registers the screen, fills the title bar, hands the edit button to the application object and
 * requests the saved list with request code 6. A user with no login model is sent to the login
 * screen first. onResume repeats the request whenever a login model exists and decides whether the
 * edit button is shown. The edit button toggles between "编辑" and "删除" and removes the chosen rows,
 * working with the shared adapter held in SQDConstant and the selected-position list held by the
 * application.
 */
package com.selravel.smartqingdao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.adapters.SQDReceivingAddressAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.reflect.SQDListViewSetOnItemClickReflection;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/******************************************************************************************
 * 文件名称 : SQDRealTimeBusCollectionActivity.java
 * 功能说明 : 实时公交 收藏界面
 ******************************************************************************************/
public class SQDRealTimeBusCollectionActivity extends SQDBaseActivity {
	/**
	 * Looked up by hand with findViewById in onCreate rather than injected, so it is null until
	 * then.
	 */
	WalkCloudsRefreshListView activity_my_post_layout_listview;
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_default_process)
	RelativeLayout activity_title_layout_default_process;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	SQDApplication app;
	/**
	 * Holds the edit/delete Button despite its name; its text, "编辑" or "删除", is the state the
	 * click handler branches on.
	 */
	@ViewInject(id = R.id.activity_my_post_edit_button)
	Button activity_my_post_edit_imageview;
	Button layout_failure_Button;
	SQDReceivingAddressAdapter receivingAddressAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realtimebus_collect_layout);
		SQDActivityManager.getInstance().addActivity(this);
		app = (SQDApplication) getApplication();
		activity_title_layout_titlename.setText("收藏");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		activity_my_post_edit_imageview.setVisibility(View.VISIBLE);
		// Makes the button reachable through the application object as well as from this screen.
		app.setActivity_my_post_edit_imageview(
				activity_my_post_edit_imageview);
		activity_my_post_layout_listview = (WalkCloudsRefreshListView) findViewById(R.id.activity_realtimebus_collect_layout_listview);
		layout_failure_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);
		// Registers the inherited pager under key 11 in the application's page map.
		app.getPageHashMap().put(11,pager);
		// With no login model, the login screen is opened and the list request is still sent. Item
		// clicks are wired only in the logged-in branch and in onResume.
		if(app.getSQDLoginOneModel()==null){
			SQDActivityJumpLogical.doActivity(this, SQDLoginActivity.class);
			SQDHttpUtils.asynPost(
					6,
					this,
					SQDInterFaceConstant.SQDCollectRealBusListInterface,
					activity_my_post_layout_listview,
					activity_title_layout_default_process,
					layout_failure_Button);
				
			}else {
				SQDHttpUtils.asynPost(
						6,
						this,
						SQDInterFaceConstant.SQDCollectRealBusListInterface,
						activity_my_post_layout_listview,
						activity_title_layout_default_process,
						layout_failure_Button);
			 // Item-click handling is attached by naming the listener class as a string and
			 // passing this screen, the list and the number 10.
			 new SQDListViewSetOnItemClickReflection("com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener", 
					 SQDRealTimeBusCollectionActivity.this, activity_my_post_layout_listview, 10);
		}
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_backimg, SQDRealTimeBusCollectionActivity.this);
		
		activity_my_post_edit_imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Entering edit mode stores the flag "1" on the application and refreshes the
				// shared adapter so its rows are redrawn under the new flag.
				if (activity_my_post_edit_imageview.getText().toString().equals("编辑")) {
					app.setRealbusCollectValue("1");
					activity_my_post_edit_imageview.setText("删除");
					SQDConstant.SQDRealTimeBusCollectionAdapter.notifyDataSetChanged();
				}else {
					activity_my_post_edit_imageview.setText("编辑");
					app.setRealbusCollectValue("0");
					// Leaving edit mode with selections removes each selected row from the
					// adapter's data. Every removal shifts later rows up by one, so the stored
					// position minus the removals so far gives the current index. This holds only
					// if positions are stored in ascending order. Example: rows A B C D E with
					// positions [1, 3]: index 1 removes B, then 3 − 1 = 2 removes D.
					if (app.getSQDCollectRealBusPositonArrayList().size() != 0) {
						int myPostCount = 0;
						for (int i = 0; i <app.getSQDCollectRealBusPositonArrayList().size(); i++) {
							int position = app.getSQDCollectRealBusPositonArrayList().get(i);
							if (position == 0) {
								SQDConstant.SQDRealTimeBusCollectionAdapter.getHeadLineArrayList().getData().remove(position);
								myPostCount ++;
							}else {
								SQDConstant.SQDRealTimeBusCollectionAdapter.getHeadLineArrayList().getData().remove(position - myPostCount);
								myPostCount ++;
							}
						}
						// After the local removals a request with code 1 is issued, and the
						// selection list is cleared so the next edit round starts empty.
						SQDHttpUtils.asynGet(SQDRealTimeBusCollectionActivity.this, 1);
						app.getSQDCollectRealBusPositonArrayList().clear();
					}
					// The adapter is refreshed in both branches, so the list follows the flag
					// whether or not anything was removed.
					SQDConstant.SQDRealTimeBusCollectionAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// onResume follows onCreate, so on first display a logged-in user gets the list request
		// from both.
		if(app.getSQDLoginOneModel()!=null){
			SQDHttpUtils.asynPost(
				6,
				this,
				SQDInterFaceConstant.SQDCollectRealBusListInterface,
				activity_my_post_layout_listview,
				activity_title_layout_default_process,
				layout_failure_Button);
			 new SQDListViewSetOnItemClickReflection("com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener", 
					 SQDRealTimeBusCollectionActivity.this, activity_my_post_layout_listview, 10);
			 // The edit button shows only when the shared adapter exists and has a data list; a
			 // missing adapter or a null list hides it.
			 if (SQDConstant.SQDRealTimeBusCollectionAdapter != null) {
				 if (SQDConstant.SQDRealTimeBusCollectionAdapter.getHeadLineArrayList() == null) {
					 activity_my_post_edit_imageview.setVisibility(View.GONE);
				}else {
					activity_my_post_edit_imageview.setVisibility(View.VISIBLE);
				}
			}else {
				activity_my_post_edit_imageview.setVisibility(View.GONE);
			}
		}
	}
}
