/*
 * Application subclass that, in onCreate, stores itself as the static instance and loads two asset
 * text files into the static URL and CITY fields for other code to read. It also keeps a list of
 * registered activities so that ExitApplication can finish them together. A live-activity counter
 * is adjusted by callers themselves. getInstance returns null until onCreate has run.
 */
package com.selravel.smartqingdao.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class CommonApplication extends Application {

    /**
     * Matches text whose first character is an ASCII letter or a comma, since the comma sits
     * inside the brackets. For example, "Qingdao" matches and "7days" does not.
     */
    private static final String FORMAT = "^[a-z,A-Z].*$";
    public static boolean isHidenImage = false;
    public static boolean isNightModel = false;
    public static boolean isShowIcon = true;
    public static boolean isPush = true;
    public static boolean isPush_s = true;
    public static boolean isPush_v = true;
    public static boolean isPush_a = true;
    public static String CITY;
    public static int mNetWorkState;
    private static CommonApplication mApplication;
    public static String URL; // 从配置文件读取的全局地址
    public static ArrayList<HashMap<String, String>> news_info; // 新闻数据列表
    public static ArrayList<HashMap<String, String>> discount_news_info; // 新闻数据列表
    /**
     * Static, so handlers added here stay registered for the life of the process and are shared by
     * every user of this class.
     */
    public static ArrayList<EventHandler> mListeners = new ArrayList<CommonApplication.EventHandler>();
    private static final int CITY_LIST_SCUESS = 0;
    private static String NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final int SERVICE_ICON_NOTIFICATION_ID = 19810502;
    public boolean isAutoLoad = false;// 判断是否自动加载

    private List<Activity> activities = new LinkedList<Activity>();
    private int nowActivitysCount = 0;

    private String TAG = "Zhang";

    public static synchronized CommonApplication getInstance() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
    }

    /**
     * The counter is a plain int with no locking. Callers need to pair each increment with a
     * decrement, and setNowActivitysCount overwrites the value outright.
     */
    public void NowActivityCountPlus() {
        this.nowActivitysCount++;
    }

    public void NowActivityCountMuil() {
        this.nowActivitysCount--;
    }

    public int getNowActivitysCount() {
        return nowActivitysCount;
    }

    public void setNowActivitysCount(int nowActivitysCount) {
        this.nowActivitysCount = nowActivitysCount;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void ExitApplication() {
        // Each finish is wrapped separately, so one failing activity does not stop the rest from
        // being finished.
        for (int i = 0; i < activities.size(); i++) {
            try {
                Activity activity = activities.get(i);
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 定义一些回调的接口
    public interface EventHandler {
        void onCityComplite();

        void onNetChange();
    }

    private void initData() {
        mApplication = this;
        String user_url = getSharedPreferences("user_url", Context.MODE_PRIVATE)
                .getString("url", "");
        Log.i(TAG, "读取的数据为:" + user_url);
        String urlString = getFromAssets("config.txt");
        String cityString = getFromAssets("city.txt");
        Log.i(TAG, "从配置文件中读取的数据为:" + urlString);
        Log.i(TAG, "从城市配置文件中读取的数据为:" + cityString);
        URL = urlString;
        CITY = cityString;

    }

    /**
     * 读取assets中txt文件的内容
     *
     * @param fileName 想要读取的文件名
     * @return 返回文件内容
     */
    public String getFromAssets(String fileName) {
        // Lines are joined with no separator, so a file holding "a" and "b" on two lines yields
        // "ab". If opening or reading throws, whatever was read so far is returned, which is empty
        // if the open failed.
        String Result = "";
        try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(getResources()
                .getAssets().open(fileName)))) {
            String line = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

}
