/*
 * Carries three string values, name, costname and cost, through plain getters and setters with no
 * checks, so any value, null included, is stored and returned as given.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class CommunityActivityOnlineEntity implements Serializable {
	private String name;
	private String costname;
	private String cost;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCostname() {
		return costname;
	}
	public void setCostname(String costname) {
		this.costname = costname;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	
	
}
