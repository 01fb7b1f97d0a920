/*
 * Wraps a single flat column list, unlike SQDServiceAllModel, which nests columns in lists of
 * lists; getColumn returns the stored list itself.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

public class SQDServiceListColumnModel {
	ArrayList<SQDServiceColumnModel> column;

	public ArrayList<SQDServiceColumnModel> getColumn() {
		return column;
	}

	public void setColumn(ArrayList<SQDServiceColumnModel> column) {
		this.column = column;
	}

}
