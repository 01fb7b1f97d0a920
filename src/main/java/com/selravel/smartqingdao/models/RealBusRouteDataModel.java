package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * A bus line's stops and where its next bus is (distancestation: stops away, 1000 and 1001 are
 * special states the screen shows).
 */
public class RealBusRouteDataModel {
	int distancestation;
	String end;
	String fstsendtime;
	String iscollect;
	String lstsendtime;
	String nextbus;
	String start;
	ArrayList<RealBusRouteStationModel> station;

	public int getDistancestation() {
		return distancestation;
	}

	public String getEnd() {
		return end;
	}

	public String getFstsendtime() {
		return fstsendtime;
	}

	public String getIscollect() {
		return iscollect;
	}

	public String getLstsendtime() {
		return lstsendtime;
	}

	public String getNextbus() {
		return nextbus;
	}

	public String getStart() {
		return start;
	}

	public ArrayList<RealBusRouteStationModel> getStation() {
		return station;
	}
}
