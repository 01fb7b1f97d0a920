/*
 * Groups the images of one folder: its name, its image count and the list of ImageItem entries.
 */
package com.melnedor.activity.utils;

import java.util.List;

public class ImageBucket {
  public int count = 0;// 一个文件夹里面有多少张照片
  public String bucketName;// 文件夹名字
  public List<ImageItem> imageList;// 文件夹里面每张照片的在相册数据库中的ID号以及thumbnailPath和path
}
