package com.pelleRio.afinal.http.core;

/**
 * What FinalHttp reports about one request, on the main thread: onStart before it is sent, then
 * either onSuccess with the response body or onFailure. The methods do nothing until overridden.
 */
public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onSuccess(T t) {
	}

	/**
	 * @param t the cause: the I/O error, or an IOException naming the HTTP status
	 * @param errorNo the HTTP status code, or 0 when no response came
	 * @param strMsg the error message, or the response body for an HTTP error status
	 */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
