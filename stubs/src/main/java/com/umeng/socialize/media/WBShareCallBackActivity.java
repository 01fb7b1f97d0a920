// Stand-in for Umeng share (com.umeng.socialize.media): the screen Weibo returns to after a share; with no Weibo
// behind the stand-in there is nothing to pass on, so it closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
