/*
 * Carries two independent lists, SuggtionDealPhotoEntity items under photos and
 * SuggestionDetailEntity items under list, with commcode and voice strings; each setter stores the
 * reference given and each getter returns it unchanged.
 */
package com.dd.community.web.response;

import com.dd.community.mode.SuggestionDetailEntity;
import com.dd.community.mode.SuggtionDealPhotoEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class SuggestionDealResponse implements Serializable {

      private String commcode;
      private String voice;

	public ArrayList<SuggtionDealPhotoEntity> getPhotos() {
		return photos;
	}

	public String getVoice() {
		return voice;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	public void setPhotos(ArrayList<SuggtionDealPhotoEntity> photos) {
		this.photos = photos;
	}

	/**
	 * These fields are declared after accessors that already use them; Java resolves instance
	 * fields regardless of declaration order, so this placement changes nothing at runtime.
	 */
	private ArrayList<SuggtionDealPhotoEntity>photos;
	  private ArrayList<SuggestionDetailEntity>list;

	public ArrayList<SuggestionDetailEntity> getList() {
		return list;
	}

	public void setList(ArrayList<SuggestionDetailEntity> list) {
		this.list = list;
	}
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}



}
