/*
 * Serializable wrapper around an ArrayList of CrowdfundingMemberMyLoanEntity items in
 * my_loan_list, returned as is by the getter and null until set.
 */
package com.dd.community.communityFinance.response;

import com.dd.community.communityFinance.entity.CrowdfundingMemberMyLoanEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class CrowdfundingMemberMyLoanResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<CrowdfundingMemberMyLoanEntity> my_loan_list;

	public ArrayList<CrowdfundingMemberMyLoanEntity> getMy_loan_list() {
		return my_loan_list;
	}

	public void setMy_loan_list(
			ArrayList<CrowdfundingMemberMyLoanEntity> my_loan_list) {
		this.my_loan_list = my_loan_list;
	}

}
