package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * The air quality of every district, with what a share of the page says.
 */
public class CityAqiResultModel {
	ArrayList<CityAqiDataModel> data;
	String errcode;
	String result;
	ShareDataModel shareData;

	public ArrayList<CityAqiDataModel> getData() {
		return data;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getResult() {
		return result;
	}

	public ShareDataModel getShareData() {
		return shareData;
	}
}
