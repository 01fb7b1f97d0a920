/*
 * Pairs an images object with a behind image unit; behind is declared after its accessors but
 * behaves like any other field.
 */
package com.melnedor.activity.model;

public class PQDAdvertisementModel {
	
	PQDAdvertiseImages images;

	public PQDAdvertiseImages getImages() {
		return images;
	}

	public void setImages(PQDAdvertiseImages images) {
		this.images = images;
	}

	public PQDImageUnit getBehind() {
		return behind;
	}

	public void setBehind(PQDImageUnit behind) {
		this.behind = behind;
	}
	
	PQDImageUnit behind;
}
