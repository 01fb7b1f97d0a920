/*
 * Reports a news-detail open event to the UMADplus analytics tracker, with the news id and title
 * as properties.
 */
package com.melnedor.activity.utils;

import android.content.Context;

import com.umeng.analytics.dplus.UMADplus;

import java.util.HashMap;
import java.util.Map;

/**
 * U盟统计内容
 */
public class UMengStaticUtil {

    /**
     * 点击新闻详情
     *
     * @param context     context
     * @param newsId      新闻编号
     * @param newsContent 新闻标题
     */
    public static void openNewsDetial(Context context, String newsId, String newsContent) {
        Map<String, Object> map = new HashMap<>();
        map.put("新闻编号", newsId);
        map.put("新闻标题", newsContent);
        // The event name and map keys are fixed strings, so every call reports under one event.
        UMADplus.track(context, "打开新闻详情", map);
    }

}
