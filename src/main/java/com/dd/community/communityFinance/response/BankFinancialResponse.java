/*
 * Carries the investment list as BankFinancialEntity objects plus a total count kept as a string;
 * it exposes getters only.
 */
package com.dd.community.communityFinance.response;

import com.dd.community.communityFinance.entity.BankFinancialEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 理财投资列表
 */
public class BankFinancialResponse implements Serializable {
	private static final long serialVersionUID = 1L;
	private String total_count;
	private ArrayList<BankFinancialEntity> investment_list;

	public String getTotal_count() {
		return total_count;
	}

	public ArrayList<BankFinancialEntity> getInvestment_list() {
		return investment_list;
	}
}
