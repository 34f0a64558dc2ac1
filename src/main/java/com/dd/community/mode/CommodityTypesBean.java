package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable group made of a name and a list of CommodityChildTypesBean entries. Both are
 * read-only and stay null unless filled by other means.
 */
public class CommodityTypesBean implements Serializable {
	private ArrayList<CommodityChildTypesBean> list;
	private String name;

	public ArrayList<CommodityChildTypesBean> getList() {
		return list;
	}

	public String getName() {
		return name;
	}
}
