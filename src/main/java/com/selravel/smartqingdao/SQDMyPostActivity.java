/*
 * Shows the signed-in user's own posts in a pull-to-refresh list and lets them pick and remove
 * posts with an edit button. onCreate sets up the title bar, builds the list URL from the page
 * value, the login token and a device UUID, then attaches the refresh, item-click and back-button
 * listeners before issuing the request. The edit button's label holds the mode: "编辑" means
 * browsing and "删除" means selecting. Selected positions are collected on the application object
 * and removed here from the static shared adapter. onResume repeats the URL, listener and request
 * setup, but only once that shared adapter exists.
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
import com.selravel.smartqingdao.listeners.SQDListViewSetOnRefreshListener;
import com.selravel.smartqingdao.reflect.SQDListViewSetOnItemClickReflection;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class SQDMyPostActivity extends SQDBaseActivity{
	

	@ViewInject(id = R.id.activity_my_post_edit_button)
	Button activity_my_post_edit_imageview;// 编辑
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;// 后退按钮
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;// 标题显示
	@ViewInject(id = R.id.activity_title_layout_default_process)
	RelativeLayout activity_title_layout_default_process;// 进度
	WalkCloudsRefreshListView activity_my_post_layout_listview;//  个人发帖
	Button layout_failure_Button;// 失败
	SQDReceivingAddressAdapter receivingAddressAdapter;
	SQDApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_post_layout);
		SQDActivityManager.getInstance().addActivity(this);
		app = (SQDApplication) getApplication();
		activity_title_layout_titlename.setText("我的发帖");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		activity_my_post_edit_imageview.setVisibility(View.VISIBLE);
		// Hands the edit button to the application object, so code that holds the application can
		// reach it.
		app.setActivity_my_post_edit_imageview(activity_my_post_edit_imageview);

		activity_my_post_layout_listview = (WalkCloudsRefreshListView) findViewById(R.id.activity_my_post_layout_listview);
		layout_failure_Button = (Button) findViewById(R.id.activity_live_layout_default_Button);

		// The page value is stored under key 6, the same key passed to the refresh listener below.
		app.getPageHashMap().put(6, pager);// 将页数储存到集合
		// 拼接URL地址
		String InterfaceUrlString = SQDInterFaceConstant.SQDMyPostInterface
				+ SQDInterFaceConstant.SQDHeadLineTwoInterface
				+ pager
				+ SQDInterFaceConstant.SQDHeadLinetThreeInterface
				+ SQDInterFaceConstant.SQDPostBarReplyListThreeInterface
				+ app.getSQDLoginOneModel().getToken() + "&squuid="
				+ app.getSQDUUID(this);
		// 设置监听器
		new SQDListViewSetOnRefreshListener(SQDMyPostActivity.this,
				activity_my_post_layout_listview, 6,
				activity_title_layout_default_process, layout_failure_Button);
		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", activity_title_layout_backimg, SQDMyPostActivity.this);
		SQDHttpUtils.asynGet(1,
				SQDMyPostActivity.this,
				InterfaceUrlString,
				activity_my_post_layout_listview, activity_title_layout_default_process,
				layout_failure_Button);

		new SQDListViewSetOnItemClickReflection(
				"com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener",
				SQDMyPostActivity.this, activity_my_post_layout_listview, 12);

		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_backimg, SQDMyPostActivity.this);
		/**
		 * 点击编辑按钮后
		 * */
		activity_my_post_edit_imageview
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Without the shared adapter there is no list to edit, so the click is
						// ignored.
						if (SQDConstant.SQDMyPostdapter == null) {
							return;
						}
						// Switching to delete mode records "1" on the application and redraws the
						// list with the mode change.
						if (activity_my_post_edit_imageview.getText().toString().equals("编辑")) {
							app.setMyPostSendValue("1");
							activity_my_post_edit_imageview.setText("删除");
							SQDConstant.SQDMyPostdapter.notifyDataSetChanged();
						} else {
							// num counts the items already removed, because each removal shifts
							// every later item down one place.
							int num = 0;
							activity_my_post_edit_imageview.setText("编辑");
							app.setMyPostSendValue("0");
							// 如果待删除位置列表不为空
							if (app.getSQDMyPostDeletePositonArrayList().size() != 0) {
								for (int i = 0; i < app
										.getSQDMyPostDeletePositonArrayList()
										.size(); i++) {
									// Positions are read as indices into the original list in
									// ascending order, e.g. [1, 3] removes index 1 and then index
									// 3 - 1 = 2.
									int j = app
											.getSQDMyPostDeletePositonArrayList()
											.get(i);
									
									if(j==0){
										// 将第一个元素移除
										SQDConstant.SQDMyPostdapter
										.getPostBarListArrayList()
										.getLists()
										.remove(j);
										num ++;
									}else{
										// 将其他元素移除，减去已移除的数量
										SQDConstant.SQDMyPostdapter
												.getPostBarListArrayList()
												.getLists()
												.remove(j-num);
										num ++;
									}
									
								}
								// After the local removals the request is sent, and the position
								// list is cleared so the next delete round starts empty.
								SQDHttpUtils.asynGet(SQDMyPostActivity.this);
								app.getSQDMyPostDeletePositonArrayList()
								.clear();
								
							}
							
							// The list is redrawn even when nothing was selected, so it leaves
							// delete mode.
							SQDConstant.SQDMyPostdapter.notifyDataSetChanged();
						}

					}
				});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first start onCreate has just issued the request, so this block runs only when
		// the static adapter is already set.
		if (SQDConstant.SQDMyPostdapter != null) {
			
			// 拼接URL地址
			String InterfaceUrlString = SQDInterFaceConstant.SQDMyPostInterface
					+ SQDInterFaceConstant.SQDHeadLineTwoInterface
					+ pager
					+ SQDInterFaceConstant.SQDHeadLinetThreeInterface
					+ SQDInterFaceConstant.SQDPostBarReplyListThreeInterface
					+ app.getSQDLoginOneModel().getToken() + "&squuid="
					+ app.getSQDUUID(this);
			// 设置监听器
			new SQDListViewSetOnRefreshListener(SQDMyPostActivity.this,
					activity_my_post_layout_listview, 6,
					activity_title_layout_default_process, layout_failure_Button);
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", activity_title_layout_backimg, SQDMyPostActivity.this);
			SQDHttpUtils.asynGet(1,
					SQDMyPostActivity.this,
					InterfaceUrlString,
					activity_my_post_layout_listview, activity_title_layout_default_process,
					layout_failure_Button);

			new SQDListViewSetOnItemClickReflection(
					"com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener",
					SQDMyPostActivity.this, activity_my_post_layout_listview, 12);

			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					activity_title_layout_backimg, SQDMyPostActivity.this);
		}
	}

}
