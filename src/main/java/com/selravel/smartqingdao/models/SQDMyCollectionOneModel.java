/*
 * Wraps the user's collections in one read-only data object.
 */
package com.selravel.smartqingdao.models;

/**
 * The user's collections.
 */
public class SQDMyCollectionOneModel {
	SQDMyCollectionTwoModel data;

	public SQDMyCollectionTwoModel getData() {
		return data;
	}
}
