/*
 * Routes clicks from many screens through one View.OnClickListener. Each constructor stores the
 * views and values one screen needs and registers this instance on a single view. onClick switches
 * on the clicked view's id to check input, start SQDHttpUtils requests, open screens through
 * SQDActivityJumpLogical, or show popups. Fields that a constructor does not set stay null or
 * zero, so an instance can only serve the cases whose fields its constructor filled. Shared state
 * lives elsewhere: SQDApplication holds the login model, selection lists and flags, and
 * SQDConstant holds popups and adapters. TimeCount counts down on the stored button after a
 * verification request.
 */
package com.selravel.smartqingdao.listeners;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.SQDBindingPhoneActivity;
import com.selravel.smartqingdao.SQDCommentListActivity;
import com.selravel.smartqingdao.SQDForgetPasswordActivity;
import com.selravel.smartqingdao.SQDIntegralDetailActivity;
import com.selravel.smartqingdao.SQDIntegralDetailWebActivity;
import com.selravel.smartqingdao.SQDIntegralMallActivity;
import com.selravel.smartqingdao.SQDInvitedFriendsActivity;
import com.selravel.smartqingdao.SQDLoginActivity;
import com.selravel.smartqingdao.SQDMoreServiceActivity;
import com.selravel.smartqingdao.SQDMsgCenterActivity;
import com.selravel.smartqingdao.SQDMyCollectionActivity;
import com.selravel.smartqingdao.SQDMyCommentActivity;
import com.selravel.smartqingdao.SQDMyPostActivity;
import com.selravel.smartqingdao.SQDNewReceivingAddressActivity;
import com.selravel.smartqingdao.SQDPhoneTrafficChargeActivity;
import com.selravel.smartqingdao.SQDPostBarSubjectThreadActivity;
import com.selravel.smartqingdao.SQDRealTimeBusTabHostActivity;
import com.selravel.smartqingdao.SQDReceivingAddressActivity;
import com.selravel.smartqingdao.SQDRegisterActivity;
import com.selravel.smartqingdao.SQDSearchActivity;
import com.selravel.smartqingdao.SQDSetUpActivity;
import com.selravel.smartqingdao.SQDTideActivity;
import com.selravel.smartqingdao.SQDUserPerfectDataActivtiy;
import com.selravel.smartqingdao.SQDWeatherV2Activity;
import com.selravel.smartqingdao.SQDWebViewServiceColumnActivity;
import com.selravel.smartqingdao.SQDWeiZhangSearchActivity;
import com.selravel.smartqingdao.SQDWriteTopicActActivity;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.logical.SQDUmengRecommendFriendShare;
import com.selravel.smartqingdao.parameters.SQDUserLoginParameters;
import com.selravel.smartqingdao.reflect.SQDDisPlayDialogReflection;
import com.selravel.smartqingdao.reflect.SQDUmengLoginReflecttion;
import com.selravel.smartqingdao.reflect.SQDUmengShareReflection;
import com.selravel.smartqingdao.tasks.AddScoreForServiceTask;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.pelleRio.zxing.client.android.CaptureActivity;
import com.umeng.analytics.social.UMSocialService;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 视图点击事件监听类
 */
public class SQDViewSetOnClickListener implements View.OnClickListener
{

	/**
	 * Binds the save button of the profile editor. It keeps the nickname, birthday, gender and
	 * location fields that the save case compares with the login model and then posts. Only that
	 * save button gets this instance, so only the save case can run through it.
	 */
	public SQDViewSetOnClickListener(Context context, Button listview_user_perfectdata_layout_save_button, EditText listview_user_perfectdata_layout_Nickname_EditText, TextView listview_user_perfectdata_layout_Birthday_TextView, TextView listview_user_perfectdata_layout_Gender_TextView,
				EditText listview_user_perfectdata_layout_location_TextView)
	{
		super();
		this.context = context;
		this.listview_user_perfectdata_layout_save_button = listview_user_perfectdata_layout_save_button;
		this.listview_user_perfectdata_layout_Nickname_EditText = listview_user_perfectdata_layout_Nickname_EditText;
		this.listview_user_perfectdata_layout_Birthday_TextView = listview_user_perfectdata_layout_Birthday_TextView;
		this.listview_user_perfectdata_layout_Gender_TextView = listview_user_perfectdata_layout_Gender_TextView;
		this.listview_user_perfectdata_layout_location_TextView = listview_user_perfectdata_layout_location_TextView;
		this.listview_user_perfectdata_layout_save_button.setOnClickListener(this);
	}

	/**
	 * Log tag used by the four-argument image constructor and by the weixin login case.
	 */
	private static final String TAG = "SQDViewSetOnClick";
	RelativeLayout listview_user_item_message_center_RelativeLayout;
	private int viewMessageCode = 0;
	private String viewMessageString = "";
	/**
	 * Scratch flag shared by the selection toggles. Each toggle resets it first, and it turns true
	 * once the tapped id was found and removed, which keeps that id from being added back in the
	 * same click.
	 */
	Boolean cancleBoolean = false;
	/**
	 * Every case uses this for toasts and screen starts. Several cases cast it to Activity, so a
	 * listener built with a non-Activity context must not receive those clicks, or the cast throws
	 * ClassCastException.
	 */
	private Context context;
	TextView textView;
	ImageView imageView;
	Button button;
	/**
	 * Its meaning depends on the constructor. It is the item key for praise, collect, delete and
	 * default-address requests, or the link compared in SQDActivityJumpHomePageButtonLogical,
	 * where it must be non-null because equals is called on it.
	 */
	String id;
	EditText activity_registered_layout_tel_EditText;
	EditText activity_login_layout_tel_EditText;
	EditText activity_login_layout_password_EditText;
	EditText activity_new_receiving_address_layout_Nickname_EditText;
	EditText activity_new_receiving_address_layout_tel_EditText;
	EditText activity_new_receiving_address_layout_location_TextView;
	EditText activity_new_receiving_address_layout_address_TextView;
	RelativeLayout activity_title_layout_default_process;
	RelativeLayout activity_user_layout_user_logined;
	LinearLayout activity_user_layout_user_unlogin;
	RelativeLayout activity_user_layout_unlogin_button_layout;
	/**
	 * Passed with id to the collect requests and the comment list screen; only two constructors
	 * set it, so it is null for the rest.
	 */
	String typeId;
	TextView date_TextView;
	Button activity_new_receiving_address_layout_newaddress_button;
	EditText activity_registered_layout_verification_EditText;
	EditText activity_registered_layout_login_password_EditText;
	EditText activity_registered_layout_confirm_password_EditText;
	EditText activity_registered_layout_Invitation_EditText;
	EditText acvivity_weizhang_search_carno_etxt;
	EditText activity_weizhang_search_yanzhengma_etxt;
	TextView listview_post_bar_homepage_layout_Praise_Count;
	TextView listview_post_bar_homepage_layout_comment_Count;
	RelativeLayout listview_post_bar_homepage_layout_Praise_layout;
	EditText listview_user_perfectdata_layout_Nickname_EditText;
	TextView listview_user_perfectdata_layout_Birthday_TextView;
	TextView listview_user_perfectdata_layout_Gender_TextView;
	EditText listview_user_perfectdata_layout_location_TextView;
	Button listview_user_perfectdata_layout_save_button;

	UMSocialService mController;
	private RelativeLayout relativeLayout;
	/**
	 * List position appended next to id in the selection toggles, so each id list and its position
	 * list in the app stay index-aligned.
	 */
	int position;
	String title;
	/**
	 * Set only by the five-argument button constructor and forwarded to the comment list screen
	 * together with id and typeId.
	 */
	String urlString;
	/**
	 * Passed unchanged to the login logic together with the image view and sqdUserLogin in both
	 * weixin cases.
	 */
	int loginStyle;
	/**
	 * Reassigned from the context at the top of every onClick, so each case can read the login
	 * model and selection lists without a lookup of its own.
	 */
	public SQDApplication app;
	SQDUserLoginParameters sqdUserLogin;

	/**
	 * Minimal layout binding: only context and the layout are stored, which covers cases that open
	 * screens, copy text or read app state.
	 */
	public SQDViewSetOnClickListener(Context context, RelativeLayout relativeLayout)
	{
		this.context = context;
		this.relativeLayout = relativeLayout;
		this.relativeLayout.setOnClickListener(this);
	}

	/**
	 * Adds a text view, whose label the my-invitation case reads to decide between a login toast
	 * and the binding dialog.
	 */
	public SQDViewSetOnClickListener(Context context, RelativeLayout relativeLayout, TextView textView)
	{
		this.context = context;
		this.relativeLayout = relativeLayout;
		this.textView = textView;
		this.relativeLayout.setOnClickListener(this);
	}

	/**
	 * Layout binding with an item key, used by row clicks that pass id on to the next screen.
	 */
	public SQDViewSetOnClickListener(Context context, RelativeLayout relativeLayout, String id)
	{
		this.context = context;
		this.relativeLayout = relativeLayout;
		this.id = id;
		this.relativeLayout.setOnClickListener(this);
	}

	/**
	 * Plain button binding. The stored button is also the one TimeCount rewrites and the sign-in
	 * cases read, so those features rely on the button given here.
	 */
	public SQDViewSetOnClickListener(Button button, Context context)
	{
		this.context = context;
		this.button = button;
		this.button.setOnClickListener(this);
	}

	public SQDViewSetOnClickListener(Button button, Context context, String id)
	{
		this.context = context;
		this.button = button;
		this.id = id;
		this.button.setOnClickListener(this);
	}

	/**
	 * Praise binding for a list row. The listener goes on the praise layout, not on the button,
	 * yet the button and both count views are still passed to the praise request.
	 */
	public SQDViewSetOnClickListener(Button button, Context context, String id, TextView listview_post_bar_homepage_layout_Praise_Count, TextView listview_post_bar_homepage_layout_comment_Count, RelativeLayout listview_post_bar_homepage_layout_Praise_layout)
	{
		this.context = context;
		this.button = button;
		this.id = id;
		this.listview_post_bar_homepage_layout_Praise_Count = listview_post_bar_homepage_layout_Praise_Count;
		this.listview_post_bar_homepage_layout_comment_Count = listview_post_bar_homepage_layout_comment_Count;
		this.listview_post_bar_homepage_layout_Praise_layout = listview_post_bar_homepage_layout_Praise_layout;
		this.listview_post_bar_homepage_layout_Praise_layout.setOnClickListener(this);
	}

	/**
	 * Binding for the comment count button; it carries the url, id and typeId that the comment
	 * list screen receives.
	 */
	public SQDViewSetOnClickListener(Button button, Context context, String urlString, String ID, String typeId)
	{
		this.context = context;
		this.button = button;
		this.urlString = urlString;
		this.id = ID;
		this.typeId = typeId;
		this.button.setOnClickListener(this);
	}

	/**
	 * Login image binding without a social service; the style and the login parameters reach the
	 * login logic when the image is tapped.
	 */
	public SQDViewSetOnClickListener(ImageView imageView, Context context, int style, SQDUserLoginParameters sqdUserLogin)
	{
		Log.v(TAG, "SQDViewSetOnClickListener");
		this.context = context;
		this.loginStyle = style;
		this.sqdUserLogin = sqdUserLogin;
		this.imageView = imageView;
		this.imageView.setOnClickListener(this);
	}

	/**
	 * Same as the previous login binding, but it also stores a UMSocialService.
	 */
	public SQDViewSetOnClickListener(ImageView imageView, Context context, UMSocialService mController, int loginStyle, SQDUserLoginParameters sqdUserLogin)
	{
		this.context = context;
		this.imageView = imageView;
		this.mController = mController;
		this.loginStyle = loginStyle;
		this.sqdUserLogin = sqdUserLogin;
		this.imageView.setOnClickListener(this);
	}

	public SQDViewSetOnClickListener(ImageView imageView, Context context, String id)
	{
		this.context = context;
		this.imageView = imageView;
		this.id = id;
		this.imageView.setOnClickListener(this);
	}

	/**
	 * Selection-toggle binding: a tap records both this row's id and its list position in the
	 * matching app lists.
	 */
	public SQDViewSetOnClickListener(ImageView imageView, Context context, String id, int position)
	{
		this.context = context;
		this.id = id;
		this.position = position;
		this.imageView = imageView;
		this.imageView.setOnClickListener(this);
	}

	/**
	 * Image binding with a link id and a title, as used by the home-page service images before
	 * SQDActivityJumpHomePageButtonLogical.
	 */
	public SQDViewSetOnClickListener(ImageView imageView, Context context, String id, String title)
	{
		this.context = context;
		this.imageView = imageView;
		this.id = id;
		this.title = title;
		this.imageView.setOnClickListener(this);
	}

	public SQDViewSetOnClickListener(ImageView imageView, Context context)
	{
		this.context = context;
		this.imageView = imageView;
		this.imageView.setOnClickListener(this);
	}

	/**
	 * Picker binding: the stored text view is handed to the dialog logic in both the birthday and
	 * the gender case; no other constructor sets date_TextView.
	 */
	public SQDViewSetOnClickListener(TextView date_TextView, Context context)
	{
		this.context = context;
		this.date_TextView = date_TextView;
		this.date_TextView.setOnClickListener(this);
	}

	/**
	 * Text binding with id and title, for text entries that lead into the same home-page link
	 * handling as the images.
	 */
	public SQDViewSetOnClickListener(TextView textView, Context context, String id, String title)
	{
		this.context = context;
		this.textView = textView;
		this.id = id;
		this.title = title;
		this.textView.setOnClickListener(this);
	}

	// 用户登录
	public SQDViewSetOnClickListener(Button button, Context context, EditText activity_login_layout_tel_EditText, EditText activity_login_layout_password_EditText)
	{
		// These two EditTexts serve more than login. Binding-phone save, feedback, forgot-password
		// next and forgot-password save all read them, and the second field holds a code, feedback
		// text or password depending on the screen.
		this.context = context;
		this.button = button;
		this.activity_login_layout_tel_EditText = activity_login_layout_tel_EditText;
		this.activity_login_layout_password_EditText = activity_login_layout_password_EditText;
		this.button.setOnClickListener(this);
	}

	// 新地址
	public SQDViewSetOnClickListener(Button activity_new_receiving_address_layout_newaddress_button, Context context, EditText activity_new_receiving_address_layout_Nickname_EditText, EditText activity_new_receiving_address_layout_tel_EditText,
				EditText activity_new_receiving_address_layout_location_TextView, EditText activity_new_receiving_address_layout_address_TextView)
	{
		this.activity_new_receiving_address_layout_newaddress_button = activity_new_receiving_address_layout_newaddress_button;
		this.activity_new_receiving_address_layout_Nickname_EditText = activity_new_receiving_address_layout_Nickname_EditText;
		this.activity_new_receiving_address_layout_tel_EditText = activity_new_receiving_address_layout_tel_EditText;
		this.activity_new_receiving_address_layout_location_TextView = activity_new_receiving_address_layout_location_TextView;
		this.activity_new_receiving_address_layout_address_TextView = activity_new_receiving_address_layout_address_TextView;
		// Only this constructor sets the four address fields, so the new-address case needs an
		// instance created here.
		this.context = context;
		this.activity_new_receiving_address_layout_newaddress_button = activity_new_receiving_address_layout_newaddress_button;
		this.activity_new_receiving_address_layout_newaddress_button.setOnClickListener(this);
	}

	// 获取电话验证码
	public SQDViewSetOnClickListener(Button button, Context context, EditText activity_registered_layout_tel_EditText)
	{
		// Verification-code binding: it stores only the phone field and the button, which is all
		// that the three code-request cases and TimeCount use.
		this.activity_registered_layout_tel_EditText = activity_registered_layout_tel_EditText;
		this.context = context;
		this.button = button;
		this.button.setOnClickListener(this);
	}

	/** 注册的监听事件 */
	public SQDViewSetOnClickListener(Button button, Context context, EditText activity_registered_layout_tel_EditText, EditText activity_registered_layout_verification_EditText, EditText activity_registered_layout_login_password_EditText, EditText activity_registered_layout_confirm_password_EditText,
				EditText activity_registered_layout_Invitation_EditText)
	{
		// Registration binding. The confirm-password and invitation fields are only forwarded to
		// the request; onClick checks nothing but the phone and code lengths.
		this.activity_registered_layout_verification_EditText = activity_registered_layout_verification_EditText;
		this.activity_registered_layout_tel_EditText = activity_registered_layout_tel_EditText;
		this.activity_registered_layout_login_password_EditText = activity_registered_layout_login_password_EditText;
		this.activity_registered_layout_confirm_password_EditText = activity_registered_layout_confirm_password_EditText;
		this.activity_registered_layout_Invitation_EditText = activity_registered_layout_Invitation_EditText;
		this.context = context;
		this.button = button;
		this.button.setOnClickListener(this);
	}

	/** 违章查询提交按钮监听事件 */
	public SQDViewSetOnClickListener(Button activity_weizhang_search_button, Context context, EditText acvivity_weizhang_search_carno_etxt, EditText activity_weizhang_search_yanzhengma_etxt, RelativeLayout activity_title_layout_default_process, String weizhang)
	{
		// Violation-query binding with a progress layout, which the query case passes to the
		// request. The trailing weizhang string is not stored.
		this.context = context;
		this.button = activity_weizhang_search_button;
		this.acvivity_weizhang_search_carno_etxt = acvivity_weizhang_search_carno_etxt;
		this.activity_weizhang_search_yanzhengma_etxt = activity_weizhang_search_yanzhengma_etxt;
		this.activity_title_layout_default_process = activity_title_layout_default_process;
		this.button.setOnClickListener(this);

	}

	/** 违章查询提交按钮监听事件 */
	public SQDViewSetOnClickListener(Button activity_weizhang_search_button, Context context, EditText acvivity_weizhang_search_carno_etxt, EditText activity_weizhang_search_yanzhengma_etxt, String weizhang)
	{
		// Variant without a progress layout: the violation-query case then passes null in that
		// argument.
		this.context = context;
		this.button = activity_weizhang_search_button;
		this.acvivity_weizhang_search_carno_etxt = acvivity_weizhang_search_carno_etxt;
		this.activity_weizhang_search_yanzhengma_etxt = activity_weizhang_search_yanzhengma_etxt;

		this.button.setOnClickListener(this);

	}

	// 登录
	public SQDViewSetOnClickListener(Context context, ImageView imageView, RelativeLayout activity_user_layout_user_logined, LinearLayout activity_user_layout_user_unlogin, RelativeLayout activity_user_layout_unlogin_button_layout)
	{
		this.activity_user_layout_user_logined = activity_user_layout_user_logined;
		this.activity_user_layout_user_unlogin = activity_user_layout_user_unlogin;
		this.activity_user_layout_unlogin_button_layout = activity_user_layout_unlogin_button_layout;
		this.context = context;
		this.imageView = imageView;
		this.imageView.setOnClickListener(this);
	}

	/**
	 * Collect binding: the image view goes to the collect request with id and typeId, and the
	 * app's collection flag picks the request form.
	 */
	public SQDViewSetOnClickListener(ImageView imageView, String id, String typeId, Context context)
	{
		this.context = context;
		this.imageView = imageView;
		this.typeId = typeId;
		this.id = id;
		this.imageView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Cast to SQDApplication, so the application class in the manifest must be SQDApplication.
		app = (SQDApplication) context.getApplicationContext();
		switch (v.getId())
		{
			// 保存个人数据
			case R.id.listview_user_perfectdata_layout_save_button:
			{
				// Gender text maps to a code: "男" gives "1", "女" gives "2", and any other text,
				// including an empty one, gives "0". The code is used only for the comparison; the
				// request receives the gender TextView itself.
				String getSex = "0";
				if (listview_user_perfectdata_layout_Gender_TextView.getText().toString().equals("男"))
				{
					getSex = "1";
				} else if (listview_user_perfectdata_layout_Gender_TextView.getText().toString().equals("女"))
				{
					getSex = "2";
				} else
				{
					getSex = "0";
				}

				// Nothing is sent when the nickname, address, sex code and birthday all match the
				// login model and SQDConstant.IF_HAVE_IMGHEAD_URl is empty. A change to any one of
				// them, or a set head-image value, posts all four fields. The model and its data
				// are read without null checks, so this case expects a logged-in user.
				if (app.getSQDLoginOneModel().getData().getNickname().equals(listview_user_perfectdata_layout_Nickname_EditText.getText().toString()) && app.getSQDLoginOneModel().getData().getAddress().equals(listview_user_perfectdata_layout_location_TextView.getText().toString())
							&& app.getSQDLoginOneModel().getData().getSex().equals(getSex) && listview_user_perfectdata_layout_Birthday_TextView.getText().toString().equals(app.getSQDLoginOneModel().getData().getBirthday()) && SQDConstant.IF_HAVE_IMGHEAD_URl.equals(""))
				{
					Toast.makeText(context, "您没有做任何修改!", Toast.LENGTH_LONG).show();
				} else
				{
					SQDHttpUtils.asynPost(context, listview_user_perfectdata_layout_Nickname_EditText, listview_user_perfectdata_layout_Gender_TextView, listview_user_perfectdata_layout_Birthday_TextView, listview_user_perfectdata_layout_location_TextView);
				}

				break;
			}
			case R.id.activity_fregistered_layout_registered_button:
			{
				// A length that is both at least and at most 11 means exactly 11 characters; a
				// 10-character entry gives the phone toast. The code must likewise be exactly 4
				// characters, so "123" or "12345" both give the code toast.
				if ((activity_registered_layout_tel_EditText.getText().toString().length() >= 11) && (activity_registered_layout_tel_EditText.getText().toString().length() <= 11))
				{
					if ((activity_registered_layout_verification_EditText.getText().toString().length() <= 4) && (activity_registered_layout_verification_EditText.getText().toString().length() >= 4))
					{
						SQDHttpUtils.asynPost(context, activity_registered_layout_tel_EditText, activity_registered_layout_verification_EditText, activity_registered_layout_login_password_EditText, activity_registered_layout_confirm_password_EditText, activity_registered_layout_Invitation_EditText);
					} else
					{
						Toast.makeText(context, "请输入正确的验证号码！", Toast.LENGTH_SHORT).show();
					}

				} else
				{
					Toast.makeText(context, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
				}

				break;
			}
			case R.id.activity_registered_layout_verification_button:
			{
				if ((activity_registered_layout_tel_EditText.getText().toString().length() >= 11) && (activity_registered_layout_tel_EditText.getText().toString().length() <= 11))
				{
					// The 60000 ms countdown with 1000 ms ticks runs on the stored button, starts
					// before the request is sent and runs whatever the request returns.
					TimeCount time = new TimeCount(60000, 1000);
					time.start();
					// The last argument tells the code requests apart: this case sends "1", the
					// binding-phone case sends "3", and the forgot-password case sends "2".
					SQDHttpUtils.asynGet(context, activity_registered_layout_tel_EditText, "1");
				} else
				{
					Toast.makeText(context, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
				}

				break;
			}
			// 手机登录
			case R.id.activity_login_layout_login_button:
				// Login posts both fields with no local length or format check, unlike the
				// registration and binding cases.
				SQDHttpUtils.asynPost(context, activity_login_layout_tel_EditText, activity_login_layout_password_EditText);

				break;
			case R.id.activity_binding_phone_layout_verification_button:
			{
				// Reads the registration phone field, so this button must be bound through a
				// constructor that sets activity_registered_layout_tel_EditText.
				if ((activity_registered_layout_tel_EditText.getText().toString().length() >= 11) && (activity_registered_layout_tel_EditText.getText().toString().length() <= 11))
				{
					TimeCount time = new TimeCount(60000, 1000);
					time.start();
					SQDHttpUtils.asynGet(context, activity_registered_layout_tel_EditText, "3");
				} else
				{
					Toast.makeText(context, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
				}

				break;
			}
			// 绑定手机保存
			case R.id.activity_binding_phone_layout_save_button:
			{
				// The binding save reads the two login fields. The first must be an 11-character
				// phone and the second a 4-character code, and the trailing "1" goes to this
				// asynPost overload.
				if ((activity_login_layout_tel_EditText.getText().toString().length() >= 11) && (activity_login_layout_tel_EditText.getText().toString().length() <= 11))
				{
					if ((activity_login_layout_password_EditText.getText().toString().length() <= 4) && (activity_login_layout_password_EditText.getText().toString().length() >= 4))
					{
						SQDHttpUtils.asynPost(activity_login_layout_tel_EditText, context, activity_login_layout_password_EditText, "1");
					} else
					{
						Toast.makeText(context, "请输入正确的验证号码！", Toast.LENGTH_SHORT).show();
					}
				} else
				{
					Toast.makeText(context, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
				}

				break;
			}
			case R.id.activity_login_layout_registered_button:
				// Request code 1000 is what the login screen receives back when registration
				// returns.
				SQDActivityJumpLogical.doActivityForResult(context, SQDRegisterActivity.class, 1000);
				break;
			case R.id.activity_tide_share_button:
				// 友盟截屏分享
				new SQDUmengShareReflection("com.selravel.smartqingdao.logical.SQDUmengShareCutscreenLogical", context);
				break;
			case R.id.activity_setup_layout_exitLogin_button:
				// 登出
				SQDHttpUtils.asynGet(button, context);
				break;
			case R.id.activity_feedback_layout_submit_button:
			{
				// The address must match word characters, dots or hyphens, "@", then one or more
				// dot-separated labels of word characters or hyphens. matches() applies the
				// pattern to the whole text.
				Pattern p = Pattern.compile("[\\w.-]+@[\\w-]+(\\.[\\w-]+)+");
				// For example "a.b@c-d.cn" passes, while "a@b" fails, because at least one dot
				// label must follow the part after "@".
				if (!p.matcher(activity_login_layout_tel_EditText.getText().toString()).matches())
				{
					Toast.makeText(context, "请输入正确的邮箱格式", Toast.LENGTH_LONG).show();
					// Return leaves onClick at once, so each toast ends the click; the break below
					// is reached only after the post.
					return;
				} else if (activity_login_layout_password_EditText.getText().toString().length() < 5)
				{
					Toast.makeText(context, "反馈内容最少5个字", Toast.LENGTH_SHORT).show();
					return;
				} else
				{
					// Reached only with a valid address and at least 5 characters of content; 4
					// characters stop at the toast above.
					SQDHttpUtils.asynPost(context, activity_login_layout_tel_EditText, activity_login_layout_password_EditText, 1);
				}
				break;
			}
			// 获取验证码提交按钮
			case R.id.activity_forget_password_layout_verification_button:
			{
				if ((activity_registered_layout_tel_EditText.getText().toString().length() >= 11) && (activity_registered_layout_tel_EditText.getText().toString().length() <= 11))
				{
					TimeCount time = new TimeCount(60000, 1000);
					time.start();
					// Same 60-second countdown as registration; the code request type sent here is
					// "2".
					SQDHttpUtils.asynGet(context, activity_registered_layout_tel_EditText, "2");
				} else
				{
					Toast.makeText(context, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
				}

				break;
			}
			// 下一步验证
			case R.id.activity_forget_password_layout_next_button:
			{
				// Forgot-password next uses the same exact-length rules as binding: 11 characters
				// of phone and 4 characters of code, from the login field pair.
				if ((activity_login_layout_tel_EditText.getText().toString().length() >= 11) && (activity_login_layout_tel_EditText.getText().toString().length() <= 11))
				{
					if ((activity_login_layout_password_EditText.getText().toString().length() <= 4) && (activity_login_layout_password_EditText.getText().toString().length() >= 4))
					{
						SQDHttpUtils.asynPost(activity_login_layout_tel_EditText, activity_login_layout_password_EditText, context);
					} else
					{
						Toast.makeText(context, "请输入正确的验证号码！", Toast.LENGTH_SHORT).show();
					}
				} else
				{
					Toast.makeText(context, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
				}

				break;
			}
			// 保存
			case R.id.activtiy_forget_password_save_layout_next_button:
			{
				// Save posts the two fields as typed, with no length checks; argument order picks
				// the overload used here.
				SQDHttpUtils.asynPost(activity_login_layout_tel_EditText, context, activity_login_layout_password_EditText);
				break;
			}
			// 提交违章查询
			case R.id.activity_weizhang_search_button:
			{
				// The progress layout is null when the listener came from the constructor without
				// one; "car" is passed as the trailing argument.
				SQDHttpUtils.asynPost(context, acvivity_weizhang_search_carno_etxt, activity_weizhang_search_yanzhengma_etxt, activity_title_layout_default_process, "car");
				break;
			}
			case R.id.activity_integral_mall_layout_RelativeLayout:
				// 判断用户是否登录，登录后方可进入积分商城
				app = (SQDApplication) context.getApplicationContext();
				// A non-null login model is the only login test used by the gated cases in this
				// switch.
				if (app.getSQDLoginOneModel() != null)
				{
					SQDActivityJumpLogical.doActivity(context, SQDIntegralDetailWebActivity.class);
				} else
				{
					SQDActivityJumpLogical.doActivity(context, SQDLoginActivity.class);
				}
				break;
			case R.id.activity_new_receiving_address_layout_newaddress_button:
			{
				// The app holds earlier nickname, phone and address strings. If any of the three
				// is null, the form is posted without comparison.
				if (app.getActivity_new_receiving_address_layout_Nickname_EditText() != null && app.getActivity_new_receiving_address_layout_tel_EditText() != null && app.getActivity_new_receiving_address_layout_address_TextView() != null)
				{
					// Only nickname, phone and address are compared, so a change to the location
					// field alone still leads to the unchanged toast.
					if (app.getActivity_new_receiving_address_layout_Nickname_EditText().equals(activity_new_receiving_address_layout_Nickname_EditText.getText().toString()) && app.getActivity_new_receiving_address_layout_tel_EditText().equals(activity_new_receiving_address_layout_tel_EditText.getText().toString())
								&& app.getActivity_new_receiving_address_layout_address_TextView().equals(activity_new_receiving_address_layout_address_TextView.getText().toString()))
					{
						Toast.makeText(context, "您没有做任何修改!", Toast.LENGTH_LONG).show();
					} else
					{
						SQDHttpUtils.asynPost(activity_new_receiving_address_layout_newaddress_button, context, activity_new_receiving_address_layout_Nickname_EditText, activity_new_receiving_address_layout_tel_EditText, activity_new_receiving_address_layout_location_TextView,
									activity_new_receiving_address_layout_address_TextView);
					}
				} else
				{
					SQDHttpUtils.asynPost(activity_new_receiving_address_layout_newaddress_button, context, activity_new_receiving_address_layout_Nickname_EditText, activity_new_receiving_address_layout_tel_EditText, activity_new_receiving_address_layout_location_TextView,
								activity_new_receiving_address_layout_address_TextView);
				}
				break;
			}
			// 标题栏返回，重置各列表的编辑状态
			case R.id.activity_title_layout_backimg:
				app = (SQDApplication) context.getApplicationContext();
				// Resets the post, comment, news and product edit values to "0". It then calls
				// notifyDataSetChanged on each of the four adapters that is not null, and drops
				// the SQDDailyBenefitAdapter reference before the jump.
				app.setMyPostSendValue("0");
				app.setSendCommentValue("0");
				app.setNewsCollectValue("0");
				app.setProductCollectValue("0");
				if (SQDConstant.SQDMyPostdapter != null)
				{
					SQDConstant.SQDMyPostdapter.notifyDataSetChanged();
				}
				if (SQDConstant.SQDSendCommentAdapter != null)
				{
					SQDConstant.SQDSendCommentAdapter.notifyDataSetChanged();
				}
				if (SQDConstant.SQDCollectDailyBenefitAdapter != null)
				{
					SQDConstant.SQDCollectDailyBenefitAdapter.notifyDataSetChanged();
				}
				if (SQDConstant.SQDCollectNewsAdapter != null)
				{
					SQDConstant.SQDCollectNewsAdapter.notifyDataSetChanged();
				}
				SQDConstant.SQDDailyBenefitAdapter = null;
				// The cast requires the context to be an Activity.
				SQDActivityJumpLogical.startActivity((Activity) context);
				break;
			case R.id.activity_title_layout_setup_imageView:
			case R.id.activity_title_layout_more_share:
			{
				// 跳转设置页面
				SQDActivityJumpLogical.doActivity(context, SQDSetUpActivity.class);

				break;
			}
			// 用户中心设置页面
			case R.id.activity_user_layout_setup_imageView:
				// 跳转设置页面
				SQDActivityJumpLogical.doActivity(context, SQDSetUpActivity.class);

				break;
			case R.id.activity_title_layout_forget_password_imageView:
				// 跳转忘记密码页面
				SQDActivityJumpLogical.doActivity(context, SQDForgetPasswordActivity.class);

				break;
			case R.id.activity_title_layout_search:
				// 搜索按钮的跳转事件
				SQDActivityJumpLogical.doActivity(context, SQDSearchActivity.class);
				break;
			case R.id.activity_title_layout_saomiao:
				// 扫描二维码的跳转事件
				SQDActivityJumpLogical.doActivity(context, CaptureActivity.class);
				break;
			case R.id.activity_user_layout_iphone:
				// 跳转登录页面
				SQDActivityJumpLogical.doActivityResult(context, SQDLoginActivity.class, 1);
				break;
			// Four header views of the user screen share one target, the profile editor.
			case R.id.activity_user_layout_user_edit_logo:
			case R.id.activity_user_layout_user_logined_headimg:
			case R.id.activity_user_layout_user_me_arrow:
			case R.id.activity_user_layout_user_logined:
				// 编辑个人信息
				SQDActivityJumpLogical.doActivity(context, SQDUserPerfectDataActivtiy.class);

				break;
			case R.id.activity_webview_ad_layout_back:
			case R.id.activity_webview_news_layout_back:
			case R.id.activity_dailybenefit_details_layout_check_original_back:
				// Back controls on three web pages make the same jump as the title-bar back,
				// without resetting edit state.
				SQDActivityJumpLogical.startActivity((Activity) context);
				break;
			// Share buttons on three detail pages all pass the same share logic class name.
			case R.id.activity_webview_ad_layout_Share:
			case R.id.activity_webview_news_layout_Share:
			case R.id.activity_dailybenefit_details_layout_check_original_Share:
				// 友盟分享
				new SQDUmengShareReflection("com.selravel.smartqingdao.logical.SQDUmengShareLogical", context);
				break;
			case R.id.activity_webview_news_layout_Collect:
			case R.id.activity_dailybenefit_details_layout_check_original_Collect:
				app = (SQDApplication) context.getApplicationContext();

				// The app's collection flag picks the request: "0" calls the overload with context
				// first, any other value the overload with typeId first. Both receive the image
				// view and id, and a null flag would throw here.
				if (app.getIscollection().equals("0"))
				{
					SQDHttpUtils.asynGet(context, imageView, id, typeId);
				} else
				{
					SQDHttpUtils.asynGet(typeId, context, imageView, id);
				}

				break;
			case R.id.activity_receiving_address_layout_newaddress_button:
				SQDActivityJumpLogical.doActivity(context, SQDNewReceivingAddressActivity.class);
				break;
			case R.id.listview_realbus_collect_item_layout_select_ImageView:
			{

				// 删除的收藏
				cancleBoolean = false;
				// Two app lists hold the selected ids and their positions, index for index. When
				// the id list is empty, the id is added with its position and break leaves the
				// switch at once. Otherwise a matching id is removed from both lists at the same
				// index and the checkbox cleared; with no match the id is appended. Example: ids
				// [a, b] and positions [0, 3]; tapping b gives [a], [0]; tapping c then gives [a,
				// c], [0, 5].
				if (app.getSQDCollectRealBusDeleteArrayList().size() == 0)
				{
					imageView.setBackgroundResource(R.drawable.useradd_checkbox_hover);
					app.getSQDCollectRealBusDeleteArrayList().add(id);
					app.getSQDCollectRealBusPositonArrayList().add(position);
					break;
				} else if (app.getSQDCollectRealBusDeleteArrayList().size() != 0)
				{
					for (int i = 0; i < app.getSQDCollectRealBusDeleteArrayList().size(); i++)
					{
						if (app.getSQDCollectRealBusDeleteArrayList().get(i).equals(id))
						{
							app.getSQDCollectRealBusDeleteArrayList().remove(i);
							// Removal by the same index i on both lists keeps the id and position
							// lists aligned.
							app.getSQDCollectRealBusPositonArrayList().remove(i);

							cancleBoolean = true;
							imageView.setBackgroundResource(R.drawable.useradd_checkbox);
						}
					}
				}
				// Reached only when the list was not empty and the id was not found in it.
				if (cancleBoolean != true)
				{
					imageView.setBackgroundResource(R.drawable.useradd_checkbox_hover);
					app.getSQDCollectRealBusDeleteArrayList().add(id);
					app.getSQDCollectRealBusPositonArrayList().add(position);
				}

				break;
			}
			case R.id.listview_mypost_layout_select_ImageView:
			{

				cancleBoolean = false;
				// Same toggle as the bus list, applied to the post deletion id and position lists.
				if (app.getSQDMyPostDeleteArrayList().size() == 0)
				{
					imageView.setBackgroundResource(R.drawable.useradd_checkbox_hover);
					app.getSQDMyPostDeleteArrayList().add(id);
					app.getSQDMyPostDeletePositonArrayList().add(position);
					break;
				} else if (app.getSQDMyPostDeleteArrayList().size() != 0)
				{
					for (int i = 0; i < app.getSQDMyPostDeleteArrayList().size(); i++)
					{
						if (app.getSQDMyPostDeleteArrayList().get(i).equals(id))
						{
							app.getSQDMyPostDeleteArrayList().remove(i);

							cancleBoolean = true;
							app.getSQDMyPostDeletePositonArrayList().remove(i);
							imageView.setBackgroundResource(R.drawable.useradd_checkbox);
						}
					}
				}
				if (cancleBoolean != true)
				{
					imageView.setBackgroundResource(R.drawable.useradd_checkbox_hover);
					app.getSQDMyPostDeleteArrayList().add(id);
					app.getSQDMyPostDeletePositonArrayList().add(position);
				}

				break;
			}
			// Passes urlString, id and typeId, all set by the five-argument button constructor, to
			// the comment list screen.
			case R.id.activity_webview_news_layout_comment_Count:
				// 发表评论
				SQDActivityJumpLogical.startActivityIntent(context, SQDCommentListActivity.class, urlString, id, typeId);
				break;
			case R.id.popupwindow_photo_album:
				// Checking isShowing first means a tap after the popup has closed does nothing.
				if (SQDConstant.popuwindows.isShowing())
				{
					SQDConstant.popuwindows.dismiss();
					// Both actions run only while the popup is showing, and they dismiss it first.
					Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					((Activity) context).startActivityForResult(i, SQDConstant.CHOOSE_PICTURE);
				}
				break;
			case R.id.popupwindow_photo_photograph:
				if (SQDConstant.popuwindows.isShowing())
				{
					SQDConstant.popuwindows.dismiss();
					Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes its image to image.jpg at the external storage root. Its
					// result comes back under SQDConstant.TAKE_PICTURE, and the gallery pick comes
					// back under SQDConstant.CHOOSE_PICTURE.
					Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					((Activity) context).startActivityForResult(openCameraIntent, SQDConstant.TAKE_PICTURE);
				}
				break;
			case R.id.popupwindow_photo_cancel:
				// Cancel dismisses without the isShowing check that the two actions above use.
				SQDConstant.popuwindows.dismiss();
				break;
			case R.id.activity_user_perfectdata_layout_logined_headimg:
				// 编辑头像
				if (SQDConstant.popuwindows != null)
				{
					// The head-image and feedback-image cases show the same popup, centred on the
					// same anchor layout, and do nothing while it is null.
					SQDConstant.popuwindows.showAtLocation(SQDConstant.Listview_user_perfectdata_layout_popup_layout, Gravity.CENTER, 0, 0);
				}
				break;
			case R.id.activity_feedback_layout_img_imageView:
				// 选择图片
				if (SQDConstant.popuwindows != null)
				{
					SQDConstant.popuwindows.showAtLocation(SQDConstant.Listview_user_perfectdata_layout_popup_layout, Gravity.CENTER, 0, 0);
				}
				break;
			case R.id.tv_back_imageView:
				// 返回
				SQDActivityJumpLogical.startActivity((Activity) context);
				break;
			case R.id.activity_post_bar_homepage_layout_wirte_Button:
				// 判断用户是否登录，登录后方可发帖
				app = (SQDApplication) context.getApplicationContext();

				if (app.getSQDLoginOneModel() != null)
				{
					// Logged-in users go to the write screen; others are sent to login instead of
					// getting a toast.
					SQDActivityJumpLogical.doActivity(context, SQDWriteTopicActActivity.class);
				} else
				{
					SQDActivityJumpLogical.doActivity(context, SQDLoginActivity.class);
				}
				break;
			case R.id.listview_post_bar_homepage_layout_comment_imageView:

				SQDActivityJumpLogical.doActivity(context, SQDPostBarSubjectThreadActivity.class);

				break;
			case R.id.listview_post_bar_subject_thread_layout_Praise_Button:
				// Thread-page praise sends "0" and only the button. The two home-page praise cases
				// below also pass both count views and an empty string.
				SQDHttpUtils.asynGet(id, context, SQDInterFaceConstant.SQDOnClickPraise, button, "0");
				break;
			case R.id.listview_post_bar_homepage_layout_Praise_Button:
				SQDHttpUtils.asynGet(context, id, SQDInterFaceConstant.SQDOnClickPraise, button, "", listview_post_bar_homepage_layout_Praise_Count, listview_post_bar_homepage_layout_comment_Count);
				break;
			// The row's praise layout makes the same request as the praise button, since the row
			// constructor registers this listener on the layout.
			case R.id.listview_post_bar_homepage_layout_Praise_layout:
				SQDHttpUtils.asynGet(context, id, SQDInterFaceConstant.SQDOnClickPraise, button, "", listview_post_bar_homepage_layout_Praise_Count, listview_post_bar_homepage_layout_comment_Count);
				break;
			case R.id.listview_post_bar_homepage_layout_comment_layout:

				app = (SQDApplication) context.getApplicationContext();
				// The "1" flag is stored on the app before the thread screen starts with this
				// row's id.
				app.setmPostBarHomePageComment("1");

				SQDActivityJumpLogical.startActivityIntent(context, SQDPostBarSubjectThreadActivity.class, id);
				break;
			case R.id.listview_receiving_address_layout_delete_imageView:
				// 删除操作
				new SQDDisPlayDialogReflection("com.selravel.smartqingdao.logical.SQDDisPlayDeleteDialogLogical", context, id);
				break;
			case R.id.listview_receiving_address_layout_default_img:
				// The checkbox is marked before the request is sent, whatever the reply turns out
				// to be.
				imageView.setBackgroundResource(R.drawable.useradd_checkbox_hover);
				SQDHttpUtils.asynGet(context, id, SQDInterFaceConstant.SQDSetUpDefaultAddressInterface);
				break;
			case R.id.listview_collect_new_layout_select_ImageView:
			{

				// 删除的收藏
				cancleBoolean = false;
				// Same toggle as the bus list, applied to the news collection lists.
				if (app.getSQDCollectNewsDeleteArrayList().size() == 0)
				{
					imageView.setBackgroundResource(R.drawable.useradd_checkbox_hover);
					app.getSQDCollectNewsDeleteArrayList().add(id);
					app.getSQDCollectNewsPositonArrayList().add(position);
					break;
				} else if (app.getSQDCollectNewsDeleteArrayList().size() != 0)
				{
					for (int i = 0; i < app.getSQDCollectNewsDeleteArrayList().size(); i++)
					{
						if (app.getSQDCollectNewsDeleteArrayList().get(i).equals(id))
						{
							app.getSQDCollectNewsDeleteArrayList().remove(i);
							app.getSQDCollectNewsPositonArrayList().remove(i);

							cancleBoolean = true;
							imageView.setBackgroundResource(R.drawable.useradd_checkbox);

						}
					}
				}
				if (cancleBoolean != true)
				{
					imageView.setBackgroundResource(R.drawable.useradd_checkbox_hover);
					app.getSQDCollectNewsDeleteArrayList().add(id);
					app.getSQDCollectNewsPositonArrayList().add(position);
				}

				break;
			}
			case R.id.listview_collect_product_layout_select_ImageView:
			{

				// 删除的收藏
				cancleBoolean = false;
				// Same toggle as the bus list, applied to the product collection lists.
				if (app.getSQDCollectProductDeleteArrayList().size() == 0)
				{
					imageView.setBackgroundResource(R.drawable.useradd_checkbox_hover);
					app.getSQDCollectProductDeleteArrayList().add(id);
					app.getSQDCollectProductPositonArrayList().add(position);
					break;
				} else if (app.getSQDCollectProductDeleteArrayList().size() != 0)
				{
					for (int i = 0; i < app.getSQDCollectProductDeleteArrayList().size(); i++)
					{
						if (app.getSQDCollectProductDeleteArrayList().get(i).equals(id))
						{
							app.getSQDCollectProductDeleteArrayList().remove(i);

							cancleBoolean = true;
							app.getSQDCollectProductPositonArrayList().remove(i);
							imageView.setBackgroundResource(R.drawable.useradd_checkbox);
						}
					}
				}
				if (cancleBoolean != true)
				{
					imageView.setBackgroundResource(R.drawable.useradd_checkbox_hover);
					app.getSQDCollectProductDeleteArrayList().add(id);
					app.getSQDCollectProductPositonArrayList().add(position);
				}

				break;
			}
			case R.id.listview_send_comment_layout_select_ImageView:
			{

				// 删除的评论
				cancleBoolean = false;
				// Same toggle as the bus list, applied to the sent-comment lists.
				if (app.getSQDSendCommentDeleteArrayList().size() == 0)
				{
					imageView.setBackgroundResource(R.drawable.useradd_checkbox_hover);
					app.getSQDSendCommentDeleteArrayList().add(id);
					app.getSQDSendCommentPositonArrayList().add(position);
					break;
				} else if (app.getSQDSendCommentDeleteArrayList().size() != 0)
				{
					for (int i = 0; i < app.getSQDSendCommentDeleteArrayList().size(); i++)
					{
						if (app.getSQDSendCommentDeleteArrayList().get(i).equals(id))
						{
							app.getSQDSendCommentDeleteArrayList().remove(i);

							cancleBoolean = true;
							app.getSQDSendCommentPositonArrayList().remove(i);
							imageView.setBackgroundResource(R.drawable.useradd_checkbox);
						}
					}
				}
				if (cancleBoolean != true)
				{
					imageView.setBackgroundResource(R.drawable.useradd_checkbox_hover);
					app.getSQDSendCommentDeleteArrayList().add(id);
					app.getSQDSendCommentPositonArrayList().add(position);
				}

				break;
			}
			case R.id.listview_user_item_integral_mall_RelativeLayout:
				// 跳转积分商城页面
				SQDActivityJumpLogical.doActivity(context, SQDIntegralMallActivity.class);

				break;
			case R.id.listview_user_item_integral_detail_RelativeLayout:
				// 判断用户是否登录，登录后方可进入积分详情

				app = (SQDApplication) context.getApplicationContext();

				if (app.getSQDLoginOneModel() != null)
				{
					SQDActivityJumpLogical.doActivity(context, SQDIntegralDetailActivity.class);
				} else
				{

					SQDActivityJumpLogical.doActivity(context, SQDLoginActivity.class);
				}

				break;
			case R.id.listview_user_item_recommend_friends_RelativeLayout:

				// 推荐好友
				app = (SQDApplication) context.getApplicationContext();

				if (app.getSQDLoginOneModel() != null)
				{
					// Logged in: the scanning line is made visible and both lines get a red span.
					app.getPopupwindow_recommend_friends_layout_Scanning().setVisibility(View.VISIBLE);
					String string = "你的邀请码: " + app.getSQDLoginOneModel().getData().getInvitationcode();
					int bstart = string.indexOf(" ");
					// The span end comes from the code length. For code "AB12" the text is "你的邀请码:
					// AB12", the space sits at index 6, and bend is 6 + 1 + 4 = 11, so indices 6
					// to 10, the space and the code, turn red.
					int bend = bstart + 1 + app.getSQDLoginOneModel().getData().getInvitationcode().length();
					SpannableStringBuilder style = new SpannableStringBuilder(string);
					style.setSpan(new ForegroundColorSpan(Color.rgb(231, 0, 0)), bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					app.getPopupwindow_recommend_friends_layout_Invitation_code().setText(style);

					String invitationCodeString = "20";
					String stringScan = "扫描下载智慧青岛，好友填写邀请码即可获得+" + invitationCodeString + "积分";
					int bstartScan = stringScan.indexOf("+");
					// In this text "+" is at index 20, so bendScan is 20 + 1 + 2 = 23 and exactly
					// "+20" is coloured; changing invitationCodeString moves the end with it.
					int bendScan = bstartScan + 1 + invitationCodeString.length();
					SpannableStringBuilder styleScan = new SpannableStringBuilder(stringScan);
					styleScan.setSpan(new ForegroundColorSpan(Color.rgb(231, 0, 0)), bstartScan, bendScan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					app.getPopupwindow_recommend_friends_layout_Scanning().setText(styleScan);
				} else
				{
					// Logged out: a fixed invite line is shown and the scanning line is hidden, so
					// no code is read from a missing model.
					app.getPopupwindow_recommend_friends_layout_Invitation_code().setText("扫描下载智慧青岛，更多惊喜等着你");
					app.getPopupwindow_recommend_friends_layout_Scanning().setVisibility(View.INVISIBLE);
				}
				// The popup opens in both branches, but only while
				// SQDConstant.recommend_friends_popuwindows is set.
				if (SQDConstant.recommend_friends_popuwindows != null)
				{
					SQDConstant.recommend_friends_popuwindows.showAtLocation(SQDConstant.recommend_friends_layout_layout, Gravity.CENTER, 0, 0);
				}

				break;
			case R.id.listview_user_item_my_invitation_code_RelativeLayout:
				// 我的邀请码

				app = (SQDApplication) context.getApplicationContext();
				if (app.getSQDLoginOneModel() != null)
				{
					ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
					// The code is copied only for logged-in users; otherwise a login toast
					// appears.
					cmb.setText(app.getSQDLoginOneModel().getData().getInvitationcode()); // 将文本内容放到系统剪贴板里。

					Toast.makeText(context, "邀请码已复制到剪切板", Toast.LENGTH_LONG).show();
				} else
				{
					Toast.makeText(context, "请您先登录", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.listview_user_item_Invited_friends_RelativeLayout:
				// 已邀好友
				if (app.getSQDLoginOneModel() != null)
				{
					SQDActivityJumpLogical.doActivity(context, SQDInvitedFriendsActivity.class);
				} else
				{
					Toast.makeText(context, "请您先登录", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.listview_user_item_my_invitation_RelativeLayout:
				// Logged out with the "绑定邀请码" label gives a toast, and the break leaves the
				// switch. Logged in with that label opens the binding dialog with the text view.
				// Any other label does nothing, logged in or not.
				if (app.getSQDLoginOneModel() == null)
				{
					String valString = textView.getText().toString();
					if (valString.equals("绑定邀请码"))
					{
						Toast.makeText(context, "请您先登录", Toast.LENGTH_LONG).show();
						break;
					}
				}
				if (textView.getText().toString().equals("绑定邀请码"))
				{
					// 绑定邀请码
					new SQDDisPlayDialogReflection("com.selravel.smartqingdao.logical.SQDInvitingDialogLogical", context, textView);
				}

				break;
			case R.id.listview_user_item_my_post_RelativeLayout:
				// 判断用户是否登录，登录后方可进入我的帖子
				app = (SQDApplication) context.getApplicationContext();

				if (app.getSQDLoginOneModel() != null)
				{
					SQDActivityJumpLogical.doActivity(context, SQDMyPostActivity.class);
				} else
				{
					Toast.makeText(context, "请您先登录", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.listview_user_item_my_comments_RelativeLayout:
				// 判断用户是否登录，登录后方可进入我的评论
				app = (SQDApplication) context.getApplicationContext();

				if (app.getSQDLoginOneModel() != null)
				{
					SQDActivityJumpLogical.doActivity(context, SQDMyCommentActivity.class);
				} else
				{
					Toast.makeText(context, "请您先登录", Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.listview_user_item_my_collecttion_RelativeLayout:
				if (app.getSQDLoginOneModel() != null)
				{
					SQDActivityJumpLogical.doActivity(context, SQDMyCollectionActivity.class);
				} else
				{
					Toast.makeText(context, "请您先登录", Toast.LENGTH_LONG).show();
				}
				break;

			case R.id.listview_user_item_message_center_RelativeLayout:
			{
				// Starts the message center with an explicit Intent, with no login check, unlike
				// most user-item cases.
				Intent intent = new Intent();

				intent.setClass(context, SQDMsgCenterActivity.class);
				context.startActivity(intent);
				break;
			}
			case R.id.popupwindow_recommend_friends_layout_weixin_Circle:
				// Each share target creates a SQDUmengRecommendFriendShare with its own
				// SHARE_MEDIA constant; the shares differ only in that constant.
				new SQDUmengRecommendFriendShare(context, SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			case R.id.popupwindow_recommend_friends_layout_weixin:
				new SQDUmengRecommendFriendShare(context, SHARE_MEDIA.WEIXIN);
				break;
			case R.id.popupwindow_recommend_friends_layout_qq:
				new SQDUmengRecommendFriendShare(context, SHARE_MEDIA.QQ);
				break;
			case R.id.popupwindow_recommend_friends_layout_qq_zone:
				new SQDUmengRecommendFriendShare(context, SHARE_MEDIA.QZONE);
				break;
			case R.id.popupwindow_recommend_friends_layout_sina:
				new SQDUmengRecommendFriendShare(context, SHARE_MEDIA.SINA);
				break;
			case R.id.popupwindow_recommend_friends_layout_sms:
				new SQDUmengRecommendFriendShare(context, SHARE_MEDIA.SMS);
				break;
			case R.id.popupwindow_recommend_friends_layout_url:
				ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(SQDConstant.ShareLinkUrl); // 将文本内容放到系统剪贴板里。

				Toast.makeText(context, "下载地址已复制到剪切板", Toast.LENGTH_LONG).show();
				break;
			case R.id.popupwindow_recommend_friends_layout_cancel_button:
				// Dismisses the recommend popup with no null check; the popup exists once this
				// cancel button can be tapped.
				SQDConstant.recommend_friends_popuwindows.dismiss();
				break;
			case R.id.activity_user_layout_weixin:
				Log.v(TAG, "activity_user_layout_weixin");
				// 微信的登录
				app.setLoginStyle("0");
				// The login style "0" is stored on the app before the attempt. Only this case
				// catches exceptions from the login logic and turns them into a retry toast; the
				// login-screen case below lets them propagate.
				try
				{
					new SQDUmengLoginReflecttion("com.selravel.smartqingdao.logical.SQDUmengLoginLogical", context, imageView, loginStyle, sqdUserLogin);
				} catch (Exception e)
				{
					Toast.makeText(context, "微信登录失败，请重试", Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.activity_login_layout_weixin:
				new SQDUmengLoginReflecttion("com.selravel.smartqingdao.logical.SQDUmengLoginLogical", context, imageView, loginStyle, sqdUserLogin);
				break;
			case R.id.activity_user_layout_jifen_panel:
				// 积分页面
				if (button.getText().toString().equals("签到赚积分"))
				{
					// The request goes out only while the stored button reads "签到赚积分"; with any
					// other label the tap does nothing. Both sign-in cases pass the button and the
					// image view.
					SQDHttpUtils.asynGet(context, button, imageView);
				}
				break;
			case R.id.activity_user_layout_user_logined_sign:
				if (button.getText().toString().equals("签到赚积分"))
				{
					SQDHttpUtils.asynGet(context, button, imageView);
				}
				break;
			case R.id.listview_user_perfectdata_layout_BindingIPhone_LinearLayout:
				// Opens phone binding only when the stored phone is empty; a bound phone makes the
				// click do nothing.
				if (app.getSQDLoginOneModel().getData().getPhone().equals(""))
				{
					SQDActivityJumpLogical.doActivity(context, SQDBindingPhoneActivity.class);
				}

				break;
			case R.id.listview_user_perfectdata_layout_ReceivingAddress_LinearLayout:
				SQDActivityJumpLogical.doActivity(context, SQDReceivingAddressActivity.class);
				break;
			// Both picker cases hand date_TextView, set only by the (TextView, Context)
			// constructor, to their dialog logic class.
			case R.id.listview_user_perfectdata_layout_Birthday_TextView:
				// 选择生日
				new SQDDisPlayDialogReflection("com.selravel.smartqingdao.logical.SQDDisplayBirthDateDialogLogical", date_TextView, context);
				break;
			case R.id.listview_user_perfectdata_layout_Gender_TextView:
				// 选择性别
				new SQDDisPlayDialogReflection("com.selravel.smartqingdao.logical.SQDDisplaySexDialogLogical", date_TextView, context);
				break;
			// Fourteen cases share this pair: eight button images, three footprint entries and
			// three service images. Each starts the score task first and then navigates by id.
			case R.id.listview_button_layout_One_ImageView:
				addScoreForService();
				SQDActivityJumpHomePageButtonLogical();
				break;
			case R.id.listview_button_layout_Two_ImageView:
				addScoreForService();
				SQDActivityJumpHomePageButtonLogical();
				break;
			case R.id.listview_button_layout_Three_ImageView:
				addScoreForService();
				SQDActivityJumpHomePageButtonLogical();
				break;
			case R.id.listview_button_layout_Four_ImageView:

				addScoreForService();
				SQDActivityJumpHomePageButtonLogical();
				break;
			case R.id.listview_button_layout_Five_ImageView:
				addScoreForService();
				SQDActivityJumpHomePageButtonLogical();
				break;
			case R.id.listview_button_layout_Six_ImageView:
				addScoreForService();
				SQDActivityJumpHomePageButtonLogical();
				break;
			case R.id.listview_button_layout_Seven_ImageView:
				addScoreForService();
				SQDActivityJumpHomePageButtonLogical();
				break;
			case R.id.listview_button_layout_Eight_ImageView:
				addScoreForService();
				SQDActivityJumpHomePageButtonLogical();
				break;
			case R.id.homepage_myfootprints_layout_myfootprints_contentOne:
				addScoreForService();
				SQDActivityJumpHomePageButtonLogical();
				break;
			case R.id.homepage_myfootprints_layout_myfootprints_contentTwo:
				addScoreForService();
				SQDActivityJumpHomePageButtonLogical();
				break;
			case R.id.homepage_myfootprints_layout_myfootprints_contentThree:
				addScoreForService();
				SQDActivityJumpHomePageButtonLogical();
				break;
			case R.id.listview_service_item_layout_One_ImageView:
				addScoreForService();
				SQDActivityJumpHomePageButtonLogical();
				break;
			case R.id.listview_service_item_layout_Two_ImageView:
				addScoreForService();
				SQDActivityJumpHomePageButtonLogical();
				break;
			case R.id.listview_service_item_layout_Three_ImageView:
				addScoreForService();
				SQDActivityJumpHomePageButtonLogical();
				break;
			default:
				break;
		}

	}

	private void addScoreForService()
	{
		// A new task is built for each click from the stored context, and excute is called on it
		// right away.
		new AddScoreForServiceTask(context).excute();
	}

	private void SQDActivityJumpHomePageButtonLogical()
	{
		if (id.equals("smartqd://weather"))
		{
			Intent intent2 = new Intent(context, SQDWeatherV2Activity.class);
			context.startActivity(intent2);
		} else if (id.equals("smartqd://weizhang"))
		{
			Intent intent = new Intent(context, SQDWeiZhangSearchActivity.class);
			context.startActivity(intent);
		} else if (id.equals("smartqd://bus"))
		{
			Intent intent = new Intent(context, SQDRealTimeBusTabHostActivity.class);
			context.startActivity(intent);
		} else if (id.equals("smartqd://tide"))
		{
			Intent intent = new Intent(context, SQDTideActivity.class);
			context.startActivity(intent);
		} else if (id.equals("smartqd://chongliuliang"))
		{
			Intent intent = new Intent(context, SQDPhoneTrafficChargeActivity.class);
			context.startActivity(intent);
		} else if (id.equals("smartqd://more"))
		{
			Intent intent = new Intent(context, SQDMoreServiceActivity.class);
			context.startActivity(intent);
		} else
		{
			// 跳转一个webview 展示数据
			SQDActivityJumpLogical.startActivityIntent((Activity) context, SQDWebViewServiceColumnActivity.class, id, title);

		}
	}

	/**
	 * 时间计数器
	 */
	class TimeCount extends CountDownTimer
	{
		public TimeCount(long millisInFuture, long countDownInterval)
		{
			// Both values are in milliseconds; the three code-request cases pass 60000 total and
			// 1000 per tick.
			super(millisInFuture, countDownInterval);// 参数依次为总时长,每隔多少时间更新一次
		}

		@Override
		public void onFinish()
		{// 计时完毕
			// When time runs out, the button's label, clickability and background are restored so
			// another code can be requested.
			button.setText("获取验证码");
			button.setClickable(true);
			button.setBackgroundResource(R.drawable.activty_login_button);
		}

		@Override
		public void onTick(long millisUntilFinished)
		{// 计时过程
			// Clickability is turned off on each tick, so taps during the countdown cannot start a
			// second request.
			button.setClickable(false);
			// Seconds use integer division: 59400 ms left shows 59, and 999 ms left shows 0.
			button.setText("重新获取 " + millisUntilFinished / 1000 + "秒");
			button.setBackgroundResource(R.drawable.activity_registered_button_bg);

		}
	}

}
