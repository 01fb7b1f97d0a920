/*
 * Holds a message-count payload whose fields map one-to-one to the keys in the sample JSON below,
 * each kept as a String with plain getters and setters. Nothing is parsed or validated, so a count
 * such as "3" or a read flag such as "0" has to be converted by the caller, and any field never
 * set stays null.
 */
package com.selravel.smartqingdao.models;

public class SQDMsgCountData {
//	{"recenttime_aboutme":"0","recenttime":"0","bulletincount":"3","msgcentercount":"3",
//	"bulletincountIsRead":"1","msgcentercountIsRead":"0"}

	String recenttime_aboutme;
	String recenttime;
	String bulletincount;
	/**
	 * Counts stay text, so a numeric comparison of bulletincount and msgcentercount needs
	 * Integer.parseInt, which throws on null or non-digit values.
	 */
	String msgcentercount;
	String bulletincountIsRead;
	/**
	 * Each IsRead flag pairs with the count above it; the sample uses "1" and "0", and no boolean
	 * conversion happens here.
	 */
	String msgcentercountIsRead;
	public String getRecenttime_aboutme() {
		return recenttime_aboutme;
	}
	public void setRecenttime_aboutme(String recenttime_aboutme) {
		this.recenttime_aboutme = recenttime_aboutme;
	}
	public String getRecenttime() {
		return recenttime;
	}
	public void setRecenttime(String recenttime) {
		this.recenttime = recenttime;
	}
	public String getBulletincount() {
		return bulletincount;
	}
	public void setBulletincount(String bulletincount) {
		this.bulletincount = bulletincount;
	}
	public String getMsgcentercount() {
		return msgcentercount;
	}
	public void setMsgcentercount(String msgcentercount) {
		this.msgcentercount = msgcentercount;
	}
	public String getBulletincountIsRead() {
		return bulletincountIsRead;
	}
	public void setBulletincountIsRead(String bulletincountIsRead) {
		this.bulletincountIsRead = bulletincountIsRead;
	}
	public String getMsgcentercountIsRead() {
		return msgcentercountIsRead;
	}
	public void setMsgcentercountIsRead(String msgcentercountIsRead) {
		this.msgcentercountIsRead = msgcentercountIsRead;
	}
	
	
}
