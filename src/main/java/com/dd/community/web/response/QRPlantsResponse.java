/*
 * Pairs a list of QRplantEntity items with a commcode string; both start null, and setList keeps
 * the given ArrayList reference, so changes to it remain visible through getList.
 */
package com.dd.community.web.response;

import com.dd.community.mode.QRplantEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class QRPlantsResponse implements Serializable {

	private ArrayList<QRplantEntity>list;
	private String commcode;

	public ArrayList<QRplantEntity> getList() {
		return list;
	}

	public void setList(ArrayList<QRplantEntity> list) {
		this.list = list;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
}
