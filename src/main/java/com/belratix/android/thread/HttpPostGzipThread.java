/*
 * Posts one gzip-compressed text message to a URL as a Runnable, so a caller can run it on a
 * thread of its own. The status is only logged, and any error is caught and logged.
 */
package com.belratix.android.thread;

import com.belratix.android.tools.TLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

/**
 * Posts one message to the url: the message's bytes in the given charset, gzip'd, as the body
 * (Content-Encoding: gzip). The answer's status is only logged.
 */
public class HttpPostGzipThread implements Runnable {
	private final String url;
	private final String message;
	private final String charset;

	public HttpPostGzipThread(String url, String message, String charset) {
		this.url = url;
		this.message = message;
		this.charset = charset;
	}

	@Override
	public void run() {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setConnectTimeout(15000);
			con.setReadTimeout(15000);
			con.setRequestProperty("Content-Type", "text/plain; charset=" + charset);
			con.setRequestProperty("Content-Encoding", "gzip");
			// Closing the gzip stream writes its trailer and closes the connection's stream. It
			// must come before getResponseCode, which completes the request and reads the reply.
			OutputStream out = new GZIPOutputStream(con.getOutputStream());
			out.write(message.getBytes(charset));
			out.close();
			TLog.log("HttpPostGzipThread " + url + " -> " + con.getResponseCode());
		} catch (Exception e) {
			TLog.log("HttpPostGzipThread " + url, e);
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
