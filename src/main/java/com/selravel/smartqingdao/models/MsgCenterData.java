package com.selravel.smartqingdao.models;

/**
 * One message of the message center; push_time is a Unix time.
 */
public class MsgCenterData {
	String content;
	String push_time;

	public String getContent() {
		return content;
	}

	public String getPush_time() {
		return push_time;
	}
}
