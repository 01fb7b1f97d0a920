package com.selravel.smartqingdao.models;

/**
 * One notice and the page it opens.
 */
public class SQDHomePageNoticeTwoModel {
	String title;
	String url;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
