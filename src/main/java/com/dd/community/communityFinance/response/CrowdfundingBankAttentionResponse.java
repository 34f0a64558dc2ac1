/*
 * Serializable response with the same six string fields as CrowdfundingAttentionResponse
 * (labelcode, mypoints, commcode, newtime, updatetime, allnum). It differs only in that its list
 * holds CrowdfundingBankAttentionEntity items. Every member is a plain getter or setter with no
 * validation.
 */
package com.dd.community.communityFinance.response;

import com.dd.community.communityFinance.entity.CrowdfundingBankAttentionEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class CrowdfundingBankAttentionResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private String labelcode;
	private String mypoints;
	private String commcode;
	private String newtime;
	private String updatetime;
	/**
	 * A String like the others, so a count stored here must be parsed by the caller, which must
	 * also allow for null.
	 */
	private String allnum;
	private ArrayList<CrowdfundingBankAttentionEntity> list;

	public String getLabelcode() {
		return labelcode;
	}

	public void setLabelcode(String labelcode) {
		this.labelcode = labelcode;
	}

	

	public String getMypoints() {
		return mypoints;
	}

	public void setMypoints(String mypoints) {
		this.mypoints = mypoints;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getNewtime() {
		return newtime;
	}

	public void setNewtime(String newtime) {
		this.newtime = newtime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getAllnum() {
		return allnum;
	}

	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}

	/**
	 * Hands out the stored list rather than a copy; it is null until setList is called.
	 */
	public ArrayList<CrowdfundingBankAttentionEntity> getList() {
		return list;
	}

	public void setList(ArrayList<CrowdfundingBankAttentionEntity> list) {
		this.list = list;
	}

}
