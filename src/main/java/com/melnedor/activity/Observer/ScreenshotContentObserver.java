/*
 * Watches the shared external image collection and, when a new image that looks like a screenshot
 * appears, opens ScreenCutTipActivity with that image's file path. register must be called before
 * any notification arrives, and unregister stops them; both use the context given to the
 * constructor. On each onChange the code queries the collection and compares its row count with
 * the count kept from the previous call. Only on the first call, or when the count grew, does it
 * check the newest row's add time and path before reporting it.
 */
package com.melnedor.activity.Observer;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import com.melnedor.activity.ScreenCutTipActivity;

// 截屏监听器
public class ScreenshotContentObserver extends ContentObserver {
    private Context mContext;
    /**
     * Row count seen on the previous onChange, where 0 means nothing has been recorded yet, so a
     * call made while the collection is empty leaves the next call treated as the first.
     */
    private int imageNum = 0;

    private static ScreenshotContentObserver instance;
    private static final String TAG = "Screenshot";

    public ScreenshotContentObserver(Handler handler) {
        super(handler);
    }

    public ScreenshotContentObserver(Context context) {
        super(null);
        mContext = context;
    }

    public void register() {
        // Passing false for notifyForDescendants limits callbacks to changes reported on this
        // exact collection URI.
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, this);
    }

    public void unregister() {
        mContext.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        String[] columns = {MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATA};
        try {
            // Sorting by date_modified descending puts the most recently modified image in the
            // first row, which is the only row read below.
            cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, "date_modified desc");
            if (cursor == null) {
                return;
            }
            int c = cursor.getCount();
            // A count of 120 after 119 goes on to the checks. 119 after 120, or an unchanged 120,
            // just records the count and returns.
            if (imageNum == 0) {
                imageNum = c;
            } else {
                if (c <= imageNum) {
                    imageNum = c;
                    return;
                } else {
                    imageNum = c;
                }
            }
            if (cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                if (matchAddTime(time) && matchPath(path)) {
                    //满足条件,做你想干的任何事情
                    doReport(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean matchAddTime(long time) {
        // DATE_ADDED is in seconds, hence the multiplication by 1000. An image added at 1,000,000
        // s and checked at 1,000,004,500 ms gives 4,500 < 6,000 and matches; an image older than
        // six seconds does not.
        return System.currentTimeMillis() - time * 1000 < 6 * 1000;
    }

    private boolean matchPath(String path) {
        // The match ignores case, so a path containing Screenshots also matches.
        return path.toLowerCase().contains("screenshot");
    }

    private void doReport(String path) {
        Log.v(TAG, "截图：" + path);
        Intent intent = new Intent(mContext, ScreenCutTipActivity.class);
        intent.putExtra("filepath", path);
        mContext.startActivity(intent);
    }
}
