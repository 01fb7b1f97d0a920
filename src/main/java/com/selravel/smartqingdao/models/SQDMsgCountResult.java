package com.selravel.smartqingdao.models;

/**
 * The unread counts behind the red dot of the "me" tab.
 */
public class SQDMsgCountResult {
	SQDMsgCountData data;
	String errcode;
	String result;

	public SQDMsgCountData getData() {
		return data;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getResult() {
		return result;
	}
}
