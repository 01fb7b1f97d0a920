package com.selravel.smartqingdao.models;

/**
 * A plain answer: result, error code and message.
 */
public class SQDResultAndErrModel {
	String errcode;
	String message;
	String result;

	public String getErrcode() {
		return errcode;
	}

	public String getMessage() {
		return message;
	}

	public String getResult() {
		return result;
	}
}
