/*
 * Holds one news list item as plain mutable fields, set one at a time through setters and read
 * back through getters. Arrays and objects are kept by reference, with no checks and no copies.
 * The only getter that computes anything is getPublished: it uses DateUtil to trim today's date
 * from the stored publish string, then logs the result. The fields counts and source have package
 * access, so other classes in this package can reach them without the accessors.
 */
package com.melnedor.activity.model;

import android.util.Log;

import com.melnedor.activity.utils.DateUtil;

public class PQDNewsInfo {

	private int type;


	private String contentid;
	private String title;

	private String description;

	private String thumb;

	private String url;

	/**
	 * published is the string that getPublished trims; published_at, declared below, is a separate
	 * string that its getter returns exactly as stored.
	 */
	private String published;
	/**
	 * Kept as a String, apart from the int reply_count; nothing in this class keeps the two in
	 * step.
	 */
	private String comment_count;
	private String published_at;

	private int reply_count;//评论数
	private String catid;

	/**
	 * thumbs and picList are both String arrays held by reference, so a caller that changes a
	 * returned array changes this object's contents.
	 */
	private String[] thumbs;

	private String author;

	private int original;

	private PQDNewsBadge badge;//标签

	/**
	 * Starts false, so a new item reports false until setDelState is called.
	 */
	private boolean delState = false;

	private String createTime;

	private String datafrom;//数据来源
	private String token;
	private String adspot;

	private int style;

	private String media;//稿件来源
	private int thumbs_num;//图片集个数
	String counts;
	String source;
	private String[] picList;//图片集
	private String rec_time;
	private String req_info;
	private int styleMessage;


	private String itemId;

	private int favoriteid;


	private String clickUrl;

	public int getStyleMessage() {
		return styleMessage;
	}

	public void setStyleMessage(int styleMessage) {
		this.styleMessage = styleMessage;
	}

	public String getCounts() {
		return counts;
	}

	public void setCounts(String counts) {
		this.counts = counts;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getAdspot() {
		return adspot;
	}

	public void setAdspot(String adspot) {
		this.adspot = adspot;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	/**
	 * Declared among the accessors, but it is an ordinary instance field, null until
	 * setOriginalUrl runs.
	 */
	private String originalUrl;

	public String getOriginalUrl() {
		return originalUrl;
	}

	public void setOriginalUrl(String originalUrl) {
		this.originalUrl = originalUrl;
	}

	public String[] getPicList() {
		return picList;
	}

	public void setPicList(String[] picList) {
		this.picList = picList;
	}

	public String getRec_time() {
		return rec_time;
	}

	public void setRec_time(String rec_time) {
		this.rec_time = rec_time;
	}

	public String getReq_info() {
		return req_info;
	}

	public void setReq_info(String req_info) {
		this.req_info = req_info;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getMedia() {
		return media;
	}

	public void setMedia(String media) {
		this.media = media;
	}

	public String getDatafrom() {
		return datafrom;
	}

	public void setDatafrom(String datafrom) {
		this.datafrom = datafrom;
	}

	public boolean isDelState() {
		return delState;
	}

	public void setDelState(boolean delState) {
		this.delState = delState;
	}

	public String getPublished_at() {
		return published_at;
	}

	public void setPublished_at(String published_at) {
		this.published_at = published_at;
	}

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public int getReply_count() {
		return reply_count;
	}

	public void setReply_count(int reply_count) {
		this.reply_count = reply_count;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public String getContentid() {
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

	// Strips today's date prefix so that only the time remains
	public String getPublished() {
		// The stripped result is returned without changing the field, so every read starts from
		// the value given to setPublished. Null passes through untouched.
		String shown = published;
		// A null published skips the trimming, so the method returns null and the log line prints
		// the text "null".
		if(shown != null){
			// The full date is checked first, and the month-day form only when the full date is
			// absent. Both checks look for the date alone, but the replace removes the date plus a
			// space, so a date not followed by a space stays. For example, with D as the value of
			// getyyyy_MM_dd_now(), a stored "D 09:15" returns "09:15". A string from another day
			// usually matches neither check and comes back whole. replace removes every matching
			// occurrence, not just the first.
			if (shown.contains(DateUtil.getyyyy_MM_dd_now()))
				shown = shown.replace(DateUtil.getyyyy_MM_dd_now() + " ", "");
			else if (shown.contains(DateUtil.getMM_dd_now()))
				shown = shown.replace(DateUtil.getMM_dd_now() + " ", "");
		}


		// Logs at verbose level under the tag "PQDNewsInfo" on every call; String.valueOf keeps
		// the message from being a null reference.
		Log.v("PQDNewsInfo", String.valueOf(shown));
		return shown;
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


	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public String getComment_count() {
		return comment_count;
	}

	/**
	 * An int that reads 0 until setFavoriteid is called.
	 */
	public int getFavoriteid() {
		return favoriteid;
	}

	public void setFavoriteid(int favoriteid) {
		this.favoriteid = favoriteid;
	}
}
