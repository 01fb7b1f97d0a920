/*
 * Asks the server for the parameters of one payment and hands either the parsed PayInfoData or an
 * error code and message to the caller's OuterInterface. The constructor sends the POST itself, so
 * creating the object starts the request. The answer comes back later through the AjaxCallBack.
 */
package com.selravel.smartqingdao.pay;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selravel.smartqingdao.constant.SQDInterFaceConstant;
import com.selravel.smartqingdao.models.PayInfoData;
import com.selravel.smartqingdao.models.PayInfoResult;
import com.pelleRio.afinal.http.FinalHttp;
import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

public class GetPayInfoTask {
	OuterInterface outerInterface;

	public interface OuterInterface {
		void onsucess(String pay_type, PayInfoData data);

		void onfault(String errcode, String msg);
	}

	public GetPayInfoTask(String id, String app_type, String product_name,
			String price, String number, String total_fee, final String pay_type,
			String trade_type, String squuid, OuterInterface outerinterface) {
		this.outerInterface = outerinterface;

		FinalHttp finalhttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("id", id);
		params.put("app_type", app_type);
		params.put("product_name", product_name);
		params.put("price", price);
		params.put("number", number);
		params.put("total_fee", total_fee);
		params.put("pay_type", pay_type);
		params.put("trade_type", trade_type);
		params.put("squuid", squuid);

		Log.v("SHANG", "PARAMS:" + params.toString());

		finalhttp.post(SQDInterFaceConstant.SQDGetPayCommonInfo, params,
				new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						Log.v("SHANG-res", t);

						// 去掉JSONArray类型的res变成JSONObject类型
						String s = t.replace(
								"\"data\":[]",
								"\"data\":{}");

						// The replace step above is needed because Gson cannot map an empty data
						// array onto the object field of PayInfoResult, so the array becomes an
						// empty object before parsing.
						Gson gson = new Gson();
						PayInfoResult data;
						try {
							data = gson.fromJson(s, PayInfoResult.class);
						} catch (JsonSyntaxException e) {
							outerInterface.onfault("", "解析失败");
							e.printStackTrace();
							return;
						}
						// Success needs result '1' and a data object, and the pay_type given to
						// the constructor is passed back unchanged. For result '0' the error code
						// picks the message. Any other shape, including the null that Gson returns
						// for an empty body, is reported as a parse failure with an empty code.
						if (data != null && "1".equals(data.getResult())
								&& data.getData() != null)
						{
							
							outerInterface.onsucess(pay_type, data.getData());
						} else if (data != null
								&& "0".equals(data.getResult())) {
							// 错误代码：470参数错误，408参数缺失
							if ("470".equals(data.getErrcode())) {
								outerInterface.onfault(data.getErrcode(), "参数错误");
							} else if ("408".equals(data.getErrcode())) {
								outerInterface.onfault(data.getErrcode(), "参数缺失");
							} else {
								outerInterface.onfault(data.getErrcode(), "未知错误");
							}
						} else {
							outerInterface.onfault("", "解析失败");
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Network and HTTP failures reach the caller with an empty code, as parse
						// failures do, so only the message tells them apart.
						outerInterface.onfault("", "请求失败");
					}
				});
	}
}
