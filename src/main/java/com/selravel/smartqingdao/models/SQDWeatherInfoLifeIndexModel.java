package com.selravel.smartqingdao.models;

/**
 * One life index of the day (clothing, cold, ...).
 */
public class SQDWeatherInfoLifeIndexModel {
	String content;
	String name;

	public String getContent() {
		return content;
	}

	public String getName() {
		return name;
	}
}
