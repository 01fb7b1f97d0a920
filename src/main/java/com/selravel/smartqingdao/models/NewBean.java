/*
 * Carries one article's clickUrl, createTime, itemId, media, picList and title as getter-only
 * values. Nothing in the class sets them, so they are filled from outside it.
 */
package com.selravel.smartqingdao.models;

import java.util.List;

/**
 * One article of the recommendation service (createTime as yyyyMMddHHmmss).
 */
public class NewBean {
	String clickUrl;
	String createTime;
	String itemId;
	String media;
	List<String> picList;
	String title;

	public String getClickUrl() {
		return clickUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getItemId() {
		return itemId;
	}

	public String getMedia() {
		return media;
	}

	public List<String> getPicList() {
		return picList;
	}

	public String getTitle() {
		return title;
	}
}
