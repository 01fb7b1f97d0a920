package com.selravel.smartqingdao.models;

/**
 * The forecast for one of the next days.
 */
public class SQDWeatherInfoFutureitemModel {
	String celsius;
	String title;
	String weather;
	String weather_code;

	public String getCelsius() {
		return celsius;
	}

	public String getTitle() {
		return title;
	}

	public String getWeather() {
		return weather;
	}

	public String getWeather_code() {
		return weather_code;
	}
}
