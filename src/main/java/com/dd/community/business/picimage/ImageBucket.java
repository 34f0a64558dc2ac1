package com.dd.community.business.picimage;

import java.util.List;

/**
 * 封装包含的图片文件夹对象
 * 
 */
public class ImageBucket {
  /**
   * 当前文件中的图片数
   */
  public int count = 0;
  /**
   * 当前文件夹的名字
   */
  public String bucketName;
  /**
   * 所包含的图片
   */
  public List<ImageItem> imageList;

}
