/*
 * Describes a badge with an int id, a name and a color string. The color is kept as text, and the
 * class does not parse or check its format.
 */
package com.melnedor.activity.model;

public class PQDNewsBadge {
  private int badgeid;
  private String badge_name;
  private String badge_color;

  public void setBadgeid(int badgeid){
    this.badgeid=badgeid;
  }
  public int getBadgeid(){
    return badgeid;
  }

  public void setBadge_name(String badge_name){
    this.badge_name=badge_name;
  }
  public String getBadge_name(){
    return badge_name;
  }

  public void setBadge_color(String badge_color){
    this.badge_color=badge_color;
  }
  public String getBadge_color(){
    return badge_color;
  }

}
