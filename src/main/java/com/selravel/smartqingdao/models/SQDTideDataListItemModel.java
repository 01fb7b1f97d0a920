package com.selravel.smartqingdao.models;

/**
 * One point of the tide curve: time "yyyy-MM-dd HH:mm", val the height in metres, type "2" marks
 * the current time.
 */
public class SQDTideDataListItemModel {
	String time;
	String type;
	String val;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}
}
