/*
 * Describes one reply in a thread as plain strings plus a picture list, readable through getters
 * only.
 */
package com.selravel.smartqingdao.models;

/**
 * One reply in a thread; at names the member it answers ("" for none).
 */
public class SQDPostBarDetailsListThreeModel {
	String at;
	String content;
	String createtime;
	/**
	 * floor is text, so ordering replies by it needs parsing; as strings, "10" sorts before "9".
	 */
	String floor;
	String location;
	String memberid;
	String nickname;
	String photo;
	/**
	 * picurlist is an array handed out by reference, so writing into the returned array changes
	 * this reply's own data.
	 */
	String[] picurlist;

	public String getAt() {
		return at;
	}

	public String getContent() {
		return content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getFloor() {
		return floor;
	}

	public String getLocation() {
		return location;
	}

	public String getMemberid() {
		return memberid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhoto() {
		return photo;
	}

	public String[] getPicurlist() {
		return picurlist;
	}
}
