/*
 * Holds a page of threads as SQDPostBarListTwoModel items plus an errcode string.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * A page of post bar threads.
 */
public class SQDPostBarListOneModel {
	ArrayList<SQDPostBarListTwoModel> data;
	String errcode;

	public ArrayList<SQDPostBarListTwoModel> getData() {
		return data;
	}

	public String getErrcode() {
		return errcode;
	}
}
