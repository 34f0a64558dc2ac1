/*
 * Wraps a single ArrayList of IntegrationRuleEntity; getList returns the same list instance given
 * to setList, or null if it was never set.
 */
package com.dd.community.web.response;

import com.dd.community.mode.IntegrationRuleEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的丁咚币积分规则
 * 
 *
 */
public class IntegrationRuleResponse  implements Serializable{

	private ArrayList<IntegrationRuleEntity> list;

	public ArrayList<IntegrationRuleEntity> getList() {
		return list;
	}

	public void setList(ArrayList<IntegrationRuleEntity> list) {
		this.list = list;
	}
	
	

}
