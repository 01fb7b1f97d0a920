/*
 * Static helpers behind the bridge methods in CPlusBJsInterface. Each takes the page's JSON string
 * and a Context. The list getters return data from ComAgent.CacheOnApp, keyed by a method tag and
 * a properties file name, or "" on failure. getItemInfo parses a clicked item, then posts a click
 * report and a detail-activity launch onto the WebView, and records the item id in MAgent.itemid.
 * sendEvent maps close and share tags to event names, opens sharing for shares and reports the
 * event. getIntegratedInfo gathers identifiers, location and the ad spot into one JSON string.
 */
package com.belratix.android.itf;

import android.content.Context;
import android.content.Intent;

import com.belratix.android.ComAgent;
import com.belratix.android.MAgent;
import com.belratix.android.UAgent;
import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.TLog;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class CPlusBJsComUtils {
	// 获取推荐列表
	public static String getCurrentList(String json, Context paramContext) {
		System.out.println("CPlusBJsComUtils _getCurrentList json ="+ json);
		// Always returns an empty string; the json argument is only logged.
		return "";
	}

	// 获取订阅列表
	public static String getSubscribeList(String json, Context paramContext) {
		System.out.println("CPlusBJsComUtils _getSubscribeList json ="+ json);
		String s = "";
		try {
			String cc = ComAgent.CacheOnApp(paramContext, json,
					"_getSubscribeList", "subscribeList.properties");
			if (cc != null && cc != "") {
				// Parsing through JSONObject means a cached value that is not a JSON object
				// throws, and the caller gets "".
				JSONObject jo = new JSONObject(cc);
				s = jo.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			s = "";
		}
		return s;
	}

	// 获取标签列表
	public static String getTabList(String json, Context paramContext) {
		System.out.println("CPlusBJsComUtils getTabList json ="+ json);
		String s = "";
		try {
			String cc = ComAgent.CacheOnApp(paramContext, json, "_getTabList",
					"tabList.properties");
			if (cc != null && cc != "") {
				// The tab list is returned as cached, without parsing.
				s = cc;
			}
		} catch (Exception e) {
			e.printStackTrace();
			s = "";
		}
		return s;
	}

	// 点击推荐内容跳转详情
	public static String getItemInfo(String json, Context paramContext, final WebView paramWebView, final Class cla) {
		TLog.log("ttt getItemInfo json ="+ json);
		final String json_str = json;
		try {
			final JSONObject item = new JSONObject(json);
			String itemId = item.getString("itemid");
			final String clickUrl = item.getString("uri");
			TLog.log("itemid=" + itemId + ",uri=" + clickUrl);
			// A missing "itemid" or "uri" throws before this point, so nothing is posted. An empty
			// itemid skips the launch but still reaches the MAgent.itemid assignment below.
			if (itemId != null	&& !"".equals(itemId)) {

				String net = AndroidUtils.getNettype(paramContext);
				TLog.log("net=" + net);

				// 将展示以Activity形式打开
				paramWebView.post(new Runnable() {
					@Override
					public void run() {
						MAgent.onRecommCliEvent(paramContext, "clk", "Recomm_cli", item.toString());
						Intent intent = new Intent();
						intent.setClass(paramContext.getApplicationContext(), cla);
						intent.putExtra("uri", clickUrl);
						intent.putExtra("json", json_str);

						// NEW_TASK is required because the activity is started from the
						// application context rather than from an Activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						paramContext.getApplicationContext().startActivity(intent);
					}
				});

			}
			MAgent.itemid = itemId;
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// Returns "{}" whether or not the item was handled.
		JSONObject json2 = new JSONObject();
		return json2.toString();
	}

	// 执行关闭或分享事件
	public static void sendEvent(String paramJsonStr, Context paramContext) {
		JSONObject paramJson;
		try {
			paramJson = new JSONObject(paramJsonStr);
			String itemId = paramJson.getString("itemid");
			String eventTag = paramJson.getString("eventTag");
			/** 判断tag 类别,然后做不同处理*/
			if (eventTag.contains("close")) {
				eventTag = "unlike";
			} else if (eventTag.contains("share")) {
				eventTag = "share";
				// A missing shareType throws here, so neither sharing nor the report happens.
				String shareType = paramJson.getString("shareType");
				// "shareByPop" passes a null type so that UAgent shows its popup of share choices.
				// Any other value is passed as the one share type to use.
				if ("shareByPop".equals(shareType)) {/** 弹出分享组件 */
					UAgent.showShare(paramContext, null, true, paramJson);
				} else {
					/** 单一方式分享 */
					UAgent.showShare(paramContext, shareType, true, paramJson);
				}
			}
			/** 发送请求*/
			if (itemId != null && !"".equals(itemId)) {
				// The report carries the raw input string, not the rewritten tag's JSON.
				MAgent.onRecommCliEvent(paramContext, eventTag, "Recomm_cli", paramJsonStr);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 获取整合信息
	public static String getIntegratedInfo(Context paramContext,String adspot) {
		// If a put fails, the keys added before it stay, and that partial object is still
		// returned. mobType is always 1.
		JSONObject json = new JSONObject();
		try {
			json.put("uuid", MAgent.getUuid());
			json.put("appkey", MAgent.chghd.getCfgByKey("MANA_APPKEY"));
			json.put("locations", UAgent.getLocation());
			json.put("appid", MAgent.getAppId());
			
			json.put("adspot", adspot);
			json.put("mobType", 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("_getIntegratedINfo re json="+ json.toString());
		return json.toString();
	}
}
