/*
 * Holds a product detail reply in which every field is a String: product, price, count and stock
 * values, keeper and commenter details, six parameter slots, photo and logo strings, and score and
 * sales values. Each field has one getter and one setter that store or return it directly.
 * toString joins field values into a single name=value line.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class ProdinfoResponse implements Serializable {

	/**
	 * Pinned to 1L, so the runtime does not derive a version from the class shape. Compatible
	 * field changes still read old streams, while changing this number makes them unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String prodname;//商品名称
	private String prodid;
	/**
	 * Like every field here, this starts as null and stays null until its setter runs. Readers
	 * compare its text, not a boolean.
	 */
	private String iscollect;
	/**
	 * Money values are kept as text, so this class does no rounding or currency handling; parse
	 * them before comparing or summing.
	 */
	private String price;//商品价格
	private String buys;//已售多少件
	private String collects;//收藏件数
	private String communityname;//小区
	private String keeperid;//掌柜ID
	private String keeperphoto;//掌柜头像
	private String keepernickname;//掌柜昵称
	private String brief;//商品概述
	private String comments;//评论个数
	/**
	 * Only one set of commenter fields exists, so this reply holds the details of one comment at
	 * most.
	 */
	private String commuserid;//评价人ID
	private String commuserphoto;//评价人头像
	private String commusernickname;//评价人昵称
	private String commcontent;//评价内容
	private String commtime;//评价时间
	/**
	 * These are six fixed slots rather than a list. Supporting a seventh means adding a new field,
	 * a getter and setter pair, and a toString entry.
	 */
	private String paramter1;//商品参数1
	private String paramter2;//商品参数2
	private String paramter3;//商品参数3
	private String paramter4;//商品参数4
	private String paramter5;//商品参数5
	private String paramter6;//商品参数6
	/**
	 * This is a single String despite the plural name, and this class does no splitting into
	 * separate photos.
	 */
	private String prodphotos;
	private String prodtype;//商品类型
	private String origprice;//原价
	private String curtprice;//现价
	private String expoint;// 可抵扣积分
	/**
	 * Stock and quota are text, so string comparison would put "10" before "9"; convert them to
	 * numbers before comparing.
	 */
	private String stocks;//库存
	private String quotas;//限额
	private String logophoto;//Logo图片
	private String score;//商家评分 
	private String salemoney;// 月销售额 

	public String getSalemoney() {
		return salemoney;
	}
	public void setSalemoney(String salemoney) {
		this.salemoney = salemoney;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getLogophoto() {
		return logophoto;
	}
	public void setLogophoto(String logophoto) {
		this.logophoto = logophoto;
	}
	public String getProdtype() {
		return prodtype;
	}
	public void setProdtype(String prodtype) {
		this.prodtype = prodtype;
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
	public String getExpoint() {
		return expoint;
	}
	public void setExpoint(String expoint) {
		this.expoint = expoint;
	}
	public String getStocks() {
		return stocks;
	}
	public void setStocks(String stocks) {
		this.stocks = stocks;
	}
	public String getQuotas() {
		return quotas;
	}
	public void setQuotas(String quotas) {
		this.quotas = quotas;
	}
	public String getProdid() {
		return prodid;
	}
	public void setProdid(String prodid) {
		this.prodid = prodid;
	}
	public String getProdname() {
		return prodname;
	}
	public void setProdname(String prodname) {
		this.prodname = prodname;
	}
	public String getIscollect() {
		return iscollect;
	}
	public void setIscollect(String iscollect) {
		this.iscollect = iscollect;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getBuys() {
		return buys;
	}
	public void setBuys(String buys) {
		this.buys = buys;
	}
	public String getCollects() {
		return collects;
	}
	public void setCollects(String collects) {
		this.collects = collects;
	}
	public String getCommunityname() {
		return communityname;
	}
	public void setCommunityname(String communityname) {
		this.communityname = communityname;
	}
	public String getKeeperid() {
		return keeperid;
	}
	public void setKeeperid(String keeperid) {
		this.keeperid = keeperid;
	}
	public String getKeeperphoto() {
		return keeperphoto;
	}
	public void setKeeperphoto(String keeperphoto) {
		this.keeperphoto = keeperphoto;
	}
	public String getKeepernickname() {
		return keepernickname;
	}
	public void setKeepernickname(String keepernickname) {
		this.keepernickname = keepernickname;
	}
	public String getBrief() {
		return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public String getCommuserid() {
		return commuserid;
	}
	public void setCommuserid(String commuserid) {
		this.commuserid = commuserid;
	}
	public String getCommuserphoto() {
		return commuserphoto;
	}
	public void setCommuserphoto(String commuserphoto) {
		this.commuserphoto = commuserphoto;
	}
	public String getCommusernickname() {
		return commusernickname;
	}
	public void setCommusernickname(String commusernickname) {
		this.commusernickname = commusernickname;
	}
	public String getCommcontent() {
		return commcontent;
	}
	public void setCommcontent(String commcontent) {
		this.commcontent = commcontent;
	}
	public String getCommtime() {
		return commtime;
	}
	public void setCommtime(String commtime) {
		this.commtime = commtime;
	}
	public String getParamter1() {
		return paramter1;
	}
	public void setParamter1(String paramter1) {
		this.paramter1 = paramter1;
	}
	public String getParamter2() {
		return paramter2;
	}
	public void setParamter2(String paramter2) {
		this.paramter2 = paramter2;
	}
	public String getParamter3() {
		return paramter3;
	}
	public void setParamter3(String paramter3) {
		this.paramter3 = paramter3;
	}
	public String getParamter4() {
		return paramter4;
	}
	public void setParamter4(String paramter4) {
		this.paramter4 = paramter4;
	}
	public String getParamter5() {
		return paramter5;
	}
	public void setParamter5(String paramter5) {
		this.paramter5 = paramter5;
	}
	public String getParamter6() {
		return paramter6;
	}
	public void setParamter6(String paramter6) {
		this.paramter6 = paramter6;
	}
	
	public String getProdphotos() {
		return prodphotos;
	}
	public void setProdphotos(String prodphotos) {
		this.prodphotos = prodphotos;
	}
	@Override
	public String toString() {
		// Concatenates name=value pairs inside brackets, and a null field appears as the word
		// null. The field list is written by hand, so a field shows up only if it is named here.
		return "ProdinfoResponse [prodname=" + prodname + ", prodid=" + prodid
				+ ", iscollect=" + iscollect + ", price=" + price + ", buys="
				+ buys + ", collects=" + collects + ", communityname="
				+ communityname + ", keeperid=" + keeperid + ", keeperphoto="
				+ keeperphoto + ", keepernickname=" + keepernickname
				+ ", brief=" + brief + ", comments=" + comments
				+ ", commuserid=" + commuserid + ", commuserphoto="
				+ commuserphoto + ", commusernickname=" + commusernickname
				+ ", commcontent=" + commcontent + ", commtime=" + commtime
				+ ", paramter1=" + paramter1 + ", paramter2=" + paramter2
				+ ", paramter3=" + paramter3 + ", paramter4=" + paramter4
				+ ", paramter5=" + paramter5 + ", paramter6=" + paramter6
				+ ", prodphotos=" + prodphotos
				+ ", prodtype=" + prodtype + ", origprice=" + origprice
				+ ", curtprice=" + curtprice + ", expoint=" + expoint
				+ ", stocks=" + stocks + ", quotas=" + quotas + ", logophoto="
				+ logophoto + ", score=" + score + "]";
	}
	
}
