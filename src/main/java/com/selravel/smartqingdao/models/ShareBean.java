/*
 * Holds what a share sends. All four fields have setters, so a caller fills it field by field, and
 * any field left unset stays null.
 */
package com.selravel.smartqingdao.models;

/**
 * What a share sends: title, text, link and picture.
 */
public class ShareBean {
	String content;
	/**
	 * imgUrl and link are plain strings, with no check here that they are well formed.
	 */
	String imgUrl;
	String link;
	String title;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
