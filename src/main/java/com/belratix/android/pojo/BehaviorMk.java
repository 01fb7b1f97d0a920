/*
 * Builds one behavior record for reporting: the constructor stamps creation time, the uuid from
 * MAgent.getUuid(), the event tag and a key derived from it. uri, itemid and title have chainable
 * setters that return this, while the others return nothing. getEncodedExtra flattens the extra
 * JSON into a single "key`value|key`value" string, and getRCVUrl gives the receiving address with
 * a time parameter.
 */
package com.belratix.android.pojo;

import android.content.Context;

import com.belratix.android.LAgent;
import com.belratix.android.MAgent;
import com.belratix.android.tools.TLog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行为信息封装器
 */
public class BehaviorMk {
    /**
     * Overwritten in initself, so the "" default only survives if getUuid returns "" or setUserid
     * is given null.
     */
    private String uuid = "";

    /**
     * Fixed at construction; it marks when the record was made, not when it is sent.
     */
    private long currTime = 0;

    private String uri = "";// 网页地址uri

    private String itemid = "";// 网页地址itemid

    private String title = "";// 商品描述

    private String eventTag;

    private long netPoint;

    private String behkey;

    private Context ctx;

    private String PhoneDirect;

    private long organiztion;

    /**
     * setExtra keeps this non-null by swapping a null argument for an empty object.
     */
    protected JSONObject extra = new JSONObject();

    public BehaviorMk(Context ctx, String eventTag) {
        initself(ctx, eventTag);
    }

    public String getUri() {
        // Null reads as "" and surrounding whitespace is trimmed; itemid below is null-guarded but
        // not trimmed.
        return uri == null ? "" : uri.trim();
    }

    public BehaviorMk setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public String getItemid() {
        return itemid == null ? "" : itemid;
    }

    public BehaviorMk setItemid(String itemid) {
        this.itemid = itemid;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BehaviorMk setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPhoneDirect() {
        return PhoneDirect;
    }

    public void setPhoneDirect(String phoneDirect) {
        PhoneDirect = phoneDirect;
    }

    public String getUserid() {
        return uuid;
    }

    public void setUserid(String useridname) {
        this.uuid = useridname == null ? "" : useridname;
    }

    /**
     * @param context
     * @param eventTag 事件标记
     */
    private void initself(Context context, String eventTag) {
        this.ctx = context;
        this.currTime = System.currentTimeMillis();
        this.uuid = MAgent.getUuid();
        this.eventTag = eventTag;
        // computeKey returns its argument, so behkey equals eventTag; a null tag makes getBehkey
        // return "".
        this.behkey = computeKey(eventTag);
    }

    public void setExtra(JSONObject obj) {
        if (obj == null) {
            this.extra = new JSONObject();
        } else {
            this.extra = obj;
        }
    }

    public JSONObject getExtra() {
        return this.extra;
    }

    public long getOrganiztion() {
        return this.organiztion;
    }

    public String getBehkey() {
        if (behkey == null) {
            behkey = "";
        }
        return behkey;
    }

    public String getEventTag() {
        return eventTag;
    }

    public long getCurrTime() {
        return currTime;
    }

    /**
     * @param subName key的名
     * @return String key正式生成规则
     */
    public static String computeKey(String subName) {
        return subName;
    }

    public String getRCVUrl() {
        // A fresh millisecond value is appended on each call, so two calls normally give different
        // URLs.
        return LAgent.getBehsRootUrlForMk() + "/lbm/m?tm=" + System.currentTimeMillis();
    }

    public String getCtxName() {
        String name = "";
        if (ctx != null) {
            // Fully qualified class name of the context passed in; "" if it was null.
            name = ctx.getClass().getName();
        }
        return name;
    }

    public String getEncodedExtra() throws JSONException {
        String s = "";
        if (extra == null || extra.keys() == null) {
            return s;
        }
        TLog.log("extra:" + extra.toString() + "\n");

        StringBuilder s1 = new StringBuilder();
        Iterator<String> iterator = extra.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Non-string values use toString, so nested objects and arrays appear as JSON text.
            String value = (extra.get(key)).toString();
            s1.append("|");
            // Backtick and pipe are the separators, so in keys and values they become spaces.
            // Example: {"a":"x|y"} encodes as "a`x y".
            s1.append(key.replace("`", " ").replace("|", " "));
            s1.append("`");
            s1.append(value.replace("`", " ").replace("|", " "));
        }
        s = s1.toString();

        if (s != null && s.length() >= 1) {
            // Drops the leading "|" added before the first pair; an empty extra yields "".
            s = s1.toString().substring(1);
        } else {
            s = "";
        }
        return s;
    }
}
