/*
 * Gathers one page of news data: a section, sliders, a type string, a news list, an advertisement,
 * a read object and a mark string. Each part is independent and stays null until set, so callers
 * need a null check on every getter result.
 */
package com.melnedor.activity.model;

import java.util.ArrayList;

public class PQDNewsData {
	private PQDNewsSection section;
	
	private ArrayList<PQDNewsSliders> sliders;
	
	/**
	 * Stored as a String, so any comparison against it is done as text.
	 */
	private String type;
	
	private ArrayList<PQDNewsInfo> list;
	
	private PQDNewsAdvertisement advertisement;
	/**
	 * Held by reference; the getter returns the same object that was set.
	 */
	private ReadBean read;
	private String mark;
    
	public void setType(String type){
    this.type=type;
  }
  public String getType(){
    return type;
  }
	
	
  public void setSliders(ArrayList<PQDNewsSliders> sliders){
    this.sliders=sliders;
  }
  public ArrayList<PQDNewsSliders> getSliders(){
    return sliders;
  }

  public void setSection(PQDNewsSection section){
    this.section=section;
  }
  public PQDNewsSection getSection(){
    return section;
  }

  public void setList(ArrayList<PQDNewsInfo> list){
    this.list=list;
  }
  public ArrayList<PQDNewsInfo> getList(){
    return list;
  }

  public void setAdvertisement(PQDNewsAdvertisement advertisement){
    this.advertisement=advertisement;
  }
  public PQDNewsAdvertisement getAdvertisement(){
    return advertisement;
  }

public ReadBean getRead() {
	return read;
}

public void setRead(ReadBean read) {
	this.read = read;
}

public String getMark() {
	return mark;
}

public void setMark(String mark) {
	this.mark = mark;
}

}
