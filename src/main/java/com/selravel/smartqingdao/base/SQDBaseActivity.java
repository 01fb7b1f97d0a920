/*
 * Base activity that adds a swipe-back layout on create. On back, it resets shared refresh flags
 * in SQDApplication and notifies the adapters held in static SQDConstant fields.
 * SQDConstant.UmengPushValue links the two: while it is non-empty, no swipe-back layout is
 * attached, and the next back press launches the welcome activity of the package named by
 * app_packagename and then clears the value.
 */
package com.selravel.smartqingdao.base;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.SQDWelcomeActivity;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.logical.SQDActivityJumpLogical;
import com.pelleRio.afinal.activity.FinalActivity;
import com.qdxwView.frameLayout.WalkCloudsSwipeBackLayout;

public class SQDBaseActivity extends FinalActivity {

	protected WalkCloudsSwipeBackLayout layout;
	private long mExitTime;
	public int pager = 1;
	SQDApplication app;

	// 继承BaseActivity可以实现全局手势滑动退出

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Swipe-back is attached only when UmengPushValue is empty; otherwise layout stays null.
		if (SQDConstant.UmengPushValue.equals("")) {
			layout = (WalkCloudsSwipeBackLayout) LayoutInflater.from(this)
					.inflate(R.layout.activity_base_layout, null);
			layout.attachToActivity(this);
		}
	}

	@Override
	public void onBackPressed() {
		// super runs first, so the activity is already finishing when the exit animation and the
		// refresh steps below run.
		super.onBackPressed();
		overridePendingTransition(0, R.anim.base_slide_right_out);

		app = (SQDApplication) getApplicationContext();

		// 发表帖子 返回刷新列表
		app.setMyPostSendValue("0");
		if (SQDConstant.SQDMyPostdapter != null) {
			SQDConstant.SQDMyPostdapter.notifyDataSetChanged();
		}

		// 发表评论 返回刷新列表
		app.setSendCommentValue("0");
		if (SQDConstant.SQDSendCommentAdapter != null) {
			SQDConstant.SQDSendCommentAdapter.notifyDataSetChanged();
		}

		// 取消优惠收藏刷新
		app.setNewsCollectValue("0");
		app.setProductCollectValue("0");

		if (SQDConstant.SQDCollectDailyBenefitAdapter != null) {
			SQDConstant.SQDCollectDailyBenefitAdapter.notifyDataSetChanged();
		}

		if (SQDConstant.SQDCollectNewsAdapter != null) {
			SQDConstant.SQDCollectNewsAdapter.notifyDataSetChanged();
		}

		// Resetting the value to empty after the launch stops later back presses from starting the
		// welcome activity again.
		if (!SQDConstant.UmengPushValue.equals("")) {
			startAnotherApp(getResources().getString(R.string.app_packagename));
			SQDConstant.UmengPushValue = "";
		}
		SQDConstant.SQDDailyBenefitAdapter = null;

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// After state is restored, the activity jumps to SQDWelcomeActivity; any exception from
		// the jump is ignored.
		try {
			SQDActivityJumpLogical.welcomeDoAcivity(this,
					SQDWelcomeActivity.class);
		} catch (Exception e) {
		}
	}

	public void startAnotherApp(String PACKAGE_NAME) {
		PackageInfo packageInfo = null;
		// getPackageInfo throws when the package is not installed; the catch prints the error and
		// nothing is launched.
		try {
			packageInfo = this.getPackageManager().getPackageInfo(PACKAGE_NAME,
					0);
			if (packageInfo != null) {
				ComponentName mComponentName = new ComponentName(PACKAGE_NAME,
						"com.selravel.smartqingdao.SQDWelcomeActivity");
				Intent intent = new Intent();
				intent.setComponent(mComponentName);
				intent.setAction(Intent.ACTION_VIEW);
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
