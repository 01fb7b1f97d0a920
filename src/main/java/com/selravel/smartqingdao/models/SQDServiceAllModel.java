/*
 * Bundles a service catalogue response made of a result string, a group list and a nested column
 * list, each settable on its own.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

public class SQDServiceAllModel {
	
	/**
	 * The outer list holds inner lists of columns, so reaching one column takes two index lookups,
	 * e.g. getColumn().get(0).get(2).
	 */
	ArrayList<ArrayList<SQDServiceColumnModel>> column;

	public ArrayList<ArrayList<SQDServiceColumnModel>> getColumn() {
		return column;
	}

	public void setColumn(ArrayList<ArrayList<SQDServiceColumnModel>> column) {
		this.column = column;
	}
	ArrayList<SQDServiceGroupModel> group;

	public ArrayList<SQDServiceGroupModel> getGroup() {
		return group;
	}

	public void setGroup(ArrayList<SQDServiceGroupModel> group) {
		this.group = group;
	}
	String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

}
