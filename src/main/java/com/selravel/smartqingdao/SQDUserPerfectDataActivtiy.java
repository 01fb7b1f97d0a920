/*
 * Shows the logged-in user's profile for editing and handles picking a new avatar. onCreate fills
 * the avatar, nickname, id, points, address, birthday, gender and bound phone from the
 * application's login model and from static values in SQDConstant. It then builds a photo popup
 * and wires click handlers, most of them through SQDViewSetOnClickReflection with a listener class
 * named by string. Tapping the avatar shows that popup. A camera or gallery result is sent to a
 * crop activity, and the cropped file is decoded into the avatar in onActivityResult. The avatar
 * view, popup and popup anchor are shared through static SQDConstant fields, which onDestroy
 * clears only while they still point at this instance's objects.
 */
package com.selravel.smartqingdao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.adapters.SQDUserPerfectDataAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.reflect.SQDDisPlayDialogReflection;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDImageUtil;
import com.selravel.smartqingdao.views.SQDPopupWindowInit;
import com.pelleRio.afinal.annotation.view.ViewInject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class SQDUserPerfectDataActivtiy extends SQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;// 标题返回按钮
	@ViewInject(id = R.id.activity_title_layout_more_share)
	ImageView activity_title_layout_more_share;// 右边分享
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;// 标题名字
	@ViewInject(id = R.id.activity_user_layout_user_logined)
	RelativeLayout activity_user_layout_user_logined;// 登录后的用户中心页面
	@ViewInject(id = R.id.activity_user_perfectdata_layout_logined_headimg)
	ImageView activity_user_perfectdata_layout_logined_headimg;// 头像
	@ViewInject(id = R.id.activity_user_perfectdata_layout_logined_account_number)
	TextView activity_user_perfectdata_layout_logined_account_number;// 账号id

	/**
	 * The application object, cast in onCreate; onCreate and onResume read the login model from
	 * it, and a null model means no user is logged in.
	 */
	SQDApplication app;
	SQDUserPerfectDataAdapter userPerfectDataAdapter;

	@ViewInject(id = R.id.listview_user_perfectdata_layout_BindingIPhone_LinearLayout)
	RelativeLayout listview_user_perfectdata_layout_BindingIPhone_LinearLayout;// 绑定手机
	@ViewInject(id = R.id.listview_user_perfectdata_layout_ReceivingAddress_LinearLayout)
	RelativeLayout listview_user_perfectdata_layout_ReceivingAddress_LinearLayout;// 收货地址
	@ViewInject(id = R.id.listview_user_perfectdata_layout_save_button)
	Button listview_user_perfectdata_layout_save_button;// 保存信息
	@ViewInject(id = R.id.listview_user_perfectdata_layout_Nickname_EditText)
	EditText listview_user_perfectdata_layout_Nickname_EditText;// 昵称
	@ViewInject(id = R.id.listview_user_perfectdata_layout_location_TextView)
	EditText listview_user_perfectdata_layout_location_TextView;// 地址
	@ViewInject(id = R.id.listview_user_perfectdata_layout_Birthday_TextView)
	TextView listview_user_perfectdata_layout_Birthday_TextView;// 生日
	@ViewInject(id = R.id.listview_user_perfectdata_layout_Gender_TextView)
	TextView listview_user_perfectdata_layout_Gender_TextView;// 性别
	@ViewInject(id = R.id.listview_user_perfectdata_layout_BindingAccount_TextView)
	TextView listview_user_perfectdata_layout_BindingAccount_TextView;// 绑定手机
	@ViewInject(id = R.id.activity_user_perfectdata_layout_user_logined_Integral)
	TextView activity_user_perfectdata_layout_user_logined_Integral;// 积分
	@ViewInject(id = R.id.listview_user_perfectdata_layout_popup_layout)
	LinearLayout listview_user_perfectdata_layout_popup_layout;// popwindow父窗口

	/**
	 * The three popup buttons are looked up in the inflated popup layout rather than injected,
	 * because they are not part of the activity's content view.
	 */
	Button popupwindow_photo_cancel;// 弹出框取消按钮
	Button popupwindow_photo_photograph;// 弹出框拍照按钮
	Button popupwindow_photo_album;// 弹出框相册按钮
	/**
	 * Built by SQDPopupWindowInit.Init() in onCreate and also published as
	 * SQDConstant.popuwindows, which is the reference the avatar click handler actually shows.
	 */
	PopupWindow activity_bid_popu;// 全局弹出框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_perfectdata_layout);
		// Registers with SQDActivityManager so this screen can be managed alongside the app's
		// other open activities.
		SQDActivityManager.getInstance().addActivity(this);
		app = (SQDApplication) this.getApplicationContext();
		/**
		 * 首先验证该对象，验证是否用户登陆
		 */
		if (app.getSQDLoginOneModel() != null) {
			// The avatar source is chosen in this order: a non-empty IMGHEAD_URl wins; otherwise
			// an empty login photo with an empty IMG_URl gives the default background; otherwise a
			// non-empty login photo with an empty IMG_URl is fetched; otherwise IMG_URl is used.
			// For example, after a crop sets both IMGHEAD_URl and IMG_URl to small.jpg, the first
			// branch loads that file.
			try {
				if (!SQDConstant.IMGHEAD_URl.equals("")) {
					activity_user_perfectdata_layout_logined_headimg
							.setImageBitmap(SQDImageUtil.toRoundCorner(
									SQDImageUtil.convertToBitmap(
											SQDConstant.IMGHEAD_URl, 100, 100),
									400));
					// The 10-pixel padding is applied in every branch that sets a round bitmap,
					// and is not applied in the default-background branch.
					activity_user_perfectdata_layout_logined_headimg.setPadding(
							10, 10, 10, 10);
				} else if (app.getSQDLoginOneModel().getData().getPhoto()
						.equals("")
						&& SQDConstant.IMG_URl.equals("")) {
					activity_user_perfectdata_layout_logined_headimg
							.setBackgroundResource(R.drawable.default_photo_bg);
				} else if (!app.getSQDLoginOneModel().getData().getPhoto()
						.equals("")
						&& SQDConstant.IMG_URl.equals("")) {
					// Loads the login model's photo at 100 by 100 and rounds it with the same
					// radius of 400 used by the other bitmap branches.
					Bitmap bitmap = SQDActivityJumpLogical.returnBitMap(app
							.getSQDLoginOneModel().getData().getPhoto(), 100,
							100);
					activity_user_perfectdata_layout_logined_headimg
							.setImageBitmap(SQDImageUtil
									.toRoundCorner(bitmap, 400));
					activity_user_perfectdata_layout_logined_headimg.setPadding(
							10, 10, 10, 10);
				} else {
					activity_user_perfectdata_layout_logined_headimg
							.setImageBitmap(SQDImageUtil.toRoundCorner(
									SQDImageUtil.convertToBitmap(
											SQDConstant.IMG_URl, 100, 100), 400));
					activity_user_perfectdata_layout_logined_headimg.setPadding(
							10, 10, 10, 10);
				}

			} catch (Exception e) {// 不存在资源文件
				// Any exception in the chain above, including a null photo string reaching
				// equals(), falls back to the default background.
				activity_user_perfectdata_layout_logined_headimg
						.setBackgroundResource(R.drawable.default_photo_bg);

			}
			/**
			 * 账号nickname
			 */
			listview_user_perfectdata_layout_Nickname_EditText.setText(app
					.getSQDLoginOneModel().getData().getNickname());
			/**
			 * 账号ID
			 */
			activity_user_perfectdata_layout_logined_account_number.setText("账号ID:"
					+ app.getSQDLoginOneModel().getData().getUid());
			/**
			 * 账号intergral积分
			 */
			activity_user_perfectdata_layout_user_logined_Integral.setText("积分:"
					+ app.getSQDLoginOneModel().getData().getIntegral());
			/**
			 * 账号location地址
			 */
			listview_user_perfectdata_layout_location_TextView.setText(app
					.getSQDLoginOneModel().getData().getAddress());
			/**
			 * 生日
			 */
			listview_user_perfectdata_layout_Birthday_TextView.setText(app
					.getSQDLoginOneModel().getData().getBirthday());
			/**
			 * 性别
			 */
			try {
				// Sex code "1" shows male and "2" shows female. Any other value shows the
				// undisclosed label, as does a null code, because the NullPointerException from
				// equals() is caught.
				if (app.getSQDLoginOneModel().getData().getSex().equals("1")) {
					listview_user_perfectdata_layout_Gender_TextView
							.setText("男");
				} else if (app.getSQDLoginOneModel().getData().getSex()
						.equals("2")) {
					listview_user_perfectdata_layout_Gender_TextView
							.setText("女");
				} else
					listview_user_perfectdata_layout_Gender_TextView
							.setText("保密");
			} catch (Exception e) {
				listview_user_perfectdata_layout_Gender_TextView.setText("保密");
			}
		}
		/***
		 * 绑定电话
		 */

		if (app.getSQDLoginOneModel() != null
				&& app.getSQDLoginOneModel().getData() != null
				&& app.getSQDLoginOneModel().getData().getPhone() != null
				&& !app.getSQDLoginOneModel().getData().getPhone().equals("")) {
			// Phone lookup order: a non-empty phone on the login model, then the static
			// SQDConstant.SQDBindingPhoneNum, then the "not bound" label. Unlike the block above,
			// this check also runs when no user is logged in.
			listview_user_perfectdata_layout_BindingAccount_TextView
					.setText(app.getSQDLoginOneModel().getData().getPhone());
		} else if (!SQDConstant.SQDBindingPhoneNum.equals("")) {
			listview_user_perfectdata_layout_BindingAccount_TextView
					.setText(SQDConstant.SQDBindingPhoneNum);
		} else {
			listview_user_perfectdata_layout_BindingAccount_TextView
					.setText("未绑定");
		}

		/**
		 * 弹出框 配色
		 */
		View layout = LayoutInflater.from(this).inflate(
				R.layout.popupwindow_photo_layout, null);
		// An alpha of 80 out of 255 leaves the popup background about 31% opaque.
		layout.getBackground().setAlpha(80);// 设置PopupWindow背景透明度 0-255 ，255代表不透明
		/**
		 * 注册按钮
		 */
		popupwindow_photo_cancel = (Button) layout
				.findViewById(R.id.popupwindow_photo_cancel);
		popupwindow_photo_photograph = (Button) layout
				.findViewById(R.id.popupwindow_photo_photograph);
		popupwindow_photo_album = (Button) layout
				.findViewById(R.id.popupwindow_photo_album);
		/**
		 * 绑定事件
		 */
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				popupwindow_photo_album, this);
		// The same listener class is attached to the popup album, photograph and cancel buttons.
		// For these buttons the view is passed before the activity, while the calls below pass the
		// activity first and then one or more views.
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				popupwindow_photo_photograph, this);
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				popupwindow_photo_cancel, this);
		/**
		 * 初始化弹出框
		 */
		new SQDPopupWindowInit(layout);
		// The popup is built only after the constructor call above has been given the inflated
		// layout.
		activity_bid_popu = SQDPopupWindowInit.Init();
		// Publishing these three objects statically lets the avatar click handler and
		// onActivityResult reach them; onDestroy clears them again.
		SQDConstant.BidImageView = activity_user_perfectdata_layout_logined_headimg;
		SQDConstant.popuwindows = activity_bid_popu;
		SQDConstant.Listview_user_perfectdata_layout_popup_layout = listview_user_perfectdata_layout_popup_layout;
		/**
		 * 头名字标题
		 */
		activity_title_layout_titlename.setText(getResources().getString(
				R.string.user_perfect_data));
		activity_title_layout_backimg.setVisibility(View.VISIBLE);

		/**
		 * 绑定点击事件
		 */

		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				activity_title_layout_backimg, this);
		// This call uses the activity-first argument order; the save-button call below also uses
		// it, passing several views in one call.
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", this,
				listview_user_perfectdata_layout_ReceivingAddress_LinearLayout);
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", this,
				listview_user_perfectdata_layout_BindingIPhone_LinearLayout);
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener", this,
				listview_user_perfectdata_layout_save_button,
				listview_user_perfectdata_layout_Nickname_EditText,
				listview_user_perfectdata_layout_Birthday_TextView,
				listview_user_perfectdata_layout_Gender_TextView,
				listview_user_perfectdata_layout_location_TextView);
		/**
		 * 设置隐藏软键盘逻辑
		 */
		listview_user_perfectdata_layout_Birthday_TextView
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Hides the keyboard using the nickname field's window token. All views in
						// the window share that token, so the keyboard closes whichever field has
						// focus, before the birthday dialog opens.
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								listview_user_perfectdata_layout_Nickname_EditText
										.getWindowToken(),
								0); // 强制隐藏键盘
						// The dialog class is loaded by name and gets the birthday text view,
						// presumably so it can write the chosen date back into it.
						new SQDDisPlayDialogReflection(
								"com.selravel.smartqingdao.logical.SQDDisplayBirthDateDialogLogical",
								listview_user_perfectdata_layout_Birthday_TextView,
								SQDUserPerfectDataActivtiy.this);
					}
				});
		listview_user_perfectdata_layout_Gender_TextView
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								listview_user_perfectdata_layout_Nickname_EditText
										.getWindowToken(),
								0); // 强制隐藏键盘
						// Same pattern as the birthday handler, using the sex dialog class and the
						// gender text view.
						new SQDDisPlayDialogReflection(
								"com.selravel.smartqingdao.logical.SQDDisplaySexDialogLogical",
								listview_user_perfectdata_layout_Gender_TextView,
								SQDUserPerfectDataActivtiy.this);
					}
				});
		activity_user_perfectdata_layout_logined_headimg
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								listview_user_perfectdata_layout_Nickname_EditText
										.getWindowToken(),
								0); // 强制隐藏键盘
						// The static popup can be null after another instance's onDestroy has
						// cleared it. When present, it is centred over the anchor layout published
						// in onCreate.
						if (SQDConstant.popuwindows != null)
							SQDConstant.popuwindows.showAtLocation(
									SQDConstant.Listview_user_perfectdata_layout_popup_layout,
									Gravity.CENTER, 0, 0);

					}
				});
	}

	/**
	 * Wildcard image MIME type used as the data type of the crop intent.
	 */
	public static final String IMAGE_UNSPECIFIED = "image/*";

	/**
	 * Set by startTeamOnePhotoZoom just before the crop activity starts, and read back when the
	 * CHOOSE_PICTURE_CROP result arrives.
	 */
	Uri uritempFile;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("张三", "resultCode:" + resultCode);
		// Any non-OK result is ignored entirely, including the super call.
		if (resultCode == RESULT_OK) {
			// Request codes form a chain: TAKE_PICTURE and CHOOSE_PICTURE both go into the crop
			// step, and its result returns here as CHOOSE_PICTURE_CROP. A result that is not
			// RESULT_OK skips this whole block, including the super call.
			switch (requestCode) {
			case SQDConstant.TAKE_PICTURE:
				// A camera shot is read from image.jpg at the external storage root, so
				// whatever starts TAKE_PICTURE must write the photo there.
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "/image.jpg");
				// A camera shot is read from image.jpg at the external storage root, so whatever
				// starts TAKE_PICTURE must write the photo to that path.
				startTeamOnePhotoZoom(Uri.fromFile(temp));
				break;
			case SQDConstant.CHOOSE_PICTURE:
				// A gallery pick carries the chosen image's Uri in the result intent, and that Uri
				// is handed straight to the crop step.
				startTeamOnePhotoZoom(data.getData());
				break;
			case SQDConstant.CHOOSE_PICTURE_CROP:
				Bitmap user_perfctdata_head_bitmap = null;
				try {
					// Reads the crop output from the file named in uritempFile rather than from
					// the result intent. The finally block closes the stream whether or not
					// decoding succeeds.
					InputStream user_perfctdata_head_stream = getContentResolver()
							.openInputStream(uritempFile);
					try {
						user_perfctdata_head_bitmap = BitmapFactory
								.decodeStream(user_perfctdata_head_stream);
					} finally {
						try {
							user_perfctdata_head_stream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// Uses a corner radius of 200 here, whereas onCreate rounds the avatar with 400.
				SQDConstant.BidImageView
						.setImageBitmap(SQDImageUtil.toRoundCorner(
								user_perfctdata_head_bitmap, 200));
				SQDConstant.BidImageView.setPadding(10, 10, 10, 10);
				// Pointing IMG_URl, IMGHEAD_URl and FEEDIMG_URl all at small.jpg makes the next
				// onCreate take its first avatar branch and load this file.
				SQDConstant.IMG_URl = Environment
						.getExternalStorageDirectory()
						+ "/small.jpg";
				SQDConstant.IMGHEAD_URl = Environment
						.getExternalStorageDirectory()
						+ "/small.jpg";
				SQDConstant.FEEDIMG_URl = Environment
						.getExternalStorageDirectory()
						+ "/small.jpg";
				SQDConstant.IF_HAVE_IMGHEAD_URl = SQDConstant.IMG_URl;
				break;
			}
			// The superclass sees only RESULT_OK results, because this call sits inside the result
			// check.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void startTeamOnePhotoZoom(Uri uri) {
		// Launches the crop activity for the given image, asking for a 100 by 100 JPEG written to
		// small.jpg. Each crop overwrites that same file, and the result returns under
		// CHOOSE_PICTURE_CROP.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
		intent.putExtra("crop", "true");
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		// Must name the same small.jpg that onActivityResult stores in the SQDConstant path fields
		// after the crop.
		uritempFile = Uri.parse("file:///"
				+ Environment.getExternalStorageDirectory().getPath()
				+ "/small.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, SQDConstant.CHOOSE_PICTURE_CROP);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the bound phone only when the login model now holds a non-empty phone.
		// Otherwise the text set in onCreate stays, such as the static phone number or the "not
		// bound" label.
		if (app.getSQDLoginOneModel() != null
				&& app.getSQDLoginOneModel().getData() != null
				&& app.getSQDLoginOneModel().getData().getPhone() != null
				&& !app.getSQDLoginOneModel().getData().getPhone().equals("")) {
			listview_user_perfectdata_layout_BindingAccount_TextView
					.setText(app.getSQDLoginOneModel().getData().getPhone());
		}
	};

	@Override
	protected void onDestroy() {
		// Each static is cleared only if it is still this instance's object, so a newer instance
		// that has already replaced it keeps its own.
		if (SQDConstant.BidImageView == activity_user_perfectdata_layout_logined_headimg)
			SQDConstant.BidImageView = null;
		if (SQDConstant.popuwindows == activity_bid_popu)
			SQDConstant.popuwindows = null;
		if (SQDConstant.Listview_user_perfectdata_layout_popup_layout == listview_user_perfectdata_layout_popup_layout)
			SQDConstant.Listview_user_perfectdata_layout_popup_layout = null;
		super.onDestroy();
	}
}
