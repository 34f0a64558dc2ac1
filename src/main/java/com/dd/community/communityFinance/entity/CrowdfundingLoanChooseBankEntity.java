/*
 * Read-only record of one bank offered for a loan. It holds its own id, the loan id, the bank
 * name, an examine status code kept as a string, and a list of company image strings; only getters
 * exist.
 */
package com.dd.community.communityFinance.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 贷款可选的银行：is_examine为"0"或"1"时已受理，"1"时可申请
 */
public class CrowdfundingLoanChooseBankEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String loan_id;
	private String bank_name;
	private String is_examine;
	private List<String> company_images;

	public String getId() {
		return id;
	}

	public String getLoan_id() {
		return loan_id;
	}

	public String getBank_name() {
		return bank_name;
	}

	public String getIs_examine() {
		return is_examine;
	}

	public List<String> getCompany_images() {
		return company_images;
	}
}
