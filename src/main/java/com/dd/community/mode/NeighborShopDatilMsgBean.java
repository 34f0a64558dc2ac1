/*
 * Holds twelve read-only Strings, including name, brief, pic, price, stocks, quotas and buys, plus
 * the is-prefixed texts iscommend, ishot and isoffline.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class NeighborShopDatilMsgBean implements Serializable {
	private String brief;
	private String buys;
	private String iscommend;
	private String ishot;
	private String isoffline;
	private String name;
	private String nsortid;
	private String pic;
	/**
	 * price, quotas and stocks are text, so comparing quantities must parse them first. As
	 * Strings, "10" orders before "9", while as numbers 10 is greater.
	 */
	private String price;
	private String quotas;
	private String stocks;
	private String uid;

	public String getBrief() {
		return brief;
	}

	public String getBuys() {
		return buys;
	}

	public String getIscommend() {
		return iscommend;
	}

	public String getIshot() {
		return ishot;
	}

	public String getIsoffline() {
		return isoffline;
	}

	public String getName() {
		return name;
	}

	public String getNsortid() {
		return nsortid;
	}

	public String getPic() {
		return pic;
	}

	public String getPrice() {
		return price;
	}

	public String getQuotas() {
		return quotas;
	}

	public String getStocks() {
		return stocks;
	}

	public String getUid() {
		return uid;
	}
}
