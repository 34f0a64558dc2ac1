/*
 * Read-only holder for a followed crowdfunding project, with a single string field, potname.
 */
package com.dd.community.communityFinance.entity;

import java.io.Serializable;

/**
 * 关注的众筹项目
 */
public class CrowdfundingAttentionEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String potname;

	public String getPotname() {
		return potname;
	}
}
