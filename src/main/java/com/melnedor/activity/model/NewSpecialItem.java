/*
 * Describes one list item: ids, type and style codes, text fields, thumbnail data, a badge, an
 * author and a comment count, each with a plain getter and setter. Fields are declared beside
 * their accessors. Nothing links related fields, so callers keep them consistent themselves.
 */
package com.melnedor.activity.model;

import java.util.ArrayList;

/**
 * Naming Object as the superclass has no effect, because every Java class already extends it.
 */
public class NewSpecialItem extends Object{
  private int contentid;

  /**
   * styleMessage is an int separate from style; setting one leaves the other unchanged.
   */
  private int styleMessage;
  
  public int getStyleMessage() {
	return styleMessage;
}

public void setStyleMessage(int styleMessage) {
	this.styleMessage = styleMessage;
}

public void setContentid(int contentid){
    this.contentid=contentid;
  }
  public int getContentid(){
    return contentid;
  }

  private int type;
  public void setType(int type){
    this.type=type;
  }
  public int getType(){
    return type;
  }

  private int style;
  public void setStyle(int style){
    this.style=style;
  }
  public int getStyle(){
    return style;
  }

  private String title;
  public void setTitle(String title){
    this.title=title;
  }
  public String getTitle(){
    return title;
  }

  private String description;
  public void setDescription(String description){
    this.description=description;
  }
  public String getDescription(){
    return description;
  }

  private String thumb;
  public void setThumb(String thumb){
    this.thumb=thumb;
  }
  public String getThumb(){
    return thumb;
  }

  private String url;
  public void setUrl(String url){
    this.url=url;
  }
  public String getUrl(){
    return url;
  }

  /**
   * published is a String while published_at is an int; updating one leaves the other as it was.
   */
  private String published;
  public void setPublished(String published){
    this.published=published;
  }
  public String getPublished(){
    return published;
  }

  private int published_at;
  public void setPublished_at(int published_at){
    this.published_at=published_at;
  }
  public int getPublished_at(){
    return published_at;
  }

  private ArrayList<String> thumbs;
  public void setThumbs(ArrayList<String> thumbs){
    this.thumbs=thumbs;
  }
  public ArrayList<String> getThumbs(){
    return thumbs;
  }

  /**
   * thumbs_num is not derived from the thumbs list. For example, after setThumbs with three
   * entries it still reads 0 until setThumbs_num(3) is called.
   */
  private int thumbs_num;
  public void setThumbs_num(int thumbs_num){
    this.thumbs_num=thumbs_num;
  }
  public int getThumbs_num(){
    return thumbs_num;
  }

  private PQDNewsBadge badge;
  public void setBadge(PQDNewsBadge badge){
    this.badge=badge;
  }
  public PQDNewsBadge getBadge(){
    return badge;
  }

  private String author;
  public void setAuthor(String author){
    this.author=author;
  }
  public String getAuthor(){
    return author;
  }

  private int original;
  public void setOriginal(int original){
    this.original=original;
  }
  public int getOriginal(){
    return original;
  }

  /**
   * Stored as a String rather than an int, so it has to be parsed before any arithmetic.
   */
  private String comment_count;
  public void setComment_count(String comment_count){
    this.comment_count=comment_count;
  }
  public String getComment_count(){
    return comment_count;
  }

}
