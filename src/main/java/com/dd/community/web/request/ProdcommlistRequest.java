/*
 * Holds commcode, phone, prodid, number, newtime and droptime for the "prodcommlist" method.
 * getData serializes them with Gson and getMoblie reports phone.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

public class ProdcommlistRequest extends WebRequest{
	
	private String commcode;
	private String phone;
	private String prodid;
	/**
	 * number is a String, so Gson sends it quoted: setNumber("10") yields "number":"10", not a
	 * JSON number.
	 */
	private String number;
	private String newtime;
	private String droptime;
	
	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
		
	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	
	public String getProdid() {
		return prodid;
	}

	public void setProdid(String prodid) {
		this.prodid = prodid;
	}

	public String getNewtime() {
		return newtime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public String getDroptime() {
		return droptime;
	}

	public void setDroptime(String droptime) {
		this.droptime = droptime;
	}

	
	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * Fields left null are dropped from the JSON, so an unset newtime or droptime simply does not
	 * appear.
	 */
	@Override
	public String getData() {
		Gson gson =new Gson();
		return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "prodcommlist";
	}

	@Override
	public String getMoblie() {
		return getPhone();
	}

	@Override
	public int getCount() {
		return 1;
	}

}
