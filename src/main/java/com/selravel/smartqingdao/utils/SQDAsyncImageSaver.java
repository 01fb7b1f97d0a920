/*
 * Lazily created singleton that saves drawables to disk on one background thread. Saves therefore
 * run one at a time, in the order they were submitted, without blocking the caller.
 */
package com.selravel.smartqingdao.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SQDAsyncImageSaver {

	private static SQDAsyncImageSaver asyncImageSaver;
	private ExecutorService executorService = Executors.newSingleThreadExecutor();

	public static synchronized SQDAsyncImageSaver getInstance() {
		if (asyncImageSaver == null)
			asyncImageSaver = new SQDAsyncImageSaver();
		return asyncImageSaver;
	}

	public void saveImage(final Context context, final BitmapDrawable bdraw, final String name, final String cate) {
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				// A fresh SQDLocalMemory is made per task, since saveDrawable uses none of its
				// instance fields.
				SQDLocalMemory localMemory = new SQDLocalMemory();
				localMemory.saveDrawable(context, bdraw, name, cate);
			}
		});
	}
}
