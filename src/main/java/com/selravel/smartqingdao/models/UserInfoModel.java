package com.selravel.smartqingdao.models;

/**
 * One member found by the post bar search.
 */
public class UserInfoModel {
	String userid;
	String username;
	String userphoto;

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getUserphoto() {
		return userphoto;
	}
}
