package com.selravel.smartqingdao.models;

/**
 * A city and the number the weather service knows it by.
 */
public class SQDWeatherCityModel {
	String name;
	String no;

	public String getName() {
		return name;
	}

	public String getNo() {
		return no;
	}
}
