/*
 * Groups three strings with an ArrayList of CommunityActivityOnlineEntity items, and each accessor
 * reads or writes one field directly, with nothing derived or validated.
 */
package com.dd.community.web.response;

import java.io.Serializable;
import java.util.ArrayList;

public class CommunityActivityOnlineResponse implements Serializable {
	private String housecode;
	private String person;
	private String enrollid;
	public String getPerson() {
		return person;
	}
	public void setPerson(String person) {
		this.person = person;
	}
	public ArrayList<CommunityActivityOnlineEntity> getList() {
		return list;
	}
	public void setList(ArrayList<CommunityActivityOnlineEntity> list) {
		this.list = list;
	}
	/**
	 * setList keeps the caller's ArrayList reference rather than a copy, so later changes made
	 * through either reference are seen by both, and a null list stays null.
	 */
	private ArrayList<CommunityActivityOnlineEntity> list;
	public String getEnrollid() {
		return enrollid;
	}
	public void setEnrollid(String enrollid) {
		this.enrollid = enrollid;
	}
	
}
