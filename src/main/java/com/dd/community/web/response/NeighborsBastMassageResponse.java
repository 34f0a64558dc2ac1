/*
 * Returns three strings, code, commcode and integrationreward, with no list; each is null until
 * its setter is called and is passed through without checks.
 */
package com.dd.community.web.response;

import java.io.Serializable;

public class NeighborsBastMassageResponse implements Serializable {
	private String code;
	private String commcode;
	private String integrationreward;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCommcode() {
		return commcode;
	}

	public void setCommcode(String commcode) {
		this.commcode = commcode;
	}

	public String getIntegrationreward() {
		return integrationreward;
	}

	public void setIntegrationreward(String integrationreward) {
		this.integrationreward = integrationreward;
	}

}
