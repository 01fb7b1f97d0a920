/*
 * Posts a mobile traffic recharge order and maps the JSON reply onto MyInterface callbacks. The
 * constructor stores the order details and sends the request immediately, adding the device
 * squuid. A reply with result "1" counts as success. Otherwise errcodes "212", "221" and "214"
 * each get their own code and message, and anything else becomes onfault with an empty code. A
 * transport failure reports code "0", so callers can tell it apart from an unrecognised server
 * reply.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.SQDResultAndErrModel;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

public class SQDPhoneTrafficRechargeTask {
	/*
手机号码
mobile
充值订单号
out_trade_no
付款类型
pay_type
*/	
	String mobile;
	String out_trade_no;
	String pay_type;
	String ordermeal;
	String token;
	Context context;
	MyInterface myinterface;
	SQDApplication app;
	public SQDPhoneTrafficRechargeTask(String mobile,
			String out_trade_no, String pay_type, String ordermeal,
			Context context,MyInterface myinterface) {
		super();
		this.mobile = mobile;
		this.out_trade_no = out_trade_no;
		this.pay_type = pay_type;
		this.ordermeal = ordermeal;
		this.myinterface=myinterface;
		this.context=context;
		// app and context must be set before dotask runs, because dotask reads both to fetch the
		// squuid.
		this.app=(SQDApplication) context.getApplicationContext();
		dotask();
	}
	
	private void dotask() {
		FinalHttp finalhttp=new FinalHttp();
		AjaxParams params=new AjaxParams();
		Log.v("SHANG", "mobile:"+mobile);
		params.put("mobile", mobile);
		params.put("out_trade_no", out_trade_no);
		params.put("pay_type", pay_type);
		params.put("ordermeal", ordermeal);
		// The squuid is fetched again for each request.
		params.put("squuid", app.getSQDUUID(context));
		
		Log.v("SHANG PARAMSsss", params.getParamString());
		
		finalhttp.post(SQDInterFaceConstant.SQDPhoneTrafficRecharge, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				Gson gson=new Gson();
				SQDResultAndErrModel result=null;
				try {
					result=gson.fromJson(t, SQDResultAndErrModel.class);
					// A null parse result is reported as a parse failure, and
					// super.onSuccess is skipped.
					if (result==null) {
						myinterface.onfault("", "解析失败");
						return;
					}
				} catch (Exception e) {
					// Catches any exception, not only JSON syntax errors, and skips
					// super.onSuccess.
					myinterface.onfault("", "解析失败");
					e.printStackTrace();
					return;
				}
				// result is checked before errcode, so a reply with result "1" succeeds whatever
				// its errcode. For example, {"result":"0","errcode":"221"} ends in onfault("221",
				// ...).
				if ("1".equals(result.getResult()))//成功
				{
					myinterface.onsucess();
				}else if ("212".equals(result.getErrcode()))
				{
					myinterface.onfault("212", "参数缺失");
				}else if ("221".equals(result.getErrcode()))
				{
					myinterface.onfault("221", "流量充值失败，请联系管理员");
				}else if ("214".equals(result.getErrcode()))
				{
					myinterface.onfault("214", "确认订单失败");
				}else{
					// Also covers a null errcode, which the literal-first equals calls above
					// handle without throwing.
					myinterface.onfault( "", "未知错误");
				}
				
				super.onSuccess(t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// The code "0" marks a failed request, unlike the empty code used for an
				// unrecognised server reply.
				myinterface.onfault( "0", "请求失败");
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	public interface  MyInterface{
		public void onsucess();
		public void onfault(String errcode,String msg);
	}
	

}
