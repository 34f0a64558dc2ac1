/*
 * Serializable response wrapper pairing a request id with a nested YunParamsBean of response
 * parameters.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class YunBean implements Serializable {
	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value
	 * unreadable.
	 */
	private static final long serialVersionUID = -1716812782897376987L;
	private String request_id;
	/**
	 * Null until setResponse_params is called, so getResponse_params can return null.
	 */
	private YunParamsBean response_params;

	public String getRequest_id() {
		return request_id;
	}

	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}

	public YunParamsBean getResponse_params() {
		return response_params;
	}

	public void setResponse_params(YunParamsBean response_params) {
		this.response_params = response_params;
	}

}
