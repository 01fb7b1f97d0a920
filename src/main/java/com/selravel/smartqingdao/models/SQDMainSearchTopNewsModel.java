/*
 * Holds a page of search news hits with errcode and result strings. Only the list can be replaced.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * A page of news found by the search.
 */
public class SQDMainSearchTopNewsModel {
	ArrayList<SQDMainSearchTopNewsDataModel> data;
	String errcode;
	String result;

	public ArrayList<SQDMainSearchTopNewsDataModel> getData() {
		return data;
	}

	/**
	 * setData swaps the whole list, so code holding the old list keeps its own reference.
	 */
	public void setData(ArrayList<SQDMainSearchTopNewsDataModel> data) {
		this.data = data;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getResult() {
		return result;
	}
}
