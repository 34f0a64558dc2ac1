/*
 * Holds eight Strings, cmmtnum, descpt, interactive, potname, praise, time, title and uid; uid is
 * the only one with a setter.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class PropertyBean implements Serializable {
	/**
	 * cmmtnum and praise are text, so raising one by one means parsing, adding and storing back,
	 * turning "7" into "8". This class offers no setter for either.
	 */
	private String cmmtnum;
	private String descpt;
	private String interactive;
	private String potname;
	private String praise;
	private String time;
	private String title;
	private String uid;

	public String getCmmtnum() {
		return cmmtnum;
	}

	public String getDescpt() {
		return descpt;
	}

	public String getInteractive() {
		return interactive;
	}

	public String getPotname() {
		return potname;
	}

	public String getPraise() {
		return praise;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
