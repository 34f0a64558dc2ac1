/*
 * Holds one payable fee item (user id, project, cycle, cost, row value, charge id and code) plus
 * selection state for a list. Selection is tracked in three separate fields: a String select
 * defaulting to "false", a String selected and a boolean isSelect. Nothing here keeps them in
 * agreement.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * 缴费支实体
 */
@SuppressWarnings("serial")
public class PayMentBean implements Serializable {
	/**
	 * With this explicit id, the serialized version stays fixed across field changes; the
	 * class-level serial warning suppression does not alter its value.
	 */
	private static final long serialVersionUID = -6189102873378707685L;
	// 用户id
	private String uid;
	// 项目名称
	private String projectname;
	// 周期名称
	private String costcycle;
	// 费用
	private String cost;
	// 行数
	private String tog;
	// 费用id
	private String chargeid;
	// 缴费单号
	private String chargecode;

	// 是否选中
	private String select = "false";
	// 是否选中
	private String selected;

	private boolean isSelect;

	public String getSelect() {
		return select;
	}

	/**
	 * This String overload and setSelect(boolean) share a name but write different fields:
	 * setSelect("true") changes select, while setSelect(true) changes isSelect.
	 */
	public void setSelect(String select) {
		this.select = select;
	}

	public String getTog() {
		return tog;
	}

	public void setTog(String tog) {
		this.tog = tog;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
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

	public String getChargeid() {
		return chargeid;
	}

	public void setChargeid(String chargeid) {
		this.chargeid = chargeid;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getChargecode() {
		return chargecode;
	}

	public void setChargecode(String chargecode) {
		this.chargecode = chargecode;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		return "PayMentBean [uid=" + uid + ", projectname=" + projectname
				+ ", costcycle=" + costcycle + ", cost=" + cost + ", tog="
				+ tog + ", chargecode=" + chargecode + ", chargeid=" + chargeid
				+ ", select=" + select + ", selected=" + selected
				+ ", isSelect=" + isSelect + "]";
	}

}
