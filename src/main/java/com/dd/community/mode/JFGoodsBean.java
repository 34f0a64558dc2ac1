/*
 * Holds six String fields, prodid, prodname, prodnum, prodpic, prodpoint and subid, as
 * Serializable data readable through getters only.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class JFGoodsBean implements Serializable {
	private String prodid;
	private String prodname;
	private String prodnum;
	private String prodpic;
	/**
	 * Numeric-looking values such as this one are stored as text and must be parsed before any
	 * arithmetic.
	 */
	private String prodpoint;
	private String subid;

	public String getProdid() {
		return prodid;
	}

	public String getProdname() {
		return prodname;
	}

	public String getProdnum() {
		return prodnum;
	}

	public String getProdpic() {
		return prodpic;
	}

	public String getProdpoint() {
		return prodpoint;
	}

	public String getSubid() {
		return subid;
	}
}
