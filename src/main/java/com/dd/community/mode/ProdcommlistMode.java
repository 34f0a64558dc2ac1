/*
 * Holds five read-only Strings, commcontent, commtime, commusernickname, commuserphoto and score.
 * Score is text, so any numeric use, such as averaging, needs parsing.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ProdcommlistMode implements Serializable {
	private String commcontent;
	private String commtime;
	private String commusernickname;
	private String commuserphoto;
	private String score;

	public String getCommcontent() {
		return commcontent;
	}

	public String getCommtime() {
		return commtime;
	}

	public String getCommusernickname() {
		return commusernickname;
	}

	public String getCommuserphoto() {
		return commuserphoto;
	}

	public String getScore() {
		return score;
	}
}
