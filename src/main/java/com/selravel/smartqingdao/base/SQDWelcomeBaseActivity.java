/*
 * Base activity for the welcome flow that prepares process-wide values in SQDConstant: the image
 * disk cache location and size, the Android release, device ID and app version, bucketed screen
 * dimensions, and the logged-in user ID from the USERPASS preferences. Its methods write
 * SQDConstant directly rather than returning results, so other screens read the outcome from
 * there. onResume and onPause report each session to Umeng analytics.
 */
package com.selravel.smartqingdao.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.widget.Button;
import android.widget.TextView;

import com.selravel.smartqingdao.constant.SQDConstant;
import com.pelleRio.afinal.activity.FinalActivity;
import com.umeng.analytics.MobclickAgent;

public class SQDWelcomeBaseActivity extends FinalActivity{
	protected Button title_left_menu;
	protected Button title_right_menu;
	protected TextView title_middle_titlename;
	protected Typeface face;
	
	
	/** 初始化缓存目录*/
	public void initCache(){
		//判断SD卡是否挂载，如果未挂载，则将缓存路径设置为app安装路径
		String storageState = Environment.getExternalStorageState();
		// Falls back to the app's internal files directory when external storage is not mounted,
		// so this method never leaves SaveFile empty.
		if (storageState.equals(Environment.MEDIA_MOUNTED) ) {
			SQDConstant.SaveFile = Environment.getExternalStorageDirectory().getAbsolutePath() ;
		}else{
			SQDConstant.SaveFile =  getFilesDir().getPath();
		}

		// SQDConstant.finalBitmap must already be assigned, since this only configures it. The
		// cache size is 1024 × 1024 × 100 = 104,857,600 bytes, or 100 MiB.
		SQDConstant.finalBitmap .configDiskCachePath(SQDConstant.SaveFile + "/smartqd/logo"); // 设置缓存的路径
		SQDConstant.finalBitmap.configDiskCacheSize(1024 * 1024 * 100); // 设置磁盘缓存大小，byte为单位
	   
		boolean isDebugMode = true;
		initMTAConfig(isDebugMode);
	}
	
	/**
	 * Last app versionName read, also copied to SQDConstant.Version.
	 */
	String version;
	private void initMTAConfig(boolean isDebugMode) {
	}
	/**
	 * 获取设备和版本的基本数据
	 */
	public void initWelcomeImageUrlParameters(){
			// Any other exception skips the remaining steps and is logged. If getDeviceId
			// throws, DEVICE_ID is set to null and the version is still read.
			try {
				this.judgeImageDisplayParameters();
				//手机的型号
				String phoneMODEL = android.os.Build.MODEL ;
				String os = android.os.Build.VERSION.SDK;
				String systemversion = android.os.Build.VERSION.RELEASE;
				// VERSION receives the Android release string; Version, which differs only in
				// case, later receives the app's own version name.
				SQDConstant.VERSION = systemversion;
				//获得deviceId
				String deviceId = null;
				try {
					TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
					deviceId = telephonyManager.getDeviceId();
				} catch (Exception e) {
					Log.w("SQDWelcomeBaseActivity", "device id unavailable", e);
				}
				SQDConstant.DEVICE_ID = deviceId;
				
				//获取当前应用版本号
				PackageManager packageManager = getPackageManager();
				PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
				version = packInfo.versionName;
				SQDConstant.Version = version;
				
			} catch (Exception e) {
				Log.w("SQDWelcomeBaseActivity", "welcome parameters unavailable", e);
			}
	}
	@SuppressWarnings("deprecation")
	public void getDisplay_2(){
		Display display = getWindowManager().getDefaultDisplay();
		 // Width is rounded up to the next of 540, 720, 1080 or 1440; for example, 600 becomes 720
		 // and 800 becomes 1080.
		 if(display.getWidth()<=540){
			 SQDConstant.ScreenWidth = 540;
		 }else if(display.getWidth()>540&&display.getWidth()<=720){
			 SQDConstant.ScreenWidth = 720;
		 }else if(display.getWidth()>720&&display.getWidth()<=1080){
			 SQDConstant.ScreenWidth = 1080;
		 }else if(display.getWidth()>1080){
			 SQDConstant.ScreenWidth = 1440;
		 }
		 // A height of exactly 1812 is kept as is; any other height rounds up to 960, 1280, 1920
		 // or 2560, so 1794 becomes 1920.
		 if(display.getHeight()==1812){
			 SQDConstant.ScreenHeight = 1812;
		 }else if(display.getHeight()<=960){
			 SQDConstant.ScreenHeight = 960;
		 }else if(display.getHeight()>960&&display.getHeight()<=1280){
			 SQDConstant.ScreenHeight = 1280;
		 }else if(display.getHeight()>1280&&display.getHeight()<=1920){
			 SQDConstant.ScreenHeight = 1920;
		 }else if(display.getHeight()>1920){
			 SQDConstant.ScreenHeight = 2560;
		 }
	}
	/**
	 * Whichever width branch matches, the result is the first entry of WelcomeImageMessage, which
	 * holds a single size string, so the screen width does not change the outcome.
	 */
	public String judgeImageDisplayParameters(){
			String enStr = "";
			 if (SQDConstant.ScreenWidth >= 1080) {
					enStr = SQDConstant.WelcomeImageMessage[0];
				} else if (SQDConstant.ScreenWidth >= 720 && SQDConstant.ScreenWidth <= 1080) {
					enStr = SQDConstant.WelcomeImageMessage[0];
		        } else if (SQDConstant.ScreenWidth >= 480 && SQDConstant.ScreenWidth <= 720) {
		        	enStr = SQDConstant.WelcomeImageMessage[0];
		        } 
			 else{
				 enStr = SQDConstant.WelcomeImageMessage[0];
			 }
			return enStr;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause so Umeng can track each screen's session; subclasses that override
		// either method must call super.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	} 
	/**
	 * Reads a different preferences file from the tab-host base (USERPASS, key UserID) and
	 * publishes the value as SQDConstant.LoginUserID, which is empty when absent.
	 */
	protected void getUserData(){
		SharedPreferences user = getSharedPreferences("USERPASS",
				MODE_PRIVATE);
		String userID=user.getString("UserID", "");
		SQDConstant.LoginUserID = userID;
	}
}
