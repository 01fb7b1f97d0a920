/*
 * Drives the signed-in user's profile tab: a zooming scroll view with a header, a swappable
 * background (signed-in or signed-out) and a list of menu rows, plus a share popup with a QR code.
 * onCreate inflates the views, registers many widgets with SQDApplication so other code can update
 * them, then picks one display branch from the network flag, the stored deadline, the stored user
 * id and the in-memory login model, and finally wires the click handlers. onResume and
 * onActivityResult run that evaluation again and refresh the header, the sign-in state
 * (getIssign), the avatar (headImgAsyncTask) and the badges (showredtip). The share title, text,
 * link and image live in static SQDConstant fields that every lifecycle step rewrites, and
 * Create2DCode then regenerates the popup's QR code from the link.
 */
package com.selravel.smartqingdao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.selravel.smartqingdao.adapters.SQDMyMessageListAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDTabhostBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.models.SQDMsgCountData;
import com.selravel.smartqingdao.parameters.SQDUserLoginParameters;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.CommonUtils;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.selravel.smartqingdao.utils.SQDImageUtil;
import com.selravel.smartqingdao.utils.SharedPrefernecesUtil;
import com.selravel.smartqingdao.views.SQDPopupWindowInit;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.qdxwView.scrollView.WalkCloudsZoomScrollView;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.umeng.socialize.UMShareAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SQDUserZoomActivity extends SQDTabhostBaseActivity {
	

	@ViewInject(id =R.id.activity_title_layout_setup_imageView)
	ImageView activity_title_layout_setup_imageView;
	@ViewInject(id =R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id =R.id.activity_title_layout_RelativeLayout)
	RelativeLayout activity_title_layout_RelativeLayout;
	@ViewInject(id =R.id.listview_user_item_popup_layout)
	LinearLayout listview_user_item_popup_layout;
	
	@ViewInject(id =R.id.activity_userlogin_tip_panel)
	RelativeLayout activity_userlogin_tip_panel;
	@ViewInject(id =R.id.activity_userlogin_usertip)
	ImageView activity_userlogin_usertip;
	
	/**
	 * Set from the application context in onCreate and reassigned in onActivityResult; almost
	 * every branch reads the login model and the network map through it.
	 */
	SQDApplication app;

	/**
	 * Static, so every instance of this activity shares one client; getIssign is its only user
	 * here.
	 */
	private static FinalHttp finalHttp = new FinalHttp();
	
	/**
	 * 弹出窗
	 * */
	PopupWindow activity_bid_popu;
	
	SQDMyMessageListAdapter myMessageListAdapter;
	
	//UI
	
	private WalkCloudsZoomScrollView iWalkCloudsZoomScrollView;
	
	/*================alpha头部控件======================*/
	View activity_user_zoom_layout_content_view;//内容显示正常展示层
	
	/**
	 * Inflated with no parent; it holds both the signed-in and signed-out header blocks, and
	 * visibility toggles between them rather than re-inflating.
	 */
	View activity_user_zoom_layout_head_view;//头部
	
	/*================alpha头部控件======================*/
	View activity_user_zoom_layout_login_view;//背景可缩放层面（登陆显示）
	
	/**
	 * Zoom background used only by loadUnLoginView; its signed-in counterpart is used by
	 * loadLoginView.
	 */
	View activity_user_zoom_layout_unlogin_view;//背景可缩放层面（未登陆显示）
	
	
	/**
	 * The label doubles as sign-in state: the jifen panel click sends a request only while the
	 * text is exactly the not-yet-signed label.
	 */
	Button activity_user_layout_user_logined_sign;
	//签到
	RelativeLayout activity_user_layout_jifen_panel;
	
	ImageView activity_user_layout_yesicon;
	//点击头像去相应个人详情；
	RelativeLayout activity_user_layout_user_logined;
	
	LinearLayout activity_user_layout_user_unlogin;
	//未登录头像区域进入登陆页面
	RelativeLayout activity_user_layout_unlogin_button_layout;
	//手机快捷登陆
	
	ImageView activity_user_layout_iphone;
	
	ImageView activity_user_layout_weixin;
	
	ImageView activity_user_layout_weibo;
	
	ImageView activity_user_layout_qq;
	
	//头像
	ImageView activity_user_layout_user_logined_headimg;
	
	
	TextView  activity_user_layout_user_logined_name;
	
	//登陆账号
	TextView  activity_user_layout_user_logined_account_number;
	
	//积分显示
	TextView  activity_user_layout_user_logined_Integral;
	
	//点击进入个人详情
	ImageView activity_user_layout_user_me_arrow;
	
	//设置setup
	ImageView activity_user_layout_setup_imageView;
	
	//编辑用户图标
	ImageView activity_user_layout_user_edit_logo;
	
	
	/*================内容控件======================*/
	RelativeLayout listview_user_item_integral_mall_RelativeLayout;//积分商城

	RelativeLayout listview_user_item_integral_detail_RelativeLayout;//积分明细
	
	RelativeLayout listview_user_item_recommend_friends_RelativeLayout;//推荐好友
	
	RelativeLayout listview_user_item_my_invitation_code_RelativeLayout;//我的邀请码
	
	RelativeLayout listview_user_item_Invited_friends_RelativeLayout;//被邀请好友
	
	RelativeLayout listview_user_item_my_invitation_RelativeLayout;//我的邀请页面
	
	TextView listview_user_item_my_invitation_TextView;//绑定邀请码
	
	RelativeLayout listview_user_item_my_collecttion_RelativeLayout;//我的收藏

	RelativeLayout listview_user_item_my_post_RelativeLayout;//我的帖子
	
	RelativeLayout listview_user_item_my_comments_RelativeLayout;//我的评论
	
	RelativeLayout listview_user_item_message_center_RelativeLayout;//消息中心
	
	TextView listview_user_item_my_invitation_code_TextView;//邀请码
	
	TextView user_item_redtip_about_my_comments;//与我相关

	TextView user_item_redtip_msg_center;//消息中心
	
	/*===================弹出控件==================*/
	/***
	 * 微信,朋友圈,QQ ,QQ控件，新浪微博，复制链接,短信分享集合;
	 * **/
	ImageView popupwindow_recommend_friends_layout_weixin_Circle,popupwindow_recommend_friends_layout_weixin,
	popupwindow_recommend_friends_layout_qq,popupwindow_recommend_friends_layout_qq_zone,popupwindow_recommend_friends_layout_sina,
	popupwindow_recommend_friends_layout_url,popupwindow_recommend_friends_layout_sms,popupwindow_recommend_friends_layout_erweima_imageView;
	
	/***
	 * 初始化扫扫分享
	 * */
	TextView popupwindow_recommend_friends_layout_Invitation_code,popupwindow_recommend_friends_layout_Scanning;
	
	/**取消**/
	Button popupwindow_recommend_friends_layout_cancel_button;

	/**
	 * Static and replaced on every onCreate; the signed-in branch that sets account info reads it.
	 */
	private static CyanSdk sdk;
	

	/**
	 * Captured as "now" for the expiry test and refreshed in onResume.
	 */
	Date curDate;
	/**
	 * Holds the parsed deadline. When parsing fails it keeps the new Date() taken a moment after
	 * curDate, so the session counts as not expired.
	 */
	Date loacalDate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The base class runs first. The @ViewInject fields used below depend on setContentView
		// having inflated the layout.
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.activity_user_zoom_layout);
		// The comment SDK must exist before setAccountInfo is called below.
		sdk = CyanSdk.getInstance(this);// 开启畅言服务

		
		// Must run before the app setters below, because they receive these widget references; any
		// earlier and they would all be null.
		initInjectedView();
		// The cast assumes the manifest's application class is SQDApplication; otherwise a
		// ClassCastException ends onCreate.
		app=(SQDApplication)getApplicationContext();
		
		//扫码控件
		app.setListview_user_item_my_invitation_RelativeLayout(listview_user_item_my_invitation_RelativeLayout);
		
		app.setPopupwindow_recommend_friends_layout_Invitation_code(popupwindow_recommend_friends_layout_Invitation_code);
		
		app.setPopupwindow_recommend_friends_layout_Scanning(popupwindow_recommend_friends_layout_Scanning);
		
		// The same integral TextView is registered under two setter names, so code using either
		// name updates this label.
		app.setActivity_integral_detail_layout_total_score(activity_user_layout_user_logined_Integral);

		app.setActivity_user_layout_user_logined_Integral(activity_user_layout_user_logined_Integral);
		
		app.setPopupwindow_recommend_friends_layout_erweima_imageView(popupwindow_recommend_friends_layout_erweima_imageView);

		//签到
		app.setActivity_user_layout_yesicon(activity_user_layout_yesicon);
		
		app.setiWalkCloudsZoomScrollView(iWalkCloudsZoomScrollView);
		
		/*================alpha头部控件======================*/
		app.setActivity_user_zoom_layout_content_view(activity_user_zoom_layout_content_view);
		
		app.setActivity_user_zoom_layout_head_view(activity_user_zoom_layout_head_view);
		
		
		app.setActivity_user_zoom_layout_login_view(activity_user_zoom_layout_login_view);
		
		
		
		app.setActivity_title_layout_RelativeLayout(activity_title_layout_RelativeLayout);

		app.setLoginStyle("0");
		activity_title_layout_titlename.setText(getResources().getString(R.string.four_name));
		activity_title_layout_setup_imageView.setBackgroundResource(R.drawable.set_icon);
		
		// Signed-out share defaults. The branches below and onResume overwrite them when a login
		// model exists.
		SQDConstant.ShareLinkUrl="http://www.portal.example/down/wap";
		
		SQDConstant.ShareTitleString="给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
		
		SQDConstant.ShareContent="给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
		
		SQDConstant.ShareImageUrl = "http://img.portal.example/img/weixin.png";
		
		
		activity_title_layout_setup_imageView.setVisibility(View.VISIBLE);
		try {
			// A WriterException is only logged, so the popup's QR image stays blank when encoding
			// fails.
			popupwindow_recommend_friends_layout_erweima_imageView.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));
		} catch (WriterException e1) {
			e1.printStackTrace();
		}
		
		// Starts with the signed-in block hidden; only the two signed-in branches make it visible
		// again.
		activity_user_layout_user_logined.setVisibility(View.GONE);
		
		//获取数据
		getUserData();
		
		// Runs after getUserData(), and contains is called with no null check. A head URL without
		// "http" goes into both IMGHEAD_URl and IMG_URl, which headImgAsyncTask checks before any
		// download result.
		if(!userHeadUrl.contains("http")){
			SQDConstant.IMGHEAD_URl=userHeadUrl;
			SQDConstant.IMG_URl=userHeadUrl;
		}

		// The deadline must match this pattern. For example, a deadline one hour before now gives
		// loacalDate < curDate and counts as expired.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
        curDate =  new Date(System.currentTimeMillis());//获取当前时间         
        loacalDate=new Date();
		try {
			loacalDate = formatter.parse(deadline);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}       
		// One try covers every branch and all listener wiring below, so an exception anywhere
		// silently skips the remaining setOnClick calls.
		try {
			// A non-null network map takes precedence. When it exists but its SQDUserActivity
			// value is not "0", none of the session branches run at all.
			if(app.getAPPLinkNetworkValue()!=null){

				// The value "0" is read as a failed connection: show the signed-out header, hide
				// the title bar and warn the user.
				if("0".equals(app.getAPPLinkNetworkValue().get("SQDUserActivity"))){
					activity_user_layout_user_logined.setVisibility(View.GONE);
					
					activity_user_layout_user_unlogin.setVisibility(View.VISIBLE);
					
					activity_title_layout_RelativeLayout.setVisibility(View.GONE);
					Toast.makeText(this, "网络链接失败，请检测网络", Toast.LENGTH_SHORT).show();
				}
			}else if(loacalDate.getTime() < curDate.getTime()&&app.getSQDLoginOneModel()!=null){
				
				// Stored data is cleared before the model is nulled. headImgAsyncTask and
				// getIssign both check the model, so neither is run in this branch.
				this.clearUserData();
				app.setSQDLoginOneModel(null);
				
				Toast.makeText(this, "登陆已过期，请重新登陆", Toast.LENGTH_SHORT).show();
				
				SQDConstant.ShareLinkUrl="http://www.portal.example/down/wap";
				
				SQDConstant.ShareTitleString="给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
				
				SQDConstant.ShareContent="给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
				
				SQDConstant.ShareImageUrl = "http://img.portal.example/img/weixin.png";
				
				try {
					popupwindow_recommend_friends_layout_erweima_imageView.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));
				} catch (WriterException e1) {
					e1.printStackTrace();
				}
				
				loadUnLoginView();
				
			}else if(!userID.equals("")&&loacalDate.getTime() >= curDate.getTime()){

				// A cached sign-in label means today's sign-in is already done, so it is shown
				// with the check icon; an empty one restores the tappable label.
				if(!signnum.equals("")){
					
					activity_user_layout_user_logined_sign.setText(signnum);
					
					activity_user_layout_yesicon.setVisibility(View.VISIBLE);
				}else {
					
					activity_user_layout_user_logined_sign.setText("签到赚积分");
					
					activity_user_layout_yesicon.setVisibility(View.GONE);
					
				}
				
				activity_user_layout_user_logined_name.setText(userName);
				
				activity_user_layout_user_logined_account_number.setText("账号ID:"+userID);
				
				// An empty stored integral shows "积分:0" rather than a bare prefix.
				if(!userIntegral.equals("")){
					activity_user_layout_user_logined_Integral.setText("积分:"+userIntegral);
				}else{
					activity_user_layout_user_logined_Integral.setText("积分:"+"0");
				}
				
				// "邀请码:" is four characters, so indexOf(" ") returns 4. For code "AB12" the string
				// is 9 long and bend = 4 + 4 + 1 = 9, so the space and the whole code are enlarged
				// 1.3x and coloured red.
				String string = "邀请码: "+invitationcode;
				int bstart = string.indexOf(" ");
				int bend = bstart + invitationcode.length() + 1;
				SpannableStringBuilder style = new SpannableStringBuilder(string);
				style.setSpan(new RelativeSizeSpan(1.3f), bstart, bend,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(
				new ForegroundColorSpan(Color.rgb(231, 0, 0)),
				bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				listview_user_item_my_invitation_code_TextView.setText(style);
				//邀请码
				
				if(!Inviting.equals("")){
					
					listview_user_item_my_invitation_TextView.setText(Inviting);
					
					listview_user_item_my_invitation_RelativeLayout.setVisibility(View.GONE);
					
				}else{
					
					listview_user_item_my_invitation_TextView.setText("绑定邀请码");
					
					listview_user_item_my_invitation_RelativeLayout.setVisibility(View.VISIBLE);
					
				}
					//绑定邀请码
				activity_user_layout_user_logined.setVisibility(View.VISIBLE);
				
				activity_title_layout_RelativeLayout.setVisibility(View.GONE);
				
				activity_user_layout_user_unlogin.setVisibility(View.GONE);
				
				activity_user_layout_unlogin_button_layout.setVisibility(View.GONE);
				
				// Passes the stored id, nickname and trimmed avatar URL to the CyanSdk account.
				// Exceptions from the call are swallowed, and errors reported through the callback
				// only show a toast.
				AccountInfo accountInfo = new AccountInfo();
				accountInfo.isv_refer_id=userID;
				accountInfo.nickname=userName;
				accountInfo.img_url=userHeadUrl.trim();
				
				try {
					sdk.setAccountInfo(accountInfo, new CallBack() {
			            public void success() {

			            }

			            public void error(CyanException e) {
			            	Toast.makeText(SQDUserZoomActivity.this, e.error_msg, Toast.LENGTH_SHORT).show();
			            }
			        });
				} catch (Exception e) {
				}
				
				// This path starts one avatar task here and another after the branch ends, so two
				// downloads may run.
				new headImgAsyncTask().execute();
				//获取签到数据
				if(app.getSQDLoginOneModel()!=null)
				getIssign();
				
				// Switches the zoom background to the signed-in view with the taller 16:9 header.
				loadLoginView();
				
			}else if(app.getSQDLoginOneModel()!=null){
				if(app.getSQDLoginOneModel()!=null){
					// The invitation code is embedded in both the share title and the share text
					// between 『』.
					SQDConstant.ShareTitleString="邀请码『"+app.getSQDLoginOneModel().getData().getInvitationcode()+"』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
					
					SQDConstant.ShareContent="邀请码『"+app.getSQDLoginOneModel().getData().getInvitationcode()+"』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
				}else{
					SQDConstant.ShareTitleString="给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
					
					SQDConstant.ShareContent="给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
				}
				
				// The share link carries the invitation code as its uid query value, and the QR
				// code below encodes that link.
				SQDConstant.ShareLinkUrl="http://api.portal.example/client/share?uid="+app.getSQDLoginOneModel().getData().getInvitationcode();
				
				SQDConstant.ShareImageUrl = "http://img.portal.example/img/weixin.png";
				
				try {
					popupwindow_recommend_friends_layout_erweima_imageView.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));
				} catch (WriterException e1) {
					e1.printStackTrace();
				}
				//========================获取登陆后添加数据===================================//

				setUserData(app.getSQDLoginOneModel().getData().getNickname(),
						app.getSQDLoginOneModel().getData().getPhoto(), 
						app.getSQDLoginOneModel().getData().getUid(), 
						app.getSQDLoginOneModel().getToken(),
						app.getSQDLoginOneModel().getData().getInviter(), 
						app.getSQDLoginOneModel().getData().getIntegral(), 
						app.getSQDLoginOneModel().getData().getInvitationcode(),
						app.getSQDLoginOneModel().getData().getInviter(), 
						app.getSQDLoginOneModel().getData().getSex(),
						app.getSQDLoginOneModel().getData().getAddress(), 
						app.getSQDLoginOneModel().getData().getBirthday(),
						app.getSQDLoginOneModel().getDeadline(),
						app.getSQDLoginOneModel().getData().getPhone());

				//用户名
				activity_user_layout_user_logined_name.setText(app.getSQDLoginOneModel().getData().getNickname());
				//用户账号ID
				activity_user_layout_user_logined_account_number.setText("账号ID:"+app.getSQDLoginOneModel().getData().getUid());
				//积分
				activity_user_layout_user_logined_Integral.setText("积分:"+app.getSQDLoginOneModel().getData().getIntegral());
				//邀请码
				String string = "邀请码: "+app.getSQDLoginOneModel().getData().getInvitationcode();
				// Same span arithmetic as the stored-data branch, with the code taken from the
				// model.
				int bstart = string.indexOf(" ");
				int bend = bstart + app.getSQDLoginOneModel().getData().getInvitationcode().length() + 1;
				SpannableStringBuilder style = new SpannableStringBuilder(string);
				style.setSpan(new RelativeSizeSpan(1.3f), bstart, bend,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(
				new ForegroundColorSpan(Color.rgb(231, 0, 0)),
				bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				listview_user_item_my_invitation_code_TextView.setText(style);
				//邀请码
				if(!app.getSQDLoginOneModel().getData().getInviter().equals("")){
					//邀请码
					listview_user_item_my_invitation_TextView.setText(app.getSQDLoginOneModel().getData().getInviter());
					
					listview_user_item_my_invitation_RelativeLayout.setVisibility(View.GONE);
					
				}else{
					
					listview_user_item_my_invitation_TextView.setText("绑定邀请码");
					
					listview_user_item_my_invitation_RelativeLayout.setVisibility(View.VISIBLE);
					
				}
				//绑定邀请码
				//========================获取登陆后添加数据===================================//
				activity_user_layout_user_logined.setVisibility(View.VISIBLE);
				
				activity_title_layout_RelativeLayout.setVisibility(View.GONE);
				
				activity_user_layout_user_unlogin.setVisibility(View.GONE);
				
				activity_user_layout_unlogin_button_layout.setVisibility(View.GONE);
				
				// getIssign runs here with no null check, because this branch already requires a
				// model.
				new headImgAsyncTask().execute();
				//获取签到数据
				getIssign();

				loadLoginView();
				
			}
			// Runs after whichever branch was taken, including none. headImgAsyncTask clears the
			// avatar itself when no model exists.
			new headImgAsyncTask().execute();
		
			// Bundles the header widgets, stores them on the application and passes them to the
			// third-party login handlers below.
			SQDUserLoginParameters loginParameters=new SQDUserLoginParameters();
			loginParameters.setActivity_user_layout_user_logined_headimg(activity_user_layout_user_logined_headimg);
			loginParameters.setActivity_user_layout_unlogin_button_layout(activity_user_layout_unlogin_button_layout);
			loginParameters.setActivity_user_layout_user_logined_account_number(activity_user_layout_user_logined_account_number);
			loginParameters.setActivity_user_layout_user_logined(activity_user_layout_user_logined);
			loginParameters.setActivity_user_layout_user_logined_Integral(activity_user_layout_user_logined_Integral);
			loginParameters.setActivity_user_layout_user_logined_name(activity_user_layout_user_logined_name);
			loginParameters.setActivity_user_layout_user_unlogin(activity_user_layout_user_unlogin);
			loginParameters.setListview_user_item_my_invitation_TextView(listview_user_item_my_invitation_TextView);
			loginParameters.setListview_user_item_my_invitation_code_TextView(listview_user_item_my_invitation_code_TextView);
			loginParameters.setActivity_user_layout_user_logined_sign(activity_user_layout_user_logined_sign);
			app.setSqdUserLogin(loginParameters);
			
			/**
			 * 反射调取页面控件
			 * 设置控件点击事件
			 * */
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",this,activity_user_layout_user_logined);
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_user_layout_user_logined_headimg,this);
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_user_layout_user_me_arrow,this);
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",this,
					activity_user_layout_user_logined_headimg,activity_user_layout_user_logined,
					activity_user_layout_user_unlogin,activity_user_layout_unlogin_button_layout);
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_title_layout_setup_imageView,this);
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_user_layout_setup_imageView,this);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_user_layout_iphone,SQDUserZoomActivity.this
					);
			
			// The weixin, qq and weibo buttons pass 1, 0 and 2 respectively, plus the shared login
			// parameters; keep these indexes distinct.
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_user_layout_weixin,
					SQDUserZoomActivity.this,1,loginParameters
					);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_user_layout_qq,
					SQDUserZoomActivity.this,0,loginParameters
					);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_user_layout_weibo,
					SQDUserZoomActivity.this,2,loginParameters
					);
			
			
			/*活动属性*/
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",SQDUserZoomActivity.this,
					listview_user_item_integral_mall_RelativeLayout);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",SQDUserZoomActivity.this,
					listview_user_item_integral_detail_RelativeLayout);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",SQDUserZoomActivity.this,
					listview_user_item_my_invitation_code_RelativeLayout);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",SQDUserZoomActivity.this,
					listview_user_item_recommend_friends_RelativeLayout);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",SQDUserZoomActivity.this,
					listview_user_item_Invited_friends_RelativeLayout);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",SQDUserZoomActivity.this,
					listview_user_item_my_invitation_RelativeLayout,
					listview_user_item_my_invitation_TextView);

			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",SQDUserZoomActivity.this,
					listview_user_item_my_collecttion_RelativeLayout);
			//签到
			activity_user_layout_jifen_panel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.v("SHANG", "ON CLICK ONE");
					// Trimmed text is compared with the unsigned label. Once a sign-in label
					// replaces it, further taps send nothing.
					if(activity_user_layout_user_logined_sign.getText().toString().trim().equals("签到赚积分")){
						// The button and the check icon are passed along so the request result can
						// update them.
						SQDHttpUtils.asynGet(SQDUserZoomActivity.this, activity_user_layout_user_logined_sign, activity_user_layout_yesicon);
					}
				}
			});
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",SQDUserZoomActivity.this,
					listview_user_item_my_post_RelativeLayout);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",SQDUserZoomActivity.this,
					listview_user_item_my_comments_RelativeLayout);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",SQDUserZoomActivity.this,
					listview_user_item_message_center_RelativeLayout);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",activity_user_layout_user_edit_logo,
					SQDUserZoomActivity.this);
			
			
			/*===================弹出控件==================*/
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",popupwindow_recommend_friends_layout_cancel_button,
					SQDUserZoomActivity.this);
			
			/**
			 * 微信,朋友圈,QQ ,QQ控件，新浪微博，复制链接,短信分享集合;
			 * **/
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",popupwindow_recommend_friends_layout_weixin_Circle,
					SQDUserZoomActivity.this);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",popupwindow_recommend_friends_layout_weixin,
					SQDUserZoomActivity.this);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",popupwindow_recommend_friends_layout_qq,
					SQDUserZoomActivity.this);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",popupwindow_recommend_friends_layout_qq_zone,
					SQDUserZoomActivity.this);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",popupwindow_recommend_friends_layout_sina,
					SQDUserZoomActivity.this);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",popupwindow_recommend_friends_layout_url,
					SQDUserZoomActivity.this);
			
			new SQDViewSetOnClickReflection("com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",popupwindow_recommend_friends_layout_sms,
					SQDUserZoomActivity.this);

		} catch (Exception e) {
		}
		
		// The first-launch tip and the badges are shown even when the try block above failed.
		showtipForUserLogin();

		showredtip();
}
	/**
	 * 显示用户登陆引导
	 * */
	private void showtipForUserLogin() {
		// The "tipcount" preference counts how often the login tip has been shown. It is shown
		// only while the count is 0.
		SharedPreferences sp = getSharedPreferences("tipcount",Context.MODE_PRIVATE);
		int count = sp.getInt("USER_LOGIN", 0);
		if (count == 0) {
			activity_userlogin_tip_panel.setVisibility(View.VISIBLE);
			// Tapping the tip hides it and hides the tab-host overlay shown at the end of this
			// method.
			activity_userlogin_usertip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity_userlogin_tip_panel.setVisibility(View.GONE);
					setTabHostBackView(false);
				}
			});
			// The tip image fills the panel. An 80dp top padding, converted by dip2px, plus
			// FIT_START pin the picture near the top edge.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			activity_userlogin_usertip.setLayoutParams(lp);
			// 设置显示位置
			activity_userlogin_usertip.setPadding(
					activity_userlogin_usertip.getPaddingLeft(),
					CommonUtils.dip2px(this, 80),
					activity_userlogin_usertip.getPaddingRight(),
					activity_userlogin_usertip.getPaddingBottom());
			activity_userlogin_usertip.setImageResource(R.drawable.user_tip_logintype);
			activity_userlogin_usertip.setScaleType(ImageView.ScaleType.FIT_START);
			// 次数加1并保存
			count++;
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("USER_LOGIN", count);
			editor.commit();
			// Shows the tab host's back overlay while the tip covers the screen.
			setTabHostBackView(true);
		}
	}

	/**
	 * Reaches the tab host through its static tabactivity field. Any exception, such as that field
	 * being null, is only logged and leaves the overlay unchanged.
	 */
	private void setTabHostBackView(boolean isShow){
        try {
        	View tablayout = SQDTabHostActivity.tabactivity.findViewById(R.id.tabhost_backview);
        	if(isShow){
	        	tablayout.setVisibility(View.VISIBLE);
        	}else{
        		tablayout.setVisibility(View.GONE);
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * The URL is the issign interface plus "token=" and the model's token. With no login model
	 * this throws before any request is sent, so callers check first.
	 */
	public void getIssign(){
		finalHttp.get(SQDInterFaceConstant.SQDIssignInterface+"token="+app.getSQDLoginOneModel().getToken(), new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				// A cached sign-in label is shown while the request is pending.
				if(!signnum.equals(""))
				activity_user_layout_user_logined_sign.setText(signnum);
			}
			@Override
			public void onSuccess(String result) {
				// When the body is not valid JSON, jo stays null; the next optString then throws,
				// and the broad catch below leaves every widget untouched.
				JSONObject jo=null;
				try {
					jo = new JSONObject(result);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				try {
					// When issign is "1", a cached label wins; otherwise the label is built from
					// "times", for example times 5 gives "已签到5天".
					if("1".equals(jo.optString("issign"))){
						if(!signnum.equals("")){
							//签到后返回;
							activity_user_layout_user_logined_sign.setText(signnum);
							activity_user_layout_yesicon.setVisibility(View.VISIBLE);
						}else{
							activity_user_layout_user_logined_sign.setText("已签到"+jo.optString("times")+"天");
							activity_user_layout_yesicon.setVisibility(View.VISIBLE);
						}
						
					}else {
						activity_user_layout_user_logined_sign.setText("签到赚积分");
						activity_user_layout_yesicon.setVisibility(View.GONE);
					}
					// The returned score is written to the label, the in-memory model and the
					// "sqd_user_info" preference, so all three agree.
					activity_user_layout_user_logined_Integral.setText("积分:"+jo.optString("score"));
					app.getSQDLoginOneModel().getData().setIntegral(jo.optString("score"));
					SharedPreferences one = getSharedPreferences(
							"sqd_user_info", Context.MODE_PRIVATE);
					
					one.edit().putString("userIntegral", jo.optString("score"))
					.commit();
				} catch (Exception e) {
				}
				
				
				
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {

				// A failed request falls back to the tappable unsigned label and hides the check
				// icon.
				activity_user_layout_user_logined_sign.setText("签到赚积分");
				activity_user_layout_yesicon.setVisibility(View.GONE);
				
			}
		});
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {


		// Forwards the result to UMShareAPI before anything else here, so share and login
		// callbacks get the result.
		UMShareAPI umShareAPI = UMShareAPI.get(this);
		umShareAPI.onActivityResult( requestCode, resultCode, data);
		// Share values are refreshed. The signed-out branch resets title and text but leaves
		// ShareLinkUrl as last set.
		SQDConstant.ShareImageUrl = "http://img.portal.example/img/weixin.png";
		if(app.getSQDLoginOneModel()!=null){
			SQDConstant.ShareTitleString="邀请码『"+app.getSQDLoginOneModel().getData().getInvitationcode()+"』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			
			SQDConstant.ShareContent="邀请码『"+app.getSQDLoginOneModel().getData().getInvitationcode()+"』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			
			SQDConstant.ShareLinkUrl="http://api.portal.example/client/share?uid="+app.getSQDLoginOneModel().getData().getInvitationcode();
		}else{
			SQDConstant.ShareTitleString="给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			
			SQDConstant.ShareContent="给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
		}
		try {
			popupwindow_recommend_friends_layout_erweima_imageView.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));
		} catch (WriterException e) {
			e.printStackTrace();
		}
		// Any non-null result intent is handled as a return from profile editing; the avatar
		// background is reset before the new image arrives.
		if(data!=null){
			//修改过登陆信息后返回修改头像
			activity_user_layout_user_logined_headimg.setBackgroundResource(R.drawable.me_photo_bg);
			app = (SQDApplication) getApplication();
			if(app.getSQDLoginOneModel()!=null){
				
				// An empty photo shows the default background and starts no download; any other
				// photo starts headImgAsyncTask.
				if(app.getSQDLoginOneModel().getData().getPhoto().equals("")){

					activity_user_layout_user_logined_headimg.setImageBitmap(null);
					activity_user_layout_user_logined_headimg.setBackgroundResource( R.drawable.default_photo_bg);
					
				}else {
					
			    	new headImgAsyncTask().execute();
				}
				
				//========================获取登陆后添加数据===================================//

				setUserData(app.getSQDLoginOneModel().getData().getNickname(),
						app.getSQDLoginOneModel().getData().getPhoto(), 
						app.getSQDLoginOneModel().getData().getUid(), 
						app.getSQDLoginOneModel().getToken(),
						app.getSQDLoginOneModel().getData().getInviter(), 
						app.getSQDLoginOneModel().getData().getIntegral(), 
						app.getSQDLoginOneModel().getData().getInvitationcode(),
						app.getSQDLoginOneModel().getData().getInviter(), 
						app.getSQDLoginOneModel().getData().getSex(),
						app.getSQDLoginOneModel().getData().getAddress(), 
						app.getSQDLoginOneModel().getData().getBirthday(),
						app.getSQDLoginOneModel().getDeadline(),
						app.getSQDLoginOneModel().getData().getPhone());

				//用户名
				activity_user_layout_user_logined_name.setText(app.getSQDLoginOneModel().getData().getNickname());
				//用户账号ID
				activity_user_layout_user_logined_account_number.setText("账号ID:"+app.getSQDLoginOneModel().getData().getUid());
				
				//获取积分
				activity_user_layout_user_logined_Integral.setText("积分:"+app.getSQDLoginOneModel().getData().getIntegral());
				//邀请码
				String string = "邀请码: "+app.getSQDLoginOneModel().getData().getInvitationcode();
				int bstart = string.indexOf(" ");
				int bend = bstart + app.getSQDLoginOneModel().getData().getInvitationcode().length() + 1;
				SpannableStringBuilder style = new SpannableStringBuilder(string);
				style.setSpan(new RelativeSizeSpan(1.3f), bstart, bend,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				style.setSpan(
				new ForegroundColorSpan(Color.rgb(231, 0, 0)),
				bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				listview_user_item_my_invitation_code_TextView.setText(style);
				//邀请码
				
				if(!app.getSQDLoginOneModel().getData().getInviter().equals("")){
					//邀请码
					listview_user_item_my_invitation_TextView.setText(app.getSQDLoginOneModel().getData().getInviter());
					
					listview_user_item_my_invitation_RelativeLayout.setVisibility(View.GONE);
					
				}else{
					
					listview_user_item_my_invitation_TextView.setText("绑定邀请码");
					
					listview_user_item_my_invitation_RelativeLayout.setVisibility(View.VISIBLE);
					
				}
				//绑定邀请码
				//========================获取登陆后添加数据===================================//
				activity_user_layout_user_logined.setVisibility(View.VISIBLE);
				
				activity_title_layout_RelativeLayout.setVisibility(View.GONE);
				
				activity_user_layout_user_unlogin.setVisibility(View.GONE);
				
				activity_user_layout_unlogin_button_layout.setVisibility(View.GONE);
				//获取签到数据
				getIssign();
				
				loadLoginView();
				
			} 
		}
	}

	//生成二维码
	public static Bitmap Create2DCode(String str) throws WriterException {
		//生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
		BitMatrix matrix = new MultiFormatWriter().encode(str,BarcodeFormat.QR_CODE, 300, 300);
		// The matrix is requested at 300x300 and its real size is read back rather than assumed.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		//二维矩阵转为一维像素数组,也就是一直横着排了
		int[] pixels = new int[width * height];
		// Pixels are filled row by row: index y*width+x, so x=5, y=2 at width 300 lands at 605.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if(matrix.get(x, y)){
					// Only dark modules are set to opaque black; the others stay 0, which is fully
					// transparent rather than white.
					pixels[y * width + x] = 0xff000000;
				}
			}
		}

		// ARGB_8888 keeps the alpha channel, so the transparent modules show whatever lies behind
		// the ImageView.
		Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	
	/**
	 * Only touches that no child view handles reach here; such a touch closes the share popup if
	 * it is open.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 触摸时关闭分享弹窗
		if (activity_bid_popu != null && activity_bid_popu.isShowing()) {
			activity_bid_popu.dismiss();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Share values are rebuilt on every resume from the model's invitation code, or reset to
		// signed-out defaults when there is no model.
		if(app.getSQDLoginOneModel()!=null){
			
			SQDConstant.ShareTitleString="邀请码『"+app.getSQDLoginOneModel().getData().getInvitationcode()+"』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			
			SQDConstant.ShareContent="邀请码『"+app.getSQDLoginOneModel().getData().getInvitationcode()+"』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			
			SQDConstant.ShareLinkUrl="http://api.portal.example/client/share?uid="+app.getSQDLoginOneModel().getData().getInvitationcode();
			
			SQDConstant.ShareImageUrl = "http://img.portal.example/img/weixin.png";
			
		}else{
			
			SQDConstant.ShareTitleString="给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			
			SQDConstant.ShareContent="给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			
			SQDConstant.ShareLinkUrl="http://www.portal.example/down/wap";
			
			SQDConstant.ShareImageUrl = "http://img.portal.example/img/weixin.png";
		}
		try {
			popupwindow_recommend_friends_layout_erweima_imageView.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));
		} catch (WriterException e) {
			e.printStackTrace();
		}
		
		// Expiry is recomputed from the deadline field on each resume; a parse failure again
		// leaves the session counted as not expired.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
		curDate =  new Date(System.currentTimeMillis());//获取当前时间         
		loacalDate=new Date();
		try {
			loacalDate = formatter.parse(deadline);
		} catch (ParseException e) {
			e.printStackTrace();
		}  
		
		// The avatar is reloaded whenever the view reports no drawing cache and a login model
		// exists.
		if(activity_user_layout_user_logined_headimg.getDrawingCache()==null&&app.getSQDLoginOneModel()!=null){
	    	new headImgAsyncTask().execute();
		}
		// && binds tighter than ||, so this is (expired and model present) or no model. With a
		// null model the signed-out layout is shown whatever the deadline.
		if((loacalDate.getTime() < curDate.getTime())&&app.getSQDLoginOneModel()!=null||app.getSQDLoginOneModel()==null){
			activity_user_layout_user_logined.setVisibility(View.GONE);
			
			activity_title_layout_RelativeLayout.setVisibility(View.VISIBLE);
			activity_user_layout_user_unlogin.setVisibility(View.VISIBLE);
			
			activity_user_layout_unlogin_button_layout.setVisibility(View.VISIBLE);
			// Blanks the invitation code and avatar and re-offers binding, then clears stored user
			// data.
			listview_user_item_my_invitation_code_TextView.setText("");
			activity_user_layout_user_logined_headimg.setImageBitmap(null);
			listview_user_item_my_invitation_TextView.setText("绑定邀请码");
			listview_user_item_my_invitation_RelativeLayout.setVisibility(View.VISIBLE);
			clearUserData();
			SQDConstant.ShareLinkUrl="http://www.portal.example/down/wap";
			
			SQDConstant.ShareTitleString="给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			
			SQDConstant.ShareContent="给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			
			SQDConstant.ShareImageUrl = "http://img.portal.example/img/weixin.png";
			
			try {
				popupwindow_recommend_friends_layout_erweima_imageView.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));
			} catch (WriterException e) {
				e.printStackTrace();
			}
			
			loadUnLoginView();
		}else if(app.getModifyMembershipInformation()==1&&app.getSQDLoginOneModel()!=null){
			//修改过登陆信息后返回修改头像
			try {
			activity_user_layout_user_logined_headimg.setImageBitmap(SQDImageUtil.toRoundCorner(
					SQDImageUtil.convertToBitmap(SQDConstant.IMG_URl, 100, 100), 400));
			activity_user_layout_user_logined_headimg.setPadding(10, 10, 10, 10);
			} catch (Exception e) {
				
			}
			//电话号码
			if(!SQDConstant.SQDBindingPhoneNum.equals("")){
				app.getSQDLoginOneModel().getData().setPhone(SQDConstant.SQDBindingPhoneNum);
			}
			//头像
			if(!SQDConstant.IMG_URl.equals("")){
				app.getSQDLoginOneModel().getData().setPhoto(SQDConstant.IMG_URl);
				SQDConstant.IMG_URl="";
			}
			
			activity_user_layout_user_logined_name.setText(app.getSQDLoginOneModel().getData().getNickname());
			//========================获取登陆后添加数据===================================//

			setUserData(app.getSQDLoginOneModel().getData().getNickname(),
					app.getSQDLoginOneModel().getData().getPhoto(), 
					app.getSQDLoginOneModel().getData().getUid(), 
					app.getSQDLoginOneModel().getToken(),
					app.getSQDLoginOneModel().getData().getInviter(), 
					app.getSQDLoginOneModel().getData().getIntegral(), 
					app.getSQDLoginOneModel().getData().getInvitationcode(),
					app.getSQDLoginOneModel().getData().getInviter(), 
					app.getSQDLoginOneModel().getData().getSex(),
					app.getSQDLoginOneModel().getData().getAddress(), 
					app.getSQDLoginOneModel().getData().getBirthday(),
					app.getSQDLoginOneModel().getDeadline(),
					app.getSQDLoginOneModel().getData().getPhone());
			
			//========================获取登陆后添加数据===================================//
			SQDConstant.IF_HAVE_IMGHEAD_URl="";
			app.setModifyMembershipInformation(0);
			//获取签到数据
			getIssign();
			SQDConstant.ShareTitleString="邀请码『"+app.getSQDLoginOneModel().getData().getInvitationcode()+"』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			
			SQDConstant.ShareContent="邀请码『"+app.getSQDLoginOneModel().getData().getInvitationcode()+"』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			
			SQDConstant.ShareLinkUrl="http://api.portal.example/client/share?uid="+app.getSQDLoginOneModel().getData().getInvitationcode();
			
			SQDConstant.ShareImageUrl = "http://img.portal.example/img/weixin.png";
			
			try {
				popupwindow_recommend_friends_layout_erweima_imageView.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));
			} catch (WriterException e) {
				e.printStackTrace();
			}
			loadLoginView();
		}else if(app.getSQDLoginOneModel()!=null){
			getUserData();
			
			//更改绑定手机后更新电话号码
			if(!SQDConstant.SQDBindingPhoneNum.equals("")){
				app.getSQDLoginOneModel().getData().setPhone(SQDConstant.SQDBindingPhoneNum);
				SQDConstant.SQDBindingPhoneNum="";
			}
			
			//========================获取登陆后添加数据===================================//

			setUserData(app.getSQDLoginOneModel().getData().getNickname(),
					app.getSQDLoginOneModel().getData().getPhoto(), 
					app.getSQDLoginOneModel().getData().getUid(), 
					app.getSQDLoginOneModel().getToken(),
					app.getSQDLoginOneModel().getData().getInviter(), 
					app.getSQDLoginOneModel().getData().getIntegral(), 
					app.getSQDLoginOneModel().getData().getInvitationcode(),
					app.getSQDLoginOneModel().getData().getInviter(), 
					app.getSQDLoginOneModel().getData().getSex(),
					app.getSQDLoginOneModel().getData().getAddress(), 
					app.getSQDLoginOneModel().getData().getBirthday(),
					app.getSQDLoginOneModel().getDeadline(),
					app.getSQDLoginOneModel().getData().getPhone());

			//用户名
			activity_user_layout_user_logined_name.setText(app.getSQDLoginOneModel().getData().getNickname());
			//用户账号ID
			activity_user_layout_user_logined_account_number.setText("账号ID:"+app.getSQDLoginOneModel().getData().getUid());
			
			//积分显示
			if(!app.getSQDLoginOneModel().getData().getIntegral().equals("")){
				activity_user_layout_user_logined_Integral.setText("积分:"+app.getSQDLoginOneModel().getData().getIntegral());
				activity_user_layout_user_logined_sign.setText(app.getSQDLoginOneModel().getData().getSignnum());
				activity_user_layout_yesicon.setVisibility(View.VISIBLE);
			}else {
				activity_user_layout_user_logined_Integral.setText("积分:"+sumscore);
				activity_user_layout_user_logined_sign.setText(signnum);
				activity_user_layout_yesicon.setVisibility(View.VISIBLE);
			}
			
			//邀请码
			String string = "邀请码: "+app.getSQDLoginOneModel().getData().getInvitationcode();
			int bstart = string.indexOf(" ");
			int bend = bstart + app.getSQDLoginOneModel().getData().getInvitationcode().length() + 1;
			SpannableStringBuilder style = new SpannableStringBuilder(string);
			style.setSpan(new RelativeSizeSpan(1.3f), bstart, bend,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(
			new ForegroundColorSpan(Color.rgb(231, 0, 0)),
			bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			listview_user_item_my_invitation_code_TextView.setText(style);
			//邀请码
			if(!app.getSQDLoginOneModel().getData().getInviter().equals("")){
				//邀请码
				listview_user_item_my_invitation_TextView.setText(app.getSQDLoginOneModel().getData().getInviter());
				
				listview_user_item_my_invitation_RelativeLayout.setVisibility(View.GONE);
				
			}else{
				
				listview_user_item_my_invitation_TextView.setText("绑定邀请码");
				
				listview_user_item_my_invitation_RelativeLayout.setVisibility(View.VISIBLE);
				
			}
			//绑定邀请码
			//========================获取登陆后添加数据===================================//
			activity_user_layout_user_logined.setVisibility(View.VISIBLE);
			
			activity_title_layout_RelativeLayout.setVisibility(View.GONE);
			
			activity_user_layout_user_unlogin.setVisibility(View.GONE);
			
			activity_user_layout_unlogin_button_layout.setVisibility(View.GONE);
			
			// Reloads the stored fields after setUserData wrote them, so fields such as signnum
			// and deadline match the model.
			getUserData();
			//获取签到数据
			getIssign();
			// A network value of "0" for this screen triggers a fresh home-news request with mode
			// 1.
			if(app.getAPPLinkNetworkValue()!=null&&app.getAPPLinkNetworkValue().get("SQDUserActivity")!=null)
			if("0".equals((app.getAPPLinkNetworkValue()).get("SQDUserActivity"))){
				SQDHttpUtils.asynGet(this,1,SQDInterFaceConstant.SQDHomePageNewsInterFaceUrl);
			}
			//再初始化一下
			SQDConstant.ShareTitleString="邀请码『"+app.getSQDLoginOneModel().getData().getInvitationcode()+"』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			
			SQDConstant.ShareContent="邀请码『"+app.getSQDLoginOneModel().getData().getInvitationcode()+"』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			
			SQDConstant.ShareLinkUrl="http://api.portal.example/client/share?uid="+app.getSQDLoginOneModel().getData().getInvitationcode();
			
			SQDConstant.ShareImageUrl = "http://img.portal.example/img/weixin.png";
			
			try {
				popupwindow_recommend_friends_layout_erweima_imageView.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));
			} catch (WriterException e) {
				e.printStackTrace();
			}
			
			loadLoginView();
		}
		
		// Badges are recomputed on every resume from the cached counts.
		showredtip();
	}

	/**
	 * 显示与我相关、消息中心的红点提示
	 * */
	private void showredtip() {

		// Cached counts come from preferences; when none are stored, both badges keep their
		// current state.
		SQDMsgCountData msgCountData = SharedPrefernecesUtil.getMsgCountData(this);
		if (msgCountData != null) {
			//公告
			if (msgCountData.getBulletincount() != null && Integer.parseInt(msgCountData.getBulletincount()) > 0) {
				if("true".equals(msgCountData.getBulletincountIsRead())){
					user_item_redtip_about_my_comments.setVisibility(View.INVISIBLE);
				}else{
					user_item_redtip_about_my_comments.setVisibility(View.VISIBLE);
					user_item_redtip_about_my_comments.setText((msgCountData.getBulletincount()));
				}
			}else{
				user_item_redtip_about_my_comments.setVisibility(View.INVISIBLE);
			}
			//消息中心
			if (msgCountData.getMsgcentercount()!= null && Integer.parseInt(msgCountData.getMsgcentercount()) > 0) {
				if("true".equals(msgCountData.getMsgcentercountIsRead())){
					user_item_redtip_msg_center.setVisibility(View.INVISIBLE);
				}else{
					user_item_redtip_msg_center.setVisibility(View.VISIBLE);
					user_item_redtip_msg_center.setText((msgCountData.getMsgcentercount()));
				}
			}else{
				user_item_redtip_msg_center.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Only the scroll view comes from the activity layout. The header, backgrounds and content are
	 * inflated without a parent and attached later by loadLoginView or loadUnLoginView.
	 */
	private  void initInjectedView() {
		
		/*================alpha头部控件======================*/
		iWalkCloudsZoomScrollView=(WalkCloudsZoomScrollView)findViewById(R.id.activity_user_zoom_layout_scrollview);
		
		//登陆后显示的可缩放背景
		activity_user_zoom_layout_login_view=LayoutInflater.from(this).inflate(R.layout.activity_user_zoom_layout_login_view, null,false);

		//头部
		activity_user_zoom_layout_head_view=LayoutInflater.from(this).inflate(R.layout.activity_user_zoom_layout_head_view, null,false);
		//签到控件
		activity_user_layout_user_logined_sign=(Button) activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_user_logined_sign);
		//签到
		activity_user_layout_jifen_panel=(RelativeLayout)activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_jifen_panel);
		//签到勾勾
		activity_user_layout_yesicon=(ImageView) activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_yesicon);
		
		//用户登陆后显示区域
		activity_user_layout_user_logined=(RelativeLayout) activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_user_logined);
		
		//未登陆显示区域
		activity_user_layout_user_unlogin=(LinearLayout) activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_user_unlogin);
		
		// The signed-out container that holds the login buttons; both onResume and the signed-in
		// branches toggle it.
		activity_user_layout_unlogin_button_layout=(RelativeLayout) activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_unlogin_button_layout);
		//手机登陆按钮
		activity_user_layout_iphone=(ImageView) activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_iphone);
		//微信登陆按钮
		activity_user_layout_weixin=(ImageView) activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_weixin);
		
		//头像
		activity_user_layout_user_logined_headimg=(ImageView) activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_user_logined_headimg);
		
		//name
		activity_user_layout_user_logined_name=(TextView) activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_user_logined_name);
		
		//id
		activity_user_layout_user_logined_account_number=(TextView) activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_user_logined_account_number);
		
		//积分
		activity_user_layout_user_logined_Integral=(TextView) activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_user_logined_Integral);
		
		//箭头点击进入个人详情
		activity_user_layout_user_me_arrow=(ImageView) activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_user_me_arrow);
		
		activity_user_layout_setup_imageView=(ImageView) activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_setup_imageView);
		
		//签到
		activity_user_layout_jifen_panel=(RelativeLayout)activity_user_zoom_layout_head_view.findViewById(R.id.activity_user_layout_jifen_panel);
		
		/*================alpha===============*/
		
		//内容显示
		activity_user_zoom_layout_content_view=LayoutInflater.from(this).inflate(R.layout.activity_user_zoom_layout_content_view, null,false);
		
		//未登陆显示的可缩放背景
		activity_user_zoom_layout_unlogin_view=LayoutInflater.from(this).inflate(R.layout.activity_user_zoom_layout_unlogin_view, null,false);
		
		// The menu rows all come from the content view, so lookups must use that view rather than
		// the activity.
		listview_user_item_integral_mall_RelativeLayout=(RelativeLayout)activity_user_zoom_layout_content_view.findViewById(R.id.listview_user_item_integral_mall_RelativeLayout);
		
		listview_user_item_integral_detail_RelativeLayout=(RelativeLayout)activity_user_zoom_layout_content_view.findViewById(R.id.listview_user_item_integral_detail_RelativeLayout);
		
		listview_user_item_recommend_friends_RelativeLayout=(RelativeLayout)activity_user_zoom_layout_content_view.findViewById(R.id.listview_user_item_recommend_friends_RelativeLayout);
		
		listview_user_item_my_invitation_code_RelativeLayout=(RelativeLayout)activity_user_zoom_layout_content_view.findViewById(R.id.listview_user_item_my_invitation_code_RelativeLayout);

		listview_user_item_Invited_friends_RelativeLayout=(RelativeLayout)activity_user_zoom_layout_content_view.findViewById(R.id.listview_user_item_Invited_friends_RelativeLayout);
		
		listview_user_item_my_invitation_RelativeLayout=(RelativeLayout)activity_user_zoom_layout_content_view.findViewById(R.id.listview_user_item_my_invitation_RelativeLayout);
		
		listview_user_item_my_collecttion_RelativeLayout=(RelativeLayout)activity_user_zoom_layout_content_view.findViewById(R.id.listview_user_item_my_collecttion_RelativeLayout);
		
		listview_user_item_my_post_RelativeLayout=(RelativeLayout)activity_user_zoom_layout_content_view.findViewById(R.id.listview_user_item_my_post_RelativeLayout);
		
		listview_user_item_my_comments_RelativeLayout=(RelativeLayout)activity_user_zoom_layout_content_view.findViewById(R.id.listview_user_item_my_comments_RelativeLayout);
		
		listview_user_item_message_center_RelativeLayout=(RelativeLayout)activity_user_zoom_layout_content_view.findViewById(R.id.listview_user_item_message_center_RelativeLayout);
		//邀请码
		listview_user_item_my_invitation_code_TextView=(TextView)activity_user_zoom_layout_content_view.findViewById(R.id.listview_user_item_my_invitation_code_TextView);
		
		//绑定邀请码
		listview_user_item_my_invitation_TextView=(TextView)activity_user_zoom_layout_content_view.findViewById(R.id.listview_user_item_my_invitation_TextView);
		
		// The two badge TextViews that showredtip updates.
		user_item_redtip_about_my_comments=(TextView) activity_user_zoom_layout_content_view.findViewById(R.id.user_item_redtip_about_my_comments);
		
		user_item_redtip_msg_center=(TextView) activity_user_zoom_layout_content_view.findViewById(R.id.user_item_redtip_msg_center);
		
		
		/**=========弹窗==========================**/
		View shareLinearLayout = LayoutInflater.from(this).inflate(R.layout.popupwindow_recommend_friends_layout, null);
		// Drawable alpha runs from 0 to 255, so 80 gives the popup backdrop about 31% opacity.
		shareLinearLayout.getBackground().setAlpha(80);
		/***
		 * 初始化扫扫分享
		 * */
		popupwindow_recommend_friends_layout_Scanning=(TextView)shareLinearLayout.findViewById(R.id.popupwindow_recommend_friends_layout_Scanning);
		
		popupwindow_recommend_friends_layout_Invitation_code=(TextView)shareLinearLayout.findViewById(R.id.popupwindow_recommend_friends_layout_Invitation_code);
		
		/***
		 * 微信,朋友圈,QQ ,QQ控件，新浪微博，复制链接,短信分享集合;
		 * **/
		popupwindow_recommend_friends_layout_weixin_Circle=(ImageView)shareLinearLayout.findViewById(R.id.popupwindow_recommend_friends_layout_weixin_Circle);
		
		popupwindow_recommend_friends_layout_weixin=(ImageView)shareLinearLayout.findViewById(R.id.popupwindow_recommend_friends_layout_weixin);
		
		popupwindow_recommend_friends_layout_qq=(ImageView)shareLinearLayout.findViewById(R.id.popupwindow_recommend_friends_layout_qq);
		
		popupwindow_recommend_friends_layout_qq_zone=(ImageView)shareLinearLayout.findViewById(R.id.popupwindow_recommend_friends_layout_qq_zone);
		
		popupwindow_recommend_friends_layout_sina=(ImageView)shareLinearLayout.findViewById(R.id.popupwindow_recommend_friends_layout_sina);
		
		popupwindow_recommend_friends_layout_url=(ImageView)shareLinearLayout.findViewById(R.id.popupwindow_recommend_friends_layout_url);
		
		popupwindow_recommend_friends_layout_sms=(ImageView)shareLinearLayout.findViewById(R.id.popupwindow_recommend_friends_layout_sms);
		/**取消**/
		popupwindow_recommend_friends_layout_cancel_button=(Button)shareLinearLayout.findViewById(R.id.popupwindow_recommend_friends_layout_cancel_button);
		
		// The QR ImageView inside the popup; every Create2DCode call writes to it.
		popupwindow_recommend_friends_layout_erweima_imageView=(ImageView)shareLinearLayout.findViewById(R.id.popupwindow_recommend_friends_layout_erweima_imageView);
    	
		// The layout goes to the SQDPopupWindowInit constructor before the static Init() call that
		// returns the popup.
		new SQDPopupWindowInit(shareLinearLayout);
		
		activity_bid_popu=SQDPopupWindowInit.Init();
		// A tap on the popup's own background, outside its buttons, closes it.
		shareLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity_bid_popu.dismiss();
			}
		});
		// Publishes the popup and the injected popup layout through SQDConstant statics for other
		// classes.
		SQDConstant.recommend_friends_popuwindows=activity_bid_popu;
		SQDConstant.recommend_friends_layout_layout=listview_user_item_popup_layout;
		/**=========弹窗==========================**/
	}
	/**
	 * The header is screen width by 9/16 of that width: 1080 px wide gives 1080/16*9 = 607.5, cast
	 * to 607 px.
	 */
	private void loadLoginView() {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);  
		int mScreenHeight = mDisplayMetrics.heightPixels;  
		int mScreenWidth = mDisplayMetrics.widthPixels;  
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth / 16f * 9));       
		iWalkCloudsZoomScrollView.setHeaderLayoutParams(layoutParams);
		
		iWalkCloudsZoomScrollView.setHeaderView(activity_user_zoom_layout_head_view);
		
		// The signed-in background becomes the zoom view; the header and content views are shared
		// with loadUnLoginView.
		iWalkCloudsZoomScrollView.setZoomView(activity_user_zoom_layout_login_view);
		
		iWalkCloudsZoomScrollView.setScrollContentView(activity_user_zoom_layout_content_view);
		
	}
	/**
	 * The signed-out header is shorter, at 6/16 of the width: 1080 px gives 405 px.
	 */
	private void loadUnLoginView() {
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);  
		int mScreenHeight = mDisplayMetrics.heightPixels;  
		int mScreenWidth = mDisplayMetrics.widthPixels;  
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth / 16f * 6));
		iWalkCloudsZoomScrollView.setHeaderLayoutParams(layoutParams);
		
		iWalkCloudsZoomScrollView.setHeaderView(activity_user_zoom_layout_head_view);

		// The signed-out background replaces the zoom view; the same header and content objects
		// are attached again.
		iWalkCloudsZoomScrollView.setZoomView(activity_user_zoom_layout_unlogin_view);
		
		iWalkCloudsZoomScrollView.setScrollContentView(activity_user_zoom_layout_content_view);
	}
	/**
	 * Loads the avatar off the main thread and picks its source in onPostExecute; several
	 * instances may run at once.
	 */
	@SuppressLint("ResourceAsColor")
	/**
	 * 用户头像获取
	 * **/
	class headImgAsyncTask extends AsyncTask<Void, Void, Bitmap>{
		@Override
		protected Bitmap doInBackground(Void... params) {
			Bitmap returnBitMap = null;
			// With a model, the photo is fetched at 100x100, and any exception yields a null
			// result. Without one, the avatar is cleared on the UI thread, because doInBackground
			// runs on a worker thread.
			if(app.getSQDLoginOneModel()!=null){
				try {
					returnBitMap = SQDActivityJumpLogical.returnBitMap(app.getSQDLoginOneModel().getData().getPhoto(),100,100);
				} catch (Exception e) {
				}
			}else {
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity_user_layout_user_logined_headimg.setImageBitmap(null);
					}
				});
				
			}
			return returnBitMap;
		}
		@Override
		protected void onPostExecute(Bitmap result) {
			// Source priority: the IMGHEAD_URl path first, then the downloaded bitmap, then
			// userHeadUrl, and finally the default background.
			if(!SQDConstant.IMGHEAD_URl.equals("")){
				activity_user_layout_user_logined_headimg.setImageBitmap(SQDImageUtil.toRoundCorner(
						SQDImageUtil.convertToBitmap(SQDConstant.IMGHEAD_URl, 100, 100), 400));
				activity_user_layout_user_logined_headimg.setPadding(10, 10, 10, 10);
			}else if(result!=null){
				// A downloaded bitmap is rounded with the same radius and padding as the
				// path-based images.
				activity_user_layout_user_logined_headimg.setImageBitmap(SQDImageUtil.toRoundCorner(result,400));
				activity_user_layout_user_logined_headimg.setPadding(10, 10, 10, 10);
			}else if(userHeadUrl!=null&&!userHeadUrl.equals("")){
				activity_user_layout_user_logined_headimg.setImageBitmap(SQDImageUtil.toRoundCorner(
						SQDImageUtil.convertToBitmap(userHeadUrl, 100, 100), 400));
				activity_user_layout_user_logined_headimg.setPadding(10, 10, 10, 10);
			}else {
				// Only the background is set here; an image set by an earlier run stays on top of
				// it.
				activity_user_layout_user_logined_headimg.setBackgroundResource(R.drawable.default_photo_bg);
			}
		}
	}
}
