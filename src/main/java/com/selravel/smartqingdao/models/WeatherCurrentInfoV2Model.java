package com.selravel.smartqingdao.models;

/**
 * The weather right now.
 */
public class WeatherCurrentInfoV2Model {
	String tem;

	public String getTem() {
		return tem;
	}
}
