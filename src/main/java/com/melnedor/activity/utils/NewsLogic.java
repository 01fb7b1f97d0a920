/*
 * Routes a tapped news item to the right screen and normalises news lists from the "people"
 * source. openNewsByType counts the open in CacheManager, reports it to UMengStaticUtil, records
 * the content ID in Values, and then picks a target activity or AcJump helper by the item's type
 * code. dealRMData rewrites "people" items in place into the fields the list UI reads, setting
 * their type to 1 so they later follow the "people" branch of that switch.
 */
package com.melnedor.activity.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melnedor.activity.PQDLiveActivity;
import com.melnedor.activity.PQDNewsSpecialListActivity;
import com.melnedor.activity.PQDPicNewsDetialActivity;
import com.melnedor.activity.PQDSurrondDetialActivity;
import com.melnedor.activity.model.PQDNewsInfo;
import com.melnedor.activity.model.PQDNewsRoot;

public class NewsLogic {

	public static void openNewsByType(Context context, PQDNewsInfo data, String fromActivity) {
		// A null item does nothing, not even counting the open.
		if (data != null) {
			CacheManager.addOpenNewsTimes(context);
			UMengStaticUtil.openNewsDetial(context, data.getContentid() + "", data.getTitle());
			Values.ShareContentID = data.getContentid();
			// Type codes outside 0 to 6 only count and report the open; no screen is started.
			switch (data.getType()) {
			case 0: // 围观
				Intent intentSu = new Intent();
				intentSu.putExtra("SURROND_ID", CommonUtils.getInt(data.getContentid()));
				intentSu.putExtra("RMOVE_HEAD_IMG", true);// 如果是从首页list列表过来跳转的话，需要移除头部初始化之前的初始内容
				intentSu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentSu.setClass(context, PQDSurrondDetialActivity.class);
				((Activity) context).startActivity(intentSu);
				break;
			case 1: // 图文评论
				// Items from the "people" source are opened through skipActivity2 with the whole
				// object rather than by numeric ID.
				if("people".equals(data.getDatafrom())){
					AcJump.skipActivity2(context, data);
				}else{
					AcJump.openNewsDetialActivity(context, CommonUtils.getInt(data.getContentid()), fromActivity);
				}
				
				break;
			case 2: // 组图
				Intent intentNEWS_ID = new Intent();
				intentNEWS_ID.putExtra("NEWS_ID", CommonUtils.getInt(data.getContentid()));
				intentNEWS_ID.putExtra("FROM_ACTIVITY", fromActivity);
				intentNEWS_ID.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentNEWS_ID.setClass(context, PQDPicNewsDetialActivity.class);
				context.startActivity(intentNEWS_ID);
				break;
			case 3: // 视频列表
				AcJump.openVideoNewsActivity(context, CommonUtils.getInt(data.getContentid()), fromActivity);
				break;
			case 4: // 直播
				Intent intentLIVE_ID = new Intent();
				intentLIVE_ID.putExtra("LIVE_ID", CommonUtils.getInt(data.getContentid()));
				intentLIVE_ID.putExtra("FROM_ACTIVITY", fromActivity);
				intentLIVE_ID.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentLIVE_ID.setClass(context, PQDLiveActivity.class);
				context.startActivity(intentLIVE_ID);
				break;
			case 5: // 专题
				Intent intentSPECIAL_ID = new Intent();
				intentSPECIAL_ID.putExtra("SPECIAL_ID", CommonUtils.getInt(data.getContentid()));
				intentSPECIAL_ID.putExtra("FROM_ACTIVITY", fromActivity);
				intentSPECIAL_ID.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentSPECIAL_ID.setClass(context, PQDNewsSpecialListActivity.class);
				context.startActivity(intentSPECIAL_ID);
				break;
			case 6: // 外链
				AcJump.openPQDProgressBarWebActivity(context, data.getUrl(), data.getTitle(), true, data.getTitle(), data.getDescription(), data.getThumb(), data.getUrl(),
						fromActivity);
				break;
			}
		}

	}

	/**
	 * 处理人民订阅的数据，赋值到列表UI需要显示的变量中.
	 * 即对应新闻类型等。
	 * 
	 * @param root
	 */
	public static void dealRMData(PQDNewsRoot root) {
		if (root != null && root.getData() != null && root.getData().getList() != null && root.getData().getList().size() != 0) {
			for (PQDNewsInfo bean : root.getData().getList()) {
				// Only items from the "people" source are rewritten; the others are left
				// untouched.
				if ("people".equals(bean.getDatafrom())) {
					bean.setType(1);
					// The source's itemId becomes the content ID that openNewsByType later reads.
					bean.setContentid(bean.getItemId()); 
					// Style follows the picture count: none gives 4, one or two give 3, three or
					// more give 5, so an item with 2 pictures gets style 3.
					if (bean.getPicList() == null || bean.getPicList().length == 0) {
						bean.setStyle(4);
					} else if (bean.getPicList().length < 3) {
						bean.setStyle(3);
					} else {
						bean.setStyle(5);
					}
					
					bean.setUrl(bean.getClickUrl());
					
					if(bean.getPicList() != null && bean.getPicList().length > 0){
						// The first picture becomes the thumbnail.
						bean.setThumb(bean.getPicList()[0]);
						bean.setThumbs_num(bean.getPicList().length);
					}
					
					// 信息转换，从人民日报的数据数据类型转成plus的类型
					bean.setThumbs(bean.getPicList());
					bean.setThumbs_num(0);
					bean.setPublished(dealCreateTime(bean.getCreateTime()));
					// The reply count is stored as a string.
					bean.setComment_count(bean.getReply_count() + "");
					bean.setSource(bean.getMedia());
				}
			}
		}
	}

	/***
	 * 解析指定规则格式的日期。 规则说明：20160823140801 最小对应分钟
	 * 
	 * @param createTime
	 * @return
	 */
	private static String dealCreateTime(String createTime) {
		// The first 12 characters are split 4-2-2 and 2:2 into "yyyy-MM-dd HH:mm", and anything
		// after them is dropped; null or shorter input gives "".
		if (createTime != null && createTime.length() >= 12) {
			return createTime.substring(0, 4) + "-" + createTime.substring(4, 6) + "-" + createTime.substring(6, 8) + " " + createTime.substring(8, 10) + ":"
					+ createTime.substring(10, 12);
		} else {
			return "";
		}
	}
}
