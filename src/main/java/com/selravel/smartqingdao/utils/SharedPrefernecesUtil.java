/*
 * Stores and reads app settings as strings and booleans in one private SharedPreferences file, and
 * builds three features on top of it. The search-keyword history and the message-count record are
 * kept as Gson JSON, so they go through get then save as a read-modify-write. The two
 * message-center timestamps are Unix seconds kept as decimal strings. Every write calls commit, so
 * the value is on disk before the method returns.
 */
package com.selravel.smartqingdao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selravel.smartqingdao.models.SQDMsgCountData;
import com.selravel.smartqingdao.models.SearchHisKeywordModel;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.Date;

public class SharedPrefernecesUtil {
    /**
     * Every method here opens this same file in MODE_PRIVATE, so all the key constants below share
     * one namespace and must stay distinct.
     */
    public static String FILENAME = "CACHE_DATA";

    /**
     * Holds an SQDMsgCountData serialized by Gson; it is written only through saveMsgCountData.
     */
    public static String MSG_COUNT_DATA = "msgcountdata";

    /**
     * Both time keys hold Unix seconds as a decimal string, with "0" used as the "never set"
     * default when read.
     */
    public static String MSGCENTER_SYSMSG_TIME = "MSGCENTER_SYSMSG_TIME";
    public static String MSGCENTER_USERMSG_TIME = "MSGCENTER_USERMSG_TIME";

    public static String IS_SHOW_WEBVIEW_SIGN_ACTIVTE = "IS_SHOW_WEBVIEW_SIGN_ACTIVTE";//WEBVIEW是否显示“签到”按钮

    public static String POST_BAR_SEARCH_KEY_HIS = "POST_BAR_SEARCH_KEY_HIS";//发帖吧搜索关键词历史记录


    /**
     * commit writes synchronously; the method returns true whatever commit reports, so callers
     * cannot detect a failed write.
     */
    public static boolean save(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(FILENAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
        return true;
    }

    /**
     * Returns defValue when the key is absent; a key stored with a boolean under the same name
     * would make getString throw ClassCastException.
     */
    public static String get(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILENAME,
                Context.MODE_PRIVATE);

        String res = sp.getString(key, defValue);
        return res;
    }


    /**
     * 本系统中所使用到的布尔值方法
     *
     * @param key     键名
     * @param value   值
     */
    public static boolean saveBool(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(FILENAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
        return true;
    }

    public static boolean getBool(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILENAME,
                Context.MODE_PRIVATE);

        boolean res = sp.getBoolean(key, defValue);
        return res;
    }

    /**
     * 保存“签到”一个按钮的是否显示状态，true显示，false不显示
     *
     * @param context 上下文环境
     * @param val     是否显示
     */
    public static boolean saveBool_isShowSignActive(Context context, boolean val) {
        return saveBool(context, IS_SHOW_WEBVIEW_SIGN_ACTIVTE, val);
    }

    /**
     * 获取“签到”一个按钮的是否显示状态，true显示，false不显示
     *
     * @param context 上下文环境
     * @param val     默认值
     */
    public static boolean getBool_isShowSignActive(Context context, boolean val) {
        return getBool(context, IS_SHOW_WEBVIEW_SIGN_ACTIVTE, val);
    }

    /**
     * @Description:添加发帖吧搜索历史记录，最多保留5条，最新的在最前
     */
    public static void addPostBarSearchKeyword(Context context, String key) {
        // An absent key yields "", which takes the else branch and gives an empty list instead of
        // calling Gson.
        String s = get(context, POST_BAR_SEARCH_KEY_HIS, "");
        Gson gson = new Gson();
        SearchHisKeywordModel data;
        if (s != null && !"".equals(s))
            data = gson.fromJson(s, SearchHisKeywordModel.class);
        else {
            data = new SearchHisKeywordModel();
            data.setData(new ArrayList<String>());
        }
        Log.v("SHANG", data.toString());
        // Drops index 4 before inserting at 0, so a full list [a,b,c,d,e] plus "f" becomes
        // [f,a,b,c,d]; an existing equal keyword is not removed, so duplicates can appear.
        if (data.getData().size() >= 5)
            data.getData().remove(4);
        data.getData().add(0, key);
        Log.v("SHANG", data.toString());
        save(context, POST_BAR_SEARCH_KEY_HIS, gson.toJson(data));
    }

    /**
     * @Description:获取发帖吧搜索历史记录
     */
    public static SearchHisKeywordModel getPostBarSearchKeyword(Context context) {
        // Read-only counterpart of addPostBarSearchKeyword; it never writes, and with no history
        // it returns a model whose list is empty rather than null.
        String s = get(context, POST_BAR_SEARCH_KEY_HIS, "");
        Gson gson = new Gson();
        SearchHisKeywordModel data;
        if (s != null && !"".equals(s))
            data = gson.fromJson(s, SearchHisKeywordModel.class);
        else {
            data = new SearchHisKeywordModel();
            data.setData(new ArrayList<String>());
        }
        return data;
    }

    public static boolean saveMsgCountData(Context context, SQDMsgCountData value) {
        Gson gson = new Gson();
        return save(context, MSG_COUNT_DATA, gson.toJson(value));
    }


    /**
     * @Description:将评论消息标记为已读，并记录当前时间
     */
    public static void setMsgCountData_CommentIsRead(Context context) {
        // Null means nothing was stored or the JSON failed to parse; in that case nothing is
        // marked and nothing is written.
        SQDMsgCountData data = getMsgCountData(context);
        if (data != null) {
            data.setBulletincountIsRead("true");
            // Date.getTime() is milliseconds; dividing by 1000 gives whole Unix seconds, e.g.
            // 1700000000123 ms becomes "1700000000".
            data.setRecenttime_aboutme(new Date().getTime() / 1000 + "");
            saveMsgCountData(context, data);
        }
    }

    /**
     * @Description:将消息中心消息标记为已读，并记录当前时间
     */
    public static void setMsgCountData_MsgIsRead(Context context) {
        SQDMsgCountData data = getMsgCountData(context);
        if (data != null) {
            data.setMsgcentercountIsRead("true");
            data.setRecenttime(new Date().getTime() / 1000 + "");
            saveMsgCountData(context, data);
        }
    }

    /**
     * @Description:读取消息数量数据，解析失败时返回null
     */
    public static SQDMsgCountData getMsgCountData(Context context) {
        // An empty stored string makes Gson return null; malformed JSON throws, and the exception
        // is printed and swallowed, so callers must handle null.
        Gson gson = new Gson();
        String json = get(context, MSG_COUNT_DATA, "");
        SQDMsgCountData data = null;
        try {
            data = gson.fromJson(json, SQDMsgCountData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * @Description:读取上次进入消息中心-系统消息的的操作时间
     */
    public static String getRecentTime_MsgCenter_systemMsg(Context context) {
        // The first call finds "0", stores the current time and still returns "0"; later calls
        // return the stored time until the setter overwrites it.
        String time = get(context, MSGCENTER_SYSMSG_TIME, "0");
        if ("0".equals(time)) {
            setRecentTime_MsgCenter_systemMsg(context, (new Date().getTime() / 1000) + "");
        }
        return time;
    }

    /**
     * @Description:设置上次进入消息中心-系统消息的的操作时间
     */
    public static boolean setRecentTime_MsgCenter_systemMsg(Context context, String time) {
        return save(context, MSGCENTER_SYSMSG_TIME, time);
    }


    /**
     * @Description:读取上次进入消息中心-互动消息的操作时间
     */
    public static String getRecentTime_MsgCenter_userMsg(Context context) {
        // Same first-call rule as the system-message time, kept under a separate key so the two
        // tabs track their own last-visit time.
        String time = get(context, MSGCENTER_USERMSG_TIME, "0");
        if ("0".equals(time)) {
            setRecentTime_MsgCenter_userMsg(context, (new Date().getTime() / 1000) + "");
        }
        return time;
    }

    /**
     * @Description:设置上次进入消息中心-互动消息的操作时间
     */
    public static boolean setRecentTime_MsgCenter_userMsg(Context context, String time) {
        return save(context, MSGCENTER_USERMSG_TIME, time);
    }

}
