// Stand-in for Umeng push (com.umeng.message), old API: the device's push token.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return PushAgent.deviceToken(context);
    }
}
