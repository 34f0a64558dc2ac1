/*
 * Read-only result of booking a product: the booking code, the adviser's name and phone, and a
 * status code, all held as strings.
 */
package com.dd.community.communityFinance.response;

import java.io.Serializable;

/**
 * 理财产品预约结果：预约码、理财顾问及其电话，code为"0"时是重复预约
 */
public class InvestmentAppointResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rand_code;
	private String consultant;
	private String mobile;
	private String code;

	public String getRand_code() {
		return rand_code;
	}

	public String getConsultant() {
		return consultant;
	}

	public String getMobile() {
		return mobile;
	}

	public String getCode() {
		return code;
	}
}
