package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * A page of replies and mentions of the user.
 */
public class SQDAboutMeBulletinResultModel {
	ArrayList<SQDAboutMeBulletinDataModel> data;
	String errcode;
	String result;

	public ArrayList<SQDAboutMeBulletinDataModel> getData() {
		return data;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getResult() {
		return result;
	}
}
