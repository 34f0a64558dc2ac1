/*
 * Serializable wrapper that holds exactly one BankFinancialEntity in bank_info, exposed only
 * through a plain getter and setter with no checks.
 */
package com.dd.community.communityFinance.response;

import com.dd.community.communityFinance.entity.BankFinancialEntity;

import java.io.Serializable;

public class BankFinancialDetailResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private BankFinancialEntity bank_info;

    public BankFinancialEntity getBank_info() {
        return bank_info;
    }

    public void setBank_info(BankFinancialEntity bank_info) {
        this.bank_info = bank_info;
    }
}
