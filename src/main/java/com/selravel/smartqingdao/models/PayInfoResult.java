package com.selravel.smartqingdao.models;

/**
 * The order service's answer to a payment request.
 */
public class PayInfoResult {
	PayInfoData data;
	String errcode;
	String result;

	public PayInfoData getData() {
		return data;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getResult() {
		return result;
	}
}
