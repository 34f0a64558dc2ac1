package com.dd.community.business.picimage;

import java.io.Serializable;

/**
 * 本地图片的类
 * 
 */
public class ImageItem implements Serializable {
  /**
   * 原图片的路径
   */
  public String imagePath;
  /**
   * 缩略图的路径
   */
  public String thumbnailPath;
  /**
   * 当前图片的ID
   */
  public String imageId;

  /**
   * 当前图片是否被勾选
   */
  public boolean isSelected = false;
}
