/*
 * Carries the result of creating an order: its id, date, name, type, money, cost and integration
 * amount, several payment-channel strings, balance fields and the receiver's name, phone and
 * address. Every value is a String handed through an unchecked getter and setter.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class OrderFormResponse implements Serializable {

	/**
	 * This is the only class among these responses with a fixed serialVersionUID. Adding fields
	 * therefore keeps old serialized forms readable, while the others get an id computed from the
	 * class shape.
	 */
	private static final long serialVersionUID = -7111956160028172239L;
	/**
	 * money and cost are separate fields, and this class does not compute one from the other.
	 */
	private String money;
	private String orderdate;
	private String orderid;
	private String integration;
	private String bill99;// 快钱支付
	private String alipayclient;// 支付宝app支付
	private String alipayweb;// 支付宝web支付
	private String ddtype;
	private String cost;
	private String ordername;
	/**
	 * needalipay and notenoughamt are strings used as flags. Their values come from the producer,
	 * and nothing here derives them from userusableamt and money.
	 */
	private String needalipay;
	private String notenoughamt;//余额不足
	private String userusableamt;//用户可用金额
	private String receivename;
	private String receivephone;
	private String receiveaddr;
	public String getReceiveaddr() {
		return receiveaddr;
	}

	public void setReceiveaddr(String receiveaddr) {
		this.receiveaddr = receiveaddr;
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

	public String getUserusableamt() {
		return userusableamt;
	}

	public void setUserusableamt(String userusableamt) {
		this.userusableamt = userusableamt;
	}

	public String getNotenoughamt() {
		return notenoughamt;
	}

	public void setNotenoughamt(String notenoughamt) {
		this.notenoughamt = notenoughamt;
	}

	public String getOrdername() {
		return ordername;
	}

	/**
	 * getNeedalipay and setOrdername sit out of pair order, but each still reads or writes only
	 * its own field.
	 */
	public String getNeedalipay() {
		return needalipay;
	}

	public void setNeedalipay(String needalipay) {
		this.needalipay = needalipay;
	}

	public void setOrdername(String ordername) {
		this.ordername = ordername;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getDdtype() {
		return ddtype;
	}

	public void setDdtype(String ddtype) {
		this.ddtype = ddtype;
	}

	public String getAlipayweb() {
		return alipayweb;
	}

	public void setAlipayweb(String alipayweb) {
		this.alipayweb = alipayweb;
	}

	public String getAlipayclient() {
		return alipayclient;
	}

	public void setAlipayclient(String alipayclient) {
		this.alipayclient = alipayclient;
	}

	public String getBill99() {
		return bill99;
	}

	public void setBill99(String bill99) {
		this.bill99 = bill99;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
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

}
