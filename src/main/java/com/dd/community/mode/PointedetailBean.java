/*
 * Holds one product entry with a codes value, user id, product id, picture, points value, name and
 * quantity, all as Strings passed through unchanged by the accessors. No serialVersionUID is
 * declared, so the serialized version is computed from the class structure and shifts when fields
 * change.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class PointedetailBean implements Serializable{
	private String codes;
	private String userid;
	private String prodid;
	private String prodpic;
	private String prodpoint;
	private String prodname;
	private String prodnum;
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getProdid() {
		return prodid;
	}
	public void setProdid(String prodid) {
		this.prodid = prodid;
	}
	public String getProdpic() {
		return prodpic;
	}
	public void setProdpic(String prodpic) {
		this.prodpic = prodpic;
	}
	public String getProdpoint() {
		return prodpoint;
	}
	public void setProdpoint(String prodpoint) {
		this.prodpoint = prodpoint;
	}
	public String getProdname() {
		return prodname;
	}
	public void setProdname(String prodname) {
		this.prodname = prodname;
	}
	public String getProdnum() {
		return prodnum;
	}
	public void setProdnum(String prodnum) {
		this.prodnum = prodnum;
	}
	public String getCodes() {
		return codes;
	}
	public void setCodes(String codes) {
		this.codes = codes;
	}
}
