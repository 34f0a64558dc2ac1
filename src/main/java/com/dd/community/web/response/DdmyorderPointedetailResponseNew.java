/*
 * Serializable holder for an order's details: a list of DdmyorderpointedetailBeanNew items
 * together with cost, orderid, productnum and the receiver name, address and phone, each read
 * through a getter.
 */
package com.dd.community.web.response;

import com.dd.community.mode.DdmyorderpointedetailBeanNew;

import java.io.Serializable;
import java.util.ArrayList;

public class DdmyorderPointedetailResponseNew implements Serializable {
	/**
	 * cost and productnum are strings, so any arithmetic on them needs parsing first.
	 */
	private String cost;
	private ArrayList<DdmyorderpointedetailBeanNew> list;
	private String orderid;
	private String productnum;
	private String receiveaddr;
	private String receivename;
	private String receivephone;

	public String getCost() {
		return cost;
	}

	public ArrayList<DdmyorderpointedetailBeanNew> getList() {
		return list;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getProductnum() {
		return productnum;
	}

	public String getReceiveaddr() {
		return receiveaddr;
	}

	public String getReceivename() {
		return receivename;
	}

	public String getReceivephone() {
		return receivephone;
	}
}
