package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * A page of bus lines (search results, collected lines, lines near a stop).
 */
public class BusListModel {
	ArrayList<RealBusModel> data;
	String errcode;
	String result;

	public ArrayList<RealBusModel> getData() {
		return data;
	}

	public void setData(ArrayList<RealBusModel> data) {
		this.data = data;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getResult() {
		return result;
	}
}
