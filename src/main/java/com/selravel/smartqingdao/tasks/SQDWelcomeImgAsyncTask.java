package com.selravel.smartqingdao.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.selravel.smartqingdao.utils.SQDAsyncImageLoader;
import com.selravel.smartqingdao.utils.SQDImageUtil;
import com.selravel.smartqingdao.utils.SQDLocalMemory;
import com.selravel.smartqingdao.utils.SQDTextUtil;

/**
 * 程序启动页面的图片的处理
 */
public class SQDWelcomeImgAsyncTask extends AsyncTask<Void, Void, String> {

	private Context mContext; // 上下文
	private ImageView mImageView; // 图片控件
	private String welcomeImgUrl; // 启动的url
	private String logoUrl; // 记录的上一次的url图片，首次没有这个东西
	private byte[] data; // 图片数据
	private BitmapDrawable bitmapDrawable;
	private SQDLocalMemory localMemory;

	public SQDWelcomeImgAsyncTask(Context context, ImageView imageView, String imgUrl, SQDLocalMemory l) {
		this.mContext = context;
		welcomeImgUrl = imgUrl;
		this.mImageView = imageView;
		this.localMemory = l ;
	}

	/**
	 * Reads the last recorded URL and its cached image from disk, and downloads a new URL's image.
	 * The new URL is passed through unchanged to onPostExecute.
	 */
	@Override
	protected String doInBackground(Void... params) {
		// 首先获取url地址判断两个url地址是否一致，如果一致则直接显示数据，
		// 若不一致则从网络获取下载图片然后显示
		// 当无网络时，获取默认的本地数据显示
		logoUrl = SQDImageUtil.getWelcomeImgSharedPreferences(mContext, "logo_url");

		// The cache file name comes from the previous URL, so this image belongs to logoUrl, which
		// may differ from welcomeImgUrl.
		bitmapDrawable = localMemory.getDrawable(mContext, SQDTextUtil.formatName(logoUrl), SQDLocalMemory.LOGO_SAVE) ;

		// A new URL's image is downloaded here, off the UI thread. If the download throws, data
		// stays null; zooming still runs, and the new URL is still recorded.
		if (welcomeImgUrl != null && !welcomeImgUrl.equals(logoUrl)) {
			try {
				data = SQDAsyncImageLoader.getImage(welcomeImgUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return welcomeImgUrl;
	}

	@Override
	protected void onPostExecute(String result) {
		DisplayWelcomeImage(result);
	}

	// 检查url地址
	private void DisplayWelcomeImage(String result) {
		// With no new URL, whatever is cached is shown, even if it is null.
		if (result == null && bitmapDrawable == null) {
			mImageView.setBackgroundDrawable(bitmapDrawable);
		} else if (result == null && bitmapDrawable != null) {
			mImageView.setBackgroundDrawable(bitmapDrawable);
		} else if (result.equals(logoUrl)) {
			mImageView.setBackgroundDrawable(bitmapDrawable);
		} else if (!result.equals(logoUrl)) {
			/**
			 * 图片放大处理
			 */
			bitmapDrawable = SQDImageUtil.welcomePictureZoom(data, bitmapDrawable, mContext, welcomeImgUrl, localMemory);
			/**
			 * 记录本次的图片地址
			 */
			SQDImageUtil.setWelcomeImgSharedPreferences("logo_url", result);
			mImageView.setBackgroundDrawable(bitmapDrawable);
		}
	}

	/**
	 * 记录用户登录的状态
	 */
	private void setUserData() {
		SharedPreferences preferences = ((Activity) mContext)
				.getSharedPreferences("user_login_first", Context.MODE_PRIVATE);
		preferences.edit().putString("login_id", "user_login_first").commit();
	}

	/**
	 * 读取用户登录的状态
	 */
	private String getUserData() {
		SharedPreferences preferences = ((Activity) mContext)
				.getSharedPreferences("user_login_first", Context.MODE_PRIVATE);
		String name = preferences.getString("login_id", "");
		return name;
	}

}
