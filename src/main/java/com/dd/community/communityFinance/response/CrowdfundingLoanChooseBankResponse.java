/*
 * Serializable wrapper around an ArrayList of CrowdfundingLoanChooseBankEntity items in bank_list;
 * the getter returns that same list and yields null before any set.
 */
package com.dd.community.communityFinance.response;

import com.dd.community.communityFinance.entity.CrowdfundingLoanChooseBankEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class CrowdfundingLoanChooseBankResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<CrowdfundingLoanChooseBankEntity> bank_list;

    public ArrayList<CrowdfundingLoanChooseBankEntity> getBank_list() {
        return bank_list;
    }

    public void setBank_list(ArrayList<CrowdfundingLoanChooseBankEntity> bank_list) {
        this.bank_list = bank_list;
    }
}
