/*
 * Returns the id of a submitted application together with the community code, as two string fields
 * with getters and setters.
 */
package com.dd.community.web.response;

import java.io.Serializable;

/**
 * 提交申请成功
 */
public class ApplySubmitResponse implements Serializable {

	private String enrollid;//申请编号
	private String commcode;
	public String getEnrollid() {
		return enrollid;
	}
	public void setEnrollid(String enrollid) {
		this.enrollid = enrollid;
	}
	public String getCommcode() {
		return commcode;
	}
	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}


}
