/*
 * Holds nine read-only Strings, feedback, otherid, postid, posttext, potname, ptype, publishdate,
 * title and userid, with getters only.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class MyCommentBean implements Serializable {
	private String feedback;
	private String otherid;
	private String postid;
	private String posttext;
	private String potname;
	/**
	 * ptype is a text code, so branching on it means comparing Strings with equals, because ==
	 * compares references.
	 */
	private String ptype;
	private String publishdate;
	private String title;
	private String userid;

	public String getFeedback() {
		return feedback;
	}

	public String getOtherid() {
		return otherid;
	}

	public String getPostid() {
		return postid;
	}

	public String getPosttext() {
		return posttext;
	}

	public String getPotname() {
		return potname;
	}

	public String getPtype() {
		return ptype;
	}

	public String getPublishdate() {
		return publishdate;
	}

	public String getTitle() {
		return title;
	}

	public String getUserid() {
		return userid;
	}
}
