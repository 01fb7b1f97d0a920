/*
 * Describes one news article with seven strings. Every field except style can be read and
 * replaced. style has only a getter, so code that builds an article through the setters leaves it
 * null.
 */
package com.selravel.smartqingdao.models;

/**
 * One news article; style picks how the row is drawn.
 */
public class SQDHomePageHeadlineTwoModel {
	String createtime;
	String description;
	/**
	 * ID is upper-case, unlike the lower-case id in SQDMainSearchTopNewsDataModel, so code that
	 * maps between the two must use both names.
	 */
	String ID;
	String picurl;
	String style;
	String title;
	String url;

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getStyle() {
		return style;
	}

	/**
	 * title has a setter, so a list row can show a title changed after loading.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
