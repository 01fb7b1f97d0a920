package com.selravel.smartqingdao.models;

/**
 * The traffic packages offered in the country and in the province.
 */
public class PhoneTrafficResultModel {
	PhoneTrafficDataModel data;
	String errcode;
	String result;

	public PhoneTrafficDataModel getData() {
		return data;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getResult() {
		return result;
	}
}
