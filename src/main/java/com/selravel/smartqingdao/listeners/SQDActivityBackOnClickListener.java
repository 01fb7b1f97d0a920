/*
 * Click listener that closes its screen by calling finish() on the Activity passed in as its
 * context.
 */
package com.selravel.smartqingdao.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
* <p></p>
* <p>SQDActivityBackOnClickListener</p>
* <p>Function: Activity返回键按钮设置监听器</p>
 */
public class SQDActivityBackOnClickListener implements View.OnClickListener {
	
	Context context;
	View other;
	
	public SQDActivityBackOnClickListener(Context context, View other) {
		
		this.context = context;
		this.other = other;
		
	}
	

	/**
	 * The stored context must be an Activity; any other Context makes the cast in onClick throw
	 * ClassCastException.
	 */
	@Override
	public void onClick(View v) {
		//返回键点击事件实现具体的逻辑
		((Activity)context).finish();
		
	}
}
