/*
 * Subclass of FinalHttp whose postEx and getEx add the device squuid to the request parameters,
 * plus the login token when a user is logged in, before delegating to the plain post or get.
 */
package com.selravel.smartqingdao.utils;

import android.content.Context;

import com.selravel.smartqingdao.application.SQDApplication;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

public class FinalHttpEx extends FinalHttp {

	public void postEx(Context context, String url, AjaxParams params,
					 AjaxCallBack<? extends Object> callBack) {
		SQDApplication appDatas = (SQDApplication) context
				.getApplicationContext();
		String squuid = appDatas.getSQDUUID(context);
		// The keys are written into the caller's AjaxParams object, so a params object reused for
		// another request already carries them.
		params.put("squuid", squuid);

		if (appDatas.getSQDLoginOneModel() != null) {
			String token = appDatas.getSQDLoginOneModel().getToken();
			params.put("token", token);
		}
		this.post(url, params, callBack);
	}

	public void getEx(Context context, String url, AjaxParams params,
					 AjaxCallBack<? extends Object> callBack) {
		SQDApplication appDatas = (SQDApplication) context
				.getApplicationContext();
		String squuid = appDatas.getSQDUUID(context);
		params.put("squuid", squuid);

		if (appDatas.getSQDLoginOneModel() != null) {
			String token = appDatas.getSQDLoginOneModel().getToken();
			params.put("token", token);
		}
		this.get(url, params, callBack);
	}
}
