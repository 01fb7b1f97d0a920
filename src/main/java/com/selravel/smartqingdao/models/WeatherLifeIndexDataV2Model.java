package com.selravel.smartqingdao.models;

/**
 * One life index of the day.
 */
public class WeatherLifeIndexDataV2Model {
	String level;
	String type;

	public String getLevel() {
		return level;
	}

	public String getType() {
		return type;
	}
}
