/*
 * Describes one collected item with three strings.
 */
package com.selravel.smartqingdao.models;

/**
 * One collected news article or offer.
 */
public class SQDMyCollectionThreeModel {
	String id;
	String title;
	String url;

	/**
	 * id has no setter while title and url do, so a collected item keeps the id it was loaded
	 * with.
	 */
	public String getId() {
		return id;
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
