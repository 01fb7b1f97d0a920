package com.selravel.smartqingdao.models;

/**
 * One daily benefit offer in full.
 */
public class SQDDailyBenefitDetailsOneModel {
	Data data;

	public Data getData() {
		return data;
	}

	/**
	 * The offer: titles, prices, source, picture, the terms (attention, HTML) and the shop page.
	 */
	public static class Data {
		String attention;
		String create_time;
		String member_price;
		String pic_url;
		String price;
		String pro_from;
		String short_title;
		String title;
		String url;

		public String getAttention() {
			return attention;
		}

		public String getCreate_time() {
			return create_time;
		}

		public String getMember_price() {
			return member_price;
		}

		public String getPic_url() {
			return pic_url;
		}

		public String getPrice() {
			return price;
		}

		public String getPro_from() {
			return pro_from;
		}

		public String getShort_title() {
			return short_title;
		}

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}
	}
}
