/*
 * Shows a user profile screen that switches between a logged-out panel and a logged-in panel,
 * based on the user info that CacheManager holds. onCreateView inflates the layout once, then
 * binds views in initView and click handlers in initListener. Each onResume reloads the cached
 * user, fills the share texts in Values and the bind button, and refreshes the profile and points
 * from the server through OK callbacks. A successful profile response is copied into MyApplication
 * by saveAppUserInfo, which also pushes the user id and token to OK.uptHeader. BindDialog and
 * NetworkRequest submit an invitation code and restyle the bind button when the server accepts it.
 */
package com.melnedor.activity.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.melnedor.activity.MainActivity;
import com.melnedor.activity.PQDLoginActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.constant.RestApi;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.MoUserInfo;
import com.melnedor.activity.model.PQDLoginRoot;
import com.melnedor.activity.model.PointNow;
import com.melnedor.activity.utils.AcJump;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.CommonUtils;
import com.melnedor.activity.utils.PQDFastBlurUtil;
import com.melnedor.activity.utils.ShareLogic;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.SimpleDraweeViewEx;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youzan.sdk.YouzanSDK;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class UserFragment extends Fragment {

	/**
	 * Guards the one delayed tip so it is posted only the first time this instance becomes
	 * visible; it is never reset.
	 */
	boolean isLoaded = false;
	/**
	 * A Handler built with no Looper argument attaches to the Looper of the thread that creates
	 * the fragment. Any message it receives makes MainActivity show tip 12. The null check covers
	 * a message that arrives after the fragment has been detached.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MainActivity activity = (MainActivity) getActivity();
			if (activity != null) {
				activity.tipView.showTip(12);
			}
		}
	};

	public static UserFragment newInstance() {
		UserFragment fragment = new UserFragment();
		return fragment;
	}

	View contentView;

	/**
	 * Reuses the cached contentView when the view is rebuilt, so views and listeners are bound
	 * only once per instance.
	 */
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (contentView != null) {
			// A view can have only one parent, so the cached view is detached from its previous
			// container before it is returned for reattachment.
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null) {
				parent.removeView(contentView);
			}
		} else {
			contentView = inflater.inflate(R.layout.fragment_user, container,
					false);
			// initView must run before initListener, because initListener dereferences the fields
			// that initView assigns.
			initView(contentView);
			initListener();
			// The field is set here, after initView, which is why initView uses its own local
			// variable; the listeners read this field only later, on click.
			application = (MyApplication) getActivity()
					.getApplicationContext();
			application.setUserinfo(CacheManager.getUserInfo(getActivity()));
		}
		return contentView;
	}

	/**
	 * The visibility hint can arrive before onCreateView. The delayed message is safe at that
	 * point, because handleMessage checks getActivity() when it runs 500 ms later.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && !isLoaded) {
			isLoaded = true;
			handler.sendEmptyMessageDelayed(0, 500);
		}
	}

	LinearLayout unloginPanel;
	SimpleDraweeViewEx userHeadThumb;
	RelativeLayout listview_user_item_my_collection_code_RelativeLayout;
	TextView bindButton;
	RelativeLayout shareCodeBar;
	RelativeLayout listview_user_item_setup_code_RelativeLayout;
	RelativeLayout loginedPanel;
	TextView nickName;
	TextView inviteCode;
	RelativeLayout rl_feedback;
	ImageView userThumbBg;
	private MyApplication application;
	LinearLayout ll_integral_mall;
	LinearLayout ll_integral_task;
	private TextView tv_integral;
	private ImageView img_point;

	/**
	 * Items that need an account are gated by CommonUtils.checkLogin. The avatar, share-code bar,
	 * settings and share buttons open their targets without that check.
	 */
	private void initListener() {
		unloginPanel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), PQDLoginActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_up_in,
						R.anim.push_up_out);
			}
		});
		userHeadThumb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AcJump.openUserPerfectDataActivity(getActivity());
			}
		});
		listview_user_item_my_collection_code_RelativeLayout
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (CommonUtils.checkLogin(getActivity())) {
							AcJump.openMyCollectionActivity(getActivity());
						}
					}
				});
		ll_integral_mall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonUtils.checkLogin(getActivity())) {
					AcJump.openIntegralDetailsActivity(getActivity());
				}
			}
		});
		ll_integral_task.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonUtils.checkLogin(getActivity())) {
					AcJump.openIntegralTaskActivity(getActivity());
				}
			}
		});
		bindButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button's label doubles as its state: onResume and NetworkRequest set "绑定"
				// for unbound and "已绑定" for bound. If either label is changed, this comparison
				// must be changed with it.
				if (bindButton.getText().toString().equals("绑定")) {
					if (CommonUtils.checkLogin(getActivity())) {
						BindDialog();
					}
				} else {
					Toast.makeText(getActivity(), "已绑定邀请码", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		shareCodeBar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AcJump.openShareCodeActivity(getActivity());
			}
		});
		rl_feedback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CommonUtils.checkLogin(getActivity())) {
					AcJump.openFeedbackActivity(getActivity());
				}
			}
		});
		listview_user_item_setup_code_RelativeLayout
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						AcJump.openSetUpActivity(getActivity());
					}
				});
		share_weixin_circle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareLogic.share(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE);
			}
		});
		share_weixin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareLogic.share(getActivity(), SHARE_MEDIA.WEIXIN);
			}
		});
		share_qq.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareLogic.share(getActivity(), SHARE_MEDIA.QQ);
			}
		});
		share_qq_space.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareLogic.share(getActivity(), SHARE_MEDIA.QZONE);
			}
		});
		share_sina.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareLogic.share(getActivity(), SHARE_MEDIA.SINA);
			}
		});
		share_copy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies whatever link onResume last stored in Values.ShareLinkUrl. That is the
				// invite-code link when logged in and the logged-out link otherwise.
				CommonUtils.copytoClipBoard(getActivity(), Values.ShareLinkUrl);
			}
		});
		share_sms.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareLogic.share(getActivity(), SHARE_MEDIA.SMS);
			}
		});
		share_email.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareLogic.share(getActivity(), SHARE_MEDIA.EMAIL);
			}
		});
		share_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showsharepanel(false);
			}
		});
		activity_login_layout_submit_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user can be null when no account is cached, so the copy is skipped rather
				// than dereferencing it.
				if (application.getUserinfo() != null) {
					CommonUtils.copytoClipBoard(getActivity(), application.getUserinfo().getInvitation_code());
				}
			}
		});
	}

	ImageView share_slogon_panel_erweima;
	protected ImageView share_weixin_circle;
	protected ImageView share_weixin;
	protected ImageView share_qq;
	protected ImageView share_qq_space;
	protected ImageView share_sina;
	protected ImageView share_copy;
	protected ImageView share_sms;
	protected ImageView share_email;
	protected ImageView share_close;
	protected TextView share_weixin_circle_text;
	protected TextView share_weixin_text;
	protected TextView share_qq_text;
	protected TextView share_qq_space_text;
	protected TextView share_sina_text;
	protected TextView share_copy_text;
	protected TextView share_sms_text;
	protected TextView share_email_text;
	protected Button activity_login_layout_submit_Button;

	/**
	 * Looks up every widget in the inflated layout and sets the initial state of the copy-invite
	 * button.
	 */
	private void initView(View content) {
		share_weixin_circle = (ImageView) content
				.findViewById(R.id.share_weixin_circle);
		share_weixin = (ImageView) content.findViewById(R.id.share_weixin);
		share_qq = (ImageView) content.findViewById(R.id.share_qq);
		share_qq_space = (ImageView) content.findViewById(R.id.share_qq_space);
		share_sina = (ImageView) content.findViewById(R.id.share_sina);
		share_copy = (ImageView) content.findViewById(R.id.share_copy);
		share_sms = (ImageView) content.findViewById(R.id.share_sms);
		share_email = (ImageView) content.findViewById(R.id.share_email);
		share_close = (ImageView) content.findViewById(R.id.share_close);
		share_weixin_circle_text = (TextView) content
				.findViewById(R.id.share_weixin_circle_text);
		share_weixin_text = (TextView) content
				.findViewById(R.id.share_weixin_text);
		share_qq_text = (TextView) content.findViewById(R.id.share_qq_text);
		share_qq_space_text = (TextView) content
				.findViewById(R.id.share_qq_space_text);
		share_sina_text = (TextView) content.findViewById(R.id.share_sina_text);
		share_copy_text = (TextView) content.findViewById(R.id.share_copy_text);
		share_sms_text = (TextView) content.findViewById(R.id.share_sms_text);
		share_email_text = (TextView) content
				.findViewById(R.id.share_email_text);
		activity_login_layout_submit_Button = (Button) content.findViewById(R.id.activity_login_layout_submit_Button);
		
		unloginPanel = (LinearLayout) content
				.findViewById(R.id.activity_user_layout_unlogin_LinearLayout);
		userHeadThumb = (SimpleDraweeViewEx) content
				.findViewById(R.id.login_user_thumb);
		listview_user_item_my_collection_code_RelativeLayout = (RelativeLayout) content
				.findViewById(R.id.listview_user_item_my_collection_code_RelativeLayout);
		bindButton = (TextView) content
				.findViewById(R.id.listview_user_item_my_invitation_code_Button);
		shareCodeBar = (RelativeLayout) content
				.findViewById(R.id.listview_user_item_my_share_code_RelativeLayout);
		listview_user_item_setup_code_RelativeLayout = (RelativeLayout) content
				.findViewById(R.id.listview_user_item_setup_code_RelativeLayout);
		loginedPanel = (RelativeLayout) content
				.findViewById(R.id.activity_user_layout_login_RelativeLayout);
		nickName = (TextView) content
				.findViewById(R.id.activity_user_layout_login_name_TextView);
		inviteCode = (TextView) content
				.findViewById(R.id.listview_user_item_my_share_code_TextView);
		userThumbBg = (ImageView) content.findViewById(R.id.user_thumb_bg);
		rl_feedback = (RelativeLayout) content.findViewById(R.id.rl_feedback);
		ll_integral_mall = (LinearLayout) content.findViewById(R.id.ll_integral_mall);
		ll_integral_task = (LinearLayout) content.findViewById(R.id.ll_integral_task);
		tv_integral = (TextView) content.findViewById(R.id.tv_integral);
		img_point = (ImageView) content.findViewById(R.id.img_point);
		// A local variable is used because the application field is not yet assigned when
		// onCreateView calls this method.
		MyApplication application = (MyApplication) getActivity().getApplicationContext();
		// The copy button is shown only when the invite code is neither null nor empty. For
		// example, a code "AB12" gives the label "复制邀请码 AB12 给好友".
		if (application.getUserinfo() != null
				&& null != application.getUserinfo().getInvitation_code()
				&& !"".equals(application.getUserinfo().getInvitation_code())) {
			activity_login_layout_submit_Button.setVisibility(View.VISIBLE);
			activity_login_layout_submit_Button.setText("复制邀请码 "
					+ application.getUserinfo().getInvitation_code() + " 给好友");
		} else {
			activity_login_layout_submit_Button.setVisibility(View.GONE);
		}
		share_slogon_panel_erweima = (ImageView) content
				.findViewById(R.id.share_slogon_panel_erweima);
	}

	/**
	 * Fetches the current point balance. Errors are ignored, so the label keeps its previous text.
	 */
	private void getPoints() {
		OK.pointsNow(getActivity(), new MyCallBack() {
			@Override
			public void onError(int id, String msg) {
			}
			@Override
			public void onResponse(Object response) {
				PointNow pointNow = (PointNow) response;
				// Appends the unit suffix to the returned value: a value of 120 is shown as
				// "120分".
				tv_integral.setText(pointNow.getData() + "分");
				img_point.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Builds a dialog whose whole window layout is replaced with a custom invitation-code form.
	 */
	public void BindDialog() {
		final AlertDialog dlg = new AlertDialog.Builder(getActivity())
				.create();
		dlg.setCanceledOnTouchOutside(false);// 点击外部不可消失
		// show() comes before setContentView, so the AlertDialog has already installed its own
		// layout and the custom layout then overwrites it.
		dlg.show();
		// 关键在下面的两行,使用window.setContentView,替换整个对话框窗口的布局
		Window window = dlg.getWindow();
		dlg.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE); // 允许弹出输入法
		dlg.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE); // 一开始就弹出软键盘
		// Centers the window horizontally only; its vertical position is left to the window's
		// default.
		window.setGravity(Gravity.CENTER_HORIZONTAL);
		window.setContentView(R.layout.dialog_inviting_layout);
		// 为确认按钮添加事件,提交邀请码
		TextView view = (TextView) window
				.findViewById(R.id.dialog_title_texview);
		final EditText dialog_title_editText = (EditText) window
				.findViewById(R.id.dialog_title_editText);
		Button okButton = (Button) window.findViewById(R.id.dialog_btn_ok);
		okButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The dialog closes on every OK press, including empty input; the user must reopen
				// it to try again.
				dlg.cancel();
				// Only an empty field is rejected locally. Any other text, including spaces, goes
				// to the server, which decides validity.
				if (dialog_title_editText.getText().toString().length() > 0) {
					NetworkRequest(dialog_title_editText);
				} else {
					Toast.makeText(getActivity(), "请输入正确的邀请码", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});
		// 为取消按钮设置事件,隐藏对话框
		Button cancel = (Button) window.findViewById(R.id.dialog_btn_cancel);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}

	/**
	 * Posts the typed invitation code. On success it updates the button, the in-memory user and
	 * the input field in place.
	 */
	protected void NetworkRequest(final EditText dialog_title_editText) {
		OK.postInvitationcode(getActivity(), dialog_title_editText.getText()
				.toString(), new MyCallBack() {// 邀请码注册
					@Override
					public void onError(int id, String msg) {
						// Shows only the numeric error id, for example "E500" for id 500; the
						// message text is not displayed.
						Toast.makeText(getActivity(), "E" + id,
								Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onResponse(Object response) {
						PQDLoginRoot root = (PQDLoginRoot) response;
						// Applies the same bound style that onResume uses when bind_code is
						// present: gray text on a white background.
						bindButton.setText("已绑定");
						ColorStateList whiteColor = getResources()
								.getColorStateList(R.color.gray);
						bindButton.setBackgroundResource(R.color.white);
						bindButton.setTextColor(whiteColor);

						MyApplication application = (MyApplication) getActivity()
								.getApplicationContext();
						// Only the in-memory user gets the new bind_code. The next onResume
						// reloads the user from CacheManager, so the bound style lasts there only
						// if the cache also holds the code.
						application.getUserinfo().setBind_code(
								root.getData().getBind_code());

						// Clears the input so the code is not shown again if the same EditText is
						// reused.
						dialog_title_editText.setText("");

						Toast.makeText(getActivity(), "绑定邀请码成功",
								Toast.LENGTH_SHORT).show();

					}
				});
	}

	RelativeLayout share_panel_RelativeLayout;

	private void showsharepanel(boolean bool) {
		if (bool) {
			final TranslateAnimation tani = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f, Animation.RELATIVE_TO_SELF, 1f,
					Animation.RELATIVE_TO_SELF, 0f);
			tani.setDuration(500);
			share_panel_RelativeLayout.startAnimation(tani);
			tani.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					share_panel_RelativeLayout.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					int left = share_panel_RelativeLayout.getLeft();
					int top = share_panel_RelativeLayout.getTop();
					int width = share_panel_RelativeLayout.getWidth();
					int height = share_panel_RelativeLayout.getHeight();
					share_panel_RelativeLayout.clearAnimation();
					share_panel_RelativeLayout.layout(left, top, left + width,
							top + height);
				}
			});
		} else {
			TranslateAnimation tani = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
					0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 1f);
			tani.setDuration(500);
			share_panel_RelativeLayout.startAnimation(tani);
			tani.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					share_panel_RelativeLayout.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Refreshes the profile from the server.
	 */
	private void getUserInfo() {
		OK.getUserInfo(getActivity(), new MyCallBack() {
			@Override
			public void onError(int id, String msg) {
			}

			@Override
			public void onResponse(Object response) {
				PQDLoginRoot root = (PQDLoginRoot) response;
				// Any status other than 200 is treated as a lost session: it clears user info,
				// logs out of YouzanSDK and reruns onResume so the panels are recomputed.
				if (root.getStatus_code() != 200)
				{
					application.clearUserInfo();// 清除用户信息
					YouzanSDK.userLogout(getActivity());
					onResume();
				} else {
					// A 200 response replaces the in-memory user and the request headers through
					// saveAppUserInfo.
					saveAppUserInfo(response);
				}
			}
		});
	}

	/**
	 * Redraws the whole screen on every resume, because login state can change in other activities
	 * while this fragment is paused.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MyApplication application = (MyApplication) getActivity()
				.getApplicationContext();
		// Reloads from CacheManager each time instead of trusting the in-memory user, so a login
		// or logout done elsewhere is picked up.
		application.setUserinfo(CacheManager.getUserInfo(getActivity()));
		// A non-null, non-empty user token is what counts as logged in; a user object without a
		// token falls into the logged-out branch.
		if (application.getUserinfo() != null
				&& application.getUserinfo().getUser_token() != null
				&& !"".equals(application.getUserinfo().getUser_token())) {
			// 分享相关
			Values.ShareLinkUrl = RestApi.PQDShareInterface
					+ application.getUserinfo().getInvitation_code();
			Values.ShareImageUrl = application.getUserinfo().getPhoto();
			Values.ShareTitleString = "我在『圈点』，等你来！";
			Values.ShareContent = "【邀请码："
					+ application.getUserinfo().getInvitation_code()
					+ "】" + "向你推荐『圈点』客户端，乐享本地化新闻资讯、生活服务！";

			unloginPanel.setVisibility(View.GONE);
			loginedPanel.setVisibility(View.VISIBLE);
			userHeadThumb.setUrl(application.getUserinfo().getPhoto());
			OK.displayImg(userThumbBg, application.getUserinfo().getPhoto(), 0,
					getActivity(), userHeadThumb);
			nickName.setText(application.getUserinfo().getNickname());
			inviteCode.setText(application.getUserinfo().getInvitation_code());
			activity_login_layout_submit_Button.setText("复制邀请码 "
					+ application.getUserinfo().getInvitation_code() + " 给好友");
			// An empty or null bind_code selects the unbound style with the "绑定" label, which is
			// the text the bind button's click handler checks.
			if (!TextUtils.isEmpty(application.getUserinfo().getBind_code())) {// 已绑定
				bindButton.setText("已绑定");
				ColorStateList whiteColor = getResources().getColorStateList(
						R.color.gray);
				bindButton.setBackgroundResource(R.color.white);
				bindButton.setTextColor(whiteColor);
			} else {
				ColorStateList whiteColor = getResources().getColorStateList(
						R.color.white);
				bindButton.setBackgroundResource(R.drawable.button_yellow_bg);
				bindButton.setText("绑定");
				bindButton.setTextColor(whiteColor);
			}
			// The cached data is shown first, then the server profile and points are requested;
			// their callbacks update the screen when they arrive.
			getUserInfo();
			getPoints();
		} else {
			try {
				// Encodes the share interface address as a QR image. A WriterException is only
				// printed, which leaves the previous image in place.
				share_slogon_panel_erweima.setImageBitmap(Create2DCode(RestApi.PQDShareInterface));
			} catch (WriterException e) {
				e.printStackTrace();
			}
			Values.ShareImageUrl = "http://img.app.example/img/weixin.png";
			Values.ShareTitleString = "青岛人必备的神器『圈点』，快来下载吧！";
			Values.ShareContent = "『圈点』专注于本地化新闻资讯与生活服务。大家都在用，你还等什么？";
			Values.ShareLinkUrl = RestApi.PQDUnLoginShareInterface;

			// Resets every logged-in field, so nothing from a previous account stays visible after
			// logout.
			unloginPanel.setVisibility(View.VISIBLE);
			loginedPanel.setVisibility(View.GONE);
			ColorStateList whiteColor = getResources().getColorStateList(
					R.color.white);
			bindButton.setBackgroundResource(R.drawable.button_yellow_bg);
			bindButton.setText("绑定");
			bindButton.setTextColor(whiteColor);
			nickName.setText("");
			inviteCode.setText("");
			tv_integral.setText("赚取积分惊喜不断");
			img_point.setVisibility(View.GONE);
		}
		String blurbackground_strings = OK.getHeader(getActivity())
				.getNetwork();
		// Compares against the four-character text "null", not against a null reference.
		if ("null".equals(blurbackground_strings)) {
			// With pattern "10", the else branch parses it, so float_int becomes 10 and the head
			// image is blurred with that value.
			String pattern = "10";
			int float_int = 0;
			if (TextUtils.isEmpty(pattern)) {
				float_int = 0;
			} else {
				if (float_int < 0) {
					float_int = 10;
				} else {
					float_int = Integer.parseInt(pattern);
				}
			}
			Bitmap scaledBitmap = BitmapFactory.decodeResource(this
					.getResources(), R.mipmap.head);
			PQDFastBlurUtil.toBlur(scaledBitmap, float_int); // 高斯模糊
		}
	}

	/**
	 * Renders a string as a QR code Bitmap of the matrix size, requested at 300 by 300.
	 */
	public static Bitmap Create2DCode(String str) throws WriterException {
		// 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
		BitMatrix matrix = new MultiFormatWriter().encode(str,
				BarcodeFormat.QR_CODE, 300, 300);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// 二维矩阵转为一维像素数组,也就是一直横着排了
		int[] pixels = new int[width * height];
		// Maps each set module to opaque black at row-major index y*width+x; for example, x=5, y=2
		// at width 300 is index 605. Unset entries stay 0, which ARGB_8888 draws as fully
		// transparent.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (matrix.get(x, y)) {
					pixels[y * width + x] = 0xff000000;
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * Loads and blurs a remote image off the main thread, then posts the result to the UI thread,
	 * because the view may only be touched there.
	 */
	protected void GetUrlBitmap(final String photo, final ImageView imageView,
			final String pattern) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int float_int = 0;
				// An empty pattern means a blur value of 0; otherwise the pattern is parsed, so
				// "10" gives 10. Non-numeric text throws NumberFormatException on the worker
				// thread.
				if (TextUtils.isEmpty(pattern)) {
					float_int = 0;
				} else {
					if (float_int < 0) {
						float_int = 10;
					} else {
						float_int = Integer.parseInt(pattern);
					}
				}
				final Bitmap blurBitmap2 = PQDFastBlurUtil.GetUrlBitmap(photo,
						float_int);
				MyApplication.runOnUIThread(new Runnable() {
					@Override
					public void run() {
						// The null check covers only a null argument; the bitmap is set on
						// whatever view was passed in.
						if (imageView != null) {
							imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
							imageView.setImageBitmap(blurBitmap2);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Downloads an image over HttpURLConnection and returns it resized to exactly w by h.
	 */
	public Bitmap returnBitMap(String url, int w, int h) {
		Bitmap bitmap = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		HttpURLConnection conn = null;
		InputStream is = null;
		// Every exception is printed and swallowed. The method returns null if the download or
		// decode fails, and the unscaled decoded bitmap if only the scaling step throws.
		try {
			URL myFileUrl = new URL(url);
			conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			int width = opts.outWidth;
			int height = opts.outHeight;
			float scaleWidth = 0.f, scaleHeight = 0.f;
			if (width > w || height > h) {
				scaleWidth = ((float) width) / w;
				scaleHeight = ((float) height) / h;
			}
			opts.inJustDecodeBounds = false;
			float scale = Math.max(scaleWidth, scaleHeight);
			opts.inSampleSize = (int) scale;
			WeakReference<Bitmap> weak = new WeakReference<Bitmap>(bitmap);
			// createScaledBitmap with filter true stretches to w by h without keeping the aspect
			// ratio.
			bitmap = Bitmap.createScaledBitmap(weak.get(), w, h, true);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;
	}

	/**
	 * Copies each profile field from the response data into a new MoUserInfo and makes it the
	 * application's current user.
	 */
	private void saveAppUserInfo(Object response) {
		PQDLoginRoot root = (PQDLoginRoot) response;
		MyApplication application = (MyApplication) getActivity()
				.getApplicationContext();
		MoUserInfo userInfo = new MoUserInfo();
		userInfo.setUserid(root.getData().getUserid());
		userInfo.setUser_token(root.getData().getUser_token());
		userInfo.setPhoto(root.getData().getPhoto());
		userInfo.setUsername(root.getData().getUsername());
		userInfo.setPhone(root.getData().getPhone());
		userInfo.setNickname(root.getData().getNickname());
		userInfo.setSex(root.getData().getSex());
		userInfo.setInvitation_code(root.getData().getInvitation_code());
		userInfo.setTimeout(root.getData().getTimeout());
		userInfo.setBind_code(root.getData().getBind_code());
		application.setUserinfo(userInfo);
		// Hands the user id and token to OK.uptHeader under the Values header keys. The id is
		// turned into a string with "", so an id of 42 is stored as "42".
		HashMap<String, String> map = new HashMap<>();
		map.put(Values.HEADER_KEY_USER_ID, userInfo.getUserid() + "");
		map.put(Values.HEADER_KEY_AUTHORIZATION, userInfo.getUser_token());
		OK.uptHeader(map);
	}
}
