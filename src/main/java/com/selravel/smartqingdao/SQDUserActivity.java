/*
 * Builds the "me" tab screen. onCreate reads the cached profile and the session deadline, then
 * picks one of four cases: a network-failure view, an expired-session reset, a logged-in view from
 * the cache, or a logged-in view from the in-memory model. It then wires the tap targets, mostly
 * through SQDViewSetOnClickReflection. The share title, content, link and image live in static
 * SQDConstant fields. onCreate, onResume and onActivityResult each rebuild them from the logged-in
 * model held by SQDApplication and redraw the popup's QR code with Create2DCode. getIssign fetches
 * the sign-in state and score, headImgAsyncTask loads the avatar off the main thread, and
 * showredtip shows unread counts kept in preferences.
 */
package com.selravel.smartqingdao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.selravel.smartqingdao.utils.SQDImageUtil;
import com.selravel.smartqingdao.utils.SharedPrefernecesUtil;
import com.selravel.smartqingdao.views.SQDPopupWindowInit;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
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

/**
 * 我
 */
public class SQDUserActivity extends SQDTabhostBaseActivity {

	// 我的消息中心界面

	@ViewInject(id = R.id.listview_user_item_message_center_RelativeLayout)
	RelativeLayout listview_user_item_message_center_RelativeLayout;
	@ViewInject(id = R.id.listview_user_item_my_post_RelativeLayout)
	RelativeLayout listview_user_item_my_post_RelativeLayout;// 我的帖子
	@ViewInject(id = R.id.listview_user_item_my_comments_RelativeLayout)
	RelativeLayout listview_user_item_my_comments_RelativeLayout;
	@ViewInject(id = R.id.listview_user_item_integral_mall_RelativeLayout)
	RelativeLayout listview_user_item_integral_mall_RelativeLayout;// 积分商城
	@ViewInject(id = R.id.listview_user_item_integral_detail_RelativeLayout)
	RelativeLayout listview_user_item_integral_detail_RelativeLayout;// 积分详情

	@ViewInject(id = R.id.user_item_redtip_msg_center)
	TextView user_item_redtip_msg_center; // 消息数量
	@ViewInject(id = R.id.user_item_redtip_about_my_comments)
	TextView user_item_redtip_about_my_comments;
	// 推荐好友

	@ViewInject(id = R.id.listview_user_item_recommend_friends_RelativeLayout)
	RelativeLayout listview_user_item_recommend_friends_RelativeLayout;
	@ViewInject(id = R.id.listview_user_item_popup_layout)
	LinearLayout listview_user_item_popup_layout;
	@ViewInject(id = R.id.popupwindow_recommend_friends_layout_cancel_button)
	Button popupwindow_recommend_friends_layout_cancel_button;
	@ViewInject(id = R.id.popupwindow_recommend_friends_layout_weixin_Circle)
	ImageView weixinCircle;
	@ViewInject(id = R.id.popupwindow_recommend_friends_layout_weixin)
	ImageView popupwindow_recommend_friends_layout_weixin;
	@ViewInject(id = R.id.popupwindow_recommend_friends_layout_qq)
	ImageView popupwindow_recommend_friends_layout_qq;
	@ViewInject(id = R.id.popupwindow_recommend_friends_layout_qq_zone)
	ImageView popupwindow_recommend_friends_layout_qq_zone;
	@ViewInject(id = R.id.popupwindow_recommend_friends_layout_sina)
	ImageView popupwindow_recommend_friends_layout_sina;
	@ViewInject(id = R.id.popupwindow_recommend_friends_layout_url)
	ImageView popupwindow_recommend_friends_layout_url;
	@ViewInject(id = R.id.popupwindow_recommend_friends_layout_sms)
	ImageView popupwindow_recommend_friends_layout_sms;

	// 邀请码 扫码 微信 朋友
	@ViewInject(id = R.id.listview_user_item_my_invitation_code_RelativeLayout)
	RelativeLayout listview_user_item_my_invitation_code_RelativeLayout;
	@ViewInject(id = R.id.listview_user_item_my_invitation_code_TextView)
	TextView listview_user_item_my_invitation_code_TextView;// 邀请码
	@ViewInject(id = R.id.popupwindow_recommend_friends_layout_erweima_imageView)
	ImageView popupwindow_recommend_friends_layout_erweima_imageView;// 二维码
	/**
	 * Popup built in onCreate from the inflated recommend-friends layout. It is dismissed by a tap
	 * on that layout or by any touch that reaches onTouchEvent.
	 */
	PopupWindow activity_bid_popu;
	@ViewInject(id = R.id.popupwindow_recommend_friends_layout_Invitation_code)
	TextView popupwindow_recommend_friends_layout_Invitation_code;// 邀请码
	@ViewInject(id = R.id.popupwindow_recommend_friends_layout_Scanning)
	TextView popupwindow_recommend_friends_layout_Scanning;// 获取邀请码
	@ViewInject(id = R.id.listview_user_item_my_invitation_RelativeLayout)
	RelativeLayout listview_user_item_my_invitation_RelativeLayout;// 绑定邀请码
	@ViewInject(id = R.id.listview_user_item_my_invitation_TextView)
	TextView listview_user_item_my_invitation_TextView;
	@ViewInject(id = R.id.listview_user_item_Invited_friends_RelativeLayout)
	RelativeLayout listview_user_item_Invited_friends_RelativeLayout;// 已邀请好友

	@ViewInject(id = R.id.activity_user_layout_user_me_arrow)
	ImageView activity_user_layout_user_me_arrow;
	@ViewInject(id = R.id.activity_user_layout_user_logined_headimg)
	ImageView activity_user_layout_user_logined_headimg;// 头像
	@ViewInject(id = R.id.activity_user_layout_user_edit_logo)
	ImageView activity_user_layout_user_edit_logo;// 编辑个人信息
	@ViewInject(id = R.id.activity_user_layout_user_logined)
	RelativeLayout activity_user_layout_user_logined;// 个人信息容器
	@ViewInject(id = R.id.activity_user_layout_unlogin_button_layout)
	RelativeLayout activity_user_layout_unlogin_button_layout;// 登陆按钮容器

	@ViewInject(id = R.id.activity_user_layout_user_unlogin)
	LinearLayout activity_user_layout_user_unlogin;// 未登陆

	@ViewInject(id = R.id.activity_user_layout_user_logined_Integral)
	TextView activity_user_layout_user_logined_Integral;

	@ViewInject(id = R.id.activity_user_layout_user_logined_name)
	TextView activity_user_layout_user_logined_name;// 用户名称

	@ViewInject(id = R.id.activity_user_layout_user_logined_account_number)
	TextView activity_user_layout_user_logined_account_number;// 用户账号

	@ViewInject(id = R.id.activity_user_layout_jifen_panel)
	RelativeLayout activity_user_layout_jifen_panel;// 签到面板
	@ViewInject(id = R.id.activity_user_layout_user_logined_sign)
	Button activity_user_layout_user_logined_sign;// 签到
	@ViewInject(id = R.id.activity_user_layout_yesicon)
	ImageView activity_user_layout_yesicon;// 签到

	// 三方登陆按钮
	@ViewInject(id = R.id.activity_user_layout_iphone)
	ImageView activity_user_layout_iphone;
	@ViewInject(id = R.id.activity_user_layout_weixin)
	ImageView weixin;
	ImageView activity_user_layout_weibo;

	/**
	 * Static, so one FinalHttp client serves getIssign for every instance of this activity.
	 */
	private static FinalHttp finalHttp = new FinalHttp();

	// 头部设置 图标
	@ViewInject(id = R.id.activity_title_layout_setup_imageView)
	ImageView activity_title_layout_setup_imageView;

	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename; // 标题

	SQDApplication app;

	// Date(System.currentTimeMillis()) 获得当前的系统时间
	Date curDate;
	/**
	 * Session deadline parsed from the cached deadline string; onCreate and onResume compare it
	 * against curDate to decide whether the login has expired.
	 */
	Date loacalDate;
	SQDMyMessageListAdapter myMessageListAdapter;

	/**
	 * Static SDK handle obtained in onCreate. The logged-in branch of onCreate later passes it the
	 * current user's account info.
	 */
	private static CyanSdk sdk; // 畅言

	/**
	 * Order matters here: the layout is set, the popup is built and the cache is read before the
	 * session branches run. The click wiring comes after those branches and inside the same try
	 * block.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_layout);
		SQDActivityManager.getInstance().addActivity(this);
		// Assigned before any session branch runs, because the cached-login branch below calls
		// sdk.setAccountInfo.
		sdk = CyanSdk.getInstance(SQDUserActivity.this);// 开启畅言服务

		SQDHttpUtils.asynGet(this, 1,
				SQDInterFaceConstant.SQDHomePageNewsInterFaceUrl);
		// 弹出框
		LayoutInflater inflater = LayoutInflater.from(this);
		// The popup layout is inflated separately from the activity content. Its share buttons,
		// invite-code text and QR image are therefore looked up on this view below, replacing
		// whatever the @ViewInject fields held.
		View shareLinearLayout = inflater.inflate(
				R.layout.popupwindow_recommend_friends_layout, null);

		// Drawable alpha runs from 0 to 255, so 80 leaves the popup background at about 31%
		// opacity (80 / 255 ≈ 0.31).
		shareLinearLayout.getBackground().setAlpha(80);
		popupwindow_recommend_friends_layout_Scanning = (TextView) shareLinearLayout
				.findViewById(R.id.popupwindow_recommend_friends_layout_Scanning);
		popupwindow_recommend_friends_layout_Invitation_code = (TextView) shareLinearLayout
				.findViewById(R.id.popupwindow_recommend_friends_layout_Invitation_code);
		weixinCircle = (ImageView) shareLinearLayout.findViewById(R.id.popupwindow_recommend_friends_layout_weixin_Circle);
		popupwindow_recommend_friends_layout_weixin = (ImageView) shareLinearLayout
				.findViewById(R.id.popupwindow_recommend_friends_layout_weixin);
		popupwindow_recommend_friends_layout_qq = (ImageView) shareLinearLayout
				.findViewById(R.id.popupwindow_recommend_friends_layout_qq);
		popupwindow_recommend_friends_layout_qq_zone = (ImageView) shareLinearLayout
				.findViewById(R.id.popupwindow_recommend_friends_layout_qq_zone);
		popupwindow_recommend_friends_layout_sina = (ImageView) shareLinearLayout
				.findViewById(R.id.popupwindow_recommend_friends_layout_sina);
		popupwindow_recommend_friends_layout_url = (ImageView) shareLinearLayout
				.findViewById(R.id.popupwindow_recommend_friends_layout_url);
		popupwindow_recommend_friends_layout_sms = (ImageView) shareLinearLayout
				.findViewById(R.id.popupwindow_recommend_friends_layout_sms);
		popupwindow_recommend_friends_layout_cancel_button = (Button) shareLinearLayout
				.findViewById(R.id.popupwindow_recommend_friends_layout_cancel_button);

		popupwindow_recommend_friends_layout_erweima_imageView = (ImageView) shareLinearLayout
				.findViewById(R.id.popupwindow_recommend_friends_layout_erweima_imageView);

		// 初始化推荐好友窗口
		new SQDPopupWindowInit(shareLinearLayout);
		// The constructor receives the inflated layout first; the static Init() call then returns
		// the PopupWindow stored in activity_bid_popu.
		activity_bid_popu = SQDPopupWindowInit.Init();

		// A tap anywhere on the popup's own root layout closes the popup.
		shareLinearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity_bid_popu.dismiss();
			}
		});
		// Published through static SQDConstant fields so that code outside this activity can reach
		// the popup and its anchor layout.
		SQDConstant.recommend_friends_popuwindows = activity_bid_popu;
		SQDConstant.recommend_friends_layout_layout = listview_user_item_popup_layout;

		// Views are stored in the application object so that other screens holding it can update
		// them. Both integral setters receive the same TextView, so either one updates the score
		// shown here.
		app = (SQDApplication) getApplicationContext();
		app.setListview_user_item_my_invitation_RelativeLayout(listview_user_item_my_invitation_RelativeLayout);
		app.setPopupwindow_recommend_friends_layout_Invitation_code(popupwindow_recommend_friends_layout_Invitation_code);
		app.setPopupwindow_recommend_friends_layout_Scanning(popupwindow_recommend_friends_layout_Scanning);
		app.setActivity_integral_detail_layout_total_score(activity_user_layout_user_logined_Integral);// 用户积分
		app.setActivity_user_layout_user_logined_Integral(activity_user_layout_user_logined_Integral);// 积分
		app.setPopupwindow_recommend_friends_layout_erweima_imageView(popupwindow_recommend_friends_layout_erweima_imageView);
		app.setActivity_user_layout_yesicon(activity_user_layout_yesicon);// 签到的判断
		app.setLoginStyle("0");
		activity_title_layout_titlename.setText(getResources().getString(
				R.string.four_name));
		activity_title_layout_setup_imageView.setBackgroundResource(R.drawable.set_icon);
		activity_title_layout_setup_imageView.setVisibility(View.VISIBLE);

		// Default share state for a visitor: the plain recommendation text and the general link.
		// The logged-in branches below replace the title, content and link with versions carrying
		// the invitation code.
		SQDConstant.ShareLinkUrl = "http://www.cityportal.example/down/wap";
		SQDConstant.ShareTitleString = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";// 微信消息
		SQDConstant.ShareContent = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";// 微信朋友圈
		SQDConstant.ShareImageUrl = "http://img.cityportal.example/img/weixin.png";// 图片
		// The QR code always encodes whatever SQDConstant.ShareLinkUrl holds at this moment.
		// Encoding errors are only printed, and the image keeps its previous content.
		try {
			popupwindow_recommend_friends_layout_erweima_imageView.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));
		} catch (WriterException e1) {
			e1.printStackTrace();
		}
		activity_user_layout_user_logined.setVisibility(View.GONE);
		// Loads the cached profile; the inherited fields read below (userHeadUrl, deadline,
		// userID, signnum, userIntegral, invitationcode, Inviting) are used only after this call.
		getUserData();// 读取缓存

		// A cached avatar value without "http" is treated as a local crop path and copied into
		// both head-image constants. headImgAsyncTask.onPostExecute checks IMGHEAD_URl first, so
		// that local file wins over a download.
		if (!userHeadUrl.contains("http")) { // 如果缓存的头像地址不带有http
												// 则说明这是一个本地裁剪路径
			SQDConstant.IMGHEAD_URl = userHeadUrl;
			SQDConstant.IMG_URl = userHeadUrl;
		}

		// The pattern must match the stored deadline exactly, for example "2030-01-31 23:59:59"; a
		// string in any other layout raises ParseException.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 日期格式化
		curDate = new Date(System.currentTimeMillis());// date当前时间
		loacalDate = new Date();// date本地时间
		// If parsing fails, loacalDate keeps the Date made on the line above. That Date was taken
		// just after curDate, so loacalDate >= curDate and the session counts as not yet expired.
		try {
			loacalDate = formatter.parse(deadline);// 本地时间数据类型（字符串转换成date）
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// 判断登陆和用户信息 注意会话时效
		try {
			// These four cases form one else-if chain. When a network-status map exists, only the
			// failure marker is checked, and the expiry and profile cases are skipped entirely.
			if (app.getAPPLinkNetworkValue() != null) { // 判断网络链接状态

				// A value of "0" under this activity's key marks a failed load. Only the
				// logged-out panel and a toast are shown; onResume re-issues the request when it
				// sees the same marker.
				if ("0".equals(app.getAPPLinkNetworkValue().get("SQDUserActivity"))) { // 网络链接失败
					activity_user_layout_user_logined.setVisibility(View.GONE);
					activity_user_layout_user_unlogin.setVisibility(View.VISIBLE);
					Toast.makeText(SQDUserActivity.this, "网络链接失败，请检测网络", Toast.LENGTH_SHORT).show();
				}

			} else if (loacalDate.getTime() < curDate.getTime()
					&& app.getSQDLoginOneModel() != null) { // 会话过期
				// This case is reached when the deadline is earlier than now and a model is still
				// in memory. The cache and the model are both dropped, and the share state falls
				// back to the default link.
				clearUserData();
				app.setSQDLoginOneModel(null);// 置为null
				Toast.makeText(SQDUserActivity.this, "登陆已过期，请重新登陆",
						Toast.LENGTH_SHORT).show();

				// 邀请码生成二维码
				SQDConstant.ShareLinkUrl = "http://www.cityportal.example/down/wap";
				SQDConstant.ShareTitleString = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";// 微信消息
				SQDConstant.ShareContent = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";// 微信朋友圈
				SQDConstant.ShareImageUrl = "http://img.cityportal.example/img/weixin.png";
				try {
					popupwindow_recommend_friends_layout_erweima_imageView.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));
				} catch (WriterException e) {
					e.printStackTrace();
				}
			} else if (!userID.equals("") && loacalDate.getTime() >= curDate.getTime()) { // 持有会话 获取用户信息

				// This case is reached when the cache holds a user ID and the deadline has not
				// passed. A non-empty cached sign-in text means the user has already signed in, so
				// it is shown with the check icon; an empty one invites signing in.
				if (!signnum.equals("")) {// 设置签到框体中的值
					activity_user_layout_user_logined_sign.setText(signnum);
					activity_user_layout_yesicon.setVisibility(View.VISIBLE);
				} else { // 如果为第一次登陆则可以签到
					activity_user_layout_user_logined_sign.setText("签到赚积分");
					activity_user_layout_yesicon.setVisibility(View.GONE);
				}

				activity_user_layout_user_logined_name.setText(userName);// 用户名

				activity_user_layout_user_logined_account_number.setText("账号ID:"
						+ userID);// 账号

				if (!userIntegral.equals("")) { // 设置积分的显示
					activity_user_layout_user_logined_Integral.setText("积分:"
							+ userIntegral);
				} else {
					activity_user_layout_user_logined_Integral.setText("积分:" + 0);// 设置积分
				}

				// The prefix is four characters followed by a space, so bstart is 4. For code
				// "AB12", inviteCode has length 9 and bend = 4 + 4 + 1 = 9, so the larger red span
				// covers the space and the whole code.
				String inviteCode = "邀请码: " + invitationcode;

				int bstart = inviteCode.indexOf(" "); // 匹配到字符串中空格的位置
				int bend = invitationcode.length() + bstart + 1;

				SpannableStringBuilder style = new SpannableStringBuilder(
						inviteCode);
				style.setSpan(new RelativeSizeSpan(1.3f), bstart, bend,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // changes the
															// size of the
															// font
				style.setSpan(new ForegroundColorSpan(Color.rgb(231, 0, 0)), bstart, bend, // 这里是改颜色
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				listview_user_item_my_invitation_code_TextView.setText(style);// 设置邀请码颜色

				// A non-empty inviter means a code is already bound. The inviter is shown and the
				// bind row is hidden; otherwise the row stays visible so the user can bind one.
				if (!Inviting.equals("")) {

					listview_user_item_my_invitation_TextView
							.setText(Inviting);

					listview_user_item_my_invitation_RelativeLayout
							.setVisibility(View.GONE);

				} else {
					listview_user_item_my_invitation_TextView.setText("绑定邀请码");

					listview_user_item_my_invitation_RelativeLayout
							.setVisibility(View.VISIBLE);
				}

				activity_user_layout_user_logined.setVisibility(View.VISIBLE);
				activity_user_layout_user_unlogin.setVisibility(View.GONE);
				activity_user_layout_unlogin_button_layout
						.setVisibility(View.GONE);

				// 设置畅言登陆用户
				AccountInfo userinfo = new AccountInfo();
				// The comment SDK account uses the cached user ID and name. The photo URL comes
				// from the in-memory model when one exists, and from the cached avatar otherwise.
				userinfo.isv_refer_id = userID;
				userinfo.nickname = userName;
				userinfo.img_url = app.getSQDLoginOneModel() != null ? app.getSQDLoginOneModel().getData().getPhoto().trim() : userHeadUrl;
				try {
					// Errors reported by the SDK are shown as a toast. Exceptions thrown by the
					// call itself are swallowed by the surrounding catch.
					sdk.setAccountInfo(userinfo, new CallBack() {
						@Override
						public void success() {
						}

						@Override
						public void error(CyanException e) {
							Toast.makeText(SQDUserActivity.this, e.error_msg, Toast.LENGTH_SHORT).show();// 异常处理
						}
					});
				} catch (Exception e) {
				}

				// The cache alone can make this case true. getIssign is therefore only called when
				// a model exists, since it reads the model's token.
				new headImgAsyncTask().execute();// 获取头像

				// 获取签到
				if (app.getSQDLoginOneModel() != null) {
					getIssign();
				}
			} else if (app.getSQDLoginOneModel() != null) { // 已登陆则重新生成带邀请码的二维码
				// This case is reached when a model is in memory, the deadline has not passed and
				// the cache holds no user ID. The share text and link are rebuilt around the
				// model's invitation code, and setUserData writes the model back into the cache.
				if (app.getSQDLoginOneModel() != null) {
					SQDConstant.ShareTitleString = "邀请码『"
							+ app.getSQDLoginOneModel().getData().getInvitationcode()
							+ "』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
					SQDConstant.ShareContent = "邀请码『"
							+ app.getSQDLoginOneModel().getData().getInvitationcode()
							+ "』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
				} else {

					SQDConstant.ShareTitleString = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";// 微信消息
					SQDConstant.ShareContent = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";// 微信朋友圈
				}
				SQDConstant.ShareLinkUrl = "http://api.cityportal.example/client/share?uid="
						+ app.getSQDLoginOneModel().getData().getInvitationcode();

				SQDConstant.ShareImageUrl = "http://img.cityportal.example/img/weixin.png";// 图片
				try {
					popupwindow_recommend_friends_layout_erweima_imageView.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));// 二维码
				} catch (WriterException e) {
					e.printStackTrace();
				}

				setUserData(app.getSQDLoginOneModel().getData().getNickname(),
						app.getSQDLoginOneModel().getData().getPhoto(), app
								.getSQDLoginOneModel().getData().getUid(), app
								.getSQDLoginOneModel().getToken(), app
								.getSQDLoginOneModel().getData().getInviter(),
						app.getSQDLoginOneModel().getData().getIntegral(), app
								.getSQDLoginOneModel().getData().getInvitationcode(),
						app.getSQDLoginOneModel().getData().getInviter(), app
								.getSQDLoginOneModel().getData().getSex(), app
								.getSQDLoginOneModel().getData().getAddress(), app
								.getSQDLoginOneModel().getData().getBirthday(), app
								.getSQDLoginOneModel().getDeadline(), app
								.getSQDLoginOneModel().getData().getPhone());

				activity_user_layout_user_logined_name.setText(app
						.getSQDLoginOneModel().getData().getNickname());// 用户名
				activity_user_layout_user_logined_account_number.setText("账号ID:" + // 账号
						app.getSQDLoginOneModel().getData().getUid());

				activity_user_layout_user_logined_Integral.setText("积分:" + // 积分
						app.getSQDLoginOneModel().getData().getIntegral());

				String inviteCode = "邀请码: "
						+ app.getSQDLoginOneModel().getData()
								.getInvitationcode();

				int bstart = inviteCode.indexOf(" "); // 匹配到字符串中空格的位置
				int bend = app.getSQDLoginOneModel().getData().getInvitationcode()
						.length()
						+ bstart + 1;

				SpannableStringBuilder style = new SpannableStringBuilder(
						inviteCode);
				style.setSpan(new RelativeSizeSpan(1.3f), bstart, bend,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // changes the
															// size of the
															// font
				style.setSpan(new ForegroundColorSpan(Color.rgb(231, 0, 0)), bstart, bend, // 这里是改颜色
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				listview_user_item_my_invitation_code_TextView.setText(style);// 设置邀请码颜色

				if (!app.getSQDLoginOneModel().getData().getInviter().equals("")) {

					listview_user_item_my_invitation_TextView.setText(app
							.getSQDLoginOneModel().getData().getInviter());

					listview_user_item_my_invitation_RelativeLayout
							.setVisibility(View.GONE);

				} else {
					listview_user_item_my_invitation_TextView.setText("绑定邀请码");

					listview_user_item_my_invitation_RelativeLayout
							.setVisibility(View.VISIBLE);
				}

				activity_user_layout_user_logined.setVisibility(View.VISIBLE);
				activity_user_layout_user_unlogin.setVisibility(View.GONE);
				activity_user_layout_unlogin_button_layout.setVisibility(View.GONE);
				new headImgAsyncTask().execute();// 获取头像
				// 获取签到
				getIssign();
			}

			// Runs whatever case was taken, including the logged-out ones. For those, the task
			// clears the avatar instead of downloading it.
			new headImgAsyncTask().execute();// 获取头像

			// Bundles the profile widgets into one parameters object stored on the application
			// object. The same object is also passed to the two third-party login reflections
			// further down.
			SQDUserLoginParameters sqdUserLogin = new SQDUserLoginParameters();
			sqdUserLogin
					.setActivity_user_layout_user_logined_headimg(activity_user_layout_user_logined_headimg);
			sqdUserLogin
					.setActivity_user_layout_unlogin_button_layout(activity_user_layout_unlogin_button_layout);
			sqdUserLogin
					.setActivity_user_layout_user_logined_account_number(activity_user_layout_user_logined_account_number);
			sqdUserLogin
					.setActivity_user_layout_user_logined(activity_user_layout_user_logined);
			sqdUserLogin
					.setActivity_user_layout_user_logined_Integral(activity_user_layout_user_logined_Integral);

			sqdUserLogin
					.setActivity_user_layout_user_logined_name(activity_user_layout_user_logined_name);

			sqdUserLogin.setActivity_user_layout_user_unlogin(activity_user_layout_user_unlogin);

			sqdUserLogin
					.setListview_user_item_my_invitation_TextView(listview_user_item_my_invitation_TextView);

			sqdUserLogin
					.setListview_user_item_my_invitation_code_TextView(listview_user_item_my_invitation_code_TextView);

			sqdUserLogin
					.setActivity_user_layout_user_logined_sign(activity_user_layout_user_logined_sign);

			// Each SQDViewSetOnClickReflection call below receives the listener class name, this
			// activity and one or more views, sometimes followed by extra arguments. The argument
			// order differs between calls and must be kept as written.
			app.setSqdUserLogin(sqdUserLogin);

			// 设置登陆后的头像点击进入
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", this,
					activity_user_layout_user_logined);
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					activity_user_layout_user_logined_headimg, this);

			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					activity_user_layout_user_me_arrow, this);
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", this,
					activity_user_layout_user_logined_headimg,
					activity_user_layout_user_logined,
					activity_user_layout_user_unlogin,
					activity_user_layout_unlogin_button_layout); // 响应登陆和进入头像框体进入登陆

			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					activity_title_layout_setup_imageView, this); // 设置跳转

			// 三方按钮登录方式
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					activity_user_layout_iphone, this);
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", weixin, this, 1, sqdUserLogin);
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", activity_user_layout_weibo,
					this, 2, sqdUserLogin);
			// 积分商城
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", this,
					listview_user_item_integral_mall_RelativeLayout);

			// 积分详情
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", this,
					listview_user_item_integral_detail_RelativeLayout);

			// 邀请码
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", this,
					listview_user_item_my_invitation_code_RelativeLayout);

			// 推荐好友
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", this,
					listview_user_item_recommend_friends_RelativeLayout);

			// 已经邀请的用户
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", this,
					listview_user_item_Invited_friends_RelativeLayout);

			// 绑定邀请码
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", this,
					listview_user_item_my_invitation_RelativeLayout,
					listview_user_item_my_invitation_TextView);
			// 签到
			activity_user_layout_jifen_panel.setOnClickListener(new View.OnClickListener() {

				// The button text doubles as the sign-in state. The request is sent only while it
				// reads exactly "签到赚积分" after trimming, so a second tap after a successful sign-in
				// does nothing.
				@Override
				public void onClick(View v) {
					// 已签到的情况下不可在签到
					if (activity_user_layout_user_logined_sign.getText()
							.toString().trim().equals("签到赚积分")) {
						// 开启一个异步请求，拿取到我得签到数据，做回调
						SQDHttpUtils.asynGet(
								SQDUserActivity.this,
								activity_user_layout_user_logined_sign,
								activity_user_layout_yesicon);
					}

				}
			});

			// 我的帖子
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", this,
					listview_user_item_my_post_RelativeLayout);
			// 我的评论
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", this,
					listview_user_item_my_comments_RelativeLayout);
			// 消息中心
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", this,
					listview_user_item_message_center_RelativeLayout);
			// 编辑个人信息
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					activity_user_layout_user_edit_logo, this);
			// 取消分享
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					popupwindow_recommend_friends_layout_cancel_button, this);
			// 朋友圈
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					weixinCircle, this);
			// 微信好友
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					popupwindow_recommend_friends_layout_weixin, this);
			// QQ好友
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					popupwindow_recommend_friends_layout_qq, this);
			// QQ空间
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					popupwindow_recommend_friends_layout_qq_zone, this);
			// 新浪
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					popupwindow_recommend_friends_layout_sina, this);
			// 链接
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					popupwindow_recommend_friends_layout_url, this);
			// 短信
			new SQDViewSetOnClickReflection(
					"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
					popupwindow_recommend_friends_layout_sms, this);

		} catch (Exception e) {
		}
		// Runs outside the try block, so the tip and the red dots still appear even if the session
		// handling above threw an exception.
		showtipForUserLogin(); // 判断是否展示提示界面
		showredtip();
	}

	/**
	 * Full-screen tip overlay; showtipForUserLogin shows it on the first visit only.
	 */
	@ViewInject(id = R.id.activity_userlogin_tip_panel)
	RelativeLayout activity_userlogin_tip_panel;// 消息提示容器

	@ViewInject(id = R.id.activity_userlogin_usertip)
	ImageView activity_userlogin_usertip;// 消息提示图片

	/**
	 * Shows the login tip once per installation. The shown-count in the "tipcount" preferences is
	 * read as 0 on the first visit, raised to 1 and committed, so later visits skip the whole
	 * block.
	 */
	private void showtipForUserLogin() {
		SharedPreferences sp = getSharedPreferences("tipcount", MODE_PRIVATE);
		int count = sp.getInt("USER_LOGIN", 0); // 获取已显示次数
		if (count == 0) {// 显示

			activity_userlogin_tip_panel.setVisibility(View.VISIBLE);

			activity_userlogin_usertip.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					activity_userlogin_tip_panel.setVisibility(View.GONE);
					setTabHostBackView(false);
				}
			});

			// The tip image is stretched to fill its parent, pushed 80dp down from the top and
			// anchored to the top-left by FIT_START.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			activity_userlogin_usertip.setLayoutParams(lp);
			activity_userlogin_usertip.setPadding(activity_userlogin_usertip
					.getPaddingLeft(), CommonUtils.dip2px(this, 80.0f),
					activity_userlogin_usertip.getPaddingRight(),
					activity_userlogin_usertip.getPaddingBottom());

			activity_userlogin_usertip
					.setImageResource(R.drawable.user_tip_logintype);
			activity_userlogin_usertip.setScaleType(ImageView.ScaleType.FIT_START);

			count++;
			SharedPreferences.Editor editor = sp.edit();// 获取编辑器
			editor.putInt("USER_LOGIN", count);
			editor.commit();

			// Shows the tab host's dimming overlay together with the tip; tapping the tip hides
			// both.
			setTabHostBackView(true);

		}
	}

	private void setTabHostBackView(boolean bool) {
		// Reaches the tab host through a static activity reference. If that reference or the view
		// lookup fails, the exception is printed and visibility is left unchanged.
		try {
			View view = SQDTabHostActivity.tabactivity
					.findViewById(R.id.tabhost_backview);
			if (bool) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取签到数据
	 */
	public void getIssign() {

		// Precondition: a logged-in model must exist, because its token is appended to the query.
		// Every caller in this class checks that first.
		finalHttp.get(SQDInterFaceConstant.SQDIssignInterface + "token="
				+ app.getSQDLoginOneModel().getToken(),
				new AjaxCallBack<String>() {
					// 开始
					@Override
					public void onStart() {
						// Before the response arrives, any cached sign-in text is shown, so the
						// button does not flash the unsigned label.
						if (!signnum.equals("")) { // 判断本地存储有无值 有值则设置
							activity_user_layout_user_logined_sign.setText(signnum);
						}

					}

					@Override
					public void onSuccess(String t) {
						// A body that is not valid JSON leaves jo null. The jo.optString call in
						// the next block then throws, that exception is swallowed, and nothing on
						// screen changes.
						JSONObject jo = null;
						try {
							jo = new JSONObject(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							// issign "1" means signed in today. A cached text wins; otherwise the
							// day count is built from "times", e.g. times "5" gives "已签到5天".
							if ("1".equals(jo.optString("issign"))) {
								if (!signnum.equals("")) {
									// 已经签到（登陆）
									activity_user_layout_user_logined_sign
											.setText(signnum);
									activity_user_layout_yesicon
											.setVisibility(View.VISIBLE);
								} else {
									activity_user_layout_user_logined_sign
											.setText("已签到" + jo.optString("times")
													+ "天");
									activity_user_layout_yesicon
											.setVisibility(View.VISIBLE);
								}

								// The score is shown whatever the sign-in state. It is then copied
								// into the model and into the "userIntegral" preference, so later
								// screens and the cache agree.
								activity_user_layout_user_logined_Integral.setText("积分:"
										+ jo.optString("score"));

							} else {
								activity_user_layout_user_logined_sign.setText("签到赚积分");

								activity_user_layout_yesicon
										.setVisibility(View.GONE);
								activity_user_layout_user_logined_Integral.setText("积分:"
										+ jo.optString("score"));
							}
							app.getSQDLoginOneModel().getData().setIntegral(
									jo.optString("score"));

							SharedPreferences userInfo = getSharedPreferences(
									"sqd_user_info", 0);
							userInfo.edit().putString("userIntegral",
									jo.optString("score")).commit();
						} catch (Exception e) {

						}

					}

					// 网络连接失败或访问失败的返回参数
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {

						// On a network failure the button falls back to the unsigned label, which
						// also re-enables the sign-in tap handler in onCreate.
						activity_user_layout_user_logined_sign.setText("签到赚积分");

						activity_user_layout_yesicon.setVisibility(View.GONE);

					}

				});
	}

	/**
	 * Runs when a started activity, such as a login or share flow, returns. The share state and QR
	 * code are rebuilt first, then the result is forwarded to UMShareAPI, and the profile views
	 * are refreshed only when result data came back.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 微信信息链接
		SQDConstant.ShareImageUrl = "http://img.cityportal.example/img/weixin.png";// 图片
		// The logged-in share link carries the invitation code as its query value.
		if (app.getSQDLoginOneModel() != null) {
			SQDConstant.ShareTitleString = "邀请码『"
					+ app.getSQDLoginOneModel().getData().getInvitationcode()
					+ "』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			SQDConstant.ShareContent = "邀请码『"
					+ app.getSQDLoginOneModel().getData().getInvitationcode()
					+ "』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			SQDConstant.ShareLinkUrl = "http://api.cityportal.example/client/share?uid="
					+ app.getSQDLoginOneModel().getData().getInvitationcode(); // 推广连接+邀请码的参数
		} else {

			// Without a model, only the title and content are reset; ShareLinkUrl keeps its
			// current value, so the QR code below encodes the last link set.
			SQDConstant.ShareTitleString = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";// 微信消息
			SQDConstant.ShareContent = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";// 微信朋友圈
		}

		try {
			popupwindow_recommend_friends_layout_erweima_imageView.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));
		} catch (WriterException e) {
			e.printStackTrace();
		}

		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		// The model is read again from the application object because a login flow may have just
		// replaced it.
		if (data != null) {
			activity_user_layout_user_logined_headimg
					.setBackgroundResource(R.drawable.me_photo_bg);

			app = (SQDApplication) getApplication();

			if (app.getSQDLoginOneModel() != null) {

				// An empty photo value shows the default avatar background instead of starting a
				// download.
				if (app.getSQDLoginOneModel().getData().getPhoto().equals("")) {// 判断是否返回地址
					activity_user_layout_user_logined_headimg.setImageBitmap(null);
					activity_user_layout_user_logined_headimg
							.setBackgroundResource(R.drawable.default_photo_bg);
				} else {

					new headImgAsyncTask().execute();// 获取头像
				}

				// Persists the refreshed model to the cache so that onCreate's cache-based case
				// can rebuild this view on a later start.
				setUserData(app.getSQDLoginOneModel().getData().getNickname(),
						app.getSQDLoginOneModel().getData().getPhoto(), app
								.getSQDLoginOneModel().getData().getUid(), app
								.getSQDLoginOneModel().getToken(), app
								.getSQDLoginOneModel().getData().getInviter(), app.getSQDLoginOneModel()
								.getData().getIntegral(), app.getSQDLoginOneModel()
								.getData().getInvitationcode(), app
								.getSQDLoginOneModel().getData().getInviter(), app
								.getSQDLoginOneModel().getData().getSex(),
						app.getSQDLoginOneModel().getData().getAddress(), app
								.getSQDLoginOneModel().getData().getBirthday(),
						app.getSQDLoginOneModel().getDeadline(), app.getSQDLoginOneModel().getData()
								.getPhone());

				activity_user_layout_user_logined_name.setText(app
						.getSQDLoginOneModel().getData().getNickname());// 用户名
				activity_user_layout_user_logined_account_number.setText("账号ID:" + // 账号
						app.getSQDLoginOneModel().getData().getUid());

				activity_user_layout_user_logined_Integral.setText("积分:" + // 积分
						app.getSQDLoginOneModel().getData().getIntegral());

				String inviteCode = "邀请码: "
						+ app.getSQDLoginOneModel().getData().getInvitationcode();

				int bstart = inviteCode.indexOf(" "); // 匹配到字符串中空格的位置
				int bend = app.getSQDLoginOneModel().getData().getInvitationcode()
						.length()
						+ bstart + 1;

				SpannableStringBuilder style = new SpannableStringBuilder(
						inviteCode);
				style.setSpan(new RelativeSizeSpan(1.3f), bstart, bend,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // changes the size
															// of the font
				style.setSpan(new ForegroundColorSpan(Color.rgb(231, 0, 0)), bstart, bend, // 这里是改颜色
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				listview_user_item_my_invitation_code_TextView.setText(style);// 设置邀请码颜色

				if (!app.getSQDLoginOneModel().getData().getInviter().equals("")) {

					listview_user_item_my_invitation_TextView.setText(app
							.getSQDLoginOneModel().getData().getInviter());

					listview_user_item_my_invitation_RelativeLayout
							.setVisibility(View.GONE);

				} else {
					listview_user_item_my_invitation_TextView.setText("绑定邀请码");

					listview_user_item_my_invitation_RelativeLayout
							.setVisibility(View.VISIBLE);
				}

				activity_user_layout_user_logined.setVisibility(View.VISIBLE);
				activity_user_layout_user_unlogin.setVisibility(View.GONE);
				activity_user_layout_unlogin_button_layout.setVisibility(View.GONE);
				// 获取签到
				getIssign();
			}
		}

	}

	// 生成二维码
	public static Bitmap Create2DCode(String str) throws WriterException {
		// 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
		BitMatrix matrix = new MultiFormatWriter().encode(str,
				BarcodeFormat.QR_CODE, 300, 300);
		// The matrix is requested at 300×300, so width and height are normally 300 each. Encoding
		// at the final size avoids blurring from later scaling.
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// 二维矩阵转为一维像素数组,也就是一直横着排了
		int[] pixels = new int[width * height];
		// Row-major layout: module (x=5, y=2) with width 300 lands at index 2·300+5 = 605. Set
		// modules become opaque black; unset entries stay 0, which is fully transparent.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					pixels[y * width + x] = 0xff000000;
				}
			}
		}
		// ARGB_8888 keeps the alpha channel, so the unset modules stay transparent in the returned
		// bitmap.
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * Any touch that reaches the activity closes the recommend popup if it is open, then takes the
	 * normal touch handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (null != activity_bid_popu && activity_bid_popu.isShowing()) {
			activity_bid_popu.dismiss();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Depends on onCreate having set app. The method rebuilds the share state, re-runs the expiry
	 * test against the cached deadline, then takes one of three cases: logged out, member data
	 * edited, or plain logged in. Each case ends with the red dots refreshed.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// The same share state as in onActivityResult, except that the logged-out case here also
		// resets the link and image to their defaults.
		if (app.getSQDLoginOneModel() != null) {
			SQDConstant.ShareTitleString = "邀请码『"
					+ app.getSQDLoginOneModel().getData().getInvitationcode()
					+ "』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			SQDConstant.ShareContent = "邀请码『"
					+ app.getSQDLoginOneModel().getData().getInvitationcode()
					+ "』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			SQDConstant.ShareLinkUrl = "http://api.cityportal.example/client/share?uid="
					+ app.getSQDLoginOneModel().getData().getInvitationcode(); // 推广连接+邀请码的参数
			SQDConstant.ShareImageUrl = "http://img.cityportal.example/img/weixin.png";
		} else {
			SQDConstant.ShareTitleString = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";// 微信消息
			SQDConstant.ShareContent = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";// 微信朋友圈

			SQDConstant.ShareLinkUrl = "http://www.cityportal.example/down/wap"; // 默认推广连接
			SQDConstant.ShareImageUrl = "http://img.cityportal.example/img/weixin.png";// 图片
		}

		try {
			popupwindow_recommend_friends_layout_erweima_imageView.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));
		} catch (WriterException e) {
			e.printStackTrace();
		}
		// Same parse as in onCreate. A failed parse again leaves loacalDate just after curDate, so
		// the session is treated as live.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		curDate = new Date(System.currentTimeMillis());// date当前时间
		loacalDate = new Date();// date本地时间
		try {
			loacalDate = formatter.parse(deadline);// 本地时间数据类型（字符串转换成date）
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// A null drawing cache is taken as "no avatar drawn yet". The download then starts only if
		// a model exists.
		if (activity_user_layout_user_logined_headimg.getDrawingCache() == null) { // 判断是否已经获取图片
			if (app.getSQDLoginOneModel() != null) {
				new headImgAsyncTask().execute();// 获取头像
			}
		}

		if ((loacalDate.getTime() < curDate.getTime() && app
				.getSQDLoginOneModel() != null)
				|| app.getSQDLoginOneModel() == null) { // 判断是否过期，如果过期
														// 则修改登陆界面显示，清除本地缓存

			activity_user_layout_user_logined.setVisibility(View.GONE);
			// Reached when the model is null, or when it exists but the deadline is earlier than
			// now. The logged-out panels are shown, profile texts and the avatar are cleared, and
			// the cache is wiped.
			activity_user_layout_user_unlogin.setVisibility(View.VISIBLE);
			activity_user_layout_unlogin_button_layout.setVisibility(View.VISIBLE);
			listview_user_item_my_invitation_code_TextView.setText("");
			activity_user_layout_user_logined_headimg.setImageBitmap(null);

			listview_user_item_my_invitation_TextView.setText("绑定邀请码");

			listview_user_item_my_invitation_RelativeLayout
					.setVisibility(View.VISIBLE);// 设置邀请码

			// Once the cache is cleared, the share state drops back to the default link so the QR
			// code no longer carries a personal invitation code.
			clearUserData(); // 清除存储

			SQDConstant.ShareLinkUrl = "http://www.cityportal.example/down/wap";
			SQDConstant.ShareTitleString = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";// 微信消息
			SQDConstant.ShareContent = "给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";// 微信朋友圈
			SQDConstant.ShareImageUrl = "http://img.cityportal.example/img/weixin.png";
			try {
				popupwindow_recommend_friends_layout_erweima_imageView.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));
			} catch (WriterException e) {
				e.printStackTrace();
			}

		} else if (app.getModifyMembershipInformation() == 1
				&& app.getSQDLoginOneModel() != null) { // 判断是否有人为的修改 会员的数据

			// Flag value 1 marks member data edited elsewhere. The avatar is redrawn from the
			// local path in IMG_URl, and any newly bound phone number and new photo path are
			// copied into the model.
			try {

				activity_user_layout_user_logined_headimg.setImageBitmap(SQDImageUtil.toRoundCorner(SQDImageUtil
						.convertToBitmap(SQDConstant.IMG_URl, 100, 100), 400));
				activity_user_layout_user_logined_headimg.setPadding(10, 10,
						10, 10);

			} catch (Exception e) {

			}
			// 绑定手机逻辑
			if (!SQDConstant.SQDBindingPhoneNum.equals("")) {
				app.getSQDLoginOneModel().getData().setPhone(
						SQDConstant.SQDBindingPhoneNum);
			}

			// 头像逻辑
			if (!SQDConstant.IMG_URl.equals("")) {// 判断是否有新的照片地址传递
				app.getSQDLoginOneModel().getData().setPhoto(
						SQDConstant.IMG_URl);
				// IMG_URl is cleared once it has been copied into the model, so the same photo
				// path is not applied again on the next resume.
				SQDConstant.IMG_URl = "";
			}
			// 用户名逻辑
			activity_user_layout_user_logined_name.setText(app
					.getSQDLoginOneModel().getData().getNickname());

			// 更新本地缓存
			setUserData(app.getSQDLoginOneModel().getData().getNickname(), app
					.getSQDLoginOneModel().getData().getPhoto(), app
					.getSQDLoginOneModel().getData().getUid(), app
					.getSQDLoginOneModel().getToken(), app
					.getSQDLoginOneModel().getData().getInviter(), app.getSQDLoginOneModel().getData().getIntegral(),
					app.getSQDLoginOneModel().getData().getInvitationcode(),

					app.getSQDLoginOneModel().getData().getInviter(), app
							.getSQDLoginOneModel().getData().getSex(), app.getSQDLoginOneModel()
							.getData().getAddress(), app.getSQDLoginOneModel().getData()
							.getBirthday(), app.getSQDLoginOneModel().getDeadline(), app
							.getSQDLoginOneModel().getData().getPhone());

			SQDConstant.IF_HAVE_IMGHEAD_URl = "";

			// 置状态位
			app.setModifyMembershipInformation(0);
			// The flag has just been reset to 0 before this call, so the next resume takes the
			// plain logged-in case unless the data is edited again.
			getIssign();

			SQDConstant.ShareTitleString = "邀请码『"
					+ app.getSQDLoginOneModel().getData().getInvitationcode()
					+ "』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			SQDConstant.ShareContent = "邀请码『"
					+ app.getSQDLoginOneModel().getData().getInvitationcode()
					+ "』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			SQDConstant.ShareLinkUrl = "http://api.cityportal.example/client/share?uid="
					+ app.getSQDLoginOneModel().getData().getInvitationcode(); // 推广连接+邀请码的参数
			SQDConstant.ShareImageUrl = "http://img.cityportal.example/img/weixin.png";// 图片
			try {
				popupwindow_recommend_friends_layout_erweima_imageView
						.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));// 二维码
			} catch (WriterException e) {
				e.printStackTrace();
			}

		} else if (app.getSQDLoginOneModel() != null) {
			// Plain logged-in case. The cache is read, any newly bound phone number is applied
			// once and then cleared, and the model is written back to the cache.
			getUserData();// 缓存中的数据
			if (!SQDConstant.SQDBindingPhoneNum.equals("")) {
				app.getSQDLoginOneModel().getData().setPhone(
						SQDConstant.SQDBindingPhoneNum);
				SQDConstant.SQDBindingPhoneNum = "";
			}
			setUserData(app.getSQDLoginOneModel().getData().getNickname(), app
					.getSQDLoginOneModel().getData().getPhoto(), app
					.getSQDLoginOneModel().getData().getUid(), app
					.getSQDLoginOneModel().getToken(), app
					.getSQDLoginOneModel().getData().getInviter(), app.getSQDLoginOneModel().getData().getIntegral(),
					app.getSQDLoginOneModel().getData().getInvitationcode(),

					app.getSQDLoginOneModel().getData().getInviter(), app
							.getSQDLoginOneModel().getData().getSex(), app.getSQDLoginOneModel()
							.getData().getAddress(), app.getSQDLoginOneModel().getData()
							.getBirthday(), app.getSQDLoginOneModel().getDeadline(), app
							.getSQDLoginOneModel().getData().getPhone());// 本地登陆数据

			activity_user_layout_user_logined_name.setText(app
					.getSQDLoginOneModel().getData().getNickname());// 用户名

			activity_user_layout_user_logined_account_number.setText("账号ID:" + // 账号
					app.getSQDLoginOneModel().getData().getUid());

			// A non-empty model score is shown with the model's sign-in text. Otherwise the cached
			// score and cached sign-in text are used; the check icon is made visible in both
			// cases.
			if (!app.getSQDLoginOneModel().getData().getIntegral().equals("")) {
				activity_user_layout_user_logined_Integral.setText("积分:" // 积分
						+ app.getSQDLoginOneModel().getData().getIntegral());
				activity_user_layout_user_logined_sign.setText(app
						.getSQDLoginOneModel().getData().getSignnum());

				activity_user_layout_yesicon.setVisibility(View.VISIBLE);// 是否签到显示
			} else {
				activity_user_layout_user_logined_Integral.setText("积分:"
						+ sumscore);

				activity_user_layout_user_logined_sign.setText(signnum);
				activity_user_layout_yesicon.setVisibility(View.VISIBLE);
			}

			String inviteCode = "邀请码: "
					+ app.getSQDLoginOneModel().getData().getInvitationcode();

			int bstart = inviteCode.indexOf(" "); // 匹配到字符串中空格的位置
			int bend = app.getSQDLoginOneModel().getData().getInvitationcode()
					.length()
					+ bstart + 1;

			SpannableStringBuilder style = new SpannableStringBuilder(
					inviteCode);
			style.setSpan(new RelativeSizeSpan(1.3f), bstart, bend,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // changes the size of
														// the font
			style.setSpan(new ForegroundColorSpan(Color.rgb(231, 0, 0)), bstart, bend, // 这里是改颜色
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			listview_user_item_my_invitation_code_TextView.setText(style);// 设置邀请码颜色

			if (!app.getSQDLoginOneModel().getData().getInviter().equals("")) {

				listview_user_item_my_invitation_TextView.setText(app
						.getSQDLoginOneModel().getData().getInviter());

				listview_user_item_my_invitation_RelativeLayout
						.setVisibility(View.GONE);

			} else {
				listview_user_item_my_invitation_TextView.setText("绑定邀请码");

				listview_user_item_my_invitation_RelativeLayout
						.setVisibility(View.VISIBLE);
			}

			activity_user_layout_user_logined.setVisibility(View.VISIBLE);
			activity_user_layout_user_unlogin.setVisibility(View.GONE);
			activity_user_layout_unlogin_button_layout.setVisibility(View.GONE);
			// 从本地读取
			getUserData();

			// 获取签到请求
			getIssign();

			// 网络链接失败时重新请求
			if (app.getAPPLinkNetworkValue() != null
					&& app.getAPPLinkNetworkValue().get("SQDUserActivity") != null) {
				// When this activity's network marker is "0", the request that failed in onCreate
				// is sent again.
				if ("0".equals(app.getAPPLinkNetworkValue().get(
						"SQDUserActivity"))) {
					SQDHttpUtils.asynGet(this, 1,
							SQDInterFaceConstant.SQDHomePageNewsInterFaceUrl);
				}
			}

			SQDConstant.ShareTitleString = "邀请码『"
					+ app.getSQDLoginOneModel().getData().getInvitationcode()
					+ "』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			SQDConstant.ShareContent = "邀请码『"
					+ app.getSQDLoginOneModel().getData().getInvitationcode()
					+ "』给高品质生活的你，推荐下『智慧青岛』这个APP，第一时间贴身为您服务";
			SQDConstant.ShareLinkUrl = "http://api.cityportal.example/client/share?uid="
					+ app.getSQDLoginOneModel().getData().getInvitationcode(); // 推广连接+邀请码的参数
			SQDConstant.ShareImageUrl = "http://img.cityportal.example/img/weixin.png";// 图片
			try {
				popupwindow_recommend_friends_layout_erweima_imageView
						.setImageBitmap(Create2DCode(SQDConstant.ShareLinkUrl));// 二维码
			} catch (WriterException e) {
				e.printStackTrace();
			}

		}
		showredtip();
	}

	/**
	 * 展示消息红点提示
	 */
	private void showredtip() {
		// Counts are stored as strings and parsed with Integer.parseInt, so a non-numeric count
		// throws out of this method.
		SQDMsgCountData countData = SharedPrefernecesUtil
				.getMsgCountData(this);
		if (countData != null) {
			// A count is shown only when it is above 0 and its read flag is not "true". For
			// example, count "3" with flag "false" shows a visible badge reading "3"; a count of
			// "0" or a flag of "true" hides it.
			if (countData.getBulletincount() != null
					&& Integer.parseInt(countData.getBulletincount()) > 0) {
				if ("true".equals(countData.getBulletincountIsRead())) {
					user_item_redtip_about_my_comments
							.setVisibility(View.INVISIBLE);
				} else {
					user_item_redtip_about_my_comments
							.setVisibility(View.VISIBLE);
					user_item_redtip_about_my_comments.setText(countData
							.getBulletincount());
				}
			} else {
				user_item_redtip_about_my_comments
						.setVisibility(View.INVISIBLE);
			}
			// Same rule for the message-centre badge. INVISIBLE rather than GONE keeps the row
			// layout unchanged when the badge is hidden.
			if (countData.getMsgcentercount() != null
					&& Integer.parseInt(countData.getMsgcentercount()) > 0) {
				if ("true".equals(countData.getMsgcentercountIsRead())) {
					user_item_redtip_msg_center
							.setVisibility(View.INVISIBLE);
				} else {
					user_item_redtip_msg_center
							.setVisibility(View.VISIBLE);
					user_item_redtip_msg_center.setText(countData
							.getMsgcentercount());
				}
			} else {
				user_item_redtip_msg_center.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Loads the avatar off the main thread. onPostExecute then picks the first available source in
	 * this order: local path in IMGHEAD_URl, downloaded bitmap, cached userHeadUrl, default
	 * background.
	 */
	@SuppressLint("ResourceAsColor")
	// 头像的异步任务
	class headImgAsyncTask extends AsyncTask<Void, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(Void... params) {
			Bitmap head = null;
			// Loads the model's photo at 100×100. Any exception is swallowed and leaves head null,
			// so onPostExecute falls through to the next source.
			if (app.getSQDLoginOneModel() != null) { // 是否已经登陆
				try {
					head = SQDActivityJumpLogical.returnBitMap(app
							.getSQDLoginOneModel().getData().getPhoto(), 100,
							100);
				} catch (Exception e) {

				}
			} else {

				// View changes must run on the main thread, so clearing the avatar while logged
				// out is posted there from the background thread.
				runOnUiThread(new Runnable() { // 同步主线程

							@Override
							public void run() {
								activity_user_layout_user_logined_headimg
										.setImageBitmap(null);
							}
						});

			}
			return head;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// A non-empty local crop path takes priority over the downloaded image. It is decoded
			// at 100×100 and rounded with radius 400, the same rounding used for the other
			// sources.
			if (!SQDConstant.IMGHEAD_URl.equals("")) {
				activity_user_layout_user_logined_headimg
						.setImageBitmap(SQDImageUtil.toRoundCorner(SQDImageUtil
								.convertToBitmap(SQDConstant.IMGHEAD_URl, 100,
										100), 400));
				activity_user_layout_user_logined_headimg.setPadding(10, 10,
						10, 10);

			} else if (result != null) {
				activity_user_layout_user_logined_headimg
						.setImageBitmap(SQDImageUtil.toRoundCorner(result, 400));
				activity_user_layout_user_logined_headimg.setPadding(10, 10,
						10, 10);

			} else if (userHeadUrl != null && !userHeadUrl.equals("")) {
				// Last image source: the cached avatar value, decoded directly at 100×100.
				activity_user_layout_user_logined_headimg
						.setImageBitmap(SQDImageUtil.toRoundCorner(SQDImageUtil
								.convertToBitmap(userHeadUrl, 100, 100), 400));
				activity_user_layout_user_logined_headimg.setPadding(10, 10,
						10, 10);

			} else {
				// No source produced an image, so only the default background is set. Any bitmap
				// already on the view is left in place.
				activity_user_layout_user_logined_headimg
						.setBackgroundResource(R.drawable.default_photo_bg);
			}
		}

	}

}
