/*
 * Holds one slider item as plain fields with getters and setters and no logic. The fields largely
 * match PQDNewsInfo, but contentid is an int here. getPublished returns the stored string
 * unchanged, with none of the date trimming or logging done in PQDNewsInfo.
 */
package com.melnedor.activity.model;

public class PQDNewsSliders {

	private int type;

	private int contentid;
	private String title;

	private String description;

	private String thumb;

	private String url;

	private String published;

	/**
	 * Held by reference; a caller that changes the returned array changes this object.
	 */
	private String[] thumbs;

	/**
	 * Set separately from thumbs, so it need not match thumbs.length.
	 */
	private int thumbs_num;

	private String author;

	private int original;

	private PQDNewsBadge badge;

	/**
	 * A String, returned exactly as stored.
	 */
	private String comment_count;

	/**
	 * An int, so it reads 0 when setStyle is never called.
	 */
	private int style;
	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setContentid(int contentid) {
		this.contentid = contentid;
	}

	public int getContentid() {
		return contentid;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getStyle() {
		return style;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getThumb() {
		return thumb;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setPublished(String published) {
		this.published = published;
	}

	public String getPublished() {
		return published;
	}

	public void setThumbs(String[] thumbs) {
		this.thumbs = thumbs;
	}

	public String[] getThumbs() {
		return thumbs;
	}

	public void setThumbs_num(int thumbs_num) {
		this.thumbs_num = thumbs_num;
	}

	public int getThumbs_num() {
		return thumbs_num;
	}

	public void setBadge(PQDNewsBadge badge) {
		this.badge = badge;
	}

	public PQDNewsBadge getBadge() {
		return badge;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getAuthor() {
		return author;
	}

	public void setOriginal(int original) {
		this.original = original;
	}

	public int getOriginal() {
		return original;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public String getComment_count() {
		return comment_count;
	}

}
