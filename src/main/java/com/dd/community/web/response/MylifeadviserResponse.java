/*
 * Carries two lists back to the client, one of LifeStaff and one of LifeModule; each is filled
 * through its setter, read through its getter, and stays null until set.
 */
package com.dd.community.web.response;

import com.dd.community.mode.LifeModule;
import com.dd.community.mode.LifeStaff;

import java.io.Serializable;
import java.util.List;

public class MylifeadviserResponse implements Serializable{
	private List<LifeStaff> propertystaffs;
	private List<LifeModule> modulelist;
	public List<LifeStaff> getPropertystaffs() {
		return propertystaffs;
	}
	public void setPropertystaffs(List<LifeStaff> propertystaffs) {
		this.propertystaffs = propertystaffs;
	}
	public List<LifeModule> getModulelist() {
		return modulelist;
	}
	public void setModulelist(List<LifeModule> modulelist) {
		this.modulelist = modulelist;
	}
	
}
