// Stand-in for the Youzan shop SDK's YouzanWebClient: the web view client a YouzanBridge puts on its web view.
package com.youzan.sdk.web.plugin;

import android.webkit.WebViewClient;

public class YouzanWebClient extends WebViewClient {
}
