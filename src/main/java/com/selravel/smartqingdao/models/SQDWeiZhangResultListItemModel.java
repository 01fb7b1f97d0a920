/*
 * Describes one traffic violation as five read-only strings.
 */
package com.selravel.smartqingdao.models;

/**
 * One traffic violation of a car.
 */
public class SQDWeiZhangResultListItemModel {
	String create_time;
	/**
	 * fen and money are strings, so totals across violations require parsing each one first.
	 */
	String fen;
	String info;
	String money;
	String occur_area;

	public String getCreate_time() {
		return create_time;
	}

	public String getFen() {
		return fen;
	}

	public String getInfo() {
		return info;
	}

	public String getMoney() {
		return money;
	}

	public String getOccur_area() {
		return occur_area;
	}
}
