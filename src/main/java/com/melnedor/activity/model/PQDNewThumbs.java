/*
 * Holds one image string, returned exactly as it was set.
 */
package com.melnedor.activity.model;

public class PQDNewThumbs {
	
	String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
