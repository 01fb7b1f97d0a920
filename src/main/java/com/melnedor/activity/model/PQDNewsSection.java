/*
 * Wraps one section as a string type, an int sectionid that defaults to 0, and a
 * PQDNewsSersionData payload, each with a plain getter and setter.
 */
package com.melnedor.activity.model;

public class PQDNewsSection {

	private PQDNewsSersionData data;
	private String type;
	private int sectionid;

	public void setSectionid(int sectionid) {
		this.sectionid = sectionid;
	}

	public int getSectionid() {
		return sectionid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setData(PQDNewsSersionData data) {
		this.data = data;
	}

	public PQDNewsSersionData getData() {
		return data;
	}

}
