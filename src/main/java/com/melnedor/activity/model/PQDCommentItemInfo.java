/*
 * Holds one comment: an id, its text, a like count, two time fields, the author, the replied-to
 * user and a like state, each behind a getter and setter. No accessor checks or converts values.
 */
package com.melnedor.activity.model;

public class PQDCommentItemInfo {
  private int commentid;
  private String content;
  /**
   * like_count is a String while is_like is an int, and each is set independently.
   */
  private String like_count;
  private int created_at;
  private String date;
  private PQDCommentUserInfo user;
  private PQDReplyedUserInfo reply;
  private int is_like;
  
  /**
   * Reached only through getCreate and setCreate; no accessor uses the name created itself.
   */
  private String created;
  
  public void setCommentid(int commentid){
    this.commentid=commentid;
  }
  public int getCommentid(){
    return commentid;
  }

  public void setContent(String content){
    this.content=content;
  }
  public String getContent(){
    return content;
  }

  public void setUser(PQDCommentUserInfo user){
    this.user=user;
  }
  public PQDCommentUserInfo getUser(){
    return user;
  }

  public void setReply(PQDReplyedUserInfo reply){
    this.reply=reply;
  }
  public PQDReplyedUserInfo getReply(){
    return reply;
  }

  public void setLike_count(String like_count){
    this.like_count=like_count;
  }
  public String getLike_count(){
    return like_count;
  }

  public void setCreated_at(int created_at){
    this.created_at=created_at;
  }
  public int getCreated_at(){
    return created_at;
  }

  public void setDate(String date){
    this.date=date;
  }
  public String getDate(){
    return date;
  }
  
  public String getCreate() {
		return created;
	}

	public void setCreate(String create) {
		this.created = create;
	}
	
	public int getIs_like() {
		return is_like;
	}
	
	public void setIs_like(int is_like) {
		this.is_like = is_like;
	}
}
