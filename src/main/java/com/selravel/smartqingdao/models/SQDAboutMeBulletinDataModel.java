/*
 * Carries one post bar reply or mention as eight plain strings. There are no setters, so code
 * outside this package can only read the fields, and any field never filled stays null.
 */
package com.selravel.smartqingdao.models;

/**
 * One reply or mention of the user in the post bar.
 */
public class SQDAboutMeBulletinDataModel {
	String at_name;
	String content;
	String create_time;
	String description;
	String member_name;
	String photo;
	/**
	 * post_id is text, not a number, so match it with equals rather than ==.
	 */
	String post_id;
	String type;

	public String getAt_name() {
		return at_name;
	}

	public String getContent() {
		return content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getDescription() {
		return description;
	}

	public String getMember_name() {
		return member_name;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPost_id() {
		return post_id;
	}

	public String getType() {
		return type;
	}
}
