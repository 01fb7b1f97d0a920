/*
 * Holds app-wide values as static fields: request and result codes, header key names, tab URIs and
 * titles, and share state. Most fields are not final, so any code can reassign them. ShareLogic
 * both reads the share fields and writes defaults back into them. Values last only for the life of
 * the process, since nothing here saves them.
 */
package com.melnedor.activity.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于保存app内部的所有全局变量公用
 */

public class Values {
    //其他地方有跳转用
    public final static int AC_REQUEST_CODE_CHANNEL_ACTIVITY = 1001;
    public final static int AC_RESULT_CODE_CHANNEL_ACTIVITY = 1002;
    public static final String USERAGENT_APP_NAME = "quandian";
    //************Broadcast Receiver Tag *****************
    public static String BR_REFRESH_SURROND_LIST = "br_refresh_surrond_list";

    public static String UMENG_TAG_V5 = "zsqdv5";
    public static String YOUZAN_USERAGENT = "kdtunion_zhangshangqingdao";
    /**
     * Starts as null, unlike the share strings, so readers must handle null until it is set.
     */
    public static String IMG_URl;


    //header设置
    public static String HEADER_KEY_APPNAME = "appname";//字符串	appname
    public static String HEADER_KEY_PLATFORM = "platform";//	string	platform
    public static String HEADER_KEY_OSVERSION = "osversion";//	string	osversion
    public static String HEADER_KEY_MODEL = "model";//	string	model
    public static String HEADER_KEY_APP_VERSION = "appversion";//	string	appversion
    public static String HEADER_KEY_UUID = "uuid";//	string	uuid
    public static String HEADER_KEY_USER_ID = "userid";//	string	userid
    public static String HEADER_KEY_AUTHORIZATION = "authorization";//	string	authorization
    public static String HEADER_KEY_NET_WORK = "network";//	string	network
    public static String HEADER_KEY_LAT = "lat";//	string	纬度
    public static String HEADER_KEY_LONG = "lng";//	string	经度
    public static String HEADER_KEY_SIGN = "sign";//sign
    public static String PhoneNumber;//操作的相关电话号
    /**
     * 本地验证码
     */
    public static String SMS;
    public static String PQDRegisteredMessage;
    // --------首页名字-----start
    /**
     * URI标签
     */
    public static String TAB_DEFAULT_URI_NEWS = "zsqd://news";
    public static String TAB_DEFAULT_URI_NEWSPAPER = "zsqd://newspaper";
    public static String TAB_DEFAULT_URI_SERVICE = "zsqd://service";
    public static String TAB_DEFAULT_URI_READING = "zsqd://reading";
    public static String TAB_DEFAULT_URI_SURROND = "zsqd://surround";
    public static String TAB_DEFAULT_URI_USER = "zsqd://user";
    /**
     * tab标题
     */
    public static String TAB_DEF_NAME_NEWS = "读新闻";// 读新闻
    public static String TAB_DEF_NAME_NEWSPAPER = "看报纸";// 看报纸
    public static String TAB_DEF_NAME_SERVICE = "找服务";// 找服务
    public static String TAB_DEF_NAME_READING = "爱阅读";// 爱阅读
    public static String TAB_DEF_NAME_SURROND = "寻周边";// 寻周边
    /**
     * Shared mutable collections with no synchronization; code that uses them from more than one
     * thread has to coordinate that itself.
     */
    public static Map<String, String> COUNT_NUM_NEWS = new HashMap<String, String>();
    public static List<String> MY_COLLECT_CHANGE = new ArrayList<String>();
    // ----------分享---------
    public static String ShareImageUrl = "";
    /**
     * ShareLogic.share replaces an empty title with its own default and replaces empty content
     * with the title.
     */
    public static String ShareTitleString = "给高品质生活的你，推荐下『圈点』这个APP，第一时间贴身为您服务";
    public static String ShareContent = "给高品质生活的你，推荐下『圈点』这个APP，第一时间贴身为您服务";
    /**
     * Any non-empty value makes ShareLogic.share send a web link. Setting it to empty or null
     * switches to sharing the screenshot image.
     */
    public static String ShareLinkUrl = "http://app.example/down/";
    /**
     * Empty by default. ShareLogic reports a forward for this id after a successful link share,
     * and only when the id is non-empty.
     */
    public static String ShareContentID = "";
    public static String SlideSwitchPushValueString = "1";

    public static String RM_TOUTIAO = "zsqdtout";
    public static String RM_JIAOYU = "zsqdjiaoy";
    public static String RM_FANGCHAN = "zsqdfangc";
    public static String RM_QICHE = "zsqdqic";
    public static String RM_LVYOU = "zsqdlvy";
    public static String RM_MEISHI = "zsqdmeis";
    public static String RM_TIYU = "zsqdtiy";
    public static String RM_YULE = "zsqdyul";
    public static String RM_UAR_KEY = "UAR-000260_699";
    public static String SHARE_WITH_USER = "http://app.example/share/";
}
