/*
 * Gathers two lists, OrderParentMode entries under list and HouseMode entries under estates, plus
 * eighteen string values such as ordername, cost, paytype, prodnum and rewardpoint. Every method
 * except toString is a plain getter or setter, so the object only stores what a caller places in
 * it and nothing is computed from one field to another. toString joins most of these values into
 * one readable line for output.
 */
package com.dd.community.web.response;

import com.dd.community.mode.HouseMode;
import com.dd.community.mode.OrderParentMode;

import java.io.Serializable;
import java.util.List;

public class ShoporderpayproductResponse implements Serializable {

	/**
	 * Both lists are typed as List, so a setter accepts any List implementation; the object keeps
	 * the given reference, so the caller's later edits show through the getters.
	 */
	private List<OrderParentMode> list;
	private String ordername;
	private String orderdate;
	/**
	 * Values such as cost, userusableamt and salemoney are strings, so no arithmetic, rounding or
	 * range check happens here; a value like "12.50" is stored and returned exactly as given, and
	 * null stays null.
	 */
	private String cost;
	private String userusableamt;
	private List<HouseMode> estates;
	private String voucherid;
	private String vouchercode;
	private String paytype;
	private String receivename;
	private String receivephone;
	private String prodallnum;
	private String prodnum;
	/**
	 * needalipay and enoughamt are strings as well, so no particular set of allowed values is
	 * enforced here.
	 */
	private String needalipay;
	private String enoughamt;
	private String prodcash;
	private String notenoughamt;
	private String salemoney;
	private String rewardpoint;
	private String salepoint;
	public String getSalepoint() {
		return salepoint;
	}

	public void setSalepoint(String salepoint) {
		this.salepoint = salepoint;
	}
	public String getSalemoney() {
		return salemoney;
	}

	public void setSalemoney(String salemoney) {
		this.salemoney = salemoney;
	}

	public String getProdcash() {
		return prodcash;
	}
	public void setProdcash(String prodcash) {
		this.prodcash = prodcash;
	}

	public String getRewardpoint() {
		return rewardpoint;
	}
	public void setRewardpoint(String rewardpoint) {
		this.rewardpoint = rewardpoint;
	}
	public String getProdallnum() {
		return prodallnum;
	}
	public void setProdallnum(String prodallnum) {
		this.prodallnum = prodallnum;
	}
	public String getProdnum() {
		return prodnum;
	}
	public void setProdnum(String prodnum) {
		this.prodnum = prodnum;
	}
	public String getEnoughamt() {
		return enoughamt;
	}
	public void setEnoughamt(String enoughamt) {
		this.enoughamt = enoughamt;
	}

	public String getPaytype() {
		return paytype;
	}
	public void setPaytype(String paytype) {
		this.paytype = paytype;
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
	public String getNotenoughamt() {
		return notenoughamt;
	}
	public void setNotenoughamt(String notenoughamt) {
		this.notenoughamt = notenoughamt;
	}
	public String getNeedalipay() {
		return needalipay;
	}
	public void setNeedalipay(String needalipay) {
		this.needalipay = needalipay;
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
	public List<HouseMode> getEstates() {
		return estates;
	}
	public void setEstates(List<HouseMode> estates) {
		this.estates = estates;
	}
	public List<OrderParentMode> getList() {
		return list;
	}
	public void setList(List<OrderParentMode> list) {
		this.list = list;
	}

	/**
	 * Builds the text by string concatenation, so null fields print as "null" rather than
	 * throwing; estates and list appear through their own toString, which for a standard List
	 * prints each element's toString inside brackets. With only cost set to "5", the output begins
	 * "ShoporderpayproductResponse [userusableamt=null, estates=null, notenoughamt=null" and shows
	 * cost=5 further along.
	 */
	@Override
	public String toString() {
		return "ShoporderpayproductResponse [userusableamt=" + userusableamt
				+ ", estates=" + estates + ", notenoughamt=" + notenoughamt
				+ ", orderdate=" + orderdate + ", ordername=" + ordername + ", needalipay=" + needalipay
				+ ", voucherid=" + voucherid + ", vouchercode=" + vouchercode
				+ ", cost=" + cost + ", receivename=" + receivename
				+ ", receivephone=" + receivephone + ", paytype=" + paytype
				+ ", rewardpoint=" + rewardpoint + ", prodallnum=" + prodallnum
				+ ", prodnum=" + prodnum + ", enoughamt=" + enoughamt
				+ ", salemoney=" + salemoney
				+ ", prodcash=" + prodcash
				+ ", list=" + list + "]";
	}




}
