/*
 * Wraps one city's weather data and a result string.
 */
package com.selravel.smartqingdao.models;

/**
 * A city's weather.
 */
public class SQDWeatherInfoModel {
	SQDWeatherInfoDataModel data;
	String result;

	public SQDWeatherInfoDataModel getData() {
		return data;
	}

	public String getResult() {
		return result;
	}
}
