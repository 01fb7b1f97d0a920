/*
 * Wraps a collected news list that reuses the headline item model; getNews returns the stored list
 * itself and is null until set.
 */
package com.selravel.smartqingdao.models;

import java.util.ArrayList;

public class SQDNewsCollectTwoModel {
	ArrayList<SQDHomePageHeadlineTwoModel> news;

	public ArrayList<SQDHomePageHeadlineTwoModel> getNews() {
		return news;
	}

	public void setNews(ArrayList<SQDHomePageHeadlineTwoModel> news) {
		this.news = news;
	}

}
