/*
 * Carries the "searchprod" query: commcode, phone, prodname, newtime, droptime, number, boutique,
 * type and sort, all Strings. Callers set only the filters they want; getData serializes the
 * non-null ones with Gson, and getMoblie returns phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class SearchGoodsRequest extends WebRequest{

	private String commcode;
	private String phone;
	private String prodname;
	private String newtime;
	private String droptime;
	private String number;
	/**
	 * boutique, type and sort are free Strings with no checks here, so any value the caller sets
	 * is sent unchanged.
	 */
	private String boutique;
	private String type;
	private String sort;
	
	public String getBoutique() {
		return boutique;
	}

	public void setBoutique(String boutique) {
		this.boutique = boutique;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	public String getProdname() {
		return prodname;
	}

	public void setProdname(String prodname) {
		this.prodname = prodname;
	}

	public String getNewtime() {
		return newtime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public String getDroptime() {
		return droptime;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * With only prodname "tea" and number "10" set, this class contributes just the keys prodname
	 * and number, both as JSON strings.
	 */
	@Override
	public String getData() {
		Gson gson =new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "searchprod";
	}

	@Override
	public String getMoblie() {
		return getPhone();
	}

	@Override
	public int getCount() {
		return 1;
	}

}
