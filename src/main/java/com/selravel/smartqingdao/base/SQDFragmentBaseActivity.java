/*
 * Base fragment activity that attaches a swipe-back layout on create. It offers four helpers that
 * each put a pager adapter on a ViewPager and style the WalkCloudsTabStrip bound to it. Each
 * helper builds its own adapter from the support fragment manager, sets it, binds the tabs, then
 * picks a tab text size from SQDConstant.ScreenWidth. onKeyDown repeats the back handling of
 * SQDBaseActivity: it resets the shared refresh flags in SQDApplication, notifies the static
 * adapters in SQDConstant and finishes the activity.
 */
package com.selravel.smartqingdao.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.adapters.SQDMainSearchResAdapter;
import com.selravel.smartqingdao.adapters.SQDMyCommentAdapter;
import com.selravel.smartqingdao.adapters.SQDRealTimeBusTransferAdapter;
import com.selravel.smartqingdao.adapters.SQDSubscribeAdapter;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.views.WalkCloudsTabStrip;
import com.qdxwView.frameLayout.WalkCloudsSwipeBackLayout;

public class SQDFragmentBaseActivity extends FragmentActivity {
	
	protected WalkCloudsSwipeBackLayout layout;
	private long mExitTime;
	SQDApplication app;
	Context context;
	Typeface face;
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Unlike SQDBaseActivity, the swipe-back layout is attached with no condition.
		layout = (WalkCloudsSwipeBackLayout) LayoutInflater.from(this)
				.inflate(R.layout.activity_base_layout, null);
		layout.attachToActivity(this);
	}
	
	/**
	 * 订阅页面适配器
	 */
	public void setPOQDSubscribeAdapter(WalkCloudsTabStrip tabs,ViewPager pager,SQDSubscribeAdapter adapter, Context context){
		// The adapter is built from the support fragment manager, so its pages are fragments
		// managed by this activity.
		adapter = new SQDSubscribeAdapter(getSupportFragmentManager(), context);
		pager.setAdapter(adapter);
		// Keeps three pages alive on each side of the current one, so swiping among up to seven
		// pages does not recreate fragments.
		pager.setOffscreenPageLimit(3);
		tabs.setViewPager(pager);
		tabs.setIndicatorHeight(6);
		tabs.setUnderlineHeight(0);
		// Text size steps with screen width: up to 540 gives 25, 541 to 720 gives 30, 721 to 1080
		// gives 40, and anything wider gives 55. A 720-wide screen takes the second branch and
		// gets 30. The lower-bound checks repeat what the earlier branches already exclude.
		if(SQDConstant.ScreenWidth <= 540){
			tabs.setTextSize(25);
		} else if(SQDConstant.ScreenWidth >540 && SQDConstant.ScreenWidth <= 720){
			tabs.setTextSize(30);
		} else if(SQDConstant.ScreenWidth>720  && SQDConstant.ScreenWidth <=1080){
			tabs.setTextSize(40);
		} else {
			tabs.setTextSize(55);
		} 
		tabs.setTypeface(face, 0);
		tabs.setIndicatorColorResource(R.color.red);
		tabs.setBackgroundColor(Color.WHITE);
		tabs.setDividerColor(Color.WHITE);
	}
	
	/**
	 * 我的页面适配器
	 */
	public void setSQDSubscribeAdapter(WalkCloudsTabStrip tabs,ViewPager pager,SQDMyCommentAdapter adapter, Context context){
		adapter = new SQDMyCommentAdapter(getSupportFragmentManager(), context);
		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(3);
		tabs.setViewPager(pager);
		tabs.setIndicatorHeight(6);
		tabs.setUnderlineHeight(0);
		if(SQDConstant.ScreenWidth <= 540){
			tabs.setTextSize(25);
		} else if(SQDConstant.ScreenWidth >540 && SQDConstant.ScreenWidth <= 720){
			// Same width steps as the other helpers, except that 541 to 720 gets 28 here instead
			// of 30.
			tabs.setTextSize(28);
		} else if(SQDConstant.ScreenWidth>720  && SQDConstant.ScreenWidth <=1080){
			tabs.setTextSize(40);
		} else {
			tabs.setTextSize(55);
		}
		tabs.setTypeface(face, 0);
		tabs.setIndicatorColorResource(R.color.red);
		tabs.setBackgroundColor(Color.WHITE);
		tabs.setDividerColor(Color.WHITE);
	}

	/**
	 * 换乘页面适配器
	 */
	public void setSQDTransferAdapter(WalkCloudsTabStrip tabs,ViewPager pager,SQDRealTimeBusTransferAdapter adapter, Context context){
		adapter = new SQDRealTimeBusTransferAdapter(getSupportFragmentManager(), context);
		pager.setAdapter(adapter);
		pager.setOffscreenPageLimit(3);
		tabs.setViewPager(pager);
		tabs.setIndicatorHeight(6);
		tabs.setUnderlineHeight(0);
		if(SQDConstant.ScreenWidth <= 540){
			tabs.setTextSize(25);
		} else if(SQDConstant.ScreenWidth >540 && SQDConstant.ScreenWidth <= 720){
			tabs.setTextSize(30);
		} else if(SQDConstant.ScreenWidth>720  && SQDConstant.ScreenWidth <=1080){
			tabs.setTextSize(40);
		} else {
			tabs.setTextSize(55);
		}
		tabs.setTypeface(face, 0);
		tabs.setIndicatorColorResource(R.color.red);
		tabs.setBackgroundColor(Color.WHITE);
		tabs.setDividerColor(Color.WHITE);
	}
	public void setPOQDMainSearchResAdapter(WalkCloudsTabStrip tabs,ViewPager pager,SQDMainSearchResAdapter adapter){
		// This adapter takes no context, and only two offscreen pages per side are kept.
		SQDMainSearchResAdapter temp = new SQDMainSearchResAdapter(getSupportFragmentManager());
		pager.setAdapter(temp);
		pager.setOffscreenPageLimit(2);
		tabs.setViewPager(pager);
		tabs.setIndicatorHeight(6);
		tabs.setUnderlineHeight(0);
		if(SQDConstant.ScreenWidth <= 540){
			tabs.setTextSize(25);
		} else if(SQDConstant.ScreenWidth >540 && SQDConstant.ScreenWidth <= 720){
			tabs.setTextSize(30);
		} else if(SQDConstant.ScreenWidth>720  && SQDConstant.ScreenWidth <=1080){
			tabs.setTextSize(40);
		} else {
			tabs.setTextSize(55);
		}
		tabs.setTypeface(face, 0);
		// The indicator uses redtabline instead of the red used by the other three helpers.
		tabs.setIndicatorColorResource(R.color.redtabline);
		tabs.setBackgroundColor(Color.WHITE);
		tabs.setDividerColor(Color.WHITE);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here instead of in onBackPressed. After the flag resets and adapter
		// notifications, it finishes and returns true, so the default back handling does not also
		// run. Unlike SQDBaseActivity, there is no exit animation and no UmengPushValue launch.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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
			finish();
			return true;
		}else if(keyCode == KeyEvent.KEYCODE_MENU){
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
}
