package com.selravel.smartqingdao.models;

/**
 * A thread with its first page of replies.
 */
public class SQDPostBarDetailsListOneModel {
	SQDPostBarDetailsListTwoModel data;
	String result;

	public SQDPostBarDetailsListTwoModel getData() {
		return data;
	}

	public void setData(SQDPostBarDetailsListTwoModel data) {
		this.data = data;
	}

	public String getResult() {
		return result;
	}
}
