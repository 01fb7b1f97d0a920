package com.selravel.smartqingdao.models;

/**
 * What the order service answers for a payment: the WeChat request fields and the Alipay order
 * fields; appid, mch_id, notify_url, partner and seller_id come encrypted (AseV2).
 */
public class PayInfoData {
	String appid;
	String body;
	String it_b_pay;
	String mch_id;
	String nonce_str;
	String notify_url;
	String out_trade_no;
	String package_wx;
	String partner;
	String prepayid;
	String seller_id;
	String sign;
	String subject;
	String timestamp;
	String total_fee;

	public String getAppid() {
		return appid;
	}

	public String getBody() {
		return body;
	}

	public String getIt_b_pay() {
		return it_b_pay;
	}

	public String getMch_id() {
		return mch_id;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getPackage_wx() {
		return package_wx;
	}

	public String getPartner() {
		return partner;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public String getSign() {
		return sign;
	}

	public String getSubject() {
		return subject;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getTotal_fee() {
		return total_fee;
	}
}
