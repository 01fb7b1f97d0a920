/*
 * Pairs an integer comment count with an integer flag; both are 0 until set, and neither value is
 * checked.
 */
package com.melnedor.activity.model;

public class CommentR {

	private int comment_count;
	
	private int flag;

	public int getComment_count() {
		return comment_count;
	}

	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
