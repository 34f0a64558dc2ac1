/*
 * Holds one shop order summary: ids, date, names, amounts, payment method and state, house and
 * community data, and product name, count and picture. Every value, including money and counts, is
 * a String, so arithmetic needs parsing first, and the formats noted on each field are never
 * checked here. Accessors store and return values unchanged.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 *   DD商城我的订单的Bean.
 */
public class DdmyorderBean implements Serializable {


	/**
	 * A fixed serialization id keeps saved orders readable after compatible field changes.
	 */
	private static final long serialVersionUID = -3770382059969871898L;
	
	private String trans;//订单物流价
	private String cost;//商品总额
	private String prodpic;//商品图片
	private String housename;//门牌号，如：2-1103
	private String housecode;//房屋编码
	private String commname;//小区名称
	private String orderid;//订单号
	/**
	 * Kept as formatted text; parse it with a matching pattern such as yyyy-MM-dd HH:mm:ss before
	 * comparing dates.
	 */
	private String orderdate;//订单生成日期，如：2014-11-03 10:25:56
	private String ordername;//订单名称，如：创维电视,联想笔记本
	/**
	 * Amounts are decimal text like "161.98"; parse them with BigDecimal rather than float so
	 * cents stay exact.
	 */
	private String ordercost;//订单金额，如：161.98
	/**
	 * Payment codes are two-digit strings with a leading zero, so equals("3") fails where the
	 * stored value is "03".
	 */
	private String paytype;//支付方式，如：现金支付 01，刷卡支付 02，好哒卡支付 03，银联现金支付 04，线上支付 05，兑奖卡 06，储备好哒卡 07，储备兑奖卡 08
	/**
	 * State codes also keep the leading zero; test paid orders with equals("02").
	 */
	private String orderstate;//订单状态，如：未支付 01 、已支付 02 、已发货 03 、已收货 04 、已关闭 05 、交易失败 06
	private String payintegration;//支付好哒点
	/**
	 * Has no inline label; it is only stored and returned.
	 */
	private String paymoney;
	/**
	 * ddpoint, alipayamt and ddmoney are expected only for card or mixed payments, so they can be
	 * null on other orders.
	 */
	private String ddpoint;//成功的时候以支付方式为好哒卡，或混合支付时才需要
	private String alipayamt;//成功的时候以支付方式为好哒卡，或混合支付时才需要
	private String ddmoney;//成功的时候以支付方式为好哒卡，或混合支付时才需要
	private String prodname;//商品名称
	private String prodnum;//商品数量
	/**
	 * Uses single-digit codes, unlike the two-digit paytype codes, so the two fields cannot be
	 * matched value for value.
	 */
	private String offlinepay;//1-线下支付, 2-线上支付, 3-兑奖卡, 4-储备卡兑换, 5-好哒卡赠送
	
	
	
	

	
	
	
	public String getProdpic() {
		return prodpic;
	}
	public void setProdpic(String prodpic) {
		this.prodpic = prodpic;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public String getProdname() {
		return prodname;
	}
	public void setProdname(String prodname) {
		this.prodname = prodname;
	}
	public String getProdnum() {
		return prodnum;
	}
	public void setProdnum(String prodnum) {
		this.prodnum = prodnum;
	}
	public String getOfflinepay() {
		return offlinepay;
	}
	public void setOfflinepay(String offlinepay) {
		this.offlinepay = offlinepay;
	}
	public String getDdpoint() {
		return ddpoint;
	}
	public void setDdpoint(String ddpoint) {
		this.ddpoint = ddpoint;
	}
	public String getAlipayamt() {
		return alipayamt;
	}
	public void setAlipayamt(String alipayamt) {
		this.alipayamt = alipayamt;
	}
	public String getDdmoney() {
		return ddmoney;
	}
	public void setDdmoney(String ddmoney) {
		this.ddmoney = ddmoney;
	}
	public String getCommname() {
		return commname;
	}
	public void setCommname(String commname) {
		this.commname = commname;
	}
	public String getTrans() {
		return trans;
	}
	public void setTrans(String trans) {
		this.trans = trans;
	}
	public String getHousecode() {
		return housecode;
	}
	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}
	public String getHousename() {
		return housename;
	}
	public void setHousename(String housename) {
		this.housename = housename;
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
	public String getOrdername() {
		return ordername;
	}
	public void setOrdername(String ordername) {
		this.ordername = ordername;
	}
	public String getOrdercost() {
		return ordercost;
	}
	public void setOrdercost(String ordercost) {
		this.ordercost = ordercost;
	}
	public String getPaytype() {
		return paytype;
	}
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	public String getOrderstate() {
		return orderstate;
	}
	public void setOrderstate(String orderstate) {
		this.orderstate = orderstate;
	}
	public String getPayintegration() {
		return payintegration;
	}
	public void setPayintegration(String payintegration) {
		this.payintegration = payintegration;
	}
	public String getPaymoney() {
		return paymoney;
	}
	public void setPaymoney(String paymoney) {
		this.paymoney = paymoney;
	}
	
}
