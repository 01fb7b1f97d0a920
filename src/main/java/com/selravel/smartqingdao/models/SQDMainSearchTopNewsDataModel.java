/*
 * Describes one news article found by search as six strings, each with a getter and a setter.
 * Unlike SQDHomePageHeadlineTwoModel it names its key id in lower case and has no style field, so
 * code that feeds search hits into headline rows must copy the fields over by name.
 */
package com.selravel.smartqingdao.models;

/**
 * One news article found by the search.
 */
public class SQDMainSearchTopNewsDataModel {
	String createtime;
	String description;
	String id;
	String picurl;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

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
