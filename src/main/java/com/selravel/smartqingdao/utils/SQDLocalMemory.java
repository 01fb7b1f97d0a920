/*
 * Reads and writes drawables as PNG files under SQDConstant.SaveFile, in subfolders named by the
 * category constants below, and sets up the shared image loader. saveDrawable and getDrawable
 * build the same path, SaveFile/cate/name, so an image saved under a name and category is found
 * again by that same pair.
 */
package com.selravel.smartqingdao.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.selravel.smartqingdao.constant.SQDConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SQDLocalMemory {
	public final static String PRE = "smartqd/pre";
	public final static String CIRCLE_PRE = "smartqd/circle_pre" ;
    public final static String HUALANG_PRE = "smartqd/hualang_pre" ;
    public final static String NEWS_PRE = "smartqd/news_pre" ;
	public final static String PORTRAIT = "smartqd/portrait";
	public final static String PORTRAIT_MIDD_BG = "smartqd/portrait_midd_bg";
	public final static String PORTRAIT_MIDD = "smartqd/portrait_midd";
	public final static String LOGO_SAVE = "smartqd/logo";
	public final static String PIC_SAVE = "smartqd/save";
    private Context context ;
    private ImageLoader imageLoader;


	public void saveDrawable(final Context context, BitmapDrawable bdraw, String name, String cate) {
		File filepath = new File(SQDConstant.SaveFile + "/" + cate);
		if (!filepath.exists()) {
			filepath.mkdirs();
		}
		File imagefile = new File(SQDConstant.SaveFile + "/" + cate + "/" + name);

		FileOutputStream fos = null;
		// An existing file is never overwritten: the first save under a name wins, and later saves
		// with the same name and category do nothing.
		if (imagefile.exists() == false) {
			try {
				imagefile.createNewFile();
				fos = new FileOutputStream(imagefile);
				// PNG is lossless, so the quality value 90 is ignored. The stream is flushed only
				// when compression reports success.
				if (bdraw.getBitmap().compress(Bitmap.CompressFormat.PNG, 90, fos)) {
					fos.flush();
				}
				// After each new file is written, the shared FinalBitmap disk cache is pointed at
				// this category folder with a 1 MB (1024 × 1024 bytes) limit.
				SQDConstant.finalBitmap.configDiskCachePath(SQDConstant.SaveFile + "/" + cate);
				SQDConstant.finalBitmap.configDiskCacheSize(1024 * 1024);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

    public BitmapDrawable getDrawable(final Context context, String name, String cate) {
        File imgFile = new File(SQDConstant.SaveFile + "/" + cate + "/" + name) ;
        if (imgFile.exists()) {
        	try{
        		// Returns null when the file is missing or when decoding runs out of memory.
        		return new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(imgFile.getAbsolutePath()));
        	}
        	catch(OutOfMemoryError e)
        	{
        		// 内存不足时返回null
        	}
        }
        return null ;
    }
	
	public static ImageLoader initImageLoader(ImageLoader imageLoader, Context context) {
		// The imageLoader argument is replaced by the library singleton, so the returned loader is
		// the one to keep.
		imageLoader = ImageLoader.getInstance() ;
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPoolSize(5);
		config.threadPriority(Thread.NORM_PRIORITY-1);
		// Memory-cached bitmaps are capped at a quarter of the screen width on each side, for
		// example 270 × 270 on a screen 1080 pixels wide. They sit in a 2 MB cache that evicts by
		// usage frequency, and LIFO order loads the newest request first.
		config.memoryCacheExtraOptions(SQDConstant.ScreenWidth / 4, SQDConstant.ScreenWidth / 4);
		config.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024));
		config.discCacheFileNameGenerator(new Md5FileNameGenerator());
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		ImageLoaderConfiguration configu = config.build();
		imageLoader.init(configu);
		return imageLoader;
	}

}
