/*
 * Holds a page of headlines as SQDHomePageHeadlineTwoModel items, the same item type the home page
 * news uses.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * A page of headline news.
 */
public class SQDHeadlineOneModel {
	ArrayList<SQDHomePageHeadlineTwoModel> lists;
	String result;

	public ArrayList<SQDHomePageHeadlineTwoModel> getLists() {
		return lists;
	}

	public String getResult() {
		return result;
	}
}
