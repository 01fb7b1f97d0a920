/*
 * Wraps the user's collected offers: one data object and a result string, readable through getters
 * only.
 */
package com.selravel.smartqingdao.models;

/**
 * The user's collected daily benefit offers.
 */
public class SQDDailyBenefitDetailsCollectOneModel {
	SQDDailyBenefitDetailsCollectTwoModel data;
	String result;

	public SQDDailyBenefitDetailsCollectTwoModel getData() {
		return data;
	}

	public String getResult() {
		return result;
	}
}
