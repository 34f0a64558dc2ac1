/*
 * Serializes phone, commcode, orderid, subid and buyorseller to JSON for the method
 * orderpointdetail; getMoblie returns phone and getCount is fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class DdmyorderPointedetailRequestNew extends WebRequest {
	private String phone;
	private String commcode;
	private String orderid;
	/**
	 * subid and orderid are independent strings, and the class does not tie one to the other.
	 */
	private String subid;
	private String buyorseller;//买家卖家

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSubid() {
		return subid;
	}

	public void setSubid(String subid) {
		this.subid = subid;
	}

	public String getBuyorseller() {
		return buyorseller;
	}

	public void setBuyorseller(String buyorseller) {
		this.buyorseller = buyorseller;
	}

	@Override
	public String getData() {
		// Fields left null, such as subid when it is not set, are omitted from the JSON by Gson.
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "orderpointdetail";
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
