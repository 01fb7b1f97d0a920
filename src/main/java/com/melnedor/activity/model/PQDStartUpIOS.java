/*
 * Has the same two fields as PQDStartUpAndroid, latest_version and message, in a separate type
 * that PQDStartUpVersion stores under ios.
 */
package com.melnedor.activity.model;

public class PQDStartUpIOS {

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
