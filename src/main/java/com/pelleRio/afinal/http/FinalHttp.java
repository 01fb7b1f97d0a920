/*
 * Sends GET and POST requests through one shared OkHttp client. get and post build the URL and
 * body from AjaxParams; send posts onStart, enqueues the call and maps its outcome to onSuccess
 * or, through fail, onFailure. All callbacks go through one main-looper Handler, so onStart always
 * runs first.
 */
package com.pelleRio.afinal.http;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import android.os.Handler;
import android.os.Looper;

import com.pelleRio.afinal.http.core.AjaxCallBack;
import com.pelleRio.afinal.http.core.AjaxParams;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous HTTP requests. GET sends the params in the query; POST sends them as a form, or as
 * multipart/form-data when they hold files. The callback hears on the main thread onStart, then
 * onSuccess with the body as text for a 2xx status, else onFailure. The requests go through the
 * JVM's proxy setting (http.proxyHost, http.proxyPort) when one is set.
 */
public class FinalHttp {

	/**
	 * Shared by every FinalHttp, together with its connection pool and threads; the timeouts bound
	 * connecting, each read and each write.
	 */
	private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
			.connectTimeout(10, TimeUnit.SECONDS)
			.readTimeout(30, TimeUnit.SECONDS)
			.writeTimeout(30, TimeUnit.SECONDS)
			.build();

	private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

	private final Handler handler = new Handler(Looper.getMainLooper());

	public void get(String url, AjaxCallBack<? extends Object> callBack) {
		get(url, null, callBack);
	}

	public void get(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		// Null for anything but an http or https URL; send then reports the failure.
		HttpUrl httpUrl = HttpUrl.parse(url);
		if (httpUrl != null && params != null) {
			HttpUrl.Builder builder = httpUrl.newBuilder();
			for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
				builder.addQueryParameter(e.getKey(), e.getValue());
			}
			httpUrl = builder.build();
		}
		send(httpUrl, url, null, callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		RequestBody body;
		// Any file makes the whole request multipart; the text params then become plain parts
		// ahead of the files.
		if (params != null && !params.getFileParams().isEmpty()) {
			MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
			for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
				multipart.addFormDataPart(e.getKey(), e.getValue());
			}
			for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
				File file = e.getValue();
				// Sent under the file's own name; the contents are read as the request is written.
				multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
			}
			body = multipart.build();
		} else {
			FormBody.Builder form = new FormBody.Builder();
			if (params != null) {
				for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
					form.add(e.getKey(), e.getValue());
				}
			}
			// With no params this is an empty form, so the request is still a POST.
			body = form.build();
		}
		send(HttpUrl.parse(url), url, body, callBack);
	}

	private void send(HttpUrl httpUrl, String url, RequestBody body, AjaxCallBack<? extends Object> callBack) {
		@SuppressWarnings("unchecked")
		final AjaxCallBack<Object> cb = (AjaxCallBack<Object>) callBack;
		handler.post(new Runnable() {
			@Override
			public void run() {
				cb.onStart();
			}
		});
		// A URL that did not parse still gets onStart, then onFailure with errorNo 0.
		if (httpUrl == null) {
			fail(cb, new IOException("not an http url: " + url), 0, "not an http url: " + url);
			return;
		}
		Request.Builder request = new Request.Builder().url(httpUrl);
		if (body != null) {
			request.post(body);
		}
		// OkHttp calls back on its own threads, hence every result is posted to handler.
		CLIENT.newCall(request.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				fail(cb, e, 0, e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) {
				final String text;
				try {
					// Read whole before the status check so an error status can report the
					// server's text; the finally closes the response either way.
					text = response.body().string();
				} catch (IOException e) {
					fail(cb, e, response.code(), e.getMessage());
					return;
				} finally {
					response.close();
				}
				// Only 200 to 299 count as success.
				if (!response.isSuccessful()) {
					fail(cb, new IOException("HTTP " + response.code()), response.code(), text);
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						cb.onSuccess(text);
					}
				});
			}
		});
	}

	private void fail(final AjaxCallBack<Object> cb, final Throwable t, final int errorNo, final String strMsg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				cb.onFailure(t, errorNo, strMsg);
			}
		});
	}
}
