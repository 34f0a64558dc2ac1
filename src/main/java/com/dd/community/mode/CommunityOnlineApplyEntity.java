package com.dd.community.mode;

import java.io.Serializable;

/**
 * Serializable record of three text values, costid, costmoney and costname, readable through
 * getters only.
 */
public class CommunityOnlineApplyEntity implements Serializable {
	private String costid;
	private String costmoney;
	private String costname;

	public String getCostid() {
		return costid;
	}

	public String getCostmoney() {
		return costmoney;
	}

	public String getCostname() {
		return costname;
	}
}
