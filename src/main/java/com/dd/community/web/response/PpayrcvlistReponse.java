package com.dd.community.web.response;

import com.dd.community.mode.NewPayMentBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it.
 */
public class PpayrcvlistReponse implements Serializable{

	private String commcode;
	private String housecode;
	private String isintegration;
	private ArrayList<NewPayMentBean> list;
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	public String getHousecode() {
		return housecode;
	}
	public void setHousecode(String housecode) {
		this.housecode = housecode;
	}
	public String getIsintegration() {
		return isintegration;
	}
	public void setIsintegration(String isintegration) {
		this.isintegration = isintegration;
	}
	public ArrayList<NewPayMentBean> getList() {
		return list;
	}
	public void setList(ArrayList<NewPayMentBean> list) {
		this.list = list;
	}

}
