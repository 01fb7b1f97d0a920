/*
 * Holds nine strings with package access. Each is stored and returned unchanged by its setter and
 * getter, with no logic between them, and each is null until set.
 */
package com.melnedor.activity.model;

public class RecommCliBean {

	String shareImg;
	String itemid;
	/**
	 * token and adspot have the same names as fields in PQDNewsInfo, but nothing in this class
	 * copies values between the two.
	 */
	String token;
	String tt;
	String tm;
	/**
	 * Spelled reqinfo here, unlike req_info in PQDNewsInfo, so code that moves values between the
	 * two types has to map the names by hand.
	 */
	String reqinfo;
	String cl;
	String adspot;
	String uri;

	public String getShareImg() {
		return shareImg;
	}

	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getItemid() {
		return itemid;
	}
	public void setItemid(String itemid) {
		this.itemid = itemid;
	}
	public String getReqinfo() {
		return reqinfo;
	}
	public void setReqinfo(String reqinfo) {
		this.reqinfo = reqinfo;
	}
	public String getTt() {
		return tt;
	}
	public void setTt(String tt) {
		this.tt = tt;
	}
	public String getTm() {
		return tm;
	}
	public void setTm(String tm) {
		this.tm = tm;
	}

	public String getAdspot() {
		return adspot;
	}
	public void setAdspot(String adspot) {
		this.adspot = adspot;
	}
	public String getCl() {
		return cl;
	}
	public void setCl(String cl) {
		this.cl = cl;
	}

	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
}
