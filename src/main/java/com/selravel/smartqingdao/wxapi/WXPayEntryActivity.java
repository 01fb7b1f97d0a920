/*
 * Receives WeChat payment results. The WXAPI object parses the launch intent, and any later one,
 * and calls back onReq or onResp. For a payment response, cancel and error codes show a dialog
 * that closes the screen. Success for goods type 1 reports the order to the server through
 * SQDNotifyWxOrderTask. On server success it runs SQDPayDoNextTask and shows a receipt built from
 * SQDApplication's phoneRechargeParams. Both the goods type and the order details are read from
 * shared SQDApplication state.
 */
package com.selravel.smartqingdao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.dialogs.PayResultDialog;
import com.selravel.smartqingdao.tasks.SQDNotifyWxOrderTask;
import com.selravel.smartqingdao.tasks.SQDPayDoNextTask;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "com.selravel.smartqingdao.wxapi.WXPayEntryActivity";
	
	private IWXAPI api;
	SQDApplication app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);
		
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);

        // Assigned after handleIntent has run, which is why onResp fetches the application again
        // before using it.
        app = (SQDApplication)getApplicationContext();

    }



	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replaces the stored intent so that a later getIntent returns this newest payment result
		// rather than the first one.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.v("SHANG","weixin ok req");

	}

	@Override
	public void onResp(BaseResp resp) {
		 app = (SQDApplication)getApplicationContext();
		Log.v("SHANG","weixin ok resp");
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		Log.v("SHANG", resp.toString());
		Log.v("SHANG-errStr", resp.errStr+"");
		// 5: 微信支付的回调类型
		if (resp.getType() == 5){
			// Error codes handled are 0 for success, -1 for an error and -2 for a user cancel.
			switch (resp.errCode) {
				case 0://wx支付成功
					// Only goods type 1 goes on to server notification; for any other type no
					// dialog appears and the activity stays open.
					switch (app.PlayGoodsType){
						case 1:
							secondPerform("支付成功,我们会尽快为您充值");
							break;
						default:
							break;
					}

					break;
				case -1:
					// The error and cancel dialogs are built the same way: pressing confirm
					// dismisses the dialog and finishes the activity.
					final PayResultDialog dialog = new PayResultDialog(this, "Sorry，服务异常，请稍后重试", "确定", false);
					dialog.setClicklistener(new PayResultDialog.ClickListenerInterface() {
						@Override
						public void doYes() {
							dialog.dismiss();
							finish();
						}
					});
					dialog.show();
					break;
				case -2:
					final PayResultDialog dialog2 = new PayResultDialog(this, "支付已经取消", "确定", false);
					dialog2.setClicklistener(new PayResultDialog.ClickListenerInterface() {
						@Override
						public void doYes() {
							dialog2.dismiss();
							finish();
						}
					});
					dialog2.show();
					break;
				// Any other error code, or a response that is not a payment, leaves the pay_result
				// layout showing with no dialog.
				default:
					break;
			}
		}
	}

	/**
	 * 支付成功后执行的第二步逻辑
	 * 和服务器通信通知充值结果
	 */
	private void secondPerform(String title) {
		// Copied into a final local so the anonymous callback below can build the receipt text
		// from it.
		final String message = title;
		SQDNotifyWxOrderTask task = new SQDNotifyWxOrderTask(this, new SQDNotifyWxOrderTask.MyInterface() {
			@Override
			public void onsucess() {
				//成功
				SQDPayDoNextTask task = new SQDPayDoNextTask(WXPayEntryActivity.this);
				// The follow-up task for the goods type is started before the receipt dialog is
				// built.
				task.donext(app.PlayGoodsType);
				// Builds a multi-line receipt; with a price of 30, for example, the second line
				// reads "付款金额：￥30", followed by the payment method, the trade number and the pay
				// time.
				String dialogContentStr = message +
						"\r\n付款金额：￥" +
						app.phoneRechargeParams.getPrice() +
						"\r\n支付方式：微信支付\r\n交易单号：" +
						app.phoneRechargeParams.getOut_trade_no() +
						"\r\n交易时间：" +
						app.phoneRechargeParams.getPaytime();


				final PayResultDialog dialog = new PayResultDialog(WXPayEntryActivity.this, dialogContentStr, "确定", true);
				dialog.setClicklistener(new PayResultDialog.ClickListenerInterface() {
					@Override
					public void doYes() {
						dialog.dismiss();
						finish();
					}
				});
				dialog.show();
			}

			@Override
			public void onfault(String code, String msg) {
//						支付失败
				final PayResultDialog dialog = new PayResultDialog(WXPayEntryActivity.this, msg != null ? msg : "", "确定", true);
				dialog.setClicklistener(new PayResultDialog.ClickListenerInterface() {
					@Override
					public void doYes() {
						dialog.dismiss();
						finish();
					}
				});
				dialog.show();
			}
		});
		// The notification is keyed by the trade number stored in phoneRechargeParams, the same
		// value later shown on the receipt.
		task.excute("1", app.phoneRechargeParams.getOut_trade_no());
	}
}
