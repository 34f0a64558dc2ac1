/*
 * Carries one order shown in the same-city delivery list as a mutable serializable bean: a set of
 * string fields, a list of product entries, and plain getters and setters with no checks or
 * conversion. Callers fill it field by field and read it back the same way, so any code value,
 * such as a status or a delivery type, stays exactly the text it was given. No serialVersionUID is
 * declared, so the JVM computes one from the class's shape, and adding or removing a field changes
 * it.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 同城配送中 实体类
 *
 */
public class DdoverhanglistBean implements Serializable {
	private String orderid;
	private String orderdate;// 下单日期
	private String storeid;// 店铺ID
	private String storesign;// 店铺属性
	private String storename;// 店铺名字
	/**
	 * Read and written only as text, with no fixed set of values enforced here.
	 */
	private String isdelay;
	private String delaytime;// 截至到哪个时间
	private String receivetime;// 取货的时间
	/**
	 * Uses a different code set from dvytype below ("0"/"1" here, two-digit codes there), so the
	 * two fields must not be compared or swapped.
	 */
	private String distype;// 配送方式0：店铺配送。1：同城配送。
	private String desc;// 同城配送说明
	private String promisedevtime;// 承诺送达时间
	private String dvytype;// '配送方式01：平邮  02：ＥＭＳ  03：宅急送 08：同城配送 09：店铺自配送',
	private String dvyflow;// 物流跟踪,流水号
	/**
	 * Stored as a string, so checks must use string equality, for example "2".equals(status)
	 * rather than a numeric compare.
	 */
	private String status;// 0、待确认 1、已确认 2、配送中 3、已完成(订单状态)

	/**
	 * Kept apart from dvyflow: one tracks the delivery flow and this one the flow number tied to
	 * the assigned courier.
	 */
	private String dvyflowno;// -- 指派配送员的物流流水号

	/**
	 * Stays null until setProdlist is called, so readers must handle a missing list as well as an
	 * empty one.
	 */
	private ArrayList<ProdlistMode> prodlist;// ("prodid","skuid"); prodid 代表商品ID
												// ;skuid代表=商品规格ID

	public String getDelaytime() {
		return delaytime;
	}

	public void setDelaytime(String delaytime) {
		this.delaytime = delaytime;
	}

	public String getReceivetime() {
		return receivetime;
	}

	public void setReceivetime(String receivetime) {
		this.receivetime = receivetime;
	}

	public String getIsdelay() {
		return isdelay;
	}

	public void setIsdelay(String isdelay) {
		this.isdelay = isdelay;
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

	public String getStoreid() {
		return storeid;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public String getStoresign() {
		return storesign;
	}

	public void setStoresign(String storesign) {
		this.storesign = storesign;
	}

	public String getStorename() {
		return storename;
	}

	public void setStorename(String storename) {
		this.storename = storename;
	}

	public String getDistype() {
		return distype;
	}

	public void setDistype(String distype) {
		this.distype = distype;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPromisedevtime() {
		return promisedevtime;
	}

	public void setPromisedevtime(String promisedevtime) {
		this.promisedevtime = promisedevtime;
	}

	public String getDvytype() {
		return dvytype;
	}

	public void setDvytype(String dvytype) {
		this.dvytype = dvytype;
	}

	public String getDvyflow() {
		return dvyflow;
	}

	public void setDvyflow(String dvyflow) {
		this.dvyflow = dvyflow;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the stored list object itself, so any change a caller makes to it shows in this
	 * bean.
	 */
	public ArrayList<ProdlistMode> getProdlist() {
		return prodlist;
	}

	/**
	 * Keeps the caller's list reference without copying it, so the caller and this bean share one
	 * list.
	 */
	public void setProdlist(ArrayList<ProdlistMode> prodlist) {
		this.prodlist = prodlist;
	}

	public String getDvyflowno() {
		return dvyflowno;
	}

	public void setDvyflowno(String dvyflowno) {
		this.dvyflowno = dvyflowno;
	}

}
