/*
 * Connects a slide switch to the push service. Sliding on sets the shared flag to "1", enables the
 * push agent and saves "push" as "1" in the user_push_first preferences; sliding off does the same
 * with "0" and disables the agent.
 */
package com.selravel.smartqingdao.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.views.SQDSlideSwitch;

public class SQDSViewSetSlideListener implements SQDSlideSwitch.SlideListener{
	
	SQDSlideSwitch slide;
	Context context;
	public SQDSViewSetSlideListener(SQDSlideSwitch slide,Context context){
		this.slide=slide;
		this.context=context;
		// Registers itself in the constructor, so creating the object is enough to wire the
		// switch.
		this.slide.setSlideListener(this);
	}


	@Override
	public void open() {
		
		// 菜单推送
		SQDConstant.SlideSwitchPushValueString = "1";
		/**
		 * 开启推送服务
		 */
		SQDApplication.mPushAgent.enable();
		setUserSelectPushData();
		
		
	}

	@Override
	public void close() {
		
		// 菜单推送
		SQDConstant.SlideSwitchPushValueString = "0";
		/**
		 * 关闭推送服务
		 */
		SQDApplication.mPushAgent.disable();
		 setUserNotPushData();
		
	}
	
	public void setUserSelectPushData() {
		SharedPreferences userInfo = context.getSharedPreferences(
				"user_push_first", 1);
		// commit writes the preference synchronously, so the saved choice is stored before the
		// agent is enabled.
		userInfo.edit().putString("push", "1").commit();
		SQDApplication.mPushAgent.enable();
	}
	
	public void setUserNotPushData() {
		SharedPreferences userInfo = context.getSharedPreferences(
				"user_push_first", 1);
		// The stored "0" records the off choice in the same preference key that the on path sets
		// to "1".
		userInfo.edit().putString("push", "0").commit();
		// 菜单推送
		SQDApplication.mPushAgent.disable();
	}

}
