/*
 * Passes the path straight to ImageUtil.readPictureDegree and returns its rotation in degrees.
 */
package com.dd.community.utils;

/**
 * 拍照图片的工具
 */
public class ImageTools {

	/** 图片的旋转角度 */
	public static int readPictureDegree(String path) {
		return ImageUtil.readPictureDegree(path);
	}
}
