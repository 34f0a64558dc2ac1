/*
 * Serializable detail record of nine strings: amount, num, orderid, reason, illustrate, status,
 * and the receiver's name, phone and address. All values, amounts included, stay text and are
 * readable only through getters.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class ReFundDetailResponse implements Serializable {
	private String amount;
	private String illustrate;
	private String num;
	private String orderid;
	private String reason;
	private String receiveaddr;
	private String receivename;
	private String receivephone;
	private String status;

	public String getAmount() {
		return amount;
	}

	public String getIllustrate() {
		return illustrate;
	}

	public String getNum() {
		return num;
	}

	public String getOrderid() {
		return orderid;
	}

	public String getReason() {
		return reason;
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

	public String getStatus() {
		return status;
	}
}
