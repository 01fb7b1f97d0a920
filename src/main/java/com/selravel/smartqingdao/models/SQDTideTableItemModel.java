/*
 * Describes one beach's sea state as five read-only strings.
 */
package com.selravel.smartqingdao.models;

/**
 * One beach's sea conditions for the day.
 */
public class SQDTideTableItemModel {
	String dir;
	String height;
	String name;
	/**
	 * swimming is text like the rest, not a boolean.
	 */
	String swimming;
	String temp;

	public String getDir() {
		return dir;
	}

	public String getHeight() {
		return height;
	}

	public String getName() {
		return name;
	}

	public String getSwimming() {
		return swimming;
	}

	public String getTemp() {
		return temp;
	}
}
