package com.selravel.smartqingdao.models;

import java.util.List;

/**
 * A recommended article opened in the detail screen.
 */
public class RMNewsBean {
	List<String> images;
	String title;
	String uri;

	public List<String> getImages() {
		return images;
	}

	public String getTitle() {
		return title;
	}

	public String getUri() {
		return uri;
	}
}
