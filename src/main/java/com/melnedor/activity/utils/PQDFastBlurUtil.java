package com.melnedor.activity.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blurs the user page's background picture.
 */
public class PQDFastBlurUtil {

    /**
     * Downloads the image at url and blurs it; null when it cannot be loaded. Call it off the UI
     * thread.
     */
    public static Bitmap GetUrlBitmap(String url, int radius) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = conn.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                return bitmap == null ? null : toBlur(bitmap, radius);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A blurred copy: each pixel becomes the mean of the pixels up to radius away, first along the
     * row, then along the column. A radius below 1 gives an unchanged copy.
     */
    public static Bitmap toBlur(Bitmap source, int radius) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blur(pix, tmp, w, h, radius, 1, w);
        blur(tmp, pix, h, w, radius, w, 1);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Box-blurs lines of length len: along a line pixels are step apart, lines start next apart.
     */
    private static void blur(int[] in, int[] out, int len, int lines, int radius, int step, int next) {
        for (int line = 0; line < lines; line++) {
            int start = line * next;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = in[start + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
