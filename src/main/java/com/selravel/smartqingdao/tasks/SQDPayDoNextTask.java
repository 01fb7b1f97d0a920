/*
 * Runs the follow-up step after a payment, chosen by an integer type. Type 1 sends a phone traffic
 * recharge built from app.phoneRechargeParams, and any other type does nothing. A failed recharge
 * shows a PayResultDialog with the returned message and a single button that closes it.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.util.Log;

import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.dialogs.PayResultDialog;

public class SQDPayDoNextTask {
	Context context;
	SQDApplication app;
	public SQDPayDoNextTask(Context context) {
		super();
		this.context = context;
		this.app=(SQDApplication) context.getApplicationContext();
	}
	
	public void donext(int type)
	{
		switch (type) {
		case 1:
			doPhoneRecharge();
			break;

		default:
			break;
		}
	}

	private void doPhoneRecharge() {
		// Constructing the task sends the request at once, so app.phoneRechargeParams must be
		// filled in before donext(1) is called.
		new SQDPhoneTrafficRechargeTask(	app.phoneRechargeParams.getMobile(),
				app.phoneRechargeParams.getOut_trade_no(),
				app.phoneRechargeParams.getPay_type(),
				app.phoneRechargeParams.getOrdermeal(), 
				context,
				new SQDPhoneTrafficRechargeTask.MyInterface() {
					
					@Override
					public void onsucess() {
						// A successful recharge is only logged; nothing else follows.
						Log.v("SHANG", "流量充值操作完成，暂无需进一步处理");
					}
					
					@Override
					public void onfault(String errcode, String msg) {
						// Declared final so that the anonymous listener can dismiss this same
						// dialog.
						final PayResultDialog dialog =new PayResultDialog(context, msg, "确定", false);
						dialog.setClicklistener(new PayResultDialog.ClickListenerInterface() {
							
							@Override
							public void doYes() {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				}
				);
		
	}
}
