/*
 * Holds one property fee item an owner can pay: user id, charge code, project name and id, cost,
 * charge id and cost cycle, all as Strings. Accessors pass values through unchanged. With no
 * declared serialVersionUID, the JVM computes the version from the class structure, so adding or
 * renaming fields changes it.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * 业主物业缴费支实体
 */
@SuppressWarnings("serial")
public class NewPayMentBean implements Serializable {
	// 用户id
	private String uid;
	// 缴费单号
	private String chargecode;
	// 项目名称
	private String projectname;
	// 项目id
	private String projectid;
	// 费用
	private String cost;
	// 费用id
	private String chargeid;
	// 费用周期
	private String costcycle;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getChargecode() {
		return chargecode;
	}

	public void setChargecode(String chargecode) {
		this.chargecode = chargecode;
	}

	public String getProjectname() {
		return projectname;
	}

	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}

	public String getProjectid() {
		return projectid;
	}

	public void setProjectid(String projectid) {
		this.projectid = projectid;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getChargeid() {
		return chargeid;
	}

	public void setChargeid(String chargeid) {
		this.chargeid = chargeid;
	}

	public String getCostcycle() {
		return costcycle;
	}

	public void setCostcycle(String costcycle) {
		this.costcycle = costcycle;
	}

	@Override
	public String toString() {
		// Null fields print as the text null; for example, an unset cost gives ", cost=null," and
		// the concatenation never throws.
		return "NewPayMentBean [uid=" + uid + ", chargecode=" + chargecode
				+ ", projectname=" + projectname + ", projectid=" + projectid
				+ ", cost=" + cost + ", chargeid=" + chargeid + ", costcycle="
				+ costcycle + "]";
	}

}
