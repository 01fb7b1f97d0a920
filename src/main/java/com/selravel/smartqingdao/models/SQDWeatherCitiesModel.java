/*
 * Lists the weather service's cities with a result string, both read-only.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * The cities the weather service knows.
 */
public class SQDWeatherCitiesModel {
	ArrayList<SQDWeatherCityModel> data;
	String result;

	public ArrayList<SQDWeatherCityModel> getData() {
		return data;
	}

	public String getResult() {
		return result;
	}
}
