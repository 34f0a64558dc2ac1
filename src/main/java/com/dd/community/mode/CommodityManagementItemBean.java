/*
 * Serializable record of twenty-two text values and a list of UploadImage, all exposed through
 * getters only. No shown method writes any field, so each stays null until filled by other means
 * such as deserialization.
 */
package com.dd.community.mode;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no serialVersionUID declared, Java serialization computes one from the class's members.
 * Adding, removing or renaming any of these fields makes copies serialized earlier unreadable.
 */
public class CommodityManagementItemBean implements Serializable {
	private String brief;
	private String buys;
	private String delay;
	private String iscommend;
	private String isnew;
	private String logo;
	private String origprice;
	private String param1;
	private String param2;
	private String param3;
	private String param4;
	private String param5;
	private String param6;
	private String paychannnel;
	/**
	 * May be null, so check it before iterating. The getter hands out the stored list itself, so
	 * changes to the returned list change this item.
	 */
	private ArrayList<UploadImage> photos;
	private String point;
	private String price;
	private String prodid;
	private String prodname;
	private String prodtypeid;
	private String promise;
	private String quotas;
	private String stocks;

	public String getBrief() {
		return brief;
	}

	public String getBuys() {
		return buys;
	}

	public String getDelay() {
		return delay;
	}

	public String getIscommend() {
		return iscommend;
	}

	public String getIsnew() {
		return isnew;
	}

	public String getLogo() {
		return logo;
	}

	public String getOrigprice() {
		return origprice;
	}

	public String getParam1() {
		return param1;
	}

	public String getParam2() {
		return param2;
	}

	public String getParam3() {
		return param3;
	}

	public String getParam4() {
		return param4;
	}

	public String getParam5() {
		return param5;
	}

	public String getParam6() {
		return param6;
	}

	public String getPaychannnel() {
		return paychannnel;
	}

	public ArrayList<UploadImage> getPhotos() {
		return photos;
	}

	public String getPoint() {
		return point;
	}

	public String getPrice() {
		return price;
	}

	public String getProdid() {
		return prodid;
	}

	public String getProdname() {
		return prodname;
	}

	public String getProdtypeid() {
		return prodtypeid;
	}

	public String getPromise() {
		return promise;
	}

	public String getQuotas() {
		return quotas;
	}

	public String getStocks() {
		return stocks;
	}
}
