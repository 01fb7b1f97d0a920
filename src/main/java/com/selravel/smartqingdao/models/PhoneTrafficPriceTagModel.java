/*
 * Holds one package's fields as plain strings, and the setters store values unchecked. price and
 * trafficnum are kept as text, so comparing or adding them needs parsing by the caller.
 */
package com.selravel.smartqingdao.models;

/**
 * One traffic package a phone number can be recharged with.
 */
public class PhoneTrafficPriceTagModel {
	String carrierid;
	String carriername;
	String id;
	String price;
	String trafficnum;

	public void setCarrierid(String carrierid) {
		this.carrierid = carrierid;
	}

	public String getCarriername() {
		return carriername;
	}

	public void setCarriername(String carriername) {
		this.carriername = carriername;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTrafficnum() {
		return trafficnum;
	}

	public void setTrafficnum(String trafficnum) {
		this.trafficnum = trafficnum;
	}
}
