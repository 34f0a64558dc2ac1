/*
 * Serializable holder of nine string fields: badnum, complaint, goodnum, headpic, level, name,
 * pid, repair and slogan. Each is exposed through a getter, and the class has no setters.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class LifeInfoResponse implements Serializable {
	/**
	 * badnum and goodnum arrive as strings, so callers parse them before comparing or summing
	 * them.
	 */
	private String badnum;
	private String complaint;
	private String goodnum;
	private String headpic;
	private String level;
	private String name;
	private String pid;
	private String repair;
	private String slogan;

	public String getBadnum() {
		return badnum;
	}

	public String getComplaint() {
		return complaint;
	}

	public String getGoodnum() {
		return goodnum;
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

	public String getRepair() {
		return repair;
	}

	public String getSlogan() {
		return slogan;
	}
}
