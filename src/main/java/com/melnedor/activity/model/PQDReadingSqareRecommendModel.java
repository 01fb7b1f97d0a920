/*
 * Holds one recommended board as plain fields with accessors and no logic. It has the same fields
 * as PQDReadingPersonDataModel, without share_url and the article list and with a url string
 * added. Every value is returned exactly as it was set.
 */
package com.melnedor.activity.model;

public class PQDReadingSqareRecommendModel {

	private int boardid;
	private String board_name;
	private String description;
	private String url;
	private String board_image;
	/**
	 * subscribe_count and article_count are Strings, returned unparsed, while boardid and
	 * subscribe_status are ints that read 0 when never set.
	 */
	private String subscribe_count;
	private  int subscribe_status;
	private String article_count;
	public int getBoardid() {
		return boardid;
	}
	public void setBoardid(int boardid) {
		this.boardid = boardid;
	}
	public String getBoard_name() {
		return board_name;
	}
	public void setBoard_name(String board_name) {
		this.board_name = board_name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getBoard_image() {
		return board_image;
	}
	public void setBoard_image(String board_image) {
		this.board_image = board_image;
	}
	public String getSubscribe_count() {
		return subscribe_count;
	}
	public void setSubscribe_count(String subscribe_count) {
		this.subscribe_count = subscribe_count;
	}
	public int getSubscribe_status() {
		return subscribe_status;
	}
	public void setSubscribe_status(int subscribe_status) {
		this.subscribe_status = subscribe_status;
	}
	public String getArticle_count() {
		return article_count;
	}
	public void setArticle_count(String article_count) {
		this.article_count = article_count;
	}
	
}
