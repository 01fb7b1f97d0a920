package com.selravel.smartqingdao.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selravel.smartqingdao.SQDWeiZhangMyCarActivity;

/**
 * The "my cars" button of the violation search opens the saved cars.
 */
public class SQDMyCarOnclicklistener implements View.OnClickListener {
	Activity activity;

	public SQDMyCarOnclicklistener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SQDWeiZhangMyCarActivity.class));
	}
}
