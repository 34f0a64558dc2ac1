/*
 * Serializable response pairing a list of CrowdfundingProjectEntity items in deal_list with three
 * summary strings. Each member is a plain getter or setter, so nothing here checks that
 * total_count matches the list size.
 */
package com.dd.community.communityFinance.response;

import com.dd.community.communityFinance.entity.CrowdfundingProjectEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class CrowdfundingProjectResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Counts and the support amount are Strings, so callers must parse them and handle null or
     * non-numeric values themselves.
     */
    private String total_count;
    private String total_support_count;
    private String total_support_amount;
    private ArrayList<CrowdfundingProjectEntity> deal_list;

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getTotal_support_count() {
        return total_support_count;
    }

    public void setTotal_support_count(String total_support_count) {
        this.total_support_count = total_support_count;
    }

    public String getTotal_support_amount() {
        return total_support_amount;
    }

    public void setTotal_support_amount(String total_support_amount) {
        this.total_support_amount = total_support_amount;
    }

    public ArrayList<CrowdfundingProjectEntity> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(ArrayList<CrowdfundingProjectEntity> deal_list) {
        this.deal_list = deal_list;
    }
}
