/*
 * Holds two comment lists, hot_comment and list, plus a comment count kept as a String. The two
 * lists are separate references and nothing removes duplicates, so the same comment object may sit
 * in both.
 */
package com.melnedor.activity.model;

import java.util.List;

public class PQDCommentListData {
	private List<PQDCommentItemInfo> hot_comment;
    private List<PQDCommentItemInfo> list;
	private String comment_count;

  public void setHot_comment(List<PQDCommentItemInfo> hot_comment){
    this.hot_comment=hot_comment;
  }
  public List<PQDCommentItemInfo> getHot_comment(){
    return hot_comment;
  }

  public void setList(List<PQDCommentItemInfo> list){
    this.list=list;
  }
  public List<PQDCommentItemInfo> getList(){
    return list;
  }

public String getComment_count() {
	return comment_count;
}
public void setComment_count(String comment_count) {
	this.comment_count = comment_count;
}
}
