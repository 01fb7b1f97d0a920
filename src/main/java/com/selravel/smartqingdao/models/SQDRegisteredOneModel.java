package com.selravel.smartqingdao.models;

/**
 * The profile of a member who has just registered.
 */
public class SQDRegisteredOneModel {
	SQDLoginTwoModel data;

	public SQDLoginTwoModel getData() {
		return data;
	}
}
