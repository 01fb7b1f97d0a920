package com.selravel.smartqingdao.models;

/**
 * One change of the user's points; score carries its sign ("+5", "-10").
 */
public class SQDIntegralDetailTwoModel {
	String createtime;
	String rulename;
	String score;

	public String getCreatetime() {
		return createtime;
	}

	public String getRulename() {
		return rulename;
	}

	public String getScore() {
		return score;
	}
}
