/*
 * Pairs a PQDStartUpIOS with a PQDStartUpAndroid, each with its own accessors; either one is null
 * until set.
 */
package com.melnedor.activity.model;

public class PQDStartUpVersion {

	private PQDStartUpIOS ios;

	public PQDStartUpIOS getIos() {
		return ios;
	}

	public void setIos(PQDStartUpIOS ios) {
		this.ios = ios;
	}

	private PQDStartUpAndroid android;

	public PQDStartUpAndroid getAndroid() {
		return android;
	}

	public void setAndroid(PQDStartUpAndroid android) {
		this.android = android;
	}

}
