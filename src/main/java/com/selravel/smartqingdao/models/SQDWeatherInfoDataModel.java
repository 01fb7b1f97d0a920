/*
 * Carries one weather snapshot: date, current temperature, notice text, a list of life indexes,
 * daytime temperature and weather, air quality and a list of future items. Every value is a string
 * or list set by the caller, with no parsing.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

public class SQDWeatherInfoDataModel {

	String date;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	/**
	 * Temperatures stay as text such as "24"; numeric use needs parsing and a null check.
	 */
	String now_celsius;
	
	public String getNow_celsius() {
		return now_celsius;
	}

	public void setNow_celsius(String now_celsius) {
		this.now_celsius = now_celsius;
	}

	String notice;

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	ArrayList<SQDWeatherInfoLifeIndexModel> index;

	public ArrayList<SQDWeatherInfoLifeIndexModel> getIndex() {
		return index;
	}

	public void setIndex(ArrayList<SQDWeatherInfoLifeIndexModel> index) {
		this.index = index;
	}
	
	// "day_celsius": "24", //白天温度，当时间段在早上到中午00:00-12:00，显示当天的最高温度，00:00-8:00显示实时气温，8:00-12:00显示当天最高温度，当天时间段12:00以后显示当天实时温度"day_weather": "阴转大雨", //白天天气
	String day_celsius;
	/**
	 * The time-of-day rule described above for day_celsius is not applied here; the getter returns
	 * whatever was set, so that choice has to happen where the value is produced.
	 */
	String day_weather;
	
	public String getDay_weather() {
		return day_weather;
	}

	public void setDay_weather(String day_weather) {
		this.day_weather = day_weather;
	}

	public String getDay_celsius() {
		return day_celsius;
	}

	public void setDay_celsius(String day_celsius) {
		this.day_celsius = day_celsius;
	}
	
	// "aqi": "40",  //pm2.5
	// "aqi_quality": "优", //空气质量
	String aqi;
	/**
	 * aqi and aqi_quality are set independently, e.g. "40" with its grade in the sample, so
	 * nothing here keeps the number and its grade consistent.
	 */
	String aqi_quality;
	
	public String getAqi() {
		return aqi;
	}

	public void setAqi(String aqi) {
		this.aqi = aqi;
	}

	public String getAqi_quality() {
		return aqi_quality;
	}

	public void setAqi_quality(String aqi_quality) {
		this.aqi_quality = aqi_quality;
	}

	/**
	 * future is null until set, so callers that iterate it should check first.
	 */
	ArrayList<SQDWeatherInfoFutureitemModel> future;

	public ArrayList<SQDWeatherInfoFutureitemModel> getFuture() {
		return future;
	}

	public void setFuture(ArrayList<SQDWeatherInfoFutureitemModel> future) {
		this.future = future;
	}
}
