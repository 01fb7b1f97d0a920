/*
 * Pairs a section object with a list of news entries; both are null until their setters run and
 * are returned as stored.
 */
package com.melnedor.activity.model;

import java.util.ArrayList;

public class PQDNewSurroundData {
  private PQDNewsSourredSection section;
  private ArrayList<PQDNewsInfo> list;

  public PQDNewsSourredSection getSection() {
	return section;
}

public void setSection(PQDNewsSourredSection section) {
	this.section = section;
}

public ArrayList<PQDNewsInfo> getList() {
	return list;
}

	public void setList(ArrayList<PQDNewsInfo> list){
    this.list=list;
  }
}
