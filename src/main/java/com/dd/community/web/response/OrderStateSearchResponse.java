/*
 * Serializable order status record of nine strings: orderid and orderdate, statecode with its
 * statename, and money, salemoney, externalmoney, salepoint and integration. Amounts are kept as
 * text, so any arithmetic needs parsing first.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class OrderStateSearchResponse implements Serializable {
	private String externalmoney;
	private String integration;
	private String money;
	private String orderdate;
	private String orderid;
	private String salemoney;
	private String salepoint;
	private String statecode;
	private String statename;

	public String getExternalmoney() {
		return externalmoney;
	}

	public String getIntegration() {
		return integration;
	}

	public String getMoney() {
		return money;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getSalemoney() {
		return salemoney;
	}

	public String getSalepoint() {
		return salepoint;
	}

	public String getStatecode() {
		return statecode;
	}

	public String getStatename() {
		return statename;
	}
}
