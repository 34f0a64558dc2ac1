/*
 * Holds one points-exchange option: the rule id, the points it costs, and the voucher amount it
 * produces. All three are strings, matching the JSON keys in the comment below.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * @Description: 选择积分兑换积分额度 实体类
 */
public class IntegrationRuleEntity implements Serializable{
	/**
	 * Fixed id, so serialized rules stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 788429222467174825L;
	// {
	// "ruleid":"规则主键",
	// "integration":"消耗积分额度",
	// "money":"生成代金券金额"
	// }
	private String ruleid;
	/**
	 * Both values are text; with a cost of "100" and a value of "5", the caller must parse each
	 * before checking the balance or showing the amount.
	 */
	private String integration;
	private String money;

	public String getRuleid() {
		return ruleid;
	}

	public void setRuleid(String ruleid) {
		this.ruleid = ruleid;
	}

	public String getIntegration() {
		return integration;
	}

	public void setIntegration(String integration) {
		this.integration = integration;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

}
