/*
 * Registers the app with WeChat whenever this receiver gets a broadcast, using a WeChat API object
 * built from the receiving context and Constants.APP_ID.
 */
package com.selravel.smartqingdao.simcpux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // 将该app注册到微信

        WXAPIFactory.createWXAPI(context, null).registerApp(Constants.APP_ID);
    }
}
