/*
 * Holds one property fee history entry: payment type, house name, project name, cost cycle and
 * cost, all Strings. The accessors do no parsing or checks, so unset fields stay null. With no
 * serialVersionUID, its serialized version is derived from the class structure.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * 物业缴费历史记录的实体类 定义用户信息
 * 
 *
 */
public class PropertyPayHistoryEntity implements Serializable{

	//支付类型
	private String paytype;
	//房子名称
	private String housename;
	//物业名称
	private String projectname;
	//周期
	private String costcycle;
	//费用
	private String cost;
	public String getPaytype() {
		return paytype;
	}
	public void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	public String getHousename() {
		return housename;
	}
	public void setHousename(String housename) {
		this.housename = housename;
	}
	public String getProjectname() {
		return projectname;
	}
	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}
	public String getCostcycle() {
		return costcycle;
	}
	public void setCostcycle(String costcycle) {
		this.costcycle = costcycle;
	}
	public String getCost() {
		return cost;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	
	
}
