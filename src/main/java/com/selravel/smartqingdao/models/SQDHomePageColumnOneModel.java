/*
 * Holds the home page's service buttons as SQDHomePageColumnTwoModel items, read through one
 * getter.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * The home page's service buttons.
 */
public class SQDHomePageColumnOneModel {
	ArrayList<SQDHomePageColumnTwoModel> lists;

	public ArrayList<SQDHomePageColumnTwoModel> getLists() {
		return lists;
	}
}
