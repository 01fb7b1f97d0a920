/*
 * Shows the points mall: a header with the signed-in user's avatar, nickname and points, or a
 * sign-in prompt when the application holds no login model, above a WebView that loads the mall
 * page with the user's token appended. onCreate builds the header, attaches the click handlers and
 * sets up the WebView. onResume rebuilds the header from the application's login model, so a
 * sign-in made on another screen shows on return. getIssign fetches a fresh score from the server
 * and writes it into the points label. The back arrow steps back through WebView history before it
 * closes the activity.
 */
package com.selravel.smartqingdao;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.base.SQDBaseActivity;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.selravel.smartqingdao.reflect.SQDViewSetOnClickReflection;
import com.selravel.smartqingdao.utils.SQDActivityManager;
import com.selravel.smartqingdao.utils.SQDImageUtil;
import com.selravel.smartqingdao.views.SQDWebViewInit;
import com.pelleRio.afinal.annotation.view.ViewInject;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class SQDIntegralMallActivity extends SQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_integral_mall_layout_webview)
	WebView activity_integral_mall_layout_webview;
	/**
	 * Token sent to the mall page as a query parameter; it is an empty string when nobody is
	 * signed in, which gives a URL ending in "?token=".
	 */
	String token;
	/**
	 * Static, so one client is shared by every instance of this activity for as long as the class
	 * stays loaded.
	 */
	private static FinalHttp finalHttp = new FinalHttp();
	@ViewInject(id = R.id.activity_integral_mall_layout_user_image)
	ImageView activity_integral_mall_layout_user_image;
	@ViewInject(id = R.id.activity_integral_mall_layout_user_integral_image)
	ImageView activity_integral_mall_layout_user_integral_image;
	@ViewInject(id = R.id.activity_integral_mall_layout_user_name)
	TextView activity_integral_mall_layout_user_name;
	@ViewInject(id = R.id.activity_integral_mall_layout_user_integral)
	TextView activity_integral_mall_layout_user_integral;
	@ViewInject(id = R.id.activity_load_Progessbar_Layout)
	RelativeLayout activity_load_Progessbar_Layout;
	@ViewInject(id = R.id.activity_integral_mall_layout_RelativeLayout)
	RelativeLayout activity_integral_mall_layout_RelativeLayout;
	/**
	 * Assigned in onCreate; onResume and getIssign both read it, so they depend on onCreate having
	 * run first.
	 */
	SQDApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral_mall_layout);
		SQDActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText(getResources().getString(
				R.string.user_address));
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		// Overwrites the text set two statements above, so this is the title the user sees.
		activity_title_layout_titlename.setText("积分商城");
		app = (SQDApplication) getApplicationContext();
		// The login model picks the header state; each branch sets the avatar, name, icon and
		// points label, so either state fully replaces the other.
		if (app.getSQDLoginOneModel() != null) {
			Bitmap bitmap = SQDActivityJumpLogical.returnBitMap(
					app.getSQDLoginOneModel().getData().getPhoto(), 100, 100);
			activity_integral_mall_layout_user_image.setImageBitmap(SQDImageUtil
					.toRoundCorner(bitmap, 400));
			activity_integral_mall_layout_user_image.setPadding(10, 10, 10, 10);
			// 回收bitmap对象 释放资源
			try {
				// Any exception from recycle, such as a NullPointerException when no bitmap came
				// back, is swallowed so the name and points below are still filled in.
				bitmap.recycle();
			} catch (Exception e) {
			}
			activity_integral_mall_layout_user_name.setText(app
					.getSQDLoginOneModel().getData().getNickname());
			activity_integral_mall_layout_user_integral_image
					.setBackgroundResource(R.drawable.jifen_icon_2);
			activity_integral_mall_layout_user_integral.setText("当前积分:"
					+ app.getSQDLoginOneModel().getData().getIntegral());
		} else {
			activity_integral_mall_layout_user_image
					.setVisibility(View.GONE);
			activity_integral_mall_layout_user_name.setText("还未登录");
			activity_integral_mall_layout_user_integral_image
					.setBackgroundResource(R.drawable.jifen_icon_1);
			activity_integral_mall_layout_user_integral.setText("立即登录抢积分");
		}
		// Click handling for the header strip comes from a listener class given only by its name
		// as a string, so renaming that class is not caught at compile time.
		new SQDViewSetOnClickReflection(
				"com.selravel.smartqingdao.listeners.SQDViewSetOnClickListener",
				this, activity_integral_mall_layout_RelativeLayout);
		// Same login test as above, kept separate so the token is set whichever header branch ran.
		if(app.getSQDLoginOneModel()==null)
		{
			token = "";
		}else 
		{
			token = app.getSQDLoginOneModel().getToken();
		}
		// Besides the URL, the title, points label and header layout are handed over, so
		// SQDWebViewInit can update them as the page loads.
		new SQDWebViewInit(this,
				activity_integral_mall_layout_webview,
				activity_load_Progessbar_Layout,
				SQDInterFaceConstant.SQDIntegralMallInterface + "?token="+token,
				activity_title_layout_titlename,activity_integral_mall_layout_user_integral,activity_integral_mall_layout_RelativeLayout);
		activity_title_layout_backimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back walks the WebView's own history first; only when there is no earlier page
				// does the activity close.
				if (activity_integral_mall_layout_webview.canGoBack()) {
					activity_integral_mall_layout_webview.goBack();//返回上个页面
				} else {
					finish();
				}
			}
		});
	}
			
	/**
	 * Needs a signed-in user and onCreate to have set app, because it reads the token from the
	 * login model without a null check.
	 */
	public  void getIssign() {
		finalHttp.get(SQDInterFaceConstant.SQDIssignInterface+"token="+app.getSQDLoginOneModel().getToken(),
				new AjaxCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(String t) {
						// If parsing fails, respJSON stays null and the setText below throws; that
						// exception is caught, so the label keeps its old score.
						JSONObject respJSON = null;
						try {
							respJSON = new JSONObject(t);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						try {
							// optString gives "" for a missing "score" key, so the label then
							// reads just the "当前积分:" prefix.
							activity_integral_mall_layout_user_integral.setText("当前积分:"
									+ respJSON.optString("score"));
						} catch (Exception e) {
						}

					}

					// Failures are ignored; the label keeps whatever score it showed before.
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {

					}
				});
	}

	@Override
	protected void onResume() {
		Log.v("SHANG", "ONRESUME");
		super.onResume();
		// Runs after onCreate and again on every return to this screen, so the header always
		// reflects the latest login state.
		if (app.getSQDLoginOneModel() != null) {
			Bitmap bitmap = SQDActivityJumpLogical.returnBitMap(
					app.getSQDLoginOneModel().getData().getPhoto(), 100, 100);
			// Made visible again because the signed-out branch hides the avatar with GONE.
			activity_integral_mall_layout_user_image.setVisibility(View.VISIBLE);
			activity_integral_mall_layout_user_image.setImageBitmap(SQDImageUtil
					.toRoundCorner(bitmap, 400));
			activity_integral_mall_layout_user_image.setPadding(10, 10, 10, 10);
			// 回收bitmap对象 释放资源
			try {
				bitmap.recycle();
			} catch (Exception e) {
			}
			activity_integral_mall_layout_user_name.setText(app
					.getSQDLoginOneModel().getData().getNickname());
			activity_integral_mall_layout_user_integral_image
					.setBackgroundResource(R.drawable.jifen_icon_2);
			activity_integral_mall_layout_user_integral.setText("当前积分:"
					+ app.getSQDLoginOneModel().getData().getIntegral());
			if(app.getSQDLoginOneModel()==null)
			{
				token = "";
			}else 
			{
				token = app.getSQDLoginOneModel().getToken();
			}
			// A new SQDWebViewInit is built with the current token each time a resume finds a user
			// signed in.
			new SQDWebViewInit(this,
					activity_integral_mall_layout_webview,
					activity_load_Progessbar_Layout,
					SQDInterFaceConstant.SQDIntegralMallInterface + "?token="+token,
					activity_title_layout_titlename,activity_integral_mall_layout_user_integral,activity_integral_mall_layout_RelativeLayout);
		} else {
			// When signed out, only the header changes; the WebView stays as it was last set up.
			activity_integral_mall_layout_user_image
					.setVisibility(View.GONE);
			activity_integral_mall_layout_user_name.setText("还未登录");
			activity_integral_mall_layout_user_integral_image
					.setBackgroundResource(R.drawable.jifen_icon_1);
			activity_integral_mall_layout_user_integral.setText("立即登录抢积分");
		}
	}

}
