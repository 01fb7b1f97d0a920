/*
 * Mutable holder for the six order fields, every one a String with a plain getter and setter. No
 * setter checks or converts its value, so price and paytime stay text and null or empty values are
 * stored as given. Callers needing numbers or times must parse them themselves.
 */
package com.selravel.smartqingdao.models;

/**
 * The phone traffic order being paid, kept until the payment result arrives.
 */
public class PhoneRechargeParamsModel {
	String mobile;
	String ordermeal;
	String out_trade_no;
	String pay_type;
	String paytime;
	String price;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOrdermeal() {
		return ordermeal;
	}

	public void setOrdermeal(String ordermeal) {
		this.ordermeal = ordermeal;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getPaytime() {
		return paytime;
	}

	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
