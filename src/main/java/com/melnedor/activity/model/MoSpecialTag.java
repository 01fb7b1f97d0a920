/*
 * Holds one tag string, which is null until setTag is called.
 */
package com.melnedor.activity.model;

public class MoSpecialTag {
	
	String tag;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
