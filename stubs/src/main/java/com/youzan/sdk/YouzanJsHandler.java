// Stand-in for the old Youzan shop SDK's YouzanJsHandler: what the app does when a shop page asks for the user,
// posts share data or is ready.
package com.youzan.sdk;

public interface YouzanJsHandler {
    void onCheckUserInfo();

    void onGetShareData(YouzanShareData shareData);

    void onWebReady();
}
