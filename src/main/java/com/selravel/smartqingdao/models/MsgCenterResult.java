package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * A page of the message center, with the time of its newest message.
 */
public class MsgCenterResult {
	ArrayList<MsgCenterData> data;
	String errcode;
	String push_time;
	String result;

	public ArrayList<MsgCenterData> getData() {
		return data;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getPush_time() {
		return push_time;
	}

	public String getResult() {
		return result;
	}
}
