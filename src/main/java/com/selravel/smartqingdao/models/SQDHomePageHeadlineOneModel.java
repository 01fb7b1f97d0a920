/*
 * Holds the home page news list. The setter swaps in a whole new list rather than adding to the
 * old one.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * The home page's news.
 */
public class SQDHomePageHeadlineOneModel {
	ArrayList<SQDHomePageHeadlineTwoModel> lists;

	public ArrayList<SQDHomePageHeadlineTwoModel> getLists() {
		return lists;
	}

	public void setLists(ArrayList<SQDHomePageHeadlineTwoModel> lists) {
		this.lists = lists;
	}
}
