/*
 * Holds the home page's ad pictures as SQDHomePageADTwoModel items plus a result string, both
 * read-only.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * The home page's ad pictures.
 */
public class SQDHomePageADOneModel {
	ArrayList<SQDHomePageADTwoModel> lists;
	String result;

	public ArrayList<SQDHomePageADTwoModel> getLists() {
		return lists;
	}

	public String getResult() {
		return result;
	}
}
