/*
 * Describes one image, holding its ID, thumbnail path and source path, plus a selection flag that
 * starts as false.
 */
package com.melnedor.activity.utils;

import java.io.Serializable;

/** 
 * {@link Item用来存储所有的图片，无论这些图片是在一个文件夹还是多个文件夹。
 * 如果在多个文件夹的话，那么要证明有不同的PATH }
 * 
 */
public class ImageItem implements Serializable {
  public String imageId;// 相册数据库中的ID号
  public String thumbnailPath;// 缩略图路径 
  public String imagePath;// 源图路径
  public boolean isSelected = false;
}
