/*
 * Describes one saved item: a favorite id, a category and a reply count, plus content fields such
 * as the content id, type and style codes, title, thumbnails, badge, author and comment count.
 * Every field is private and reachable only through its getter and setter, which store and return
 * values without checks.
 */
package com.melnedor.activity.model;

import java.util.ArrayList;

public class PQDMyCollectList {
  private int favoriteid;
  /**
   * A String here, kept alongside the separate published string; the two are not linked.
   */
  private String published_at;
  /**
   * catid is a String while the other ids in this class are ints, so compare it as text.
   */
  private String catid;
  /**
   * reply_count is an int while comment_count is a String; they are separate fields and neither
   * updates the other.
   */
  private int reply_count;
  private int contentid;
  private int type;
  private int style;
  private String title;
  private String description;
  private String thumb;
  private String url;
  private String published;
  private ArrayList<String> thumbs;
  /**
   * Stored on its own and not read from thumbs.size(). For example, a list of two thumbnails with
   * thumbs_num never set still reports 0.
   */
  private int thumbs_num;
  private String author;
  private int original;
  private PQDNewsBadge badge;
  private String comment_count;

  public void setType(int type){
    this.type=type;
  }
  public int getType(){
    return type;
  }

  public void setContentid(int contentid){
    this.contentid=contentid;
  }
  public int getContentid(){
    return contentid;
  }

  public void setTitle(String title){
    this.title=title;
  }
  public String getTitle(){
    return title;
  }

  public void setDescription(String description){
    this.description=description;
  }
  public String getDescription(){
    return description;
  }

  public void setThumb(String thumb){
    this.thumb=thumb;
  }
  public String getThumb(){
    return thumb;
  }

  public void setUrl(String url){
    this.url=url;
  }
  public String getUrl(){
    return url;
  }

  public void setPublished(String published){
    this.published=published;
  }
  public String getPublished(){
    return published;
  }

  public void setThumbs(ArrayList<String> thumbs){
    this.thumbs=thumbs;
  }
  public ArrayList<String> getThumbs(){
    return thumbs;
  }

  public void setThumbs_num(int thumbs_num){
    this.thumbs_num=thumbs_num;
  }
  public int getThumbs_num(){
    return thumbs_num;
  }

  public void setAuthor(String author){
    this.author=author;
  }
  public String getAuthor(){
    return author;
  }

  public void setOriginal(int original){
    this.original=original;
  }
  public int getOriginal(){
    return original;
  }

  public void setBadge(PQDNewsBadge badge){
    this.badge=badge;
  }
  public PQDNewsBadge getBadge(){
    return badge;
  }

public int getFavoriteid() {
	return favoriteid;
}
public void setFavoriteid(int favoriteid) {
	this.favoriteid = favoriteid;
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
  public int getStyle() {
	return style;
}
public void setStyle(int style) {
	this.style = style;
}
public String getComment_count() {
	return comment_count;
}
public void setComment_count(String comment_count) {
	this.comment_count = comment_count;
}
}
