/*
 * Serializable holder exposing a fid and a list of ImageEntity photos through getters; nothing in
 * the class assigns either field.
 */
package com.dd.community.web.request;

import com.dd.community.mode.ImageEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class SendCommentResponse implements Serializable {
	private String fid;
	private ArrayList<ImageEntity> photos;

	public String getFid() {
		return fid;
	}

	public ArrayList<ImageEntity> getPhotos() {
		return photos;
	}
}
