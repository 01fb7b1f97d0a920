/*
 * Fetches one picture from a URL on a background AsyncTask, decodes it and writes it as a JPEG
 * into an album folder on external storage. The task's private bitmap field carries the decoded
 * picture from doInBackground, which runs off the main thread, to onPostExecute, which runs on it.
 * A decoded picture is shown even if saving it fails. A saved file is announced to the media
 * scanner, and a toast reports either outcome.
 */
package com.melnedor.activity.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The picture screens' save button: setImageUrl fetches the image, shows it, and saves it as a
 * JPEG in the PowerQD folder of the external storage, where the gallery finds it; a toast says
 * whether it was saved.
 */
public class PQDNetImageView extends ImageView {

    /**
     * Built once when the class loads; the trailing slash lets it be both the save directory and
     * the path shown in the success toast.
     */
    private static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/PowerQD/";

    public PQDNetImageView(Context context) {
        super(context);
    }

    public PQDNetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(final String url, final Context context) {
        new AsyncTask<Void, Void, File>() {
            // Written only by doInBackground and read only afterwards in onPostExecute; it stays
            // null when the download or decode fails.
            private Bitmap bitmap;

            @Override
            protected File doInBackground(Void... params) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // With these ten-second limits, a stalled server ends in the catch and a
                    // failure toast rather than a task that never finishes.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    InputStream in = null;
                    try {
                        in = connection.getInputStream();
                        // decodeStream gives null for data that is not an image, which is turned
                        // into a null result below.
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                        connection.disconnect();
                    }
                    if (bitmap == null) {
                        return null;
                    }
                    File dir = new File(ALBUM_PATH);
                    dir.mkdirs();
                    // Named by the millisecond clock, so a count of 123456 gives 123456.jpg;
                    // saving twice within one millisecond would reuse the name.
                    File file = new File(dir, System.currentTimeMillis() + ".jpg");
                    OutputStream out = new FileOutputStream(file);
                    try {
                        // JPEG at quality 100 keeps the most detail JPEG allows, but any
                        // transparency is lost.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        out.close();
                    }
                    return file;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(File file) {
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                }
                if (file != null) {
                    // Asks the media scanner to index the new file so the gallery lists it.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    Toast.makeText(context, "图片已保存到" + ALBUM_PATH, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
