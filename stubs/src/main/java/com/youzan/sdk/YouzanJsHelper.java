// Stand-in for the old Youzan shop SDK's YouzanJsHelper: tells a shop page that the app is ready and who the
// user is, and opens WeChat pay links of the shop's wap pages.
package com.youzan.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class YouzanJsHelper {
    /** The page answers through the bridge the app added as "androidJS". */
    public static void setWebReady(WebView view) {
        view.loadUrl("javascript:window.androidJS&&window.androidJS.webReady()");
    }

    /** Opens a weixin:// link with the app that takes it; true when the link was one (handled here). */
    public static boolean handlerWapWeixinPay(Activity activity, String url) {
        if (url == null || !url.startsWith("weixin://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no WeChat here: the page stays
        }
        return true;
    }

    public static void passUserInfoToJs(WebView view, String userId, String nickName, String userName, int gender,
                                        String telephone, String avatar) {
        try {
            JSONObject user = new JSONObject().put("user_id", userId).put("nick_name", nickName)
                    .put("user_name", userName).put("gender", gender).put("telephone", telephone)
                    .put("avatar", avatar);
            view.loadUrl("javascript:window.YouzanUserInfo=" + user + ";");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
