/*
 * Describes one service button with five strings. Name, icon and url can be both read and set,
 * while groupurl and typeid can only be set.
 */
package com.selravel.smartqingdao.models;

/**
 * One home page service button.
 */
public class SQDHomePageColumnTwoModel {
	String columnname;
	String groupurl;
	String icon;
	String typeid;
	String url;

	public String getColumnname() {
		return columnname;
	}

	public void setColumnname(String columnname) {
		this.columnname = columnname;
	}

	/**
	 * groupurl and typeid have setters but no getters, so values stored here cannot be read back
	 * through this class.
	 */
	public void setGroupurl(String groupurl) {
		this.groupurl = groupurl;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
