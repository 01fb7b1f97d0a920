package com.melnedor.activity.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The folder where the feedback screen keeps the shrunk copies of the picked images before they
 * are uploaded.
 */
public class FileUtils {

    public static String SDPATH = Environment.getExternalStorageDirectory() + "/PowerQD/feedback/";

    /**
     * Writes the bitmap as SDPATH + name + ".JPEG".
     */
    public static void saveBitmap(Bitmap bm, String name) {
        File dir = new File(SDPATH);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".JPEG"))) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the files in SDPATH.
     */
    public static void deleteDir() {
        File[] files = new File(SDPATH).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
