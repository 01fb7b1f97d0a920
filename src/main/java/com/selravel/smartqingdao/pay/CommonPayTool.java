/*
 * Starts a payment through either the WeChat SDK or the Alipay SDK, using order data already
 * fetched from the server, and reports the Alipay outcome on screen. payByWX fills a PayReq and
 * sends it to WeChat. payByZFB builds an ordered parameter string, runs the Alipay PayTask on a
 * worker thread and posts the raw result to mHandler. mHandler reads the status and, on success,
 * calls showDialogAndDoNext, which starts follow-up work for the application's PlayGoodsType and
 * shows a receipt dialog.
 */
package com.selravel.smartqingdao.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.selravel.smartqingdao.alipayutil.PayResult;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.dialogs.PayResultDialog;
import com.selravel.smartqingdao.models.PayInfoData;
import com.selravel.smartqingdao.tasks.SQDPayDoNextTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

public class CommonPayTool {

	/**
	 * The constructor registers this with a fixed id, and payByWX registers it again with each
	 * order's app id before sending.
	 */
	final IWXAPI msgApi;
	PayReq req;
	StringBuffer sb;
	SQDApplication app;

	Map<String, String> resultunifiedorder;

	int fee;
	private Context context;
	
	public CommonPayTool(Context context){
		this.context=context;
		msgApi = WXAPIFactory.createWXAPI(context, null);
		req = new PayReq();
		sb = new StringBuffer();
		// Casts the application context, so the app must run as SQDApplication; its PlayGoodsType
		// field selects the follow-up work after a payment.
		app = (SQDApplication) context.getApplicationContext();
		msgApi.registerApp("WX_APP_ID_PLACEHOLDER");// 初始化微信APP_id
	}
	
	 private void showDialogAndDoNext(String resultInfo) {
		 SQDPayDoNextTask task=new SQDPayDoNextTask(context);
		 // The follow-up task runs before the result text is parsed, so it still runs if parsing
		 // fails.
		 task.donext(app.PlayGoodsType);
		 
		 switch(app.PlayGoodsType){
		 default:
	            String totalfee="";
	            String outtradeno="";
	            String notifytime="";
	            try {
		            // Pulls values out of the '&'-separated result: for
		            // 'out_trade_no=88&total_fee=0.01' each piece is split at '=' and totalfee
		            // becomes '0.01'. A piece with nothing after '=' throws, so the catch ends the
		            // loop, any field not yet found stays empty, and the dialog is still shown.
		            String strs[]=resultInfo.split("&");
		            for(int i=0;i<strs.length;i++){
		            	String s=strs[i];
		            	if(s.contains("total_fee")){
		            		totalfee=s.split("=")[1];
		            	}
		            	if(s.contains("out_trade_no")){
		            		outtradeno=s.split("=")[1];
		            	}
		            	if(s.contains("notify_time")){
		            		notifytime=s.split("=")[1];
		            	}
		            }
	            } catch (Exception e) {
	            	e.printStackTrace();
	            }
	            String dialogContentStr="支付成功,我们会尽快为您充值"+"\r\n"+"付款金额："+"￥"+totalfee+"\r\n"+"支付方式：支付宝支付"+"\r\n"+"交易单号："+outtradeno+"\r\n"+"交易时间："+notifytime;
	            final PayResultDialog dialog=new PayResultDialog(context,dialogContentStr, "确定", true);
	            dialog.setClicklistener(new PayResultDialog.ClickListenerInterface() {
					
					@Override
					public void doYes() {
						dialog.dismiss();
					}
				});
	    		dialog.show();
	    		break;
		 }
	}

	public void payByWX(PayInfoData params) {

		Log.v("SHANG", "payByWX");

		// Takes a fresh PayReq for each call. If any decrypt or getter throws, the method logs and
		// returns without contacting WeChat.
		req = new PayReq();

		try {
			req.appId = AseV2.decrypt(params.getAppid(), "AES_KEY_PLACEHOLDER");// 微信appId
			req.partnerId = AseV2.decrypt(params.getMch_id(), "AES_KEY_PLACEHOLDER") ;// 商户号
			req.prepayId = params.getPrepayid();// 预支付交易会话ID
			req.packageValue = params.getPackage_wx();// 扩展字段
			req.nonceStr = params.getNonce_str();// 随机字符串
			req.timeStamp = params.getTimestamp() ;// 时间戳
			req.sign = params.getSign();//签名
			Log.v("SHANG", "sign-服务器：" + req.sign);
			Log.v("SHANG", "appid：" + req.appId);
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("SHANG", "微信支付：返回的支付参数不全");
			return;
		}

		msgApi.registerApp(req.appId);// 初始化微信APP_id
		msgApi.sendReq(req);
	}

	public void payByZFB(PayInfoData params) {

		Log.v("SHANG", "payByZFB");
		// 支付字符串(paypara)前九个属性按顺序排列,sign最后放
		String paypara = "";
		// Any exception while building the string, such as a failed decrypt, shows an error toast
		// and sends nothing; it_b_pay appears only when it is non-empty.
		try {
			paypara = paypara + "_input_charset=" + "utf-8";
			paypara = paypara + "&body=" + params.getBody();
			if (params.getIt_b_pay() != null
					&& !params.getIt_b_pay().equals("")) {
				paypara = paypara + "&it_b_pay=" + params.getIt_b_pay();
			}
			paypara = paypara + "&out_trade_no=" + params.getOut_trade_no();
			paypara = paypara + "&notify_url="
					+ AseV2.decrypt(params.getNotify_url(), "AES_KEY_PLACEHOLDER");
			paypara = paypara + "&partner="
					+ AseV2.decrypt(params.getPartner(), "AES_KEY_PLACEHOLDER");
			paypara = paypara + "&payment_type=" + "1";
			paypara = paypara + "&seller_id="
					+ AseV2.decrypt(params.getSeller_id(), "AES_KEY_PLACEHOLDER");
			paypara = paypara + "&service=" + "mobile.securitypay.pay";
			paypara = paypara + "&subject=" + params.getSubject();
			paypara = paypara + "&total_fee=" + params.getTotal_fee();
			paypara = paypara + "&sign=" + params.getSign() + "&sign_type="
					+ "RSA";
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "数据错误，请重试！",
					Toast.LENGTH_SHORT).show();
			return;
		}

		final String finalpaypara = paypara;
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// Casts context to Activity, so the tool must be built with an Activity. pay waits
				// for its result, which is why it runs on payThread and hands the string to
				// mHandler instead of touching the UI here.
				PayTask alipay = new PayTask((Activity) context);
				String result = alipay.pay(finalpaypara);
				Log.v("SHANG-result", result);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	
	public static final int SDK_PAY_FLAG = 49111;

	public static final int SDK_CHECK_FLAG = 49112;

	/**
	 * Built without a Looper argument, so it is bound to the thread that constructs the tool,
	 * which must have one; the toasts and dialog below run on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();

				Log.v("SHANG-RESINFO", "r:  " + resultInfo + " "
						+ resultStatus);
                  // 判断resultStatus 为9000则代表支付成功
                  if (TextUtils.equals(resultStatus, "9000")) {
					showDialogAndDoNext(resultInfo);
				} else {
					// "8000"代表支付结果还在等待确认
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(context, "支付结果确认中",
								Toast.LENGTH_SHORT).show();

					} else {
						// 其他值判断为支付失败
						Toast.makeText(context,
								"支付失败", Toast.LENGTH_SHORT)
								.show();
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(context,
						"检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
						.show();
				break;
			}
			default:
				break;
			}
		};
	};
}
