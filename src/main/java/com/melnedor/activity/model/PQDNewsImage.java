/*
 * Describes an image group with an int order, animation and direction strings, and a list of ad
 * entries.
 */
package com.melnedor.activity.model;

import java.util.ArrayList;

public class PQDNewsImage {
  private int order;
  public void setOrder(int order){
    this.order=order;
  }
  public int getOrder(){
    return order;
  }

  private String animation;
  public void setAnimation(String animation){
    this.animation=animation;
  }
  public String getAnimation(){
    return animation;
  }

  private String direction;
  public void setDirection(String direction){
    this.direction=direction;
  }
  public String getDirection(){
    return direction;
  }

  /**
   * The list is stored and returned as the same reference, so changes made by a caller show up
   * here; it stays null until setList runs.
   */
  private ArrayList<PQDNewsADInfo> list;
  public void setList(ArrayList<PQDNewsADInfo> list){
    this.list=list;
  }
  public ArrayList<PQDNewsADInfo> getList(){
    return list;
  }

}
