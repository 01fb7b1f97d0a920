/*
 * Holds one bus line's answer: the route data object plus the errcode and result strings, all read
 * through getters only.
 */
package com.selravel.smartqingdao.models;

/**
 * The answer for one bus line.
 */
public class RealBusRouteModel {
	RealBusRouteDataModel data;
	String errcode;
	String result;

	public RealBusRouteDataModel getData() {
		return data;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getResult() {
		return result;
	}
}
