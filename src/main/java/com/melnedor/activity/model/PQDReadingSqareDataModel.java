/*
 * Groups a list of PQDReadingSqareRecommendModel entries with a list of
 * PQDRecommendArticleDataModel entries. Both lists are null until set and are returned by
 * reference.
 */
package com.melnedor.activity.model;

import java.util.List;

public class PQDReadingSqareDataModel {
		private List<PQDReadingSqareRecommendModel>recommend;

		public List<PQDReadingSqareRecommendModel> getRecommend() {
			return recommend;
		}

		public void setRecommend(List<PQDReadingSqareRecommendModel> recommend) {
			this.recommend = recommend;
		}
		private List<PQDRecommendArticleDataModel>list;

		public List<PQDRecommendArticleDataModel> getList() {
			return list;
		}

		public void setList(List<PQDRecommendArticleDataModel> list) {
			this.list = list;
		}
}
