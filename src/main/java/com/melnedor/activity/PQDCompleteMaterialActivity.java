/*
 * Lets the user finish a profile by picking one of five preset avatars, or a cropped camera or
 * gallery photo, plus an optional invitation code, and then submitting. onCreate wires the views
 * and click handlers. Each preset tap shows its own shadow marker and stores that preset's address
 * in imageUrl. A photo goes from camera or gallery into the crop intent, and onActivityResult
 * loads the cropped file into the round preview and points imageUrl at it. The submit handler
 * sends the code text and imageUrl; on success the cached token and the returned fields are
 * combined into a new MoUserInfo on the application before the screen closes.
 */
package com.melnedor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.base.MyAppCompatActivity;
import com.melnedor.activity.constant.RestApi;
import com.melnedor.activity.http.MyCallBack;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.model.MoUserInfo;
import com.melnedor.activity.model.PQDRegisterRoot;
import com.melnedor.activity.model.PQDUserRoot;
import com.melnedor.activity.utils.CacheManager;
import com.melnedor.activity.utils.PQDImageUtil;
import com.melnedor.activity.utils.Values;
import com.melnedor.activity.views.PQDRoundImageView;
import com.melnedor.activity.views.SimpleDraweeViewEx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PQDCompleteMaterialActivity extends MyAppCompatActivity{
	
	/**
	 * Preset avatar views; onCreate loads each from its own RestApi address, and tapping one
	 * selects that preset.
	 */
	SimpleDraweeViewEx head_one,head_two,head_three,head_four,head_five;
	/**
	 * Selection markers for the five presets and the custom photo; every selection handler shows
	 * exactly one of these and hides the other five.
	 */
	PQDRoundImageView head_one_shadow,head_two_shadow,head_three_shadow,head_four_shadow,head_five_shadow,head_photo_shadow;
	Button activity_login_layout_jump_over_Button,activity_login_layout_submit_Button;
	ImageView activity_forgot_password_layout_back_ImageView;
	TextView activity_forgot_password_layout_Phone_TextView,activity_complete_material_layout_username;
	EditText activity_bind_phone_number_layout_verification_EditText;//邀请码
	ImageView head_photo;
	MyApplication app;
	PQDRegisterRoot iPQDRegisterRoot;
	PQDUserRoot iPQDUserPhotoData;
	/**
	 * Dimming overlay shown while a picker popup is open; onKeyDown checks its visibility to
	 * decide whether back closes the screen.
	 */
	RelativeLayout activity_selectimg_layout_all_RelativeLayout;
	/**
	 * Request codes for camera and gallery; the crop request uses the literal 2, so all three
	 * codes must stay distinct for the switch in onActivityResult.
	 */
	private static final int TAKE_PICTURE = 0;
	final int CHOOSE_PICTURE = 1;
	/**
	 * Current avatar choice, sent as the photo on submit: either a preset address or, after a
	 * crop, a local file path. It starts at the first preset, which matches head_one_shadow being
	 * shown in initView.
	 */
	String imageUrl=RestApi.USER_HEAD_001;
	/**
	 * Assigned only in initPopupWindow.
	 */
	private PopupWindow popupWindow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_material_layout);
		initView();
		// The application object is fetched lazily, and the same null check is repeated in later
		// handlers before it is used.
		if(app==null){
			app=(MyApplication)getApplicationContext();
		}
		// Reloads the cached user into the application so the nickname can be shown, then sets
		// that user's photo to the current choice, which is the first preset at this point.
		app.setUserinfo(CacheManager.getUserInfo(this));
		activity_complete_material_layout_username.setText(app.getUserinfo().getNickname());
		
		app.getUserinfo().setPhoto(imageUrl);
		
		head_one.setUrl(RestApi.USER_HEAD_001);
		head_two.setUrl(RestApi.USER_HEAD_002);
		head_three.setUrl(RestApi.USER_HEAD_003);
		head_four.setUrl(RestApi.USER_HEAD_004);
		head_five.setUrl(RestApi.USER_HEAD_005);
		
		// The invitation code field is hidden only when the stored registration message equals
		// this literal; any other value, including null, shows it.
		if("用户已注册".equals(Values.PQDRegisteredMessage)){
			activity_bind_phone_number_layout_verification_EditText.setVisibility(View.GONE);
		}else{
			activity_bind_phone_number_layout_verification_EditText.setVisibility(View.VISIBLE);
		}
		
		// Skip closes the screen without submitting, so the application keeps the cached user with
		// the photo set in onCreate.
		activity_login_layout_jump_over_Button.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		/**
		 * 头像点击监听事件
		 */
		head_photo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The PopupWindows constructor shows itself, so the instance does not need to be
				// kept; the overlay is shown behind it.
				new PopupWindows(PQDCompleteMaterialActivity.this,head_one);
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.VISIBLE);
			}
		});
		/**
		 * 返回点击监听事件
		 */
		activity_forgot_password_layout_back_ImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back reloads the cached user and applies the current imageUrl, so the selection
				// is kept in memory even though nothing is submitted.
				if(app==null){
					app=(MyApplication)getApplicationContext();
				}
				app.setUserinfo(CacheManager.getUserInfo(PQDCompleteMaterialActivity.this));
				app.getUserinfo().setPhoto(imageUrl);
				
				finish();
			}
		});
		
		// Each preset handler makes its own shadow visible, hides the other four and the photo
		// shadow, and points imageUrl at its preset; a later crop replaces this choice.
		head_one.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				head_one_shadow.setVisibility(View.VISIBLE);
				head_two_shadow.setVisibility(View.GONE);
				head_three_shadow.setVisibility(View.GONE);
				head_four_shadow.setVisibility(View.GONE);
				head_five_shadow.setVisibility(View.GONE);
				head_photo_shadow.setVisibility(View.GONE);
				imageUrl=RestApi.USER_HEAD_001;
			}
		});
		
		head_two.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				head_one_shadow.setVisibility(View.GONE);
				head_two_shadow.setVisibility(View.VISIBLE);
				head_three_shadow.setVisibility(View.GONE);
				head_four_shadow.setVisibility(View.GONE);
				head_five_shadow.setVisibility(View.GONE);
				head_photo_shadow.setVisibility(View.GONE);
				imageUrl=RestApi.USER_HEAD_002;
			}
		});
		head_three.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				head_one_shadow.setVisibility(View.GONE);
				head_two_shadow.setVisibility(View.GONE);
				head_three_shadow.setVisibility(View.VISIBLE);
				head_four_shadow.setVisibility(View.GONE);
				head_five_shadow.setVisibility(View.GONE);
				head_photo_shadow.setVisibility(View.GONE);
				imageUrl=RestApi.USER_HEAD_003;
			}
		});
		head_four.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				head_one_shadow.setVisibility(View.GONE);
				head_two_shadow.setVisibility(View.GONE);
				head_three_shadow.setVisibility(View.GONE);
				head_four_shadow.setVisibility(View.VISIBLE);
				head_five_shadow.setVisibility(View.GONE);
				head_photo_shadow.setVisibility(View.GONE);
				imageUrl=RestApi.USER_HEAD_004;
			}
		});
		head_five.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				head_one_shadow.setVisibility(View.GONE);
				head_two_shadow.setVisibility(View.GONE);
				head_three_shadow.setVisibility(View.GONE);
				head_four_shadow.setVisibility(View.GONE);
				head_five_shadow.setVisibility(View.VISIBLE);
				head_photo_shadow.setVisibility(View.GONE);
				imageUrl=RestApi.USER_HEAD_005;
			}
		});
		
		/**
		 * 上传图片点击事件
		 */
		activity_login_layout_submit_Button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabling the button and changing its label blocks a second submit while the
				// request is pending; both callbacks in NetworkRequest restore it.
				activity_login_layout_submit_Button.setClickable(false);
				activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_low_bule_bg);
				activity_login_layout_submit_Button.setText("正在保存");
				NetworkRequest();
			}
		});
		
	}
	
	/**
	 * 初始化控件
	 */
	private void initView() {
		
		// These lookups need setContentView to have run first, which onCreate does before calling
		// initView.
		head_one=(SimpleDraweeViewEx) findViewById(R.id.head_one);
		head_two=(SimpleDraweeViewEx) findViewById(R.id.head_two);
		head_three=(SimpleDraweeViewEx) findViewById(R.id.head_three);
		head_four=(SimpleDraweeViewEx) findViewById(R.id.head_four);
		head_five=(SimpleDraweeViewEx) findViewById(R.id.head_five);
		head_one_shadow=(PQDRoundImageView) findViewById(R.id.head_one_shadow);
		// Marks the first preset as selected so the UI matches imageUrl's default.
		head_one_shadow.setVisibility(View.VISIBLE);
		head_two_shadow=(PQDRoundImageView) findViewById(R.id.head_two_shadow);
		head_three_shadow=(PQDRoundImageView) findViewById(R.id.head_three_shadow);
		head_four_shadow=(PQDRoundImageView) findViewById(R.id.head_four_shadow);
		head_five_shadow=(PQDRoundImageView) findViewById(R.id.head_five_shadow);
		head_photo_shadow=(PQDRoundImageView) findViewById(R.id.head_photo_shadow);
		head_photo=(ImageView) findViewById(R.id.head_photo);
		activity_login_layout_jump_over_Button=(Button) findViewById(R.id.activity_login_layout_jump_over_Button);
		activity_login_layout_submit_Button=(Button) findViewById(R.id.activity_login_layout_submit_Button);
		activity_forgot_password_layout_back_ImageView=(ImageView) findViewById(R.id.activity_forgot_password_layout_back_ImageView);
		activity_forgot_password_layout_Phone_TextView=(TextView) findViewById(R.id.activity_forgot_password_layout_Phone_TextView);
		activity_complete_material_layout_username=(TextView) findViewById(R.id.activity_complete_material_layout_username);
		activity_bind_phone_number_layout_verification_EditText=(EditText) findViewById(R.id.activity_bind_phone_number_layout_verification_EditText);
		activity_selectimg_layout_all_RelativeLayout=(RelativeLayout) findViewById(R.id.activity_selectimg_layout_all_RelativeLayout);
	}
	
	/**
	 * 已经存在的网络请求数据
	 */
	private void GetPhotoNetworkRequest() {
		// Displays the first five images of the response in the preset views; with fewer than five
		// entries the presets stay as they were, which avoids an index error. The tap handlers
		// still assign the RestApi addresses, not these images.
		OK.getUserPhoto(this,new MyCallBack() {
			@Override
			public void onResponse(Object response) {
				PQDUserRoot iPQDOrderedRootModel = (PQDUserRoot)response;
				if(iPQDOrderedRootModel.getData().size()>=5){
					OK.displayImg(head_one,iPQDOrderedRootModel.getData().get(0).getImage());
					OK.displayImg(head_two,iPQDOrderedRootModel.getData().get(1).getImage());
					OK.displayImg(head_three,iPQDOrderedRootModel.getData().get(2).getImage());
					OK.displayImg(head_four,iPQDOrderedRootModel.getData().get(3).getImage());
					OK.displayImg(head_five,iPQDOrderedRootModel.getData().get(4).getImage());
				}
			}
			@Override
			public void onError(int code, String message) {
				Toast.makeText(PQDCompleteMaterialActivity.this, "请求数据失败。请检查网络是否通畅", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * 提交数据时的网络请求
	 */
	protected void NetworkRequest() {
		// Sends the code field's text, which is an empty string if the user typed nothing,
		// together with the current imageUrl.
		OK.postInvitationcodeWithPhoto(this,activity_bind_phone_number_layout_verification_EditText.getText().toString(),imageUrl, new MyCallBack() {
			
			@Override
			public void onError(int code, String message) {
				// Shows the message from the error, then restores the idle label and clickability
				// so the user can try again.
				Toast.makeText(PQDCompleteMaterialActivity.this, message, Toast.LENGTH_SHORT).show();
				activity_login_layout_submit_Button.setClickable(true);
				activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
				activity_login_layout_submit_Button.setText("保存");
			}
			@Override
			public void onResponse(Object response) {
				// The response is kept in iPQDRegisterRoot, and the button is restored before the
				// user record is rebuilt.
				iPQDRegisterRoot = (PQDRegisterRoot)response;
				activity_login_layout_submit_Button.setClickable(true);
				activity_login_layout_submit_Button.setBackgroundResource(R.drawable.button_bule_bg);
				activity_login_layout_submit_Button.setText("保存成功");
				if(app==null){
					app=(MyApplication)getApplicationContext();
				}
				// The cache is reloaded first because the token comes from the cached user; every
				// other field comes from the response data.
				app.setUserinfo(CacheManager.getUserInfo(PQDCompleteMaterialActivity.this));
				// A new object is built rather than the cached one being updated, so any field not
				// copied here is left unset on the application's user.
				MoUserInfo iUserInfo=new MoUserInfo();
				iUserInfo.setUserid(iPQDRegisterRoot.getData().getUserid());
				iUserInfo.setUser_token(app.getUserinfo().getUser_token());
				iUserInfo.setPhoto(iPQDRegisterRoot.getData().getPhoto());
				iUserInfo.setUsername(iPQDRegisterRoot.getData().getUsername());
				iUserInfo.setPhone(iPQDRegisterRoot.getData().getPhone());
				iUserInfo.setNickname(iPQDRegisterRoot.getData().getNickname());
				iUserInfo.setSex(iPQDRegisterRoot.getData().getSex());
				iUserInfo.setInvitation_code(iPQDRegisterRoot.getData().getInvitation_code());
				iUserInfo.setTimeout(iPQDRegisterRoot.getData().getTimeout());
				iUserInfo.setBind_code(iPQDRegisterRoot.getData().getBind_code());
				app.setUserinfo(iUserInfo);
				Toast.makeText(PQDCompleteMaterialActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
				// Closes only after the application holds the updated user.
				finish();
			}
		});
	}
	
	/**
     * 拍照获取图片
     */
    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to small.jpg in the external storage root. The TAKE_PICTURE branch
        // reads that same path back, and the crop output also uses it, so the crop overwrites the
        // camera file.
        Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "small.jpg"));
        // 定义拍照存放的路径
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The overlay is hidden for every result, including cancelled ones, because the picker
		// popup is already gone by then.
		activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
		// Cancelled or failed results skip both the switch and the call to super.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case TAKE_PICTURE:    // 相机启动回来的
				// Rebuilds the camera output path from the same directory and name used in
				// photo().
				File temp = new File(Environment.getExternalStorageDirectory() + "/small.jpg");
				startTeamOnePhotoZoom(Uri.fromFile(temp));
				break;
			case CHOOSE_PICTURE:   // 相册返回的
				// The gallery returns the picked image's URI in the result intent.
				startTeamOnePhotoZoom(data.getData());
				break;
			// The cropped image is read from uritempFile, which startTeamOnePhotoZoom set before
			// it launched the crop.
			case 2:        // 剪裁完成回来的
				Bitmap bitmap = null;
				InputStream cropStream = null;
				try {
					cropStream = getContentResolver().openInputStream(uritempFile);
					bitmap = BitmapFactory.decodeStream(cropStream);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					if (cropStream != null) {
						try {
							cropStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				// If the file is missing or cannot be decoded, the preview and the current
				// selection stay unchanged.
				if (bitmap == null) {
					break;
				}
				// The decoded crop is passed through PQDImageUtil.toRoundCorner with 200 before it
				// is shown.
				head_photo.setImageBitmap(PQDImageUtil.toRoundCorner(bitmap,200));
				head_one_shadow.setVisibility(View.VISIBLE);
				// Both the shared Values field and imageUrl get the local file path, so a later
				// submit sends a file path rather than a web address.
				Values.IMG_URl=Environment.getExternalStorageDirectory() + "/small.jpg";
				imageUrl=Environment.getExternalStorageDirectory() + "/small.jpg";
				
				imageUrl=Environment.getExternalStorageDirectory() + "/small.jpg";
				
				// After this block only the photo shadow is visible, so head_one_shadow, shown a
				// few lines up, ends hidden.
				head_one_shadow.setVisibility(View.GONE);
				head_two_shadow.setVisibility(View.GONE);
				head_three_shadow.setVisibility(View.GONE);
				head_four_shadow.setVisibility(View.GONE);
				head_five_shadow.setVisibility(View.GONE);
				head_photo_shadow.setVisibility(View.VISIBLE);
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
    
	
	/**
	 * 设置popupWindow的显示和消失状态
	 */
	private void initPopupWindow() {
		
		// Builds a focusable popup sized to its content and shows it at once, anchored to the top
		// of head_one's window. Its listeners are attached after showAtLocation, and all four
		// buttons do the same thing: hide the overlay and dismiss.
		View popupWindowView = getLayoutInflater().inflate( R.layout.popupwindow_surround_publish_layout, null);
		popupWindow = new PopupWindow(popupWindowView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, true);
		//动画
		popupWindow.setAnimationStyle(R.style.AnimationBottomFade);// 设置弹出窗口的动画 
		//背景
		ColorDrawable dw = new ColorDrawable(Color.WHITE);//设置弹出窗体的背景  
		popupWindow.setBackgroundDrawable(dw);
		//位置
		popupWindow.showAtLocation(head_one, Gravity.TOP, 0, 0);
		activity_selectimg_layout_all_RelativeLayout.setVisibility(View.VISIBLE);
		//消失
		popupWindow.setOnDismissListener(new popupDismissListener());
		//popupwindow触屏事件
		popupWindowView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves touch events unconsumed, so the popup's child views still
				// receive them.
				return false;
			}
		});
		//初始化控件
		ImageView popupwindow_surround_layout_four_button_One_ImageView = (ImageView) popupWindowView.findViewById(R.id.listview_surround_layout_four_button_One_ImageView);
		ImageView popupwindow_surround_layout_four_button_Two_ImageView = (ImageView) popupWindowView.findViewById(R.id.listview_surround_layout_four_button_Two_ImageView);
		ImageView popupwindow_surround_layout_four_button_Three_ImageView = (ImageView) popupWindowView.findViewById(R.id.listview_surround_layout_four_button_Three_ImageView);
		ImageView popupwindow_surround_layout_four_button_Four_ImageView = (ImageView) popupWindowView.findViewById(R.id.listview_surround_layout_four_button_Four_ImageView);
		
		
		/**
		 * 取消点击事件
		 */
		popupwindow_surround_layout_four_button_One_ImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
				popupWindow.dismiss();
			}
		});
		
		popupwindow_surround_layout_four_button_Two_ImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
				popupWindow.dismiss();
			}
		});
		
		popupwindow_surround_layout_four_button_Three_ImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
				popupWindow.dismiss();
			}
		});
		
		popupwindow_surround_layout_four_button_Four_ImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
				popupWindow.dismiss();
			}
		});
				
	}
	
	/**
	 * Hides the overlay however the popup is dismissed, including by an outside tap or the back
	 * key, not only by its buttons.
	 */
	class popupDismissListener implements OnDismissListener {
		@Override
		public void onDismiss() {
			activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Full-screen bottom sheet offering camera, gallery and cancel. Camera and gallery dismiss it
	 * but leave the overlay visible until onActivityResult hides it; cancel hides the overlay
	 * itself.
	 */
	public class PopupWindows extends PopupWindow {  
		  
	    @SuppressWarnings("deprecation")
		public PopupWindows(Context mContext,View parent) {  
	          
	        View view = View.inflate(mContext, R.layout.item_popupwindows, null);  
	        view.startAnimation(AnimationUtils.loadAnimation(mContext,  
	                R.anim.fade_ins));   
	        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);  
	        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,  
	                R.anim.push_bottom_in_2));   
	 
	        setWidth(LayoutParams.MATCH_PARENT);  
	        setHeight(LayoutParams.MATCH_PARENT);  
	        // Lets a touch outside the content reach the window's outside-touch handling.
	        setOutsideTouchable(true);  
	        setContentView(view);  
	        // The sheet is shown before the animation style is set; update() then applies the
	        // later settings to the window already on screen.
	        showAtLocation(parent, Gravity.BOTTOM, 0, 0);  
	        setAnimationStyle(R.style.AnimationBottomFade);
	        update();  
	          
	        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);  
	        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);  
	        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);  
	        bt1.setOnClickListener(new OnClickListener() {  
	              
	            @Override  
	            public void onClick(View v) {  
	                // Launches the camera before dismissing, so the camera result arrives in
	                // onActivityResult.
	                photo();  
	                dismiss();  
	            }  
	        });  
	        bt2.setOnClickListener(new OnClickListener() {  
	              
	            @Override  
	            public void onClick(View v) {  
	                // Opens the system picker for images in external media storage; the chosen
	                // item comes back under CHOOSE_PICTURE.
	                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);   
	                startActivityForResult(intent, CHOOSE_PICTURE);  
	                dismiss();  
	            }  
	        });  
	        bt3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					activity_selectimg_layout_all_RelativeLayout.setVisibility(View.GONE);
					dismiss(); 
				}
			});  
	          
	    }  
	  
	}  
	
	
	
	/**
	 * Crop output URI. It is written only by startTeamOnePhotoZoom and read in the request code 2
	 * branch of onActivityResult.
	 */
	Uri uritempFile;
	/**
	 * 截图
	 * @param uri
	 */
	public void startTeamOnePhotoZoom(Uri uri) {
		// 调用系统裁剪图片
		Intent intent = new Intent("com.android.camera.action.CROP");
		// The wildcard image type lets both a camera file URI and a gallery content URI be passed
		// to the crop activity.
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 50);
	    intent.putExtra("outputY", 50);
		
		intent.putExtra("circleCrop", true);
		// Uses the same small.jpg path as the camera output, so only one temporary image exists at
		// a time.
		uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
		intent.putExtra("output", uritempFile);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		// Request code 2 must match the crop branch of the switch in onActivityResult.
		startActivityForResult(intent, 2);//设置裁剪参数显示图片至ImageView
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean isSuper;
    	// Back finishes the screen only while the overlay is hidden; with the overlay visible the
    	// key is consumed and nothing changes. Both cases return true, so default back handling
    	// never runs.
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		if(activity_selectimg_layout_all_RelativeLayout.getVisibility()!=View.VISIBLE){
    			finish();
    		}
			isSuper = true;
		}else{
			isSuper = super.onKeyDown(keyCode, event);
		}
		return isSuper;
    }
    
    /**
     * Downloads the URL and decodes the full image, then createScaledBitmap stretches it to
     * exactly w by h without keeping the aspect ratio. If decoding yields null the scaling call
     * throws, the exception is caught and null is returned; if only the scaling fails, the
     * unscaled bitmap is returned.
     */
    public Bitmap returnBitMap(String url,int w,int h) {  
    	// 初始化图片  
    	BitmapFactory.Options opts = new BitmapFactory.Options();  
    	opts.inJustDecodeBounds = true;
		opts.inPreferredConfig = Config.ARGB_8888;
        Bitmap bitmap = null;  
        HttpURLConnection conn = null;
        InputStream is = null;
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
                // 缩放
            	scaleWidth = ((float) width) / w;
                scaleHeight = ((float) height) / h;
            }
            opts.inJustDecodeBounds = false;
            float scale = Math.max(scaleWidth, scaleHeight);
            opts.inSampleSize = (int)scale;
            WeakReference<Bitmap> weak = new WeakReference<Bitmap>(bitmap);
            bitmap = Bitmap.createScaledBitmap(weak.get(), w, h, true);
        } catch (MalformedURLException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        } catch (Exception e) {  
            e.printStackTrace();   
        } finally {
            // The stream and the connection are released whether or not decoding or scaling
            // succeeded.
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
}
