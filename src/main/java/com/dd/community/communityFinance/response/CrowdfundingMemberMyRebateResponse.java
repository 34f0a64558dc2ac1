/*
 * Serializable response holding two total strings and a list of CrowdfundingMemberMyRebateEntity
 * items in repaid_list. All three are plain properties with no calculation, so the totals are not
 * derived from the list here.
 */
package com.dd.community.communityFinance.response;

import com.dd.community.communityFinance.entity.CrowdfundingMemberMyRebateEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class CrowdfundingMemberMyRebateResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Money and coin totals arrive as Strings; a caller doing arithmetic must parse them and allow
     * for null.
     */
    private String zhiye_money_total;
    private String zhiye_coin_total;
    private ArrayList<CrowdfundingMemberMyRebateEntity> repaid_list;

    public String getZhiye_money_total() {
        return zhiye_money_total;
    }

    public void setZhiye_money_total(String zhiye_money_total) {
        this.zhiye_money_total = zhiye_money_total;
    }

    public String getZhiye_coin_total() {
        return zhiye_coin_total;
    }

    public void setZhiye_coin_total(String zhiye_coin_total) {
        this.zhiye_coin_total = zhiye_coin_total;
    }

    public ArrayList<CrowdfundingMemberMyRebateEntity> getRepaid_list() {
        return repaid_list;
    }

    public void setRepaid_list(ArrayList<CrowdfundingMemberMyRebateEntity> repaid_list) {
        this.repaid_list = repaid_list;
    }
}
