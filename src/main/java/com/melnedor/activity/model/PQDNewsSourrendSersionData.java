/*
 * Holds a section payload with the same fields and accessors as PQDNewsSersionData, plus a
 * published_at value. Every field is set and read back unchanged, with no logic. Lists are held by
 * reference and are null until set, while the int fields default to 0.
 */
package com.melnedor.activity.model;

import java.util.ArrayList;

public class PQDNewsSourrendSersionData {

	private int type;
	private String image;

	/**
	 * A list of PQDNewSectionIcon entries, returned by reference from getList.
	 */
	private ArrayList<PQDNewSectionIcon> list;

	private int contentid;
	private String title;

	private String description;

	private String thumb;

	private String url;

	private String published;

	/**
	 * The element type PQDNewsThumbs declares no members, so the list carries only its count and
	 * order.
	 */
	private ArrayList<PQDNewsThumbs> thumbs;

	private int thumbs_num;

	private String author;

	private int original;

	private PQDNewsBadge badge;

	private String comment_count;
	/**
	 * An int here, while PQDNewsInfo keeps published_at as a String; it reads 0 until
	 * setPublished_at is called.
	 */
	private int published_at;
	private int style;

	public ArrayList<PQDNewSectionIcon> getList() {
		return list;
	}

	public void setList(ArrayList<PQDNewSectionIcon> list) {
		this.list = list;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getPublished_at() {
		return published_at;
	}

	public void setPublished_at(int published_at) {
		this.published_at = published_at;
	}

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

	public void setThumbs(ArrayList<PQDNewsThumbs> thumbs) {
		this.thumbs = thumbs;
	}

	public ArrayList<PQDNewsThumbs> getThumbs() {
		return thumbs;
	}

	public void setThumbs_num(int thumbs_num) {
		this.thumbs_num = thumbs_num;
	}

	public int getThumbs_num() {
		return thumbs_num;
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

	public void setBadge(PQDNewsBadge badge) {
		this.badge = badge;
	}

	public PQDNewsBadge getBadge() {
		return badge;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public String getComment_count() {
		return comment_count;
	}

}
