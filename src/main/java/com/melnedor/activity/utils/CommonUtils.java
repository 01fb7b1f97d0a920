package com.melnedor.activity.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.melnedor.activity.BuildConfig;
import com.melnedor.activity.dialogs.AppStoreZanDialog;
import com.melnedor.activity.model.MoUserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Small helpers the screens share: login state, numbers that arrive as text, device and network
 * facts, and the clipboard.
 */
public class CommonUtils {

    private static final String KEY_UUID = "uuid";
    /**
     * The rating dialog asks only a reader who opened this many articles, at most once a week.
     */
    private static final int APP_STORE_MIN_OPEN_NEWS_TIMES = 10;
    private static final long APP_STORE_INTERVAL_MS = 7L * 24 * 60 * 60 * 1000;

    public static String bytes2Hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Logged in means a cached user with a non-empty token.
     */
    public static boolean isLogin(Context context) {
        MoUserInfo userInfo = CacheManager.getUserInfo(context);
        return userInfo != null && userInfo.getUser_token() != null && !"".equals(userInfo.getUser_token());
    }

    /**
     * Like isLogin, but opens the login screen when nobody is logged in.
     */
    public static boolean checkLogin(Context context) {
        if (isLogin(context)) {
            return true;
        }
        AcJump.openLoginActivity(context);
        return false;
    }

    /**
     * Numbers that arrive as text; null, blank or anything not a whole number gives 0.
     */
    public static int getInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A time in seconds since 1970 as the comment lists show it: "刚刚" within a minute, then
     * minutes and hours ago, then the date.
     */
    public static String formatTime(int seconds) {
        long diff = System.currentTimeMillis() / 1000 - seconds;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 60 * 60) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 60 * 60) {
            return diff / (60 * 60) + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000L));
    }

    public static void copytoClipBoard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    /**
     * "wifi", "2g", "3g" or "4g"; "" when there is no connection or the mobile kind is unknown.
     */
    public static String getCurrentNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "";
        }
    }

    /**
     * A random id made on first use and kept, so the device keeps one id across starts.
     */
    public static String getUUID(Context context) {
        String uuid = SharedPrefernecesUtil.get(context, KEY_UUID, "");
        if ("".equals(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPrefernecesUtil.save(context, KEY_UUID, uuid);
        }
        return uuid;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isSinaWeiboAvailable(Context context) {
        return isAppInstalled(context, "com.sina.weibo");
    }

    /**
     * Asks a frequent reader to rate the app in the store, at most once a week.
     */
    public static void showGoToAppStoreDialog(final Context context) {
        long now = System.currentTimeMillis();
        if (CacheManager.getOpenNewsTimes(context) < APP_STORE_MIN_OPEN_NEWS_TIMES
                || now - CacheManager.getLastAppStoreOpenTime(context) < APP_STORE_INTERVAL_MS) {
            return;
        }
        CacheManager.saveLastAppStoreOpenTime(context, now);
        final AppStoreZanDialog dialog = new AppStoreZanDialog(context);
        dialog.setCallBack(new AppStoreZanDialog.CallBack() {
            @Override
            public void Go() {
                dialog.dismiss();
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID));
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }

            @Override
            public void ccel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
