/*
 * Groups a list of news entries under an int sort id and a sort name.
 */
package com.melnedor.activity.model;

import java.util.ArrayList;

public class PQDNewSpecialSorts {
  private int sortid;
  private String sort_name;
  /**
   * The getter returns this same list reference, so changes made by a caller are shared with the
   * object.
   */
  private ArrayList<PQDNewsInfo> list;

  public void setSortid(int sortid){
    this.sortid=sortid;
  }
  public int getSortid(){
    return sortid;
  }

  public void setSort_name(String sort_name){
    this.sort_name=sort_name;
  }
  public String getSort_name(){
    return sort_name;
  }

  public void setList(ArrayList<PQDNewsInfo> list){
    this.list=list;
  }
  public ArrayList<PQDNewsInfo> getList(){
    return list;
  }

}
