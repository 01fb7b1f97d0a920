/*
 * Wraps the user's collected news in a data object plus a result string.
 */
package com.selravel.smartqingdao.models;

/**
 * The user's collected news.
 */
public class SQDNewsCollectOneModel {
	SQDNewsCollectTwoModel data;
	String result;

	public SQDNewsCollectTwoModel getData() {
		return data;
	}

	public String getResult() {
		return result;
	}
}
