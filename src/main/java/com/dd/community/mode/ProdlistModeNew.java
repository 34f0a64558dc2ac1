/*
 * Holds six read-only Strings, prodname, prodnum, prodpic, prodprice, refunded and refunding,
 * exposed through getters only.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ProdlistModeNew implements Serializable {
	private String prodname;
	private String prodnum;
	private String prodpic;
	private String prodprice;
	/**
	 * refunded and refunding are Strings, so a caller treating them as numbers must parse them,
	 * and null means they were never set.
	 */
	private String refunded;
	private String refunding;

	public String getProdname() {
		return prodname;
	}

	public String getProdnum() {
		return prodnum;
	}

	public String getProdpic() {
		return prodpic;
	}

	public String getProdprice() {
		return prodprice;
	}

	public String getRefunded() {
		return refunded;
	}

	public String getRefunding() {
		return refunding;
	}
}
