// Stand-in for the Youzan shop SDK's IBridgeEnv: what an event handler is given of its host.
package com.youzan.sdk.web.bridge;

import android.app.Activity;

public interface IBridgeEnv {
    Activity getActivity();
}
