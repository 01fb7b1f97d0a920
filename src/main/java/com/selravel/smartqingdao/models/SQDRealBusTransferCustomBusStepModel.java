/*
 * Describes one row of a bus-transfer route list. listtype separates header rows from step rows,
 * and steptype selects which of the text fields carry meaning for that row.
 */
package com.selravel.smartqingdao.models;

public class SQDRealBusTransferCustomBusStepModel {

	/**
	 * Both int fields default to 0 until set, which the listtype comment reads as an ordinary list
	 * item rather than a header.
	 */
	int listtype;    // 1为列表标题,0为列表项
	int steptype;   //  steptype为3的时候点击item跳转OSM; 为4只跳转经过站列表
	String title;  //   listtype为1的title,steptype为2的title(包括lineno、启程至和目的地址),steptype为3或4的,title表示上下车都用这一个
	/**
	 * Nothing enforces the per-steptype usage noted beside these fields; every setter accepts any
	 * value, so readers must check steptype before trusting des, busdis or walkdis.
	 */
	String des;    //   steptype为3或4的,表示上车或者下车;steptype为1的不用
	String busdis;//    steptype为1,4的不用
	String walkdis;//   steptype为1,3,4的不用
	
	public int getListtype() {
		return listtype;
	}
	public void setListtype(int listtype) {
		this.listtype = listtype;
	}
	public int getSteptype() {
		return steptype;
	}
	public void setSteptype(int steptype) {
		this.steptype = steptype;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public String getBusdis() {
		return busdis;
	}
	public void setBusdis(String busdis) {
		this.busdis = busdis;
	}
	public String getWalkdis() {
		return walkdis;
	}
	public void setWalkdis(String walkdis) {
		this.walkdis = walkdis;
	}
	
}
