/*
 * Serializable wrapper for one CrowdfundingProjectEntity in deal_detail, the same entity type that
 * CrowdfundingProjectResponse keeps in its deal_list.
 */
package com.dd.community.communityFinance.response;

import com.dd.community.communityFinance.entity.CrowdfundingProjectEntity;

import java.io.Serializable;

public class CrowdfundingProjectDetailResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private CrowdfundingProjectEntity deal_detail;

    public CrowdfundingProjectEntity getDeal_detail() {
        return deal_detail;
    }

    public void setDeal_detail(CrowdfundingProjectEntity deal_detail) {
        this.deal_detail = deal_detail;
    }
}
