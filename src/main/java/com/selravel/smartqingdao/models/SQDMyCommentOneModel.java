package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * A page of comments the user sent or received.
 */
public class SQDMyCommentOneModel {
	ArrayList<Comment> data;
	String result;

	public ArrayList<Comment> getData() {
		return data;
	}

	public String getResult() {
		return result;
	}

	/**
	 * One comment and the thread it belongs to.
	 */
	public static class Comment {
		String content;
		String create_time;
		String id;
		String nickname;
		String photo;
		String post_id;
		String postcontent;

		public String getContent() {
			return content;
		}

		public String getCreate_time() {
			return create_time;
		}

		public String getId() {
			return id;
		}

		public String getNickname() {
			return nickname;
		}

		public String getPhoto() {
			return photo;
		}

		public String getPost_id() {
			return post_id;
		}

		public String getPostcontent() {
			return postcontent;
		}
	}
}
