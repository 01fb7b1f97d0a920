// Stand-in for Umeng share (com.umeng.socialize.weixin.view): the screen WeChat returns to after a share or sign-in;
// with no WeChat behind the stand-in there is nothing to pass on, so it closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
