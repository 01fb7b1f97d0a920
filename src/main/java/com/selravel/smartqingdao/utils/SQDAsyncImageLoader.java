package com.selravel.smartqingdao.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images and decodes local thumbnails off the main thread.
 */
public class SQDAsyncImageLoader {

	private static SQDAsyncImageLoader instance;
	private final ExecutorService executorService = Executors.newFixedThreadPool(3);

	public static synchronized SQDAsyncImageLoader getInstance() {
		if (instance == null) {
			instance = new SQDAsyncImageLoader();
		}
		return instance;
	}

	/** The bytes at url; blocks, so it must not run on the main thread. */
	public static byte[] getImage(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Decodes the picture at path no larger than about width x height and shows it in imageView,
	 * unless the view has been recycled for another row meanwhile (its tag is no longer
	 * position).
	 */
	public void loadLocalImage(final Activity activity, final String path, final ImageView imageView,
			final int width, final int height, final int position) {
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = SQDImageUtil.convertToBitmap(path, width, height);
				if (bitmap == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Object tag = imageView.getTag();
						if (tag != null && tag.equals(position)) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}
}
