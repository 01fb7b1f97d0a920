package com.selravel.smartqingdao.models;

/**
 * One home page ad: its picture and where it leads.
 */
public class SQDHomePageADTwoModel {
	String picurl;
	String url;

	public String getPicurl() {
		return picurl;
	}

	public String getUrl() {
		return url;
	}
}
