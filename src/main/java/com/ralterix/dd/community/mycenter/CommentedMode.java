/*
 * Serializable record of detail, score and subid strings; subid can be set but has no getter.
 */
package com.ralterix.dd.community.mycenter;

import java.io.Serializable;

public class CommentedMode implements Serializable {
	private String detail;
	private String score;
	private String subid;

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSubid(String subid) {
		this.subid = subid;
	}
}
