/*
 * Integer codes for the kinds of goods a payment can be for.
 */
package com.selravel.smartqingdao.pay;

public class PayGoodsType {
	public static final int PHONE_RECHARGE = 1;//话费充值
}
