/*
 * Holds one board's profile: name, image, description, share_url, article and subscriber counts,
 * subscribe status, and a list of PQDRecommendArticleDataModel entries. Each is a plain field with
 * accessors. The field declarations are mixed in among the methods, which does not change
 * behaviour.
 */
package com.melnedor.activity.model;

import java.util.List;

public class PQDReadingPersonDataModel {
		/**
		 * article_count and subscribe_count are Strings, stored and returned without parsing.
		 */
		private String article_count;
		public String getArticle_count() {
			return article_count;
		}
		public void setArticle_count(String article_count) {
			this.article_count = article_count;
		}
		private int boardid;
	    
		private int subscribe_status;
		private String subscribe_count;

		public int getSubscribe_status() {
			return subscribe_status;
		}
		public void setSubscribe_status(int subscribe_status) {
			this.subscribe_status = subscribe_status;
		}
		public String getSubscribe_count() {
			return subscribe_count;
		}
		public void setSubscribe_count(String subscribe_count) {
			this.subscribe_count = subscribe_count;
		}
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
		private String board_name;
	    private String board_image;
		
		private String description;
		
		private String share_url;
		public String getBoard_image() {
			return board_image;
		}
		public void setBoard_image(String board_image) {
			this.board_image = board_image;
		}
		
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public String getShare_url() {
			return share_url;
		}
		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}
	
		/**
		 * getSubscribe and setSubscribe read and write the same subscribe_status field as
		 * getSubscribe_status and setSubscribe_status. A value written through either pair is seen
		 * through both.
		 */
		public int getSubscribe() {
			return subscribe_status;
		}
		public void setSubscribe(int subscribe) {
			this.subscribe_status = subscribe;
		}
		/**
		 * Null until setList is called; the stored list is returned by reference.
		 */
		private List<PQDRecommendArticleDataModel>list;
		public List<PQDRecommendArticleDataModel> getList() {
			return list;
		}
		public void setList(List<PQDRecommendArticleDataModel> list) {
			this.list = list;
		}

}
