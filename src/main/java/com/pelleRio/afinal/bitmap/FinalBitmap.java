package com.pelleRio.afinal.bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Shows images from http URLs in ImageViews. A bitmap is looked up in memory, then in the disk
 * cache folder, else downloaded into it; loading runs on a pool of threads and the view is set on
 * the main thread, unless it was given another URL meanwhile. There is one FinalBitmap per
 * process, so what the first screen configures holds for all. The disk cache keeps its files
 * (named by the MD5 of their URL) within the configured size, dropping the oldest first.
 */
public class FinalBitmap {

	private static FinalBitmap instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	/** The URL each view is waiting for; read and written on the main thread only. */
	private final Map<ImageView, String> pending = new WeakHashMap<ImageView, String>();
	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	private ExecutorService executor;
	private int threadSize = 3;
	private int loadingImage;
	private volatile File diskCacheDir;
	private volatile long diskCacheSize = 10 * 1024 * 1024;

	private FinalBitmap(Context context) {
		diskCacheDir = new File(context.getCacheDir(), "afinalCache");
	}

	public static synchronized FinalBitmap create(Context context) {
		if (instance == null) {
			instance = new FinalBitmap(context.getApplicationContext());
		}
		return instance;
	}

	/** Takes effect for the loading threads started after it, that is before the first display. */
	public void configBitmapLoadThreadSize(int size) {
		if (size >= 1) {
			threadSize = size;
		}
	}

	/** The drawable a view shows while its image is loading. */
	public void configLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configDiskCachePath(String path) {
		diskCacheDir = new File(path);
	}

	/** In bytes. */
	public void configDiskCacheSize(int size) {
		diskCacheSize = size;
	}

	public void display(final ImageView imageView, final String url) {
		if (imageView == null || url == null || url.length() == 0) {
			return;
		}
		Bitmap cached = memoryCache.get(url);
		if (cached != null) {
			pending.remove(imageView);
			imageView.setImageBitmap(cached);
			return;
		}
		if (url.equals(pending.get(imageView))) {
			return;
		}
		pending.put(imageView, url);
		if (loadingImage != 0) {
			imageView.setImageResource(loadingImage);
		}
		final File dir = diskCacheDir;
		executor().execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url, dir);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							memoryCache.put(url, bitmap);
						}
						if (url.equals(pending.get(imageView))) {
							pending.remove(imageView);
							if (bitmap != null) {
								imageView.setImageBitmap(bitmap);
							}
						}
					}
				});
			}
		});
	}

	/** Deletes the cached images of the current disk cache folder; other files there stay. */
	public void clearDiskCache() {
		for (File f : cacheFiles(diskCacheDir)) {
			f.delete();
		}
	}

	private synchronized ExecutorService executor() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(threadSize);
		}
		return executor;
	}

	private Bitmap load(String url, File dir) {
		File file = new File(dir, md5(url));
		if (!file.isFile()) {
			try {
				download(url, dir, file);
			} catch (IOException e) {
				return null;
			}
			trim(dir);
		}
		return BitmapFactory.decodeFile(file.getPath());
	}

	private void download(String url, File dir, File file) throws IOException {
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(30000);
		File tmp = new File(dir, file.getName() + ".tmp" + Thread.currentThread().getId());
		try {
			if (conn.getResponseCode() / 100 != 2) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			if (!tmp.renameTo(file)) {
				throw new IOException("cannot write " + file);
			}
		} finally {
			tmp.delete();
			conn.disconnect();
		}
	}

	/** Deletes the oldest cached images until the folder's images fit in the disk cache size. */
	private void trim(File dir) {
		File[] files = cacheFiles(dir);
		long total = 0;
		for (File f : files) {
			total += f.length();
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(a.lastModified(), b.lastModified());
			}
		});
		for (int i = 0; i < files.length && total > diskCacheSize; i++) {
			total -= files[i].length();
			files[i].delete();
		}
	}

	private static File[] cacheFiles(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return new File[0];
		}
		int n = 0;
		for (File f : files) {
			if (f.isFile() && f.getName().matches("[0-9a-f]{32}")) {
				files[n++] = f;
			}
		}
		return Arrays.copyOf(files, n);
	}

	private static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
