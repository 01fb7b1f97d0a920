package com.selravel.smartqingdao.models;

/**
 * One weather warning; alarmlevel "1" to "4" is blue to red.
 */
public class WeatherAlarmInfoV2Model {
	String alarmcode;
	String alarmlevel;
	String alarmname;

	public String getAlarmcode() {
		return alarmcode;
	}

	public String getAlarmlevel() {
		return alarmlevel;
	}

	public String getAlarmname() {
		return alarmname;
	}
}
