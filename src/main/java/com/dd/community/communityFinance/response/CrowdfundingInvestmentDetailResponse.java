/*
 * Serializable wrapper that holds a single InvestmentDetailEntity in investment_detail, which
 * stays null until the setter is called.
 */
package com.dd.community.communityFinance.response;

import com.dd.community.communityFinance.entity.InvestmentDetailEntity;

import java.io.Serializable;

public class CrowdfundingInvestmentDetailResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private InvestmentDetailEntity investment_detail;

    public InvestmentDetailEntity getInvestment_detail() {
        return investment_detail;
    }

    public void setInvestment_detail(InvestmentDetailEntity investment_detail) {
        this.investment_detail = investment_detail;
    }
}
