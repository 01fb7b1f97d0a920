/*
 * Fetches a page's content from a fixed URL and hands the raw response text to
 * MyInterface.onsuccess without parsing it. Unlike the message-center task, nothing is sent at
 * construction; the caller must call excute.
 */
package com.selravel.smartqingdao.tasks;

import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;

public class SQDGetSignActivteUrlTask {

	MyInterface myinterface;
	public SQDGetSignActivteUrlTask(MyInterface myinterface) {
		this.myinterface = myinterface;
	}
	
	public void excute() {
		FinalHttp finalhttp = new FinalHttp();
		finalhttp.get(SQDInterFaceConstant.SQDGetdatausageacitvityUrl,
				new AjaxCallBack<String>() {

					@Override
					public void onSuccess(String t) {
						// The body is passed on exactly as received, so the caller does all
						// parsing and validation.
						myinterface.onsuccess(t);
						super.onSuccess(t);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						myinterface.onfault("0", "获取失败");
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}
	
	public interface MyInterface{
		public void onsuccess(String content);
		public void onfault(String ErrorCode, String ErrorMessage);
	}
	
}
