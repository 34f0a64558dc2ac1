/*
 * Collects twelve string values behind getters and setters that store and return each value
 * unchanged. No field is computed from another, so every value, including the point totals and
 * counts, is exactly what the caller set, and an unset one stays null.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class DdmainmesResponse implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after compatible edits;
	 * changing it makes old streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1653796447661704521L;
	private String storestate;//用户状态
	private String celltel;//用户的手机号码
	private String reasontext;//积分预警
	/**
	 * Counts such as this are held as strings and never converted here, so a null stays null
	 * rather than becoming zero, and a reader must parse the text before doing arithmetic.
	 */
	private String uncomment;//待评价
	private String obligation;//待接收
	private String overhang;//待处理
	private String uponreceipt;//待收货
	private String curgrade;//用户等级
	private String allintegration;//总积分
	/**
	 * nextintegration, integration and allintegration are independent strings; nothing checks
	 * their order, so a caller finding the points still needed must parse both values, for example
	 * "1000" minus "800" gives 200.
	 */
	private String nextintegration;//下个等级积分值
	private String integration;//当前等级积分值
	private String currency;//和多多积分

	
	
	public String getStorestate() {
		return storestate;
	}

	public void setStorestate(String storestate) {
		this.storestate = storestate;
	}

	public String getCelltel() {
		return celltel;
	}

	public void setCelltel(String celltel) {
		this.celltel = celltel;
	}

	public String getReasontext() {
		return reasontext;
	}

	public void setReasontext(String reasontext) {
		this.reasontext = reasontext;
	}

	public String getUncomment() {
		return uncomment;
	}

	public void setUncomment(String uncomment) {
		this.uncomment = uncomment;
	}

	public String getObligation() {
		return obligation;
	}

	public void setObligation(String obligation) {
		this.obligation = obligation;
	}

	public String getOverhang() {
		return overhang;
	}

	public void setOverhang(String overhang) {
		this.overhang = overhang;
	}

	public String getUponreceipt() {
		return uponreceipt;
	}

	public void setUponreceipt(String uponreceipt) {
		this.uponreceipt = uponreceipt;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getIntegration() {
		return integration;
	}

	public void setIntegration(String integration) {
		this.integration = integration;
	}

	public String getCurgrade() {
		return curgrade;
	}

	public void setCurgrade(String curgrade) {
		this.curgrade = curgrade;
	}

	public String getAllintegration() {
		return allintegration;
	}

	public void setAllintegration(String allintegration) {
		this.allintegration = allintegration;
	}

	public String getNextintegration() {
		return nextintegration;
	}

	public void setNextintegration(String nextintegration) {
		this.nextintegration = nextintegration;
	}

}
