/*
 * Describes a thread: its post fields, like state and picture array, plus a list of
 * SQDPostBarDetailsListThreeModel replies. It has getters only, so the thread cannot be changed
 * through this class.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * A thread: its own post and its replies.
 */
public class SQDPostBarDetailsListTwoModel {
	String content;
	String createtime;
	String id;
	String isdelete;
	/**
	 * islike, likelist and likenumber are three independent strings. Nothing here keeps the count
	 * in step with the list or the flag.
	 */
	String islike;
	String likelist;
	String likenumber;
	ArrayList<SQDPostBarDetailsListThreeModel> lists;
	String nickname;
	String photo;
	/**
	 * getPicurlist returns this array itself, not a copy, so changes to the returned array show up
	 * here.
	 */
	String[] picurlist;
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

	public String getIsdelete() {
		return isdelete;
	}

	public String getIslike() {
		return islike;
	}

	public String getLikelist() {
		return likelist;
	}

	public String getLikenumber() {
		return likenumber;
	}

	public ArrayList<SQDPostBarDetailsListThreeModel> getLists() {
		return lists;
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

	public String getTitle() {
		return title;
	}
}
