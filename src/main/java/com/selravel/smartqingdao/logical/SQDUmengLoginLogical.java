/*
 * Starts a third-party login through the Umeng social SDK and forwards the resulting profile to
 * the app's login request. The constructor maps loginStyle 0, 1 and 2 to QQ, WeChat and Sina, then
 * asks that platform for user info; any other value does nothing. On success, uid, access token,
 * name and icon URL are passed with login type "1" and the caller's SQDUserLoginParameters to
 * SQDHttpUtils.asynGet. Errors and cancellation only show a toast.
 */
package com.selravel.smartqingdao.logical;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.selravel.smartqingdao.parameters.SQDUserLoginParameters;
import com.selravel.smartqingdao.utils.SQDHttpUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class SQDUmengLoginLogical {

    ImageView imageview;
    Context context;
    int loginStyle;
    SQDUserLoginParameters sqdUserLogin;
    private String openid;
    private String accesstoken;
    private String nickname;
    private String userhead;
    private String logintype;

    /**
     * Calling the constructor starts the login right away, so only create an instance when a login
     * should begin.
     */
    public SQDUmengLoginLogical(Context context, ImageView imageview, int loginStyle, SQDUserLoginParameters sqdUserLogin) {
        this.sqdUserLogin = sqdUserLogin;
        this.imageview = imageview;
        this.loginStyle = loginStyle;
        this.context = context;
        switch (loginStyle) {
            case 0:
                getThirdLogin(SHARE_MEDIA.QQ);
                break;
            case 1:
                getThirdLogin(SHARE_MEDIA.WEIXIN);
                break;
            case 2:
                getThirdLogin(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * 获得第三方授权信息
     *
     * @param share_media
     */
    private void getThirdLogin(SHARE_MEDIA share_media) {
        // The context is cast to Activity, so it must be one or the cast throws. The result
        // arrives later, on the listener below.
        UMShareAPI.get(context).getPlatformInfo((Activity) context, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                //授权开始的回调
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                //当授权成功
                if (map != null) {
                    // Keys are read as given; a key missing from the map leaves that value null,
                    // and it is still passed on.
                    openid = map.get("uid");
                    accesstoken = map.get("accessToken");
                    nickname = map.get("name");
                    userhead = map.get("iconurl");
                    SQDHttpUtils.asynGet(context, openid, accesstoken, nickname, userhead, "1", sqdUserLogin);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(context, "授权错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(context, "授权取消", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
