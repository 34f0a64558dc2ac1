/*
 * Serializable record of twelve text values, all with getters and setters except codename and uid.
 * Those two have getters only, so they stay null unless filled by other means such as
 * deserialization.
 */
package com.dd.community.mode;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java serialization computes one from the class's members. Any
 * change to the field set stops older serialized copies from reading back.
 */
public class ApplySubmitEntity implements Serializable {
	private String age;
	private String codename;
	private String costName;
	private String costid;
	private String costmoney;
	private String height;
	private String idcard;
	private String name;
	private String person;
	private String remark;
	private String sex;
	private String uid;

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getCodename() {
		return codename;
	}

	/**
	 * The property is costName with a capital N, unlike the all-lowercase names of the other
	 * fields, which matters to any mapper that matches keys to property names.
	 */
	public String getCostName() {
		return costName;
	}

	public void setCostName(String costName) {
		this.costName = costName;
	}

	public String getCostid() {
		return costid;
	}

	public void setCostid(String costid) {
		this.costid = costid;
	}

	public String getCostmoney() {
		return costmoney;
	}

	public void setCostmoney(String costmoney) {
		this.costmoney = costmoney;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getUid() {
		return uid;
	}
}
