/*
 * Gathers cost, money, ruleid, integration, enrollid, ordertype, housecode, receivename,
 * receivephone, isinvoice and a list of FormEntity items along with phone, userid and commcode.
 * getData turns the whole object into one JSON body for the method ddorderpayproduct. Callers fill
 * the fields through setters before the request is sent; nothing is computed or validated here.
 * getMoblie returns phone and getCount is fixed at 1.
 */
package com.dd.community.web.request;

import com.dd.community.mode.FormEntity;
import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

import java.util.List;

/**
 * 创建DD订单
 */
public class CommunityCreateOrderFormRequest extends WebRequest {
	private String commcode;// 小区商家编号
	private String cost;// 应付金额
	private String phone;
	private String userid;
	/**
	 * money, like cost, is a String, so a value such as "12.50" is sent as the JSON string "12.50"
	 * and not as a number.
	 */
	private String money;
	private String ruleid;
	private String integration;
	private String enrollid;
	private String ordertype;//订单类型
	private String housecode;
	/**
	 * Gson writes the list as a JSON array built from each FormEntity's fields; a null list is
	 * left out, while an empty list is sent as [].
	 */
	private List<FormEntity> list;
	private String receivename;
	private String receivephone;
	private String isinvoice;

	public String getIsinvoice() {
		return isinvoice;
	}

	public void setIsinvoice(String isinvoice) {
		this.isinvoice = isinvoice;
	}

	public String getReceivename() {
		return receivename;
	}

	public void setReceivename(String receivename) {
		this.receivename = receivename;
	}

	public String getReceivephone() {
		return receivephone;
	}

	public void setReceivephone(String receivephone) {
		this.receivephone = receivephone;
	}

	public String getEnrollid() {
		return enrollid;
	}

	public void setEnrollid(String enrollid) {
		this.enrollid = enrollid;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in the next getData
	 * output.
	 */
	public List<FormEntity> getList() {
		return list;
	}

	public void setList(List<FormEntity> list) {
		this.list = list;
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

	public String getRuleid() {
		return ruleid;
	}

	public void setRuleid(String ruleid) {
		this.ruleid = ruleid;
	}

	public String getIntegration() {
		return integration;
	}

	public void setIntegration(String integration) {
		this.integration = integration;
	}

	public String getOrdertype() {
		return ordertype;
	}

	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}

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
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "ddorderpayproduct";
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
