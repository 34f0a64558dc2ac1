/*
 * Collects the many String fields of a "ChangeProduct" call plus a list of image beans, and Gson
 * serializes all of them at once in getData. The setters only store values and nothing is
 * validated or converted, so prices, stock and quota counts all travel as JSON strings.
 */
package com.dd.community.web.request;

import com.dd.community.mode.ModifyGoodsImageBean;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

public class ModifyGoodsRequest extends WebRequest {
	private String brief;
	private String commcode;
	private String delay;
	private String iscommend;
	private String logo;
	private String name;
	private String origprice;
	/**
	 * param1 to param6 are sent under those exact key names, so renaming any of them changes the
	 * JSON the receiver sees.
	 */
	private String param1;
	private String param2;
	private String param3;
	private String param4;
	private String param5;
	private String param6;
	private String phone;
	/**
	 * Gson serializes this as a JSON array, converting each ModifyGoodsImageBean element by
	 * reflection. A null list is left out.
	 */
	private List<ModifyGoodsImageBean> photos;
	private String point;
	private String price;
	private String promise;
	private String quotas;
	private String stocks;
	private String storeid;
	private String typeid;
	private String uid;

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setDelay(String delay) {
		this.delay = delay;
	}

	public void setIscommend(String iscommend) {
		this.iscommend = iscommend;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrigprice(String origprice) {
		this.origprice = origprice;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

	public void setParam4(String param4) {
		this.param4 = param4;
	}

	public void setParam5(String param5) {
		this.param5 = param5;
	}

	public void setParam6(String param6) {
		this.param6 = param6;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Keeps a reference to the caller's list, so edits made to it before getData runs show up in
	 * the output.
	 */
	public void setPhotos(List<ModifyGoodsImageBean> photos) {
		this.photos = photos;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPromise(String promise) {
		this.promise = promise;
	}

	public void setQuotas(String quotas) {
		this.quotas = quotas;
	}

	public void setStocks(String stocks) {
		this.stocks = stocks;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * For example, setPrice("9.90") and setStocks("5") give "price":"9.90" and "stocks":"5". Both
	 * values are quoted because the fields are Strings.
	 */
	@Override
	public String getData() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "ChangeProduct";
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
