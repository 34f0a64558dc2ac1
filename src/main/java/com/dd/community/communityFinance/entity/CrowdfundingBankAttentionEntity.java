/*
 * Read-only holder for a followed bank product, carrying only the string field potname.
 */
package com.dd.community.communityFinance.entity;

import java.io.Serializable;

/**
 * 关注的银行理财
 */
public class CrowdfundingBankAttentionEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String potname;

	public String getPotname() {
		return potname;
	}
}
