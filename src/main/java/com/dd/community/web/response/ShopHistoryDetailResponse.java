/*
 * Serializable holder of one list of ShopHistoryDetailEntity rows, readable only.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ShopHistoryDetailEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopHistoryDetailResponse implements Serializable {
	private ArrayList<ShopHistoryDetailEntity> list;

	public ArrayList<ShopHistoryDetailEntity> getList() {
		return list;
	}
}
