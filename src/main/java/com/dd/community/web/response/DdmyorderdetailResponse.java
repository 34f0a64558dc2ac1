/*
 * Serializable holder for a list of DdmyorderdetailBean items plus receiver name, address and
 * phone strings, all read-only through getters.
 */
package com.dd.community.web.response;

import com.dd.community.mode.DdmyorderdetailBean;

import java.io.Serializable;
import java.util.ArrayList;

public class DdmyorderdetailResponse implements Serializable {
	/**
	 * getList returns this list directly, so callers share it and can modify it.
	 */
	private ArrayList<DdmyorderdetailBean> list;
	private String receiveaddr;
	private String receivename;
	private String receivephone;

	public ArrayList<DdmyorderdetailBean> getList() {
		return list;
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
}
