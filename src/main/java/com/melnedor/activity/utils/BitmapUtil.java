package com.melnedor.activity.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Bitmap helpers. bmp, drr and max hold the feedback screen's picked images: drr the paths in
 * pick order, bmp the loaded bitmaps, max how many of drr are loaded into bmp.
 */
public class BitmapUtil {

    public static List<Bitmap> bmp = new ArrayList<Bitmap>();
    public static List<String> drr = new ArrayList<String>();
    public static int max = 0;

    /**
     * Loads an image file shrunk by powers of two until both sides are at most 1000 pixels.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = new BufferedInputStream(new FileInputStream(new File(path)))) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = sampleSize(options, 1000);
        options.inJustDecodeBounds = false;
        try (InputStream in = new BufferedInputStream(new FileInputStream(new File(path)))) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * Loads an image file shrunk by powers of two until its longer side is at most maxSize.
     */
    public static Bitmap expressBitmap(File file, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = sampleSize(options, maxSize);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * A copy of bitmap with mark drawn across its bottom, scaled to its width.
     */
    public static Bitmap addBitmap(Bitmap bitmap, Bitmap mark) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (mark != null) {
            int markHeight = mark.getHeight() * result.getWidth() / mark.getWidth();
            new Canvas(result).drawBitmap(mark, null,
                    new Rect(0, result.getHeight() - markHeight, result.getWidth(), result.getHeight()), null);
        }
        return result;
    }

    private static int sampleSize(BitmapFactory.Options options, int maxSize) {
        int sample = 1;
        while (options.outWidth / sample > maxSize || options.outHeight / sample > maxSize) {
            sample *= 2;
        }
        return sample;
    }
}
