/*
 * Holds the user's point history as a list of entries plus a total, given separately as a string.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * The user's point history and total.
 */
public class SQDIntegralDetailOneModel {
	ArrayList<SQDIntegralDetailTwoModel> data;
	/**
	 * totalscore arrives on its own and is not computed here from the entries in data.
	 */
	String totalscore;

	public ArrayList<SQDIntegralDetailTwoModel> getData() {
		return data;
	}

	public String getTotalscore() {
		return totalscore;
	}
}
