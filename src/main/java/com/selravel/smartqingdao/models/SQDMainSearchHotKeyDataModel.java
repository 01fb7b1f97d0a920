package com.selravel.smartqingdao.models;

/**
 * One popular search word.
 */
public class SQDMainSearchHotKeyDataModel {
	String title;

	public String getTitle() {
		return title;
	}
}
