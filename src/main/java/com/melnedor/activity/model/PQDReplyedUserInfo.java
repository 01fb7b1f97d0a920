/*
 * Holds three strings, replyid, reply_name and reply_content, each with a getter and setter and
 * each null until set.
 */
package com.melnedor.activity.model;

public class PQDReplyedUserInfo {

	private String replyid;
	private String reply_name;
	private String reply_content;

	public void setReplyid(String replyid) {
		this.replyid = replyid;
	}

	public String getReplyid() {
		return replyid;
	}

	public void setReply_name(String reply_name) {
		this.reply_name = reply_name;
	}

	public String getReply_name() {
		return reply_name;
	}

	public void setReply_content(String reply_content) {
		this.reply_content = reply_content;
	}

	public String getReply_content() {
		return reply_content;
	}

}
