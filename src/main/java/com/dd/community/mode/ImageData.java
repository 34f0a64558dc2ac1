/*
 * Wraps a list of images and turns it into a JSON array string with Gson. Unlike the other beans
 * it is not Serializable.
 */
package com.dd.community.mode;

import com.google.gson.Gson;

import java.util.List;

// 首页 置顶图片数据 实体类
public class ImageData {
	List<ImageEntity> imageL;

	public ImageData(List<ImageEntity> imageL) {
		this.imageL = imageL;
	}

	// 将图片列表序列化为 JSON 数组
	public String tojson() {
		// Creates a new Gson on each call; a null list serializes to the text "null".
		Gson gson = new Gson();
		return gson.toJson(imageL);
	}

}
