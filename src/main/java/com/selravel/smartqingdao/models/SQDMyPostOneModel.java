package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * A page of the user's own threads.
 */
public class SQDMyPostOneModel {
	String errcode;
	ArrayList<SQDPostBarListTwoModel> lists;

	public String getErrcode() {
		return errcode;
	}

	public ArrayList<SQDPostBarListTwoModel> getLists() {
		return lists;
	}
}
