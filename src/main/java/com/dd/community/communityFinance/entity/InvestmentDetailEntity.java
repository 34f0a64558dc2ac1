/*
 * Bundles an id and attention flag text with a nested BankFinancialDetailEntity.
 */
package com.dd.community.communityFinance.entity;

import java.io.Serializable;

public class InvestmentDetailEntity implements Serializable{
    private String id;
    /**
     * Stored as text, so no set of allowed values is enforced here.
     */
    private String is_attention;
    /**
     * Serializing this object also serializes the nested entity, so that entity must be
     * Serializable too.
     */
    private BankFinancialDetailEntity investment_introduce;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public BankFinancialDetailEntity getInvestment_introduce() {
        return investment_introduce;
    }

    public void setInvestment_introduce(BankFinancialDetailEntity investment_introduce) {
        this.investment_introduce = investment_introduce;
    }
}
