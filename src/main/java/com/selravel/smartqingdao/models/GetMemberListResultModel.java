package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * A page of members found by the post bar search.
 */
public class GetMemberListResultModel {
	ArrayList<UserInfoModel> data;
	String errcode;
	String result;

	public ArrayList<UserInfoModel> getData() {
		return data;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getResult() {
		return result;
	}
}
