/*
 * Holds a payment detail reply whose fields are all Strings: voucher and order values, cost and
 * balance amounts, receiver and estate details, pay type and channel values, and point and rule
 * figures. Each field has a getter and setter that store or return it directly, with no checks or
 * derived values. No serialVersionUID or toString is declared, so the runtime derives the stream
 * version from the class shape and printing shows only the class name and hash.
 */
package com.dd.community.web.response;

import java.io.Serializable;

/**
 * 物业在线支付
 */
public class PropertyPayDetailsNEWResponse implements Serializable {

	private String voucherid;
	private String vouchercode;
	private String ordername;
	private String orderdate;
	/**
	 * Amounts such as cost, userusableamt, money and posmoney are text, and as strings "100.00"
	 * sorts before "99.00", so parse them before comparing or adding.
	 */
	private String cost;
	private String userusableamt;
	private String receivename;
	/**
	 * Text keeps leading zeros and separators intact, which a numeric type would drop.
	 */
	private String receivephone;
	private String estatename;
	private String estatecode;
	private String propdesc;
	/**
	 * This is a free-form String, so any pay type value is accepted without validation.
	 */
	private String paytype;
	/**
	 * enoughamt and notenoughamt are separate values; nothing here keeps them consistent with each
	 * other or with userusableamt.
	 */
	private String enoughamt;
	private String notenoughamt;
	private String rewardpoint;
	/**
	 * Channel values are stored as given; the class neither checks nor interprets them.
	 */
	private String alichannel;
	private String icbcchannel;
	private String posmoney;
	private String bussinessid;
	private String money;
	/**
	 * pointrule, mypoints and costpoint are stored independently, and no point figure is computed
	 * from another here.
	 */
	private String pointrule;
	private String mypoints;
	private String costpoint;
	private String ruleid;
	/**
	 * This count is held as text, so parse it before any arithmetic.
	 */
	private String usetimes;

	public String getUsetimes() {
		return usetimes;
	}

	public void setUsetimes(String usetimes) {
		this.usetimes = usetimes;
	}

	public String getRuleid() {
		return ruleid;
	}

	public void setRuleid(String ruleid) {
		this.ruleid = ruleid;
	}

	public String getMypoints() {
		return mypoints;
	}

	public void setMypoints(String mypoints) {
		this.mypoints = mypoints;
	}

	public String getPointrule() {
		return pointrule;
	}

	public void setPointrule(String pointrule) {
		this.pointrule = pointrule;
	}

	public String getCostpoint() {
		return costpoint;
	}

	public void setCostpoint(String costpoint) {
		this.costpoint = costpoint;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getVoucherid() {
		return voucherid;
	}

	public void setVoucherid(String voucherid) {
		this.voucherid = voucherid;
	}

	public String getVouchercode() {
		return vouchercode;
	}

	public void setVouchercode(String vouchercode) {
		this.vouchercode = vouchercode;
	}

	public String getOrdername() {
		return ordername;
	}

	public void setOrdername(String ordername) {
		this.ordername = ordername;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getUserusableamt() {
		return userusableamt;
	}

	public void setUserusableamt(String userusableamt) {
		this.userusableamt = userusableamt;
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

	public String getEstatename() {
		return estatename;
	}

	public void setEstatename(String estatename) {
		this.estatename = estatename;
	}

	public String getEstatecode() {
		return estatecode;
	}

	public void setEstatecode(String estatecode) {
		this.estatecode = estatecode;
	}

	public String getPropdesc() {
		return propdesc;
	}

	public void setPropdesc(String propdesc) {
		this.propdesc = propdesc;
	}

	public String getPaytype() {
		return paytype;
	}

	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}

	public String getEnoughamt() {
		return enoughamt;
	}

	public void setEnoughamt(String enoughamt) {
		this.enoughamt = enoughamt;
	}

	public String getNotenoughamt() {
		return notenoughamt;
	}

	public void setNotenoughamt(String notenoughamt) {
		this.notenoughamt = notenoughamt;
	}

	public String getRewardpoint() {
		return rewardpoint;
	}

	public void setRewardpoint(String rewardpoint) {
		this.rewardpoint = rewardpoint;
	}

	public String getAlichannel() {
		return alichannel;
	}

	public void setAlichannel(String alichannel) {
		this.alichannel = alichannel;
	}

	public String getIcbcchannel() {
		return icbcchannel;
	}

	public void setIcbcchannel(String icbcchannel) {
		this.icbcchannel = icbcchannel;
	}

	public String getPosmoney() {
		return posmoney;
	}

	public void setPosmoney(String posmoney) {
		this.posmoney = posmoney;
	}

	public String getBussinessid() {
		return bussinessid;
	}

	public void setBussinessid(String bussinessid) {
		this.bussinessid = bussinessid;
	}

}
