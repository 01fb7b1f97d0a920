/*
 * Holds a tide response: result and error code, a current-date string, a time range, a list of
 * tide data points and a list of beach table rows. It is Serializable, so a whole instance can be
 * written to and read from an object stream.
 */
package com.selravel.smartqingdao.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SQDTideModel implements Serializable {

	/**
	 * A fixed value lets previously serialized instances load after compatible edits; changing it
	 * makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -6668144777123902841L;
	
	String result;
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * The accessors are named Errorcode while the field is errcode; both refer to the same value.
	 */
	String errcode;
	public String getErrorcode() {
		return errcode;
	}
	public void setErrorcode(String errorcode) {
		this.errcode = errorcode;
	}
	
	String dataNow;
	public String getdataNow() {
		return dataNow;
	}
	/**
	 * The parameter is named timeNL, but the value lands in dataNow.
	 */
	public void setdataNow(String timeNL) {
		this.dataNow = timeNL;
	}
	
	String timeRange;
	public String getTimeRange() {
		return timeRange;
	}
	public void setTimeRange(String timeRange) {
		this.timeRange = timeRange;
	}
	
	/**
	 * Serializing this model also serializes both lists and every item in them, so the item
	 * classes must be serializable too, or writeObject throws NotSerializableException.
	 */
	ArrayList<SQDTideDataListItemModel> dataList;

	public ArrayList<SQDTideDataListItemModel> getDataList() {
		return dataList;
	}
	public void setDataList(ArrayList<SQDTideDataListItemModel> dataList) {
		this.dataList = dataList;
	}

	ArrayList<SQDTideTableItemModel> beachInfoDataList;

	public ArrayList<SQDTideTableItemModel> getBeachInfoDataList() {
		return beachInfoDataList;
	}
	public void setBeachInfoDataList(ArrayList<SQDTideTableItemModel> beachInfoDataList) {
		this.beachInfoDataList = beachInfoDataList;
	}


}
