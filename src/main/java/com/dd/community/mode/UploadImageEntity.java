/*
 * Holds an image upload entry with a flag, the image content and a file name, all strings with
 * setters.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class UploadImageEntity implements Serializable {
	private String flag;
	/**
	 * Holds text, not a Bitmap object, so the image data has to be encoded to a string before it
	 * is set.
	 */
	private String imageBitmap;
	private String imageName;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getImageBitmap() {
		return imageBitmap;
	}

	public void setImageBitmap(String imageBitmap) {
		this.imageBitmap = imageBitmap;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
}
