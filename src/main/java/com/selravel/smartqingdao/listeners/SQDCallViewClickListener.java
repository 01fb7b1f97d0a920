/*
 * Click listener that asks for confirmation in a yes/no dialog before calling the phone number
 * given at construction. Choosing yes starts a call intent and then closes the dialog. Choosing no
 * only closes it.
 */
package com.selravel.smartqingdao.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selravel.smartqingdao.dialogs.SimpleContentYesNoDialog;

/**
* <p></p>
* <p>SQDCallViewClickListener</p>
* <p>Function: 拨打电话设置监听器</p>
 */
public class SQDCallViewClickListener implements View.OnClickListener {
	
	Context context;
	String phonenum;

	public SQDCallViewClickListener(Context context, String phonenum) {
		super();
		this.context = context;
		this.phonenum = phonenum;
	}

	@Override
	public void onClick(View v) {
		
		final SimpleContentYesNoDialog dialog = new SimpleContentYesNoDialog(context, "确定拨打电话?", "确定", "取消");
		dialog.setClicklistener(new SimpleContentYesNoDialog.ClickListenerInterface() {
			@Override
			public void doYes() {
				// The number is appended to "tel:" unchanged. ACTION_CALL places the call directly
				// rather than opening the dialer, which on Android needs the CALL_PHONE
				// permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phonenum));  
				context.startActivity(intent);

				dialog.dismiss();
			}

			@Override
			public void doNo() {
				dialog.dismiss();
			}
		});
		dialog.show();
		
		
	}

}
