/*
 * Plain holder for a product id, a count and a point value, all kept as strings. It does not
 * extend WebRequest and defines no method name or serialization of its own.
 */
package com.dd.community.web.request;

public class IntegraMallGoodPayBean {
	private String prodid;
	private String prodnum;
	private String prodpoint;
	
	private static final long serialVersionUID = 1L;

	public String getProdpoint() {
		return prodpoint;
	}
	public void setProdpoint(String prodpoint) {
		this.prodpoint = prodpoint;
	}
	public String getProdid() {
		return prodid;
	}
	public void setProdid(String prodid) {
		this.prodid = prodid;
	}
	public String getProdnum() {
		return prodnum;
	}
	public void setProdnum(String prodnum) {
		this.prodnum = prodnum;
	}
	
}
