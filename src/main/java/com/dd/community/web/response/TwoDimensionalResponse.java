/*
 * Serializable holder of a single qrcode string, readable only.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class TwoDimensionalResponse implements Serializable {
	private String qrcode;

	public String getQrcode() {
		return qrcode;
	}
}
