/*
 * Getter-only holder for one thread's fields as the list shows them. Counts such as likenumber and
 * replynumber are Strings and need parsing before arithmetic.
 */
package com.selravel.smartqingdao.models;

/**
 * One post bar thread in a list; createtime is a Unix time, tagtype a ","-separated list of tags.
 */
public class PostBarListItemModel {
	String content;
	String createtime;
	String id;
	String islike;
	String likenumber;
	String location;
	String nickname;
	String photo;
	/**
	 * The getter hands out this same array object, so a caller that changes its elements changes
	 * this item.
	 */
	String[] picurlist;
	String replynumber;
	String tagtype;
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

	public String getIslike() {
		return islike;
	}

	public String getLikenumber() {
		return likenumber;
	}

	public String getLocation() {
		return location;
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

	public String getReplynumber() {
		return replynumber;
	}

	public String getTagtype() {
		return tagtype;
	}

	public String getTitle() {
		return title;
	}
}
