/*
 * Holds one body string, returned exactly as it was set.
 */
package com.melnedor.activity.model;

public class PQDAboutData {
	
	String body;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
