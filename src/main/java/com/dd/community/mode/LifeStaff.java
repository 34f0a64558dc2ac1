/*
 * Holds eleven String fields for one staff entry, from name and tel to headpic and slogan. Only
 * badnum and goodnum have setters, so callers can change those two values while the rest can only
 * be read.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class LifeStaff implements Serializable {
	/**
	 * These values are text, so changing one by a number means parsing it, adding, and storing the
	 * result back as a String: "4" plus one is stored as "5".
	 */
	private String badnum;
	private String feedbackcount;
	private String goodnum;
	private String headpic;
	private String level;
	private String name;
	private String pid;
	private String slogan;
	private String storeurl;
	private String tel;
	private String userid;

	public String getBadnum() {
		return badnum;
	}

	public void setBadnum(String badnum) {
		this.badnum = badnum;
	}

	public String getFeedbackcount() {
		return feedbackcount;
	}

	public String getGoodnum() {
		return goodnum;
	}

	public void setGoodnum(String goodnum) {
		this.goodnum = goodnum;
	}

	public String getHeadpic() {
		return headpic;
	}

	public String getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public String getPid() {
		return pid;
	}

	public String getSlogan() {
		return slogan;
	}

	public String getStoreurl() {
		return storeurl;
	}

	public String getTel() {
		return tel;
	}

	public String getUserid() {
		return userid;
	}
}
