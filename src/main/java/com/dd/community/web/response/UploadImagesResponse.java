/*
 * Pairs a list of ImageResonEntity items with a commcode string; setList keeps the supplied
 * ArrayList rather than copying it, and both fields read as null until set.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ImageResonEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadImagesResponse implements Serializable {

	private String commcode;
	private ArrayList<ImageResonEntity>list;

	public ArrayList<ImageResonEntity> getList() {
		return list;
	}

	public void setList(ArrayList<ImageResonEntity> list) {
		this.list = list;
	}

	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
}
