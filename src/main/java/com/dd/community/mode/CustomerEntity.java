/*
 * Holds a visitor record of time, name, passdword, place, sex and tag as plain strings that
 * accessors set and read unchanged.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class CustomerEntity implements Serializable {

	private String time;
	private String name;//A团队名称
	/**
	 * The accessors keep this spelling, so any name-based mapping must also use passdword.
	 */
	private String passdword;
	private String vistorPlace;//具体地址
	/**
	 * Stored as free text; no set of codes is enforced.
	 */
	private String sex;
	private String vistorTage;//标签
	
	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getPassdword() {
		return passdword;
	}
	public void setPassdword(String passdword) {
		this.passdword = passdword;
	}


	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}


	public String getVistorPlace() {
		return vistorPlace;
	}
	public void setVistorPlace(String vistorPlace) {
		this.vistorPlace = vistorPlace;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getVistorTage() {
		return vistorTage;
	}
	public void setVistorTage(String vistorTage) {
		this.vistorTage = vistorTage;
	}
	
	
	
	

}
