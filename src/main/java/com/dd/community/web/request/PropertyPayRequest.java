/*
 * Assembles a "ddpropertyorderpay" request from phone, commcode, paytype, housecode, userid, the
 * string fields cost, money and integration, propertytype, and a list of PropertyPayEntity items.
 * The setters can fill it in any order; getData serializes the whole object with Gson, and
 * getMoblie returns phone.
 */
package com.dd.community.web.request;

import com.dd.community.mode.PropertyPayEntity;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

public class PropertyPayRequest extends WebRequest{
	private String phone;
	private String commcode;
	private String paytype;
	private String housecode;
	private String userid;
	/**
	 * cost, money and integration are Strings, so values pass through unchanged: setMoney("12.50")
	 * is sent as "money":"12.50", with no rounding or numeric check here.
	 */
	private String cost;
	private String money;
	private String integration;
	private String propertytype;
	
	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getPropertytype() {
		return propertytype;
	}

	public void setPropertytype(String propertytype) {
		this.propertytype = propertytype;
	}

	public String getHousecode() {
		return housecode;
	}

	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getIntegration() {
		return integration;
	}

	public void setIntegration(String integration) {
		this.integration = integration;
	}

	public List<PropertyPayEntity> getList() {
		return list;
	}

	public void setList(List<PropertyPayEntity> list) {
		this.list = list;
	}

	/**
	 * This is an ordinary instance field even though it is declared after its accessors, so Gson
	 * serializes it like the others. It becomes a JSON array of PropertyPayEntity objects, or
	 * nothing when it is null.
	 */
	private List<PropertyPayEntity> list;

	public String getPhone() {
		return phone;
	}

	public String getCommcode() {
		return commcode;
	}


	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public String getData() {

		Gson gson =new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return  "ddpropertyorderpay";
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public String getMoblie() {
		return getPhone();
	}

}
