/*
 * Returns a commcode with two point counts, mypoint and rulepoint, all held as strings with plain
 * accessors.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class LotteryResponse implements Serializable {
	private String commcode;
	
	
	private String mypoint;//当前的钻石数量
	/**
	 * Both point values are strings, so they must be parsed before comparing: compared as text,
	 * "100" sorts before "30".
	 */
	private String rulepoint;//抽一次需要的钻石数量
	
	
	
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}
	public String getMypoint() {
		return mypoint;
	}
	public void setMypoint(String mypoint) {
		this.mypoint = mypoint;
	}
	public String getRulepoint() {
		return rulepoint;
	}
	public void setRulepoint(String rulepoint) {
		this.rulepoint = rulepoint;
	}
	
}
