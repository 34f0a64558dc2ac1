/*
 * Holds seven strings alongside an ArrayList of ProductBean entries, each behind a plain getter
 * and setter. No value is computed from another, so any amounts and the product list are exactly
 * what the caller set.
 */
package com.dd.community.web.response;

import com.dd.community.mode.ProductBean;

import java.io.Serializable;
import java.util.ArrayList;

public class DdobligationviewResponse implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable; changing it makes old
	 * streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 8732539814716918145L;
	private String bill99;//快钱支付网关
	private String alipayclient;//	支付宝支付网关
	private String alipayweb;//支付宝网页支付网关
	private String ddtype;//支付类型
	/**
	 * userusableamt and needalipay are independent strings: this class does not derive needalipay
	 * from userusableamt or from the products in list, so whoever builds the response must set
	 * each one.
	 */
	private String userusableamt;//用户可用余额
	private String needalipay;//用户需要支付的金额
	/**
	 * notenoughamt is set or left null independently of the two amounts, so nothing here makes it
	 * appear only when the balance is short.
	 */
	private String notenoughamt;//余额不足提示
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
	public String getUserusableamt() {
		return userusableamt;
	}
	public void setUserusableamt(String userusableamt) {
		this.userusableamt = userusableamt;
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
	public ArrayList<ProductBean> getList() {
		return list;
	}
	public void setList(ArrayList<ProductBean> list) {
		this.list = list;
	}
	private ArrayList<ProductBean> list;
	
}
