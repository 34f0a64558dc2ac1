/*
 * Read-only data holder for one crowdfunding order. Every field is kept as a string, including the
 * count, total price and pay time, so callers must parse numbers or dates themselves.
 */
package com.dd.community.communityFinance.entity;

import java.io.Serializable;

/**
 * 众筹订单：项目名、套餐名、订单号、份数、总价、支付时间
 */
public class CrowdfundingAppointmentEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String deal_name;
	private String name;
	private String orderNum;
	private String num;
	private String total_price;
	private String pay_time;

	public String getDeal_name() {
		return deal_name;
	}

	public String getName() {
		return name;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public String getNum() {
		return num;
	}

	public String getTotal_price() {
		return total_price;
	}

	public String getPay_time() {
		return pay_time;
	}
}
