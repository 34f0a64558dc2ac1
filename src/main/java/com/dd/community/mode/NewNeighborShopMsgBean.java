/*
 * Describes a neighbor's shop for display. It holds the store id, name, photo and notice, the
 * keeper's id, photo and nickname, sales, category and community name. It also holds comment, bad
 * comment, product and visit counts and a list of visitor entries. Every count is a String, so
 * callers parse them themselves. The counts and the visitor list are declared after the accessors;
 * Java allows field declarations anywhere in the class body, so their position has no effect on
 * behavior or serialization.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.List;

public class NewNeighborShopMsgBean implements Serializable{
	private static final long serialVersionUID = 1L;
	// 店铺id
	private String storeid;
	// 店铺名
	private String storename;
	// 店铺头像
	private String storephoto;
	// 店铺公告
	private String storesign;
	// 管家id
	private String keeperid;
	// 管家头像
	private String keeperphoto;
	// 管家昵称
	private String keepernickname;
	// 销售量
	private String selloutnum;
	//店铺所属类型
	private String sortid;
	//需要返回该小区名字
	private String communityname;

	public String getSortid() {
		return sortid;
	}
	public void setSortid(String sortid) {
		this.sortid = sortid;
	}
	public String getStoresign() {
		return storesign;
	}
	public void setStoresign(String storesign) {
		this.storesign = storesign;
	}
	public String getStoreid() {
		return storeid;
	}
	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}
	public String getStorename() {
		return storename;
	}
	public void setStorename(String storename) {
		this.storename = storename;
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
	public String getStorephoto() {
		return storephoto;
	}
	public void setStorephoto(String storephoto) {
		this.storephoto = storephoto;
	}
	public String getSelloutnum() {
		return selloutnum;
	}
	public void setSelloutnum(String selloutnum) {
		this.selloutnum = selloutnum;
	}
	public String getCommnum() {
		return commnum;
	}
	public void setCommnum(String commnum) {
		this.commnum = commnum;
	}
	public String getBadcomm() {
		return badcomm;
	}
	public void setBadcomm(String badcomm) {
		this.badcomm = badcomm;
	}
	public String getProdnum() {
		return prodnum;
	}
	public void setProdnum(String prodnum) {
		this.prodnum = prodnum;
	}
	public String getVisitnum() {
		return visitnum;
	}
	public void setVisitnum(String visitnum) {
		this.visitnum = visitnum;
	}
	public String getCommunityname() {
		return communityname;
	}
	public void setCommunityname(String communityname) {
		this.communityname = communityname;
	}
	/**
	 * Returns the visitBean list as stored; it stays null until setVisitors is called, and the
	 * setter keeps the caller's reference rather than a copy.
	 */
	public List<visitBean> getVisitors() {
		return visitors;
	}
	public void setVisitors(List<visitBean> visitors) {
		this.visitors = visitors;
	}
	/**
	 * Returns the literal 1, matching serialVersionUID; keep the two in step if the serialized
	 * form is ever versioned.
	 */
	public static long getSerialversionuid() {
		return 1;
	}
	// 评论数
	private String commnum;
	// 差评数
	private String badcomm;
	// 商品数
	private String prodnum;
	// 访问数
	private String visitnum;
	//访问信息
	private List<visitBean> visitors;
	
}
