/*
 * Callback contract: onError receives an integer code and a message string, while onResponse
 * receives any result object.
 */
package com.melnedor.activity.http;

public interface MyCallBack {
	
	public void onError(int code,String msg);
	
	public void onResponse(Object obj);
}
