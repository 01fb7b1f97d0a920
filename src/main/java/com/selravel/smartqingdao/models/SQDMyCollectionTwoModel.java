/*
 * Groups collected items into two lists, news and product, which hold the same item model, so one
 * rendering path can serve both. Either list stays null until its setter runs.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

public class SQDMyCollectionTwoModel {
	ArrayList<SQDMyCollectionThreeModel> news;

	public ArrayList<SQDMyCollectionThreeModel> getNews() {
		return news;
	}

	public void setNews(ArrayList<SQDMyCollectionThreeModel> news) {
		this.news = news;
	}
	ArrayList<SQDMyCollectionThreeModel> product;

	public ArrayList<SQDMyCollectionThreeModel> getProduct() {
		return product;
	}

	public void setProduct(ArrayList<SQDMyCollectionThreeModel> product) {
		this.product = product;
	}

}
