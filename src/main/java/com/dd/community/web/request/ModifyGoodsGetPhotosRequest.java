/*
 * Holds only a phone value, which getData turns into JSON for the "ModifyGoodsGetPhotos" call.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class ModifyGoodsGetPhotosRequest extends WebRequest {
	private String phone;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * If phone is unset, the declared fields contribute nothing to the JSON object.
	 */
	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "ModifyGoodsGetPhotos";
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
