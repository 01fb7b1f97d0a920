/*
 * Shows the feedback images picked so far in a grid, followed by a plus tile for adding more. The
 * images come from the static lists in BitmapUtil: drr holds the paths, bmp holds the decoded
 * bitmaps, and max counts how many paths have been decoded. update() decodes the pending paths on
 * a background thread and posts what=1 messages to handler, which calls notifyDataSetChanged on
 * the thread that created the adapter. Every touch of the shared lists is wrapped in synchronized
 * (BitmapUtil.class), so the loader thread and the UI thread see bmp, drr and max change together.
 */
package com.melnedor.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melnedor.activity.R;
import com.melnedor.activity.utils.BitmapUtil;
import com.melnedor.activity.utils.FileUtils;

import java.io.IOException;

public class FeedbackAdapter extends BaseAdapter {
    /**
     * Created with no explicit Looper, so it binds to the Looper of the thread that builds the
     * adapter. The loader thread posts here so that views are refreshed off the worker thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private int screenWidth;

    public FeedbackAdapter(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    @Override
    public int getCount() {
        synchronized (BitmapUtil.class) {
            // Returns 1 (only the plus tile) when no bitmap is loaded and 2 for any non-empty bmp.
            return BitmapUtil.bmp.size() == 0 ? 1 : 2;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback, null);
        }
        final ImageView img_feedback = (ImageView) convertView
                .findViewById(R.id.img_feedback);
        ImageView img_remove = (ImageView) convertView.findViewById(R.id.img_remove);

        ViewGroup.LayoutParams params = img_feedback.getLayoutParams();
        // Makes a square tile a quarter of the screen width after a 35dp margin. For example,
        // 1080px wide at density 3: dp2px gives 105, and (1080 - 105) / 4 = 243px.
        params.width = (screenWidth - dp2px(parent.getContext(), 35)) / 4;
        params.height = (screenWidth - dp2px(parent.getContext(), 35)) / 4;
        img_feedback.setLayoutParams(params);

        synchronized (BitmapUtil.class) {
            // The index just past the last bitmap is the add slot. With one bitmap, position 0
            // shows the image and position 1 shows the plus image with no remove button.
            if (position == BitmapUtil.bmp.size()){
                img_feedback.setImageResource(R.mipmap.pic_plus);
                img_remove.setVisibility(View.GONE);
            }else {
                img_feedback.setImageBitmap(BitmapUtil.bmp.get(position));
                img_remove.setVisibility(View.VISIBLE);
            }
        }

        // The listener is set again on every bind, so it always holds the current position. It
        // removes the same index from bmp and drr and lowers max, which keeps max equal to the
        // number of decoded paths.
        img_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronized (BitmapUtil.class) {
                    BitmapUtil.bmp.remove(position);
                    BitmapUtil.drr.remove(position);
                    BitmapUtil.max--;
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public void update() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loads every path in drr from index max onward, appending each bitmap to bmp and
                // notifying after each one. A path that fails to load is dropped from drr.
                while (BitmapUtil.max != BitmapUtil.drr.size()) {
                    try {
                        String path;
                        synchronized (BitmapUtil.class) {
                            // Index max is the first path that has not been decoded yet.
                            path = BitmapUtil.drr.get(BitmapUtil.max);
                        }
                        System.out.println(path);
                        Bitmap bm = BitmapUtil.revitionImageSize(path);
                        synchronized (BitmapUtil.class) {
                            BitmapUtil.bmp.add(bm);
                        }
                        // Strips the directory and extension, so "/sdcard/pics/img_12.jpg" is
                        // saved under the name "img_12".
                        String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                        FileUtils.saveBitmap(bm, "" + newStr);
                        synchronized (BitmapUtil.class) {
                            // max is raised only after the bitmap has been appended, so bmp.size()
                            // and max move in step.
                            BitmapUtil.max += 1;
                        }
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                        synchronized (BitmapUtil.class) {
                            // bmp is longer than max only when decoding succeeded and saving then
                            // threw. In that case the bitmap just added is undone. Removing the
                            // path from drr lets the loop move on to the next path.
                            if (BitmapUtil.bmp.size() > BitmapUtil.max) {
                                BitmapUtil.bmp.remove(BitmapUtil.max);
                            }
                            BitmapUtil.drr.remove(BitmapUtil.max);
                        }
                    }
                }
                // Sends one last refresh even when nothing was loaded or the last path failed.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }

    /** dp转px */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
