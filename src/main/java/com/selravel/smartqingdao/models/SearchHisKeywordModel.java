package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * The words searched in the post bar before, newest first.
 */
public class SearchHisKeywordModel {
	ArrayList<String> data;

	public ArrayList<String> getData() {
		return data;
	}

	public void setData(ArrayList<String> data) {
		this.data = data;
	}
}
