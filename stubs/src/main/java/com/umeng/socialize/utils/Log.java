// Stand-in for Umeng share (com.umeng.socialize.utils): its log, written to android.util.Log.
package com.umeng.socialize.utils;

public class Log {
    public static void v(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }
}
