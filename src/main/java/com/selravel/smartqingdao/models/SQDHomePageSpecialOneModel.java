package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * The home page's daily benefit offers.
 */
public class SQDHomePageSpecialOneModel {
	ArrayList<SQDHomePageSpecialTwoModel> lists;

	public ArrayList<SQDHomePageSpecialTwoModel> getLists() {
		return lists;
	}
}
