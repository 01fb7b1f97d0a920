package com.selravel.smartqingdao.models;

/**
 * The logged-in user: the session token, when it runs out, and the profile.
 */
public class SQDLoginOneModel {
	SQDLoginTwoModel data;
	String deadline;
	String result;
	String token;

	public SQDLoginTwoModel getData() {
		return data;
	}

	public void setData(SQDLoginTwoModel data) {
		this.data = data;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public String getResult() {
		return result;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
