// Stand-in for the Alipay SDK (com.alipay.sdk.app), a billing service that never takes a payment: every order comes
// back as cancelled by the user (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Blocks as the real payment does, so it is called off the main thread; answers in Alipay's result format. */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
