/*
 * Holds the home page notices as SQDHomePageNoticeTwoModel items plus a result string, both
 * read-only.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * The home page's notices.
 */
public class SQDHomePageNoticeOneModel {
	ArrayList<SQDHomePageNoticeTwoModel> lists;
	String result;

	public ArrayList<SQDHomePageNoticeTwoModel> getLists() {
		return lists;
	}

	public String getResult() {
		return result;
	}
}
