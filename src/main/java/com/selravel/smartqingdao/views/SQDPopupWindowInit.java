/*
 * Builds a full-screen, focusable PopupWindow around a View held in a static field. The
 * constructor must run before Init, and each new instance replaces the view that every later Init
 * call wraps.
 */
package com.selravel.smartqingdao.views;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class SQDPopupWindowInit {
	
	private static View view ;
	
	public SQDPopupWindowInit(View view){
		SQDPopupWindowInit.view=view;
	}
	
	/**
	 * 初始化PopupWindow弹出框
	 * @return
	 */
	public static PopupWindow Init(){
		// The true argument makes the popup focusable. setOutsideTouchable lets it be told of
		// touches outside its window.
		PopupWindow shareWindow = new PopupWindow(view, WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT, true);
				shareWindow.setOutsideTouchable(true);
		return shareWindow;
	}

}
