package com.dd.community.web.response;

import com.dd.community.mode.NewPayMentBean;

import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it. The same reply also carries the property and parking
 * lists that PayMoneyMainActivityNew reads, so it is a NewPpayrcvResponse too.
 */
public class PpayrcvlistReponse extends NewPpayrcvResponse {

	private ArrayList<NewPayMentBean> list;
	public ArrayList<NewPayMentBean> getList() {
		return list;
	}
	public void setList(ArrayList<NewPayMentBean> list) {
		this.list = list;
	}

}
