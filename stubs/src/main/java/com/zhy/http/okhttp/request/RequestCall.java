// Stand-in for okhttputils (com.zhy.http.okhttp): one built request, run on okhttp's threads, answered on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    /** Makes the okhttp request; building it may fail (a bad url, a missing value). */
    public interface RequestFactory {
        Request create() throws Exception;
    }

    private final RequestFactory factory;
    private long connTimeOut;
    /**
     * Every callback gets id 0 in this stub, while okhttputils passes on the id that was set on
     * the request builder.
     */
    private final int id = 0;

    public RequestCall(RequestFactory factory) {
        this.factory = factory;
    }

    /** Connect timeout in milliseconds for this request alone. */
    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    /**
     * okhttputils also calls the callback's onBefore and onAfter on the main thread around the
     * request; this stub calls neither.
     */
    public <T> void execute(final Callback<T> callback) {
        OkHttpClient client = OkHttpUtils.getClient();
        if (connTimeOut > 0) {
            client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        }
        Request request;
        try {
            request = factory.create();
        } catch (Exception e) {
            sendError(null, e, callback);
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("request failed, response code " + r.code());
                    }
                    final T result = callback.parseNetworkResponse(r, id);
                    OkHttpUtils.getMainHandler().post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    sendError(call, e, callback);
                }
            }
        });
    }

    private void sendError(final Call call, final Exception e, final Callback<?> callback) {
        OkHttpUtils.getMainHandler().post(() -> callback.onError(call, e, id));
    }
}
