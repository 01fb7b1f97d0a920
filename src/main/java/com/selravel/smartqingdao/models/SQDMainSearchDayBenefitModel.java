package com.selravel.smartqingdao.models;

import java.util.ArrayList;

/**
 * A page of daily benefit offers found by the search.
 */
public class SQDMainSearchDayBenefitModel {
	ArrayList<SQDMainSearchDayBenefitDataModel> data;
	String errcode;
	String result;

	public ArrayList<SQDMainSearchDayBenefitDataModel> getData() {
		return data;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getResult() {
		return result;
	}
}
