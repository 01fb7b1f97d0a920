/*
 * Sends an order confirmation through FinalHttp as a POST carrying a check type, a check value and
 * the device squuid, and reports the outcome through MyInterface. The constructor reads the squuid
 * once, and each later excute call makes a fresh request with new values. A body that parses with
 * result "1" calls onsucess. A parse error, a null parse, any other result or a transport failure
 * calls onfault with an empty code and a message.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.SQDResultAndErrModel;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

public class SQDNotifyWxOrderTask {
	Context context;
	MyInterface myinterface;
	SQDApplication app;
	String check_type;
	String check_value;
	String squuid;
	public SQDNotifyWxOrderTask(Context context,MyInterface myinterface) {
		super();
		this.context=context;
		this.myinterface=myinterface;
		app=(SQDApplication) context.getApplicationContext();
		squuid=app.getSQDUUID(context);
	}
	
	public void excute(String check_type,String check_value)
	{
		// Stored on the instance, so a later excute call overwrites them.
		this.check_type=check_type;
		this.check_value=check_value;
		FinalHttp finalhttp=new FinalHttp();
		AjaxParams params=new AjaxParams();
			
		params.put("check_type", this.check_type);
		params.put("check_value", this.check_value);
		params.put("squuid", squuid);
		
		finalhttp.post(SQDInterFaceConstant.SQDNotifyWXOrder, params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				Gson gson=new Gson();
				SQDResultAndErrModel result=null;
				try {
					result=gson.fromJson(t, SQDResultAndErrModel.class);
				} catch (JsonSyntaxException e) {
				// Returns early, so super.onSuccess is skipped for an unparsable body.
				myinterface.onfault("", "解析失败");
					e.printStackTrace();
					return;
				}
				if (result==null) {
					myinterface.onfault("", "解析失败");
				}else
				{
					// Putting the literal first means a missing result field counts as a failure
					// instead of throwing.
					if ("1".equals(result.getResult()))//成功
					{
						myinterface.onsucess();
					}else 
					{
						myinterface.onfault("", "确认订单失败");
					}
					
					super.onSuccess(t);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				myinterface.onfault("", "请求失败");
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	
	
	/**
	 * Callers implement this to receive the outcome; this class passes an empty errcode in every
	 * onfault call.
	 */
	public interface  MyInterface{
		public void onsucess();
		public void onfault(String errcode,String msg);
	}
	
	
	
	
}
