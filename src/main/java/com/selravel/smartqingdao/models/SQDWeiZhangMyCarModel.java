/*
 * Lists cars, each as a full SQDWeiZhangResultModel; cars is public, so it can be read or replaced
 * without the accessors.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

public class SQDWeiZhangMyCarModel {

	
	public ArrayList<SQDWeiZhangResultModel> cars;

	public ArrayList<SQDWeiZhangResultModel> getCars() {
		return cars;
	}

	public void setCars(ArrayList<SQDWeiZhangResultModel> cars) {
		this.cars = cars;
	}


}
