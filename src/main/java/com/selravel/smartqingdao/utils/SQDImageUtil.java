package com.selravel.smartqingdao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

/**
 * Bitmap helpers for avatars and the welcome picture, and the record of which welcome picture is
 * cached.
 */
public class SQDImageUtil {

	private static final String WELCOME_PREFS = "sqd_welcome_img";
	/** Kept from the last read, so the record can be written back without a context. */
	private static Context welcomeContext;

	/**
	 * Decodes the picture file at path, sampled down by a power of two while it is still larger
	 * than width x height. A missing or unreadable file gives null.
	 */
	public static Bitmap convertToBitmap(String path, int width, int height) {
		if (path == null || path.equals("")) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		if (width > 0 && height > 0) {
			while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		try {
			return BitmapFactory.decodeFile(path, opts);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/** A copy of bitmap with corners of the given radius cut round; null stays null. */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, pixels, pixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** The recorded value for key ("" when none). */
	public static String getWelcomeImgSharedPreferences(Context context, String key) {
		welcomeContext = context.getApplicationContext();
		return welcomeContext.getSharedPreferences(WELCOME_PREFS, Context.MODE_PRIVATE).getString(key, "");
	}

	/** Records value under key; does nothing before the first read has supplied a context. */
	public static void setWelcomeImgSharedPreferences(String key, String value) {
		if (welcomeContext == null) {
			return;
		}
		SharedPreferences prefs = welcomeContext.getSharedPreferences(WELCOME_PREFS, Context.MODE_PRIVATE);
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * Decodes the downloaded welcome picture, scales it to the screen width keeping its shape,
	 * and saves it under the picture's URL so the next start can show it at once. With no data,
	 * or data that does not decode, the cached drawable is returned as it was.
	 */
	public static BitmapDrawable welcomePictureZoom(byte[] data, BitmapDrawable cached, Context context,
			String url, SQDLocalMemory localMemory) {
		if (data == null || data.length == 0) {
			return cached;
		}
		Bitmap bitmap;
		try {
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (OutOfMemoryError e) {
			return cached;
		}
		if (bitmap == null) {
			return cached;
		}
		int width = context.getResources().getDisplayMetrics().widthPixels;
		if (width > 0 && bitmap.getWidth() > 0 && width != bitmap.getWidth()) {
			int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		}
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		if (localMemory != null) {
			localMemory.saveDrawable(context, drawable, SQDTextUtil.formatName(url), SQDLocalMemory.LOGO_SAVE);
		}
		return drawable;
	}
}
