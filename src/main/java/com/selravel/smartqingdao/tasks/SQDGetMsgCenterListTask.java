/*
 * Requests one page of message-center entries over HTTP and reports the outcome to the caller
 * through MyInterface. The constructor stores the query values and immediately calls dotask, so
 * building the object is what sends the request. The response callback parses the JSON body into
 * MsgCenterResult and then takes one of three routes: data goes to onsucess; error code 216 stores
 * the server's push time and reports empty content; anything else reports an unknown error. A
 * network failure reports error code "0".
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.MsgCenterData;
import com.selravel.smartqingdao.models.MsgCenterResult;
import com.selravel.smartqingdao.utils.SharedPrefernecesUtil;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

import java.util.ArrayList;

/**
 * 最新消息列表
 *
 */
public class SQDGetMsgCenterListTask {

	String category_id,last_time,token,pagesize,page;
	MyInterface myinterface;
	Context context;
	SQDApplication app;

	/**
	 * The caller's Context must be one whose getApplicationContext() is an SQDApplication, or the
	 * cast below throws before any request is made.
	 */
	public SQDGetMsgCenterListTask(Context context, String category_id,
			String last_time, String token, String pagesize, String page,
			MyInterface myinterface) {
		this.category_id = category_id;
		this.last_time = last_time;
		this.token = token;
		this.pagesize = pagesize;
		this.page = page;
		this.myinterface = myinterface;
		this.context = context;
		this.last_time = "1449050689";
		app = (SQDApplication) context.getApplicationContext();
		// This call runs only after every field above is set, because dotask reads them all when
		// it builds the parameters.
		dotask();
	}
	
	/**
	 * 任务开启执行
	 */
	private void dotask() {
		FinalHttp finalhttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("category_id", category_id);
		params.put("squuid", app.getSQDUUID(context));
		// The device identifier comes from the application object, not from the caller.
		params.put("token", token);
		params.put("pagesize", pagesize);
		params.put("page", page);

		// token is left out of the log
		Log.v("SHANG PARAMS", "category_id=" + category_id + "&pagesize=" + pagesize + "&page=" + page);

		finalhttp.get(SQDInterFaceConstant.SQDGetMsgCenterListInfo, params, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						Log.v("SHANG", "GetMsg:" + category_id + ":" + t);
						Gson gson = new Gson();
						MsgCenterResult result;
						try {
							result = gson.fromJson(t, MsgCenterResult.class);
							// A blank body makes Gson return null, so the method reports a parse
							// failure and never reaches super.onSuccess.
							if (result == null) {
								myinterface.onfault("", "解析失败");
								return;
							}
						} catch (Exception e) {
							myinterface.onfault("", "解析失败");
							e.printStackTrace();
							return;
						}
						// Success needs both result "1" and non-null data. A response with result
						// "1" but null data falls through to the errcode checks and, unless
						// errcode is "216", ends as an unknown error.
						if ("1".equals(result.getResult()) && result.getData() != null) {
							myinterface.onsucess(result.getData());
						} else if ("216".equals(result.getErrcode())) {
							// The push time is stored only when it is non-empty. Category "1"
							// writes the system-message slot and "2" the user-message slot; any
							// other category stores nothing but still reports 216.
							if (result.getPush_time() != null && !"".equals(result.getPush_time())) {
								if ("1".equals(category_id)) {
									SharedPrefernecesUtil.setRecentTime_MsgCenter_systemMsg(context, result.getPush_time());
								} else if ("2".equals(category_id)) {
									SharedPrefernecesUtil.setRecentTime_MsgCenter_userMsg(context, result.getPush_time());
								}
							}
							myinterface.onfault("216", "内容为空");
						} else {
							myinterface.onfault("", "未知错误");
						}
						super.onSuccess(t);
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						myinterface.onfault("0", "请求失败");
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}

	public interface MyInterface {
		public void onsucess(ArrayList<MsgCenterData> data);
		public void onfault(String errorCode, String errorMessage);
	}

}
