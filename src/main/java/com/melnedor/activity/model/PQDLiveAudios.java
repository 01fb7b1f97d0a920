/*
 * Holds one audio url string, which is null until setUrl runs.
 */
package com.melnedor.activity.model;

public class PQDLiveAudios {
	
	String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
