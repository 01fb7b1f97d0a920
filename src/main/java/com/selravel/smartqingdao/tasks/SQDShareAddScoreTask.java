/*
 * Reports a share action to the server to earn score points and hands the outcome to a callback
 * supplied by the caller. The constructor captures the device UUID and the login token from the
 * application object. doexcute then sends a GET with the given rule and that token, parses the
 * JSON reply into SQDResultAndErrModel, and calls one of onsucess or onfault.
 */
package com.selravel.smartqingdao.tasks;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selravel.smartqingdao.application.SQDApplication;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.SQDResultAndErrModel;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

public class SQDShareAddScoreTask {

	public interface MyInterface {
		void onfault(String errcode, String msg);

		void onsucess(String datas);
	}

	Context context;
	MyInterface myinterface;
	SQDApplication app;
	String squuid;
	String rule;
	String token;

	public SQDShareAddScoreTask(Context context, MyInterface myinterface) {
		this.context = context;
		this.myinterface = myinterface;
		app = (SQDApplication) context.getApplicationContext();
		squuid = app.getSQDUUID(context);
		// The token is read once here, so every doexcute on this instance sends the token that was
		// current at construction. With no login model it is sent as an empty string.
		if (app.getSQDLoginOneModel() == null) {
			token = "";
		} else {
			token = app.getSQDLoginOneModel().getToken();
		}
	}

	public void doexcute(String rule) {

		FinalHttp finalhttp = new FinalHttp();
		final AjaxParams params = new AjaxParams();
		params.put("rule", rule);
		params.put("token", token);
		Log.v("SHANG---share", params.toString());
		finalhttp.get(SQDInterFaceConstant.SQDShareAddScore, params,
				new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {

						Log.v("SHANG---share", t);

						SQDResultAndErrModel resultandErr = null;
						Gson gson = new Gson();
						try {
							// Gson returns null for an empty body, which falls into the null
							// branch below and is reported the same way as a syntax error.
							resultandErr = gson.fromJson(t,
									SQDResultAndErrModel.class);
						} catch (JsonSyntaxException e) {
							myinterface.onfault("", "解析失败");
							e.printStackTrace();
							return;
						}
						if (resultandErr == null) {
							myinterface.onfault("", "解析失败");
						} else {
							if ("success".equals(resultandErr
									.getResult())) {

								myinterface
										.onsucess(resultandErr.getMessage());

							} else {
								// 处理错误
								if("240".equals(resultandErr.getErrcode())){
									myinterface.onfault("240", "次数限制或规则不存在");
								}else{
									myinterface.onfault("", "未知错误");
								}
							
							}
							super.onSuccess(t);
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						myinterface.onfault("", "请求失败");
						super.onFailure(t, errorNo, strMsg);
					}
				});

	}

}
