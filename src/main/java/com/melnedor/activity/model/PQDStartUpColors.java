/*
 * Holds two strings, primary and font, set and returned unchanged; PQDStartUpUi_config carries one
 * instance of this class.
 */
package com.melnedor.activity.model;

public class PQDStartUpColors {

	private String primary;

	public void setPrimary(String primary) {
		this.primary = primary;
	}

	public String getPrimary() {
		return primary;
	}
	private String font;

	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
	}

}
