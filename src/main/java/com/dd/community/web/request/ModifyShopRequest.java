/*
 * Bundles the store fields of a "ModifyShop" call, nine Strings in all, into a JSON object using
 * Gson.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class ModifyShopRequest extends WebRequest {
	private String commcode;
	private String phone;
	private String storebrief;
	private String storeid;
	private String storename;
	/**
	 * storephoto is a single String, so whatever form the photo takes must be prepared by the
	 * caller before setStorephoto is called.
	 */
	private String storephoto;
	private String storesign;
	private String storetype;
	private String userid;

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setStorebrief(String storebrief) {
		this.storebrief = storebrief;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public void setStorename(String storename) {
		this.storename = storename;
	}

	public void setStorephoto(String storephoto) {
		this.storephoto = storephoto;
	}

	public void setStoresign(String storesign) {
		this.storesign = storesign;
	}

	public void setStoretype(String storetype) {
		this.storetype = storetype;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * Gson reads the fields at call time and skips nulls. For example, setting only storename and
	 * phone yields just those two keys among the declared fields.
	 */
	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "ModifyShop";
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public String getMoblie() {
		return phone;
	}
}
