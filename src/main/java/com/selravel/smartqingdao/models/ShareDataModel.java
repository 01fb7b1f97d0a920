package com.selravel.smartqingdao.models;

/**
 * What a share of a page says; icon and link are paths under the API root.
 */
public class ShareDataModel {
	String desc;
	String icon;
	String link;
	String title;

	public String getDesc() {
		return desc;
	}

	public String getIcon() {
		return icon;
	}

	public String getLink() {
		return link;
	}

	public String getTitle() {
		return title;
	}
}
