/*
 * Holds seven read-only Strings, adments, communityname, nickname, storename, storephoto, uid and
 * userid, plus a list of ImageEntityShop entries.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class NeighborShopMsgBean implements Serializable {
	private String adments;
	private String communityname;
	/**
	 * getList hands out this list itself, and serializing the object requires its elements to be
	 * Serializable too.
	 */
	private ArrayList<ImageEntityShop> list;
	private String nickname;
	private String storename;
	private String storephoto;
	private String uid;
	private String userid;

	public String getAdments() {
		return adments;
	}

	public String getCommunityname() {
		return communityname;
	}

	public ArrayList<ImageEntityShop> getList() {
		return list;
	}

	public String getNickname() {
		return nickname;
	}

	public String getStorename() {
		return storename;
	}

	public String getStorephoto() {
		return storephoto;
	}

	public String getUid() {
		return uid;
	}

	public String getUserid() {
		return userid;
	}
}
