/*
 * Holds a page of offers as SQDHomePageSpecialTwoModel items, the same item type the home page
 * offer list uses.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * A page of daily benefit offers.
 */
public class SQDDailyBenefitOneModel {
	ArrayList<SQDHomePageSpecialTwoModel> lists;
	String result;

	public ArrayList<SQDHomePageSpecialTwoModel> getLists() {
		return lists;
	}

	public String getResult() {
		return result;
	}
}
