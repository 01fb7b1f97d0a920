// Stand-in for the Youzan shop SDK's YouzanSDK: the shop keeps no user session in the stand-in, so logging out
// has nothing to clear.
package com.youzan.sdk;

import android.content.Context;

public class YouzanSDK {
    public static void userLogout(Context context) {
    }
}
