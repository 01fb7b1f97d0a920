/*
 * Wraps a single PQDStartUpColors object behind a getter and setter; the field is null until set.
 */
package com.melnedor.activity.model;

public class PQDStartUpUi_config {

	private PQDStartUpColors colors;

	public PQDStartUpColors getColors() {
		return colors;
	}

	public void setColors(PQDStartUpColors colors) {
		this.colors = colors;
	}

}
