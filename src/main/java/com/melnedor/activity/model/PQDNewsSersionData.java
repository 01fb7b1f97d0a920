/*
 * Holds the data payload that PQDNewsSection carries, as plain mutable fields with matching
 * accessors and no logic. Compared with PQDNewsInfo, it stores contentid as an int and thumbs as a
 * list of PQDNewsThumbs instead of a String array. It also adds an image string and a list of
 * PQDNewSectionIcon entries. Both lists are held by reference, so edits made through a returned
 * list show up in this object.
 */
package com.melnedor.activity.model;

import java.util.ArrayList;

public class PQDNewsSersionData {

	private int type;
	private String image;

	/**
	 * An int here, so it reads 0 when never set, unlike the String contentid in PQDNewsInfo.
	 */
	private int contentid;
	private String title;

	private String description;

	private String thumb;

	private String url;

	private String published;

	/**
	 * PQDNewsThumbs declares no members, so each entry in this list holds no data of its own.
	 */
	private ArrayList<PQDNewsThumbs> thumbs;

	/**
	 * Stored on its own; nothing ties it to the size of thumbs.
	 */
	private int thumbs_num;

	private String author;

	private int original;

	private PQDNewsBadge badge;

	/**
	 * Kept as a String and returned unparsed.
	 */
	private String comment_count;

	/**
	 * Null until setList is called; getList returns the stored list itself.
	 */
	private ArrayList<PQDNewSectionIcon> list;

	private int style;

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setType(int type) {
		this.type = type;
	}
	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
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

	public ArrayList<PQDNewSectionIcon> getList() {
		return list;
	}

	public void setList(ArrayList<PQDNewSectionIcon> list) {
		this.list = list;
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
