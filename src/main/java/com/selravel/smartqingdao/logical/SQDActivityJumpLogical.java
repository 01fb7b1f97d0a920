package com.selravel.smartqingdao.logical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selravel.smartqingdao.R;
import com.selravel.smartqingdao.constant.SQDConstant;
import com.selravel.smartqingdao.utils.SQDAsyncImageLoader;
import com.selravel.smartqingdao.utils.SQDImageUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * How one screen opens another. Forward moves slide the new screen in from the right, going back
 * slides the old one out. The values handed on go, in the order given, under the extras the
 * target screens read: "urlValue", "titleName", "Visibility", "styleValue".
 */
public class SQDActivityJumpLogical {

	private static final String[] EXTRA_KEYS = { "urlValue", "titleName", "Visibility", "styleValue" };

	/** Opens cls on top of the current screen. */
	public static void doActivity(Context context, Class<?> cls) {
		start(context, new Intent(context, cls));
	}

	/** Opens cls and waits for its result under requestCode; context must be an Activity. */
	public static void doActivityForResult(Context context, Class<?> cls, int requestCode) {
		Activity activity = (Activity) context;
		activity.startActivityForResult(new Intent(context, cls), requestCode);
		activity.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}

	/** The same as doActivityForResult. */
	public static void doActivityResult(Context context, Class<?> cls, int requestCode) {
		doActivityForResult(context, cls, requestCode);
	}

	/** Moves on to cls and closes the current screen, which is not come back to (splash, ad, first step). */
	public static void startActivity(Context context, Class<?> cls) {
		start(context, new Intent(context, cls));
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	/** Goes back: closes the screen. */
	public static void startActivity(Activity activity) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	public static void startActivityIntent(Context context, Class<?> cls, String urlValue) {
		start(context, extras(context, cls, urlValue));
	}

	public static void startActivityIntent(Context context, Class<?> cls, String urlValue, String titleName) {
		start(context, extras(context, cls, urlValue, titleName));
	}

	public static void startActivityIntent(Context context, Class<?> cls, String urlValue, String titleName,
			String visibility) {
		start(context, extras(context, cls, urlValue, titleName, visibility));
	}

	public static void startActivityIntent(Context context, Class<?> cls, String urlValue, String titleName,
			String visibility, String styleValue) {
		start(context, extras(context, cls, urlValue, titleName, visibility, styleValue));
	}

	/** Opens a thread ("urlValue" its id) as a reply to the member named ("name"). */
	public static void startCommentAtNameActivityIntent(Context context, Class<?> cls, String postId, String atName) {
		Intent intent = extras(context, cls, postId);
		intent.putExtra("name", atName);
		start(context, intent);
	}

	/**
	 * Starts the app over at the splash screen (used when Android restores a screen whose process
	 * state is gone) and closes the screen.
	 */
	public static void welcomeDoAcivity(Activity activity, Class<?> cls) {
		Intent intent = new Intent(activity, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
	}

	/** The picture at url, or null when it cannot be fetched or decoded; blocks while it downloads. */
	public static Bitmap returnBitMap(String url) {
		return returnBitMap(url, 0, 0);
	}

	/** The picture at url sampled down to about width x height (0 keeps its size), or null. */
	public static Bitmap returnBitMap(String url, int width, int height) {
		if (url == null || url.trim().equals("")) {
			return null;
		}
		try {
			byte[] data = SQDAsyncImageLoader.getImage(url.trim());
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			int sample = 1;
			if (width > 0 && height > 0) {
				while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
					sample *= 2;
				}
			}
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = sample;
			return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		} catch (Exception e) {
			return null;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/**
	 * Keeps a copy of the feedback picture at from, at most 800 pixels a side as JPEG, at to; shows
	 * it in the feedback screen's picture and makes it the picture the feedback uploads. A picture
	 * that cannot be read changes nothing.
	 */
	public static void FeedBackSaveBitmap(String from, String to) {
		Bitmap bitmap = SQDImageUtil.convertToBitmap(from, 800, 800);
		if (bitmap == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(to));
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
				return;
			}
			SQDConstant.FEEDIMG_URl = to;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (SQDConstant.BidImageView != null) {
			SQDConstant.BidImageView.setImageBitmap(bitmap);
		}
	}

	private static Intent extras(Context context, Class<?> cls, String... values) {
		Intent intent = new Intent(context, cls);
		for (int i = 0; i < values.length; i++) {
			intent.putExtra(EXTRA_KEYS[i], values[i]);
		}
		return intent;
	}

	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
		}
	}
}
