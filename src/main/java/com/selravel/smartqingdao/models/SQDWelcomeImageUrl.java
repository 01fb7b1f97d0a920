package com.selravel.smartqingdao.models;

/**
 * The start picture: data its URL, url the page a tap on it opens, aloneTime the seconds it shows.
 */
public class SQDWelcomeImageUrl {
	String aloneTime;
	String data;
	String url;

	public String getAloneTime() {
		return aloneTime;
	}

	public String getData() {
		return data;
	}

	public String getUrl() {
		return url;
	}
}
