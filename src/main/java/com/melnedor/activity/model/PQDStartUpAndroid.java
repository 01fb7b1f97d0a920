/*
 * Holds a latest_version string and a message string with plain accessors. PQDStartUpVersion keeps
 * one instance for android, next to a PQDStartUpIOS of the same shape.
 */
package com.melnedor.activity.model;

public class PQDStartUpAndroid {

	private String latest_version;
	private String message;

	public void setLatest_version(String latest_version) {
		this.latest_version = latest_version;
	}

	public String getLatest_version() {
		return latest_version;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

}
