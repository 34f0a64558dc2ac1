/*
 * Holds one rebate line for a member: the product name, the two reward amounts and the creation
 * time, all as Strings with plain accessors and no logic. The amounts stay as text, so totalling
 * several rebates requires the caller to parse each value and to skip or reject null.
 */
package com.dd.community.communityFinance.entity;

import java.io.Serializable;

/*
 * 我的返利
 */
public class CrowdfundingMemberMyRebateEntity implements Serializable {
    private String product_name;// 产品名称
    private String zhiye_money;// 领地职业经理人奖金
    private String zhiye_coin;// 领地虾币
    private String create_time;// 创建时间

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getZhiye_money() {
        return zhiye_money;
    }

    public void setZhiye_money(String zhiye_money) {
        this.zhiye_money = zhiye_money;
    }

    public String getZhiye_coin() {
        return zhiye_coin;
    }

    public void setZhiye_coin(String zhiye_coin) {
        this.zhiye_coin = zhiye_coin;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
