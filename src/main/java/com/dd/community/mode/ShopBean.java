/*
 * Serializable product record that carries two groups of fields in one class: ordinary shop goods
 * (name, price, type, picture, quantity) and points-mall goods (identifier, specs, merchant,
 * prices, points cost), plus stock, sales, limit, offline and store values. Every value is held as
 * a String, including prices, counts and 0/1 flags, so callers parse or compare them as text. The
 * class has no logic beyond plain accessors and a toString used for debugging.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ShopBean implements Serializable {
	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 8427745983299163437L;
	private String prodname;// （普通商品）商品名称 商店商品的名称
	private String price;// （普通商品）商品价格（单位：元）
	/**
	 * Held as text, so a type check must compare against the string "0" or "1" with equals, not
	 * ==, which compares references.
	 */
	private String prodtype;// （普通商品）商品类型 0：实物商品、 1：虚拟商品
	private String pic;// （普通商品）商品图片（固定一个不可设置）
	/**
	 * Arithmetic needs Integer.parseInt, which throws NumberFormatException for null, empty or
	 * non-numeric text such as "".
	 */
	private String num;// （普通商品）商品数量（不接受数量为0的商品）

	/**
	 * A String flag, so tests use equals("1"); a value such as " 1" does not match.
	 */
	private String isintegration;// （积分商城）是否是积分兑换商品 1：是 0：否
	private String uid;// （积分商城）商品唯一标识符
	private String name;// （积分商城）商品名称 商店商品的名称
	private String norms;// （积分商城）商品规格（套餐）
	private String date;// （积分商城）生产日期
	private String merchantid;// （积分商城）商家编号
	private String merchantname;// （积分商城）商家名称
	private String productarea;// （积分商城）产区
	/**
	 * Both this and curtprice are text; a difference such as "100" minus "80" = 20 needs each
	 * parsed first, and as strings "100" sorts before "80".
	 */
	private String origprice;// （积分商城）原价格
	private String curtprice;// （积分商城）显示积分商城价格
	/**
	 * Like ishot, a flag kept as a String, with no check that only "0" or "1" is stored.
	 */
	private String iscommend;// （积分商城）是否是推荐
	private String ishot;// （积分商城）是否是热销
	/**
	 * Points cost per item as text; for two items at "50" the total of 100 needs parsing and
	 * multiplying by the caller.
	 */
	private String points;// （积分商城）兑换一个商品所需要的花费的积分
	private String cmmtnum;// （积分商城）评论人数
	private String potname;// （积分商城）所属分类名称
	/**
	 * These fields carry no comment, and this class applies no range or format check to them.
	 */
	private String count;
	private String stocks;
	private String tag;
	private String quotas;
	private String isoffline;
	private String buys;

	/**
	 * Neither storename nor storeid is included in the toString output.
	 */
	private String storename;
	private String storeid;

	public String getStorename() {
		return storename;
	}

	public void setStorename(String storename) {
		this.storename = storename;
	}

	public String getStoreid() {
		return storeid;
	}

	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

	public String getProdname() {
		return prodname;
	}

	public void setProdname(String prodname) {
		this.prodname = prodname;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProdtype() {
		return prodtype;
	}

	public void setProdtype(String prodtype) {
		this.prodtype = prodtype;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getBuys() {
		return buys;
	}

	public void setBuys(String buys) {
		this.buys = buys;
	}

	public String getIsoffline() {
		return isoffline;
	}

	public void setIsoffline(String isoffline) {
		this.isoffline = isoffline;
	}

	public String getQuotas() {
		return quotas;
	}

	public void setQuotas(String quotas) {
		this.quotas = quotas;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getStocks() {
		return stocks;
	}

	public void setStocks(String stocks) {
		this.stocks = stocks;
	}

	/**
	 * Static, so it returns the same constant for every instance and reads no object state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMerchantname() {
		return merchantname;
	}

	public void setMerchantname(String merchantname) {
		this.merchantname = merchantname;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNorms() {
		return norms;
	}

	public void setNorms(String norms) {
		this.norms = norms;
	}

	public String getMerchantid() {
		return merchantid;
	}

	public void setMerchantid(String merchantid) {
		this.merchantid = merchantid;
	}

	public String getProductarea() {
		return productarea;
	}

	public void setProductarea(String productarea) {
		this.productarea = productarea;
	}

	public String getOrigprice() {
		return origprice;
	}

	public void setOrigprice(String origprice) {
		this.origprice = origprice;
	}

	public String getCurtprice() {
		return curtprice;
	}

	public void setCurtprice(String curtprice) {
		this.curtprice = curtprice;
	}

	public String getIsintegration() {
		return isintegration;
	}

	public void setIsintegration(String isintegration) {
		this.isintegration = isintegration;
	}

	public String getIscommend() {
		return iscommend;
	}

	public void setIscommend(String iscommend) {
		this.iscommend = iscommend;
	}

	public String getIshot() {
		return ishot;
	}

	public void setIshot(String ishot) {
		this.ishot = ishot;
	}

	public String getCmmtnum() {
		return cmmtnum;
	}

	public void setCmmtnum(String cmmtnum) {
		this.cmmtnum = cmmtnum;
	}

	public String getPotname() {
		return potname;
	}

	public void setPotname(String potname) {
		this.potname = potname;
	}

	@Override
	public String toString() {
		// Lists fields in declaration order from prodname through buys, leaving out storename and
		// storeid; null fields print as the text "null".
		return "ShopBean [prodname=" + prodname + ", price=" + price + ", prodtype=" + prodtype + ", pic=" + pic
				+ ", num=" + num + ", isintegration=" + isintegration+ ", uid=" + uid + ", name=" + name + ", norms=" + norms + ", date="
				+ date + ", merchantid=" + merchantid + ", merchantname=" + merchantname + ", productarea=" + productarea
				+ ", origprice=" + origprice + ", curtprice=" + curtprice + ", iscommend=" + iscommend + ", ishot="
				+ ishot + ", points=" + points + ", cmmtnum=" + cmmtnum + ", potname=" + potname + ", count=" + count
				+ ", stocks=" + stocks + ", tag=" + tag + ", quotas=" + quotas + ", isoffline=" + isoffline + ", buys="
				+ buys + "]";
	}

	

}
