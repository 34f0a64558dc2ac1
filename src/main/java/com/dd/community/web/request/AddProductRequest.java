/*
 * Request object whose fields, once set, Gson turns into the JSON returned by getData, keyed by
 * field name; getMethod names the operation AddProduct and getMoblie hands back the phone value.
 */
package com.dd.community.web.request;

import com.dd.community.mode.ModifyGoodsImageBean;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

public class AddProductRequest extends WebRequest {
	/**
	 * Every field is a String, so numeric values such as price are sent as JSON strings, for
	 * example "price":"12.50", exactly as the caller formatted them.
	 */
	private String phone;
	private String commcode;
	private String storeid;
	private String name;
	private String brief;
	private String price;
	private String origprice;
	private String stocks;
	private String quotas;
	private String promise;
	private String delay;
	private String typeid;
	private String param1;
	/**
	 * Serialized as a JSON array with one object per ModifyGoodsImageBean, in list order.
	 */
	private List<ModifyGoodsImageBean> photos;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setOrigprice(String origprice) {
		this.origprice = origprice;
	}

	public void setStocks(String stocks) {
		this.stocks = stocks;
	}

	public void setQuotas(String quotas) {
		this.quotas = quotas;
	}

	public void setPromise(String promise) {
		this.promise = promise;
	}

	public void setDelay(String delay) {
		this.delay = delay;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public void setPhotos(List<ModifyGoodsImageBean> photos) {
		this.photos = photos;
	}

	@Override
	public String getData() {
		// Gson omits null fields by default, so any setter never called leaves its key out of the
		// JSON instead of sending null; inherited non-transient fields from WebRequest are
		// serialized as well.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "AddProduct";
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
