/*
 * Describes one thread row in thirteen read-only strings. This type serves both the post bar list
 * and the user's own threads.
 */
package com.selravel.smartqingdao.models;

/**
 * One thread in the post bar or the user's own threads; is_top "1" pins it.
 */
public class SQDPostBarListTwoModel {
	String content;
	String createtime;
	String id;
	String is_top;
	String islike;
	String likenumber;
	String nickname;
	String photo;
	/**
	 * Pictures come as three fixed fields rather than a list, so at most three can be carried, and
	 * unused ones are whatever the data left in them.
	 */
	String picurl1;
	String picurl2;
	String picurl3;
	/**
	 * replynumber and likenumber are strings, e.g. "12", and need Integer.parseInt before any
	 * arithmetic.
	 */
	String replynumber;
	String title;

	public String getContent() {
		return content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getId() {
		return id;
	}

	public String getIs_top() {
		return is_top;
	}

	public String getIslike() {
		return islike;
	}

	public String getLikenumber() {
		return likenumber;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPicurl1() {
		return picurl1;
	}

	public String getPicurl2() {
		return picurl2;
	}

	public String getPicurl3() {
		return picurl3;
	}

	public String getReplynumber() {
		return replynumber;
	}

	public String getTitle() {
		return title;
	}
}
