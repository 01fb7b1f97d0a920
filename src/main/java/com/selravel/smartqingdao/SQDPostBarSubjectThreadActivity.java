/*
 * Shows one bar thread's reply list and lets a signed-in user post either a first-level reply or a
 * reply to a chosen member, with up to three pictures and the last located address attached.
 * onCreate builds the list URL from ID, the login token and the device UUID, stores it and several
 * views on SQDApplication, and starts the first fetch; the refresh and item-click helpers get the
 * same list view. A global layout listener on the root view infers whether the soft keyboard is
 * open from a height difference and switches between the compact comment bar and the send panel.
 * The same listener wires the send, cancel, picture, camera and location buttons. Picked or
 * captured images go through onActivityResult, which adds 90-pixel thumbnails to imgsList and
 * source files to imgsFileList, and then CompressedPhoto rebuilds fileList, the list handed to the
 * post call.
 */
package com.selravel.smartqingdao;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.selravel.smartqingdao.adapters.SQDLocalPicSelectedAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.listeners.SQDListViewSetOnRefreshListener;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.reflect.SQDListViewSetOnItemClickReflection;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 主题帖子Activity
 */
@SuppressLint("NewApi")
public class SQDPostBarSubjectThreadActivity extends SQDBaseActivity implements AMapLocationListener{
	/**
	 * Address from the latest successful AMap fix; it stays empty until one arrives, and is both
	 * shown by the location button and sent with each reply.
	 */
	String locationAddress="";
	/**标题栏*/
	@ViewInject(id=R.id.activity_title_layout_backimg) ImageView activity_title_layout_backimg;
	@ViewInject(id=R.id.activity_title_layout_titlename) TextView activity_title_layout_titlename;
	@ViewInject(id=R.id.activity_title_layout_more_share) ImageView activity_title_layout_more_share;
	/**默认界面加载程度*/
	RelativeLayout activity_title_layout_default_process;
	/**默认界面联网失败按钮*/
	Button layout_failure_Button;
	/**接口地址*/
	String InterfaceUrlString="";
	/**刷新listview*/
	WalkCloudsRefreshListView activity_post_bar_subject_thread_layout_refresh_list;
	/**
	 * Thread id taken from the "urlValue" extra; because it is static, every instance reads the
	 * value set by the most recently created one when building URLs and posting.
	 */
	public static String ID;
	/**发送评论底部布局*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_send_comment_layout) RelativeLayout activity_post_bar_subject_thread_layout_send_comment_layout;
	/**我的评论编辑框布局*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_my_comment_layout) LinearLayout activity_post_bar_subject_thread_layout_my_comment_layout;
	/**我的评论编辑框*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_my_comment_EditText) EditText activity_post_bar_subject_thread_layout_my_comment_EditText;
	/**发送评论底部布局底部控制评论位置定位布局*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_bottom_layout) RelativeLayout activity_post_bar_subject_thread_layout_bottom_layout;
	/**本地图片按钮*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_pic_local) ImageButton activity_post_bar_subject_thread_layout_pic_local;
	/**拍照按钮*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_camera) ImageButton activity_post_bar_subject_thread_layout_camera;
	/**定位按钮*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_dingwei) ImageButton activity_post_bar_subject_thread_layout_dingwei;
	/**发送评论的编辑框*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_comment_EditText) EditText activity_post_bar_subject_thread_layout_comment_EditText;
	/**取消评论按钮*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_cancel_comment_button) Button activity_post_bar_subject_thread_layout_cancel_comment_button;
	/**发送评论按钮*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_send_comment_button) Button activity_post_bar_subject_thread_layout_send_comment_button;
	/**不让评论编辑和遮罩层下面listview获取焦点*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_top_mask_TextView) TextView activity_post_bar_subject_thread_layout_top_mask_TextView;
	/**上传逻辑层*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_List_layout) LinearLayout activity_post_bar_subject_thread_layout_List_layout;
	/**位置图层*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_location_layout) RelativeLayout activity_post_bar_subject_thread_layout_location_layout;
	/**位置图层关闭按钮*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_location_layout_close) ImageView activity_post_bar_subject_thread_layout_location_layout_close;
	/**位置信息*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_location_layout_textView) TextView activity_post_bar_subject_thread_layout_location_layout_textView;
	/**GridView选择的图片*/
	@ViewInject(id = R.id.activity_post_bar_subject_thread_layout_pic_grid) GridView activity_post_bar_subject_thread_layout_pic_grid;
	SQDApplication app;
	
	//查看遮罩层评论状态
	private boolean checkState;
	//拍照保存的图片文件
	private File  mFile;
	private ContentResolver resolver;
	/**
	 * External storage root, where camera photos and the compressed copies are both written.
	 */
	private String saveDir;
	/**
	 * Request code for SQDImageSelectActivity; the camera uses request code 2.
	 */
	private static final int SELECT_IMAGE = 5;
	/**
	 * The cancel handler replaces this adapter, so code must go through the field rather than keep
	 * an older reference.
	 */
	private SQDLocalPicSelectedAdapter mLocalPicSelectedAdapter;
	/**
	 * Thumbnails shown in the grid, followed by the add-more placeholder while fewer than three
	 * are chosen, so the size is addTag+1 below the limit and exactly three at it.
	 */
	private List<Bitmap> imgsList;
	/**
	 * Source files aligned by index with the thumbnails in imgsList; it only holds files, never
	 * the placeholder.
	 */
	private List<File> imgsFileList;
	
	/**
	 * Set to 1 once the keyboard-open branch has run, so the login redirect fires at most once
	 * until onResume resets it to 0.
	 */
	int count=0;
	//已选图片数量，也是添加项的索引
	private int addTag;
	//地图定位
	private LocationManagerProxy mLocationManagerProxy;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_bar_subject_thread_layout);
		saveDir = Environment.getExternalStorageDirectory().toString();
		SQDActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("主题帖子");
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		ID=bundle.getString("urlValue");
		imgsList = new ArrayList<Bitmap>();
		imgsFileList = new ArrayList<File>();
		activity_title_layout_more_share.setVisibility(View.GONE);
		activity_title_layout_more_share.setBackgroundResource(R.drawable.btn_share);
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		app=(SQDApplication) getApplicationContext();
		
		//定义pager值是为了方便 因为在列表的滑动监听里面也引用了pager值。
		app.getPageHashMap().put(5, pager);
		//传值到Application里面
		app.setActivity_post_bar_subject_thread_layout_List_layout(activity_post_bar_subject_thread_layout_List_layout);
		app.setActivity_post_bar_subject_thread_layout_location_layout(activity_post_bar_subject_thread_layout_location_layout);
		app.setActivity_post_bar_subject_thread_layout_pic_grid(activity_post_bar_subject_thread_layout_pic_grid);
		//如果用户的Token不为空就说明用户是登陆状态，所以传有TokenString地址
		if (app.getSQDLoginOneModel()!=null) {
			// Logged-in requests carry the token after the third URL segment; both forms embed
			// pager between the first two segments and append squuid from the device UUID.
			InterfaceUrlString=SQDInterFaceConstant.SQDPostBarReplyListOneInterface+pager+SQDInterFaceConstant.SQDPostBarReplyListTwoInterface+ID+SQDInterFaceConstant.SQDPostBarReplyListThreeInterface+app.getSQDLoginOneModel().getToken()+"&squuid="+app.getSQDUUID(SQDPostBarSubjectThreadActivity.this);
		}else{
			//没有登陆就传不带有TokenString的接口地址
			InterfaceUrlString=SQDInterFaceConstant.SQDPostBarReplyListOneInterface+pager+SQDInterFaceConstant.SQDPostBarReplyListTwoInterface+ID+"&squuid="+app.getSQDUUID(SQDPostBarSubjectThreadActivity.this);
		}
		activity_post_bar_subject_thread_layout_refresh_list = (WalkCloudsRefreshListView) findViewById(R.id.activity_post_bar_subject_thread_layout_refresh_list);
		//默认界面加载
		activity_title_layout_default_process=(RelativeLayout) findViewById(R.id.activity_title_layout_default_process);
		//默认界面联网失败按钮
		layout_failure_Button=(Button) findViewById(R.id.activity_live_layout_default_Button);
		// The URL and the loading, failure and list views are stored on the application object as
		// well as passed directly to the calls below.
		app.setInterfaceUrlString(InterfaceUrlString);
		app.setPostBarActivity_title_layout_default_process(activity_title_layout_default_process);
		app.setPostBarLayout_failure_Button(layout_failure_Button);
		app.setActivity_post_bar_subject_thread_layout_refresh_list(activity_post_bar_subject_thread_layout_refresh_list);
		/**列表请求异步网络数据*/
		SQDHttpUtils.asynGet(SQDPostBarSubjectThreadActivity.this,InterfaceUrlString,5,activity_post_bar_subject_thread_layout_refresh_list,activity_title_layout_default_process,layout_failure_Button);
		// 刷新监听事件
		new SQDListViewSetOnRefreshListener(this, activity_post_bar_subject_thread_layout_refresh_list,5, activity_title_layout_default_process, layout_failure_Button);
		// 返回按钮的点击监听事件，反射调用的方法
		new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_title_layout_backimg,this);
		// activityRootView has to be assigned here, before the item-click helper and
		// DisplayRootView, which both use it.
		activityRootView=findViewById(R.id.activityRoot);
		// listview点击事件
		new SQDListViewSetOnItemClickReflection("com.selravel.smartqingdao.listeners.SQDListViewSetOnItemClickListener", this, activity_post_bar_subject_thread_layout_refresh_list, 7,activityRootView);
		// Clears any reply target left over from earlier, so the panel starts as a first-level
		// reply.
		app.setSQDPostBarDetailsListThreeModel(null);
		name=bundle.getString("name");
		// A "name" extra marks entry from the home page; the "1" flag makes the layout listener
		// treat the keyboard as open at once.
		if (name!=null) {
			app.setmPostBarHomePageComment("1");
		}
		/**函数开始监听软键盘弹出方法*/
		DisplayRootView();
		/**初始化高德定位*/
		initAmapSDK();
		/**加载选择图片列表*/
		imgsList.add(BitmapFactory.decodeResource(getResources(), R.drawable.add_more_picture));
		// The grid starts with only the placeholder, so addTag 0 points at it.
		mLocalPicSelectedAdapter = new SQDLocalPicSelectedAdapter(SQDPostBarSubjectThreadActivity.this,imgsList, getWindowManager().getDefaultDisplay());
		activity_post_bar_subject_thread_layout_pic_grid.setAdapter(mLocalPicSelectedAdapter);
		activity_post_bar_subject_thread_layout_pic_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
							/**addTag指的是添加项的索引值*/
							if (position == addTag) {
									Intent imageSelectIntent = new Intent(SQDPostBarSubjectThreadActivity.this,SQDImageSelectActivity.class);
									// Tells the picker how many slots remain: 3 with none chosen,
									// 1 with two chosen.
									imageSelectIntent.putExtra("haveImageNum",3 - addTag);
									startActivityForResult(imageSelectIntent,SELECT_IMAGE);
									
							} else if (position < addTag) {
									// At the limit the placeholder had been removed, so it is put
									// back at index 3 before the deletion; with [a,b,c] and
									// position 1 this gives [a,b,c,+], then addTag 2 and [a,c,+],
									// leaving the placeholder at addTag.
									if (addTag == 3) {
											imgsList.add(addTag,BitmapFactory.decodeResource(getResources(),R.drawable.add_more_picture));
									}
									addTag--;
									/**删除图片 并且移除资源文件*/
									File removedFile = imgsFileList.remove(position);
									// fileList is null before the first compression and after
									// cancel; File equality compares paths, so this matches the
									// copy CompressedPhoto wrote for that source.
									if (fileList != null) {
											fileList.remove(new File(saveDir, "compressed_" + removedFile.getName()));
									}
									imgsList.remove(position);
							}
									// This refresh also runs for taps past addTag, where nothing
									// in the lists changed.
									mLocalPicSelectedAdapter.setImgsList(imgsList);
									mLocalPicSelectedAdapter.notifyDataSetChanged();
							}
		});
	}
	/**初始化高德定位*/
	private void initAmapSDK (){
		// Requests network-based ("lbs") updates with the given time and distance arguments and
		// turns GPS off; results arrive in onLocationChanged(AMapLocation).
		mLocationManagerProxy=LocationManagerProxy.getInstance(this);
		mLocationManagerProxy.requestLocationData("lbs", -1L,15f, this);
		mLocationManagerProxy.setGpsEnable(false);
		
	}
	/**
	 * Home-page entry marker read from the extras; only whether it is null is used.
	 */
	String name;
	@Override
	protected void onResume() {
		super.onResume();
		// Resetting count lets a user who comes back from the login screen without signing in be
		// redirected again.
		count=0;
	}
	public void DisplayRootView() {
		/** 根据根布局高度变化判断软键盘是否弹出 */
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int heightDiff = 0;
				// The "1" flag forces a value of 200, above the 100 threshold, so the send panel
				// opens on the first layout pass without measuring the keyboard.
				if (app.getmPostBarHomePageComment()!=null) {
					if (app.getmPostBarHomePageComment().equals("1")) {
						//当从首页点击进来的时候直接可以跳转键盘
						heightDiff = 200;
					}else{
						// Otherwise the keyboard's size is estimated as the window root height
						// minus this layout's height.
						heightDiff = activityRootView.getRootView().getHeight()
								- activityRootView.getHeight();
					}
				}else{
					heightDiff = activityRootView.getRootView().getHeight()
							- activityRootView.getHeight();
				}
				// 根据高度差判断软键盘是否弹出
				if (heightDiff > 100
						|| (heightDiff >= 75 && app.getSQDPostBarDetailsListThreeModel()!= null)) {
					//点击评论的时候要判断用户是否登陆，如果登陆了就可以点击 如果没有登陆就跳转登陆
					if (app.getSQDLoginOneModel()==null&&count==0) {
					// When nobody is logged in, count blocks repeat redirects from later layout
					// passes, and setting the flag to "0" stops the forced height.
					SQDActivityJumpLogical.doActivity(SQDPostBarSubjectThreadActivity.this,SQDLoginActivity.class);
					Toast.makeText(SQDPostBarSubjectThreadActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
					count=1;
					app.setmPostBarHomePageComment("0");
					}else if(app.getSQDLoginOneModel()!=null){
						// A logged-in user reaches this branch on every keyboard-open pass,
						// whatever count holds.
						count=1;
						//展现点击回复评论的布局
						activity_post_bar_subject_thread_layout_my_comment_layout.setVisibility(View.GONE);
						activity_post_bar_subject_thread_layout_send_comment_layout.setVisibility(View.VISIBLE);
						activity_post_bar_subject_thread_layout_top_mask_TextView.setVisibility(View.VISIBLE);
						activity_post_bar_subject_thread_layout_comment_EditText.requestFocus();
						activity_post_bar_subject_thread_layout_comment_EditText.requestFocusFromTouch();
						// Tapping the input hides the picture and upload panel again.
						activity_post_bar_subject_thread_layout_comment_EditText.setOnClickListener(new View.OnClickListener() {
										/**输入框点击事件*/
										@Override
										public void onClick(View v) {
												activity_post_bar_subject_thread_layout_List_layout.setVisibility(View.GONE);
										}
									});
						if (app.getSQDPostBarDetailsListThreeModel()!=null) {
							// For nickname "ab" the prefix is "回复@ab:" of length 6; bstart is 2
							// and bend is 2+1+2+1 = 6, so the orange span covers "@ab:".
							string = "回复@"+ app.getSQDPostBarDetailsListThreeModel().getNickname()	+ ":";
							int bstart = string.indexOf("@");
							// 结束下标包含冒号
							int bend = bstart+1+app.getSQDPostBarDetailsListThreeModel().getNickname().length() + 1;
							SpannableStringBuilder style = new SpannableStringBuilder(string);
							// 设置部分文字颜色
							style.setSpan(
									new ForegroundColorSpan(Color.rgb(254, 176,
											22)), bstart, bend,
											Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							// Skipping when the text already starts with the prefix keeps what the
							// user typed across the many layout passes this listener receives.
							if (!activity_post_bar_subject_thread_layout_comment_EditText.getText().toString().startsWith(string)) {
								activity_post_bar_subject_thread_layout_comment_EditText.setText(style);
								// 设置光标显示在文字后面
								activity_post_bar_subject_thread_layout_comment_EditText.setSelection(style.length());
							}
						}
						//发送评论按钮
						activity_post_bar_subject_thread_layout_send_comment_button.setOnClickListener(new View.OnClickListener() {
							/** 发送评论 */
							@Override
							public void onClick(View v) {
									// The whole text, prefix included, must exceed 4 characters; a
									// second-level reply also needs text beyond the prefix, so a
									// bare "回复@ab:" falls through to the empty-content toast.
									if (activity_post_bar_subject_thread_layout_comment_EditText.getText().toString().length() > 4) {
											// No reply target means a first-level reply, type "1",
											// sent with an empty member id and an empty prefix.
											if (app.getSQDPostBarDetailsListThreeModel() == null ) {
													//联网一级回复 //paramter type值 1为一级回复 2为二级回复
													SQDHttpUtils.asynPost(
																	SQDPostBarSubjectThreadActivity.this,
																	app.getSQDLoginOneModel().getToken(),
																	ID, "1", "",activity_post_bar_subject_thread_layout_comment_EditText,
																	InterfaceUrlString,
																	5,
																	activity_post_bar_subject_thread_layout_refresh_list,
																	activity_title_layout_default_process,
																	layout_failure_Button,"",activity_post_bar_subject_thread_layout_my_comment_layout,activity_post_bar_subject_thread_layout_send_comment_layout,activity_post_bar_subject_thread_layout_top_mask_TextView,fileList,locationAddress);
											} else if (app.getSQDPostBarDetailsListThreeModel()!= null && activity_post_bar_subject_thread_layout_comment_EditText.getText().toString().length() > string.length()) {
													//联网二级回复
													String inputEditTextString = "回复@"	+ app.getSQDPostBarDetailsListThreeModel().getNickname()
															+ ":";
													// Type "2" sends the target's member id and the
													// prefix string along with the edit text, the
													// current fileList and locationAddress.
													SQDHttpUtils.asynPost(
																	SQDPostBarSubjectThreadActivity.this,
																	app.getSQDLoginOneModel().getToken(),
																	ID, "2",
																	app.getSQDPostBarDetailsListThreeModel().getMemberid(),
																	activity_post_bar_subject_thread_layout_comment_EditText,
																	InterfaceUrlString,
																	5,
																	activity_post_bar_subject_thread_layout_refresh_list,
																	activity_title_layout_default_process,
																	layout_failure_Button,inputEditTextString,activity_post_bar_subject_thread_layout_my_comment_layout,activity_post_bar_subject_thread_layout_send_comment_layout,activity_post_bar_subject_thread_layout_top_mask_TextView,fileList,locationAddress);
											} else {
													Toast.makeText(SQDPostBarSubjectThreadActivity.this,"评论的内容不能为空", Toast.LENGTH_SHORT).show();
											}
									} else {
											Toast.makeText(SQDPostBarSubjectThreadActivity.this,"评论的内容不能小于5个字", Toast.LENGTH_SHORT).show();
									}
									// Reset whether or not a post went out, so the forced opening
									// from the home page does not come back.
									app.setmPostBarHomePageComment("0");
							}
							});

					// 取消按钮
						activity_post_bar_subject_thread_layout_cancel_comment_button.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
													// A value of 1 makes the next keyboard-closed pass
													// take the restore branch even if the upload layout
													// is visible; that branch sets it back to 0.
													cancleButtonCount=1;
													app.setSQDPostBarDetailsListThreeModel(null);
													InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
													imm.hideSoftInputFromWindow(activity_post_bar_subject_thread_layout_comment_EditText.getWindowToken(), 0);
													activity_post_bar_subject_thread_layout_my_comment_layout.setVisibility(View.VISIBLE);
													activity_post_bar_subject_thread_layout_send_comment_layout.setVisibility(View.GONE);
													activity_post_bar_subject_thread_layout_top_mask_TextView.setVisibility(View.GONE);
													activity_post_bar_subject_thread_layout_my_comment_layout.requestFocus();
													activity_post_bar_subject_thread_layout_my_comment_layout.requestFocusFromTouch();
													activity_post_bar_subject_thread_layout_comment_EditText.setText("");
													SQDPostBarSubjectThreadActivity.this.activity_post_bar_subject_thread_layout_location_layout.setVisibility(View.GONE);
													SQDPostBarSubjectThreadActivity.this.activity_post_bar_subject_thread_layout_List_layout.setVisibility(View.GONE);
													app.setmPostBarHomePageComment("0");
													
													// Picture state goes back to the empty grid:
													// placeholder only, addTag 0 and no compressed
													// files, with a new adapter set instead of notifying
													// the old one.
													imgsList.clear();
													imgsFileList.clear();
													fileList = null;
													addTag = 0;
													imgsList.add(BitmapFactory.decodeResource(getResources(), R.drawable.add_more_picture));
													mLocalPicSelectedAdapter = new SQDLocalPicSelectedAdapter(SQDPostBarSubjectThreadActivity.this,imgsList, getWindowManager().getDefaultDisplay());
													activity_post_bar_subject_thread_layout_pic_grid.setAdapter(mLocalPicSelectedAdapter);
														
										}
							});
					}
				} else {
					//软键盘收起时的布局
					if (activity_post_bar_subject_thread_layout_List_layout.getVisibility() == View.VISIBLE && cancleButtonCount == 0) {
						// showSelLocalPic hides the keyboard while making the upload layout
						// visible, so during picture picking the send panel stays up instead of
						// collapsing.
						activity_post_bar_subject_thread_layout_my_comment_layout.setVisibility(View.GONE);
						activity_post_bar_subject_thread_layout_send_comment_layout.setVisibility(View.VISIBLE);
						activity_post_bar_subject_thread_layout_top_mask_TextView.setVisibility(View.VISIBLE);
					} else {
						// Any other keyboard-closed pass, including right after cancel, restores
						// the compact comment bar.
						activity_post_bar_subject_thread_layout_my_comment_layout.setVisibility(View.VISIBLE);
						activity_post_bar_subject_thread_layout_send_comment_layout.setVisibility(View.GONE);
						activity_post_bar_subject_thread_layout_my_comment_layout.requestFocus();
						activity_post_bar_subject_thread_layout_my_comment_layout.requestFocusFromTouch();
						activity_post_bar_subject_thread_layout_top_mask_TextView.setVisibility(View.GONE);
						cancleButtonCount = 0;
					}
				}
				/**照片选择*/
				activity_post_bar_subject_thread_layout_pic_local.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						 // These button listeners are set again on every layout pass, each one
						 // replacing the previous listener on the same view; this one only reveals
						 // the panel, and the grid inside it starts the picker.
						 showSelLocalPic(); 
					}
				});
				/**摄像头照相照片*/
				activity_post_bar_subject_thread_layout_camera.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// addTag counts the chosen pictures, so at three the camera is refused
						// before any file is created.
						if (addTag>=3) {
							Toast.makeText(SQDPostBarSubjectThreadActivity.this, "最多只能上传三张图片", Toast.LENGTH_SHORT).show();
							return;
						}
						openCamera();
					}
				});
				/**定位按钮*/
				activity_post_bar_subject_thread_layout_dingwei.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Shows whatever address the last successful fix gave, which may still be
						// empty.
						SQDPostBarSubjectThreadActivity.this.activity_post_bar_subject_thread_layout_location_layout.setVisibility(View.VISIBLE);
						activity_post_bar_subject_thread_layout_location_layout_textView.setText(locationAddress);
					}
				});
				/**定位关闭按钮*/
				activity_post_bar_subject_thread_layout_location_layout_close.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						SQDPostBarSubjectThreadActivity.this.activity_post_bar_subject_thread_layout_location_layout.setVisibility(View.GONE);
					}
				});

			}
		});
	}
	/**
	 * Set to 1 by the cancel handler and cleared by the keyboard-closed restore branch.
	 */
	int cancleButtonCount=0;
	/**
	 * Reply prefix "回复@nickname:" built by the layout listener and used by the send handler to
	 * require text after it; it stays empty until a reply target is seen.
	 */
	String string = "";
	/**
	 * Root layout measured by the layout listener; assigned in onCreate before DisplayRootView
	 * registers on it.
	 */
	View activityRootView;
	/**
	 * The four platform LocationListener callbacks are empty; the address comes only through the
	 * AMap overload below.
	 */
	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Only a fix with error code 0 updates locationAddress; other results keep the previous
		// value.
		if (amapLocation != null
			&& amapLocation.getAMapException().getErrorCode() == 0) {
		// 定位成功回调信息，设置相关消息
		locationAddress=amapLocation.getAddress();
		}

	}
	/**
	 * 照相或者是图片选择
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
			super.onActivityResult(requestCode, resultCode, intent);
			resolver = getContentResolver();

			// Only RESULT_OK is handled; any other result leaves the picture state unchanged.
			if (resultCode == RESULT_OK) {
					switch (requestCode) {
							case 2:
									// Case 2 matches openCamera's request code, and mFile is the
									// file the camera app was told to write into.
									if (mFile != null && mFile.exists()) {
											// Showing the picture panel here means the
											// keyboard-closed branch keeps the send panel up when
											// the layout is redrawn.
											showSelLocalPic();
											try {
													BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
													factoryOptions.inJustDecodeBounds = true;
													BitmapFactory.decodeFile(mFile.getAbsolutePath(),factoryOptions);
													// Thumbnail sizing aims at width 90: for a 3000x4000
													// photo imageWidth is 4000*90/3000 = 120 and
													// inSampleSize is 3000/90 = 33.
													int imageWidth = factoryOptions.outHeight * 90 / factoryOptions.outWidth;
													factoryOptions.inSampleSize = factoryOptions.outWidth / 90;
													factoryOptions.outWidth = 90;
													factoryOptions.outHeight = imageWidth;
													factoryOptions.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_4444;
													factoryOptions.inJustDecodeBounds = false;
													Bitmap thumbnail = BitmapFactory
															.decodeFile(
																	mFile.getAbsolutePath(),
																	factoryOptions);
													
													// Inserting at addTag keeps the placeholder last,
													// and the source file goes to the same index in
													// imgsFileList.
													imgsList.add(addTag, thumbnail);
													String path = mFile.getAbsolutePath();
													imgsFileList.add(addTag, new File(path));
													addTag++;
											} catch (Exception e) {
													e.printStackTrace();
											}
											// With a third picture the placeholder has shifted to
											// index 3 and is dropped; the grid-click handler puts
											// it back on removal.
											if (addTag == 3) {
													imgsList.remove(3);
											}
											mLocalPicSelectedAdapter.setImgsList(imgsList);
											mLocalPicSelectedAdapter.notifyDataSetChanged();
											// Recompresses every selected file, not only the new
											// one.
											CompressedPhoto();
									}
									break;
							case SELECT_IMAGE:
									String[] images = intent.getStringArrayExtra("images");
									// Each entry is a content URI string that is resolved to a
									// file path through MediaStore.
									for (String image : images) {
											if (image != null) {
													Uri uri = Uri.parse(image);
													String retrieverImgPath = getRealPathFromURI(uri,resolver);
													BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
													factoryOptions.inJustDecodeBounds = true;
													BitmapFactory.decodeFile(retrieverImgPath,factoryOptions);
													// Uses the same 90-pixel thumbnail sizing as the
													// camera path. An unreadable file with width 0 is
													// skipped.
													if (factoryOptions.outWidth <= 0) {
															continue;
													}
													int imageWidth = factoryOptions.outHeight * 90 / factoryOptions.outWidth;
													factoryOptions.inSampleSize = factoryOptions.outWidth / 90;
													factoryOptions.outWidth = 90;
													factoryOptions.outHeight = imageWidth;
													factoryOptions.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_4444;
													factoryOptions.inJustDecodeBounds = false;
													Bitmap thumbnail = BitmapFactory.decodeFile(retrieverImgPath,factoryOptions);
													imgsList.add(addTag,thumbnail);
													imgsFileList.add(addTag, new File(retrieverImgPath));
													addTag++;
											}
									}
									if (addTag == 3) {
											imgsList.remove(3);
									}
									mLocalPicSelectedAdapter.setImgsList(imgsList);
									mLocalPicSelectedAdapter.notifyDataSetChanged();
									CompressedPhoto();
									break;
					}
			}
	}
	// Open camera
			private void openCamera() {

					// Only mounted external storage is used; otherwise a toast is shown and no
					// capture starts.
					String status = Environment.getExternalStorageState();
					if (status.equals(Environment.MEDIA_MOUNTED)) {
							File dir = new File(saveDir);

							if (!dir.exists()) {
									dir.mkdirs();
							}

							// Timestamp names keep each capture in its own file, and the empty
							// file is created before the camera app writes to it.
							String filename = System.currentTimeMillis() + ".jpg";
							mFile = new File(saveDir, filename);

							if (!mFile.exists()) {
									try {
											mFile.createNewFile();
									} catch (IOException e) {
											e.printStackTrace();
											Toast.makeText(SQDPostBarSubjectThreadActivity.this,"照片创建失败!", Toast.LENGTH_LONG).show();
											return;
									}
							}

							Intent intent = new Intent(
											MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
											Uri.fromFile(mFile));
							intent.putExtra("android.intent.extra.screenOrientation", false);

							// Request code 2 is the one matched in onActivityResult.
							startActivityForResult(intent, 2);
					} else {
							Toast.makeText(SQDPostBarSubjectThreadActivity.this,"未找到储存卡", Toast.LENGTH_LONG).show();
					}
			}

			/**
			 * Compressed copies for upload, rebuilt by CompressedPhoto; it is null before the
			 * first compression and after cancel, and is passed as it stands to the post call.
			 */
			List<File> fileList;
			/**图片压缩*/
			private void CompressedPhoto() {
					// A new list replaces the old one on each call, so it reflects imgsFileList at
					// that moment, minus any file whose write failed.
					fileList = new ArrayList<File>();
					for (File file : imgsFileList) {
							File file1 = null;
							FileOutputStream outStream = null;

							BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
							factoryOptions.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(file.getAbsolutePath(),
											factoryOptions);

							int i = 1;
							int scale = 1024;
							// Pre-sampling: width 3000 gives round(2.93) = 3, while a width of
							// 1024 or less keeps a sample size of 1.
							if (factoryOptions.outWidth > scale) {
									i = Math.round(((float) factoryOptions.outWidth)
													/ ((float) scale));
							}
							factoryOptions.inSampleSize = i;
							factoryOptions.inJustDecodeBounds = false;

							Bitmap bitmap = BitmapFactory.decodeFile(
											file.getAbsolutePath(), factoryOptions);

							// 缩放到宽度1024
							Matrix m = new Matrix();
							// The matrix then scales to exactly 1024 wide: a 1000-pixel decode
							// gets r = 1.024, and an 800-pixel image is enlarged by 1.28.
							float r = ((float) scale) / bitmap.getWidth();
							m.postScale(r, r);

							Bitmap output = Bitmap.createBitmap(bitmap, 0, 0,
											bitmap.getWidth(), bitmap.getHeight(), m, true);

							// JPEG quality is 30, or 50 when checkState is true.
							int percent = 30;
							if (checkState) {
									percent = 50;
							}
							ByteArrayOutputStream outPut = new ByteArrayOutputStream();
							output.compress(Bitmap.CompressFormat.JPEG, percent, outPut);

							output.recycle();

							byte[] byteArray = outPut.toByteArray();

							String imageName = file.getName();
							String path1 = saveDir;
							File photoDir = new File(path1);
							if (!photoDir.exists()) {
									photoDir.mkdir();
							}

							// The output is stored inside saveDir under the source file name with a
							// prefix, so a photo taken by openCamera there keeps its original.
							file1 = new File(path1, "compressed_" + imageName);
							// An older copy with the same name is deleted first, so a repeat run
							// replaces it.
							if (file1.exists()) {
									file1.delete();
							}

							try {
									file1.createNewFile();
									outStream = new FileOutputStream(file1);
									outStream.write(byteArray);

									// A file is only added after its bytes were written, so an
									// IOException leaves that picture out of the upload list.
									fileList.add(file1);
							} catch (IOException e) {
									e.printStackTrace();
							} finally {
									try {
											if (outPut != null) {
													outPut.close();
											}
											if (outStream != null) {
													outStream.close();
											}
									} catch (IOException e) {
											e.printStackTrace();
									}
							}
					}
			}
			/**
			 * Reads the MediaStore DATA column from the first row of the query; the caller decodes
			 * whatever path this returns.
			 */
			private String getRealPathFromURI(Uri uri, ContentResolver resolver) {
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = resolver.query(uri, proj, null, null, null);
					int column_index = cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String path = cursor.getString(column_index);
					cursor.close();
					return path;
			}
			/**
			 * Hides the keyboard and shows the upload layout, whose visibility the keyboard-closed
			 * branch checks.
			 */
			private void showSelLocalPic() {
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(activity_post_bar_subject_thread_layout_pic_local.getWindowToken(), 0);
					 activity_post_bar_subject_thread_layout_List_layout.setVisibility(View.VISIBLE);
			}
}
