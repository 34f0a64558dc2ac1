/*
 * Serializable wrapper around an ArrayList of CrowdfundingPackageEntity items in deal_items; the
 * getter returns that list itself, and it is null before the setter runs.
 */
package com.dd.community.communityFinance.response;

import com.dd.community.communityFinance.entity.CrowdfundingPackageEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class CrowdfundingPackageResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<CrowdfundingPackageEntity> deal_items;

    public ArrayList<CrowdfundingPackageEntity> getDeal_items() {
        return deal_items;
    }

    public void setDeal_items(ArrayList<CrowdfundingPackageEntity> deal_items) {
        this.deal_items = deal_items;
    }
}
