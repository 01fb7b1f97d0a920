/*
 * Describes one day's weather as seven strings and a list of life index entries.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * One day's weather.
 */
public class WeatherDayInfoV2Model {
	String aqival;
	/**
	 * life is handed out by reference, so adding to or removing from the returned list changes
	 * this day's own entries.
	 */
	ArrayList<WeatherLifeIndexDataV2Model> life;
	/**
	 * temp and aqival are strings, so comparing them numerically needs parsing first; as text, "9"
	 * sorts after "10".
	 */
	String temp;
	String weather;
	String weathercode;
	String weathertip;
	String weekday;
	String win;

	public String getAqival() {
		return aqival;
	}

	public ArrayList<WeatherLifeIndexDataV2Model> getLife() {
		return life;
	}

	public String getTemp() {
		return temp;
	}

	public String getWeather() {
		return weather;
	}

	public String getWeathercode() {
		return weathercode;
	}

	public String getWeathertip() {
		return weathertip;
	}

	public String getWeekday() {
		return weekday;
	}

	public String getWin() {
		return win;
	}
}
