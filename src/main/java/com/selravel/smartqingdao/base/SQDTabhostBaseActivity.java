/*
 * Base activity for tab-host screens that keeps the signed-in user's profile in the private
 * preferences file sqd_user_info and copies it into public fields. setUserData writes each profile
 * value under its own key. clearUserData overwrites those keys with empty strings. getUserData
 * runs from onCreate and reads the keys back; when a user ID is present it also rebuilds the login
 * model on the application object and sends the account to the Cyan comment SDK. getSignUserData
 * refreshes only the sign-in count and score, and onKeyDown turns the back key into a
 * press-twice-to-exit gesture and swallows the menu key.
 */
package com.selravel.smartqingdao.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.models.SQDLoginOneModel;
import com.selravel.smartqingdao.models.SQDLoginTwoModel;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.pelleRio.afinal.activity.FinalActivity;
import com.sohu.cyan.android.sdk.api.CallBack;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.exception.CyanException;

public class SQDTabhostBaseActivity extends FinalActivity{
	/**
	 * Filled by getUserData from preferences, which yields empty strings rather than null for
	 * missing keys; they are null only until onCreate has run.
	 */
	public String userName,userID,userHeadUrl,userToken,userInviter,userIntegral,invitationcode,Inviting,gender,location,birthday,phone;
	/** 保存登录信息*/
	public void setUserData(String userName,String userHeadUrl,String userID,String userToken,String Inviter,String Integral,String Invitationcode,String Inviting,
			String gender,String location,String birthday,String deadline,String phone){
		// Callers must pass values in this signature's order (name, head URL, ID, token, ...),
		// which differs from the order of the fields above.
		SharedPreferences user=getSharedPreferences("sqd_user_info", MODE_PRIVATE); 
		user.edit().clear();
		// Each putString is committed on its own, so the file is written once per key: thirteen
		// profile keys plus the image base URL, fourteen commits in all.
		user.edit().putString("userName", userName).commit();  
		user.edit().putString("userHeadUrl", userHeadUrl).commit(); 
		user.edit().putString("userID", userID).commit(); 
		user.edit().putString("userToken", userToken).commit(); 
		user.edit().putString("userInviter", Inviter).commit(); 
		user.edit().putString("userIntegral", Integral).commit(); 
		user.edit().putString("userInvitationcode", Invitationcode).commit(); 
		user.edit().putString("userInviting", Inviting).commit(); 
		user.edit().putString("userGender", gender).commit(); 
		user.edit().putString("userLocation", location).commit();
		user.edit().putString("userBirthday", birthday).commit();
		user.edit().putString("userDeadline", deadline).commit();
		user.edit().putString("userPhone", phone).commit();
		// The key is the literal text SQDConstant.IMGHEAD_URl, not the constant's value; it saves
		// the current IMG_URl so getUserData can restore it into IMGHEAD_URl on the next start.
		user.edit().putString("SQDConstant.IMGHEAD_URl", SQDConstant.IMG_URl).commit();
	}
	
	/** 清除之前用户保存信息*/
	public void clearUserData(){
		SharedPreferences user = getSharedPreferences("sqd_user_info",MODE_PRIVATE);  		
    	user.edit().clear();
    	// Keys are overwritten with empty strings rather than removed; getUserData also defaults
    	// to empty, so both cases read the same, and an empty userID is what makes getUserData
    	// skip the login rebuild.
    	user.edit().putString("userName", "").commit();  
    	user.edit().putString("userHeadUrl", "").commit();  
		user.edit().putString("userID", "").commit();  
		user.edit().putString("userToken", "").commit();  
		user.edit().putString("userInviter", "").commit(); 
		user.edit().putString("userIntegral", "").commit(); 
		user.edit().putString("userInvitationcode", "").commit(); 
		user.edit().putString("userInviting", "").commit(); 
		user.edit().putString("userGender", "").commit();  
		user.edit().putString("userLocation", "").commit(); 
		user.edit().putString("userBirthday", "").commit();
		user.edit().putString("userDeadline", "").commit();
		user.edit().putString("userSignnum", "").commit();
		user.edit().putString("userSumscore", "").commit(); 
		user.edit().putString("userPhone", "").commit();  
		user.edit().putString("SQDConstant.IMGHEAD_URl", "").commit(); 
	}
	/**
	 * Loaded from userSignnum and userSumscore by getUserData and getSignUserData; setUserData
	 * never writes these keys, and clearUserData resets them to empty.
	 */
	public String signnum = "";
	public String sumscore = ""; 
	
	/**
	 * Assigned only when a user ID is stored.
	 */
	CyanSdk sdk;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // requestWindowFeature only works before any content is set, so subclasses must call this
		 // onCreate before setContentView.
		 requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		getUserData();
	} 
	public void getUserData(){
		SharedPreferences user = getSharedPreferences("sqd_user_info", MODE_PRIVATE);
		userName=user.getString("userName", "");
		userHeadUrl=user.getString("userHeadUrl","");
		userID=user.getString("userID", "");
		userToken=user.getString("userToken", "");
		userInviter=user.getString("userInviter", "");
		userIntegral=user.getString("userIntegral", "");
		invitationcode=user.getString("userInvitationcode", "");
		Inviting=user.getString("userInviting", "");
		gender=user.getString("userGender", "");
		location=user.getString("userLocation", "");
		birthday = user.getString("userBirthday", "");
		deadline = user.getString("userDeadline", "");
		signnum = user.getString("userSignnum","");
		sumscore = user.getString("userSumscore","");
		phone = user.getString("userPhone", "");
		// Restores the image base URL saved by setUserData into the shared static, so it is
		// available again after a process restart.
		SQDConstant.IMGHEAD_URl=user.getString("SQDConstant.IMGHEAD_URl", "");
		// An empty userID means no one is logged in; the application's login model is then left
		// untouched and the comment SDK is not given an account.
		if(!userID.equals("")){
			SQDLoginOneModel LoginOneModel = new SQDLoginOneModel();
			SQDLoginTwoModel Loginsubset = new SQDLoginTwoModel();
			// app is assigned only on this branch, so it stays null for a logged-out user.
			app = (SQDApplication) getApplicationContext();
			Loginsubset.setNickname(userName);
			Loginsubset.setPhoto(userHeadUrl);
			Loginsubset.setUid(userID);
			Loginsubset.setInviter(userInviter);
			Loginsubset.setIntegral(userIntegral);
			Loginsubset.setInvitationcode(invitationcode);
			LoginOneModel.setToken(userToken);
			Loginsubset.setSex(gender);
			Loginsubset.setAddress(location);
			Loginsubset.setBirthday(birthday);
			LoginOneModel.setDeadline(deadline);
			Loginsubset.setPhone(phone);
			// Token and deadline go on the outer model; the profile details go on the nested model
			// attached here with setData.
			LoginOneModel.setData(Loginsubset);
			app.setSQDLoginOneModel(LoginOneModel);
			sdk = CyanSdk.getInstance(this);				
			try {
				// The SDK account is keyed by the app's user ID through isv_refer_id, with
				// nickname and photo taken from the model just built; both callbacks are empty,
				// and any exception here is caught and discarded, leaving the login state already
				// set.
				AccountInfo accountInfo = new AccountInfo();
				accountInfo.nickname = LoginOneModel.getData().getNickname(); 
				accountInfo.img_url = LoginOneModel.getData().getPhoto();
				accountInfo.isv_refer_id = LoginOneModel.getData().getUid();
				sdk.setAccountInfo(accountInfo,new CallBack() {
					@Override
					public void success() {
						 
					} 
					@Override
					public void error(CyanException e) {
					}
					
				}); 
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Re-reads only the sign-in count and score, leaving every other field as it was.
	 */
	public void getSignUserData(){
		SharedPreferences user = getSharedPreferences("sqd_user_info", MODE_PRIVATE);
		signnum = user.getString("userSignnum","");
		sumscore = user.getString("userSumscore","");
	}
	
	/**
	 * Time of the last back press that showed the exit hint; it starts at 0, so the first press
	 * always shows the hint.
	 */
	private long mExitTime;

	/**
	 * 当点击返回键时，退出APP
	 */
	SQDApplication app ;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: a hint shown at 10,000 ms sets mExitTime to 10,000; a press at 11,500 gives
			// 1,500, not over 2,000, so the activity stack is closed, while a press at 12,500
			// would show the hint again and restart the window.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				//如果两次按键时间间隔大于2秒，则不退出
				Toast.makeText(this, "再按一次退出"+getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				//销毁栈
				SQDActivityManager.getInstance().exit();
			}
			// Returning true consumes the key, so the framework's default back handling of
			// finishing just this activity never runs.
			return true;
			//按下了菜单键
		}else if(keyCode == KeyEvent.KEYCODE_MENU){
			// Menu presses are consumed and ignored.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	public int pager = 1;
	
	/**
	 * Filled from userDeadline by getUserData and copied onto the login model's deadline.
	 */
	public String deadline= "";
	 
}
