/*
 * Request for method "addcart" carrying num, commcode, phone and uid. getData serializes the whole
 * object with Gson, so each field name becomes a JSON key in RECDATA, and the phone is also used
 * to sign with a single hash.
 */
package com.dd.community.web.request;

import com.dd.community.web.WebRequest;
import com.google.gson.Gson;

/**
 * 添加使用券
 */
public class AddCardRequest extends WebRequest {
	//数量
	private String num;
	//事件
	private String commcode;
	//手机号
	private String phone;
	//优惠券id
	private String uid;
	
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	@Override
	public String getData() {
		// A default Gson leaves out null fields, so unset values are not sent at all.
		Gson gson = new Gson();
        return gson.toJson(this);
	}

	@Override
	public String getMethod() {
		return "addcart";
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
