/*
 * Describes one offer found by search with the same eight read-only strings as
 * SQDHomePageSpecialTwoModel. It is a separate type, though, so one cannot be passed where the
 * other is expected.
 */
package com.selravel.smartqingdao.models;

/**
 * One daily benefit offer found by the search.
 */
public class SQDMainSearchDayBenefitDataModel {
	String description;
	String from;
	String id;
	String memberprice;
	String picurl;
	String price;
	String title;
	String url;

	public String getDescription() {
		return description;
	}

	public String getFrom() {
		return from;
	}

	public String getId() {
		return id;
	}

	public String getMemberprice() {
		return memberprice;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getPrice() {
		return price;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
