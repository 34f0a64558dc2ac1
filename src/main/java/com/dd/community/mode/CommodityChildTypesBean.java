package com.dd.community.mode;

import java.io.Serializable;

/**
 * Serializable record of three text values, name, pid and uid, readable through getters only.
 */
public class CommodityChildTypesBean implements Serializable {
	private String name;
	private String pid;
	private String uid;

	public String getName() {
		return name;
	}

	public String getPid() {
		return pid;
	}

	public String getUid() {
		return uid;
	}
}
