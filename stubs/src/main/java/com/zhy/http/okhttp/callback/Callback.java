// Stand-in for okhttputils (com.zhy.http.okhttp): a callback turns the response into T off the main thread,
// then gets onResponse or onError on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Runs on okhttp's thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Download progress, on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }
}
