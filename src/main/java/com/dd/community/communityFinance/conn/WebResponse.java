/*
 * Carries a back-end reply as a string result code plus a payload whose type the caller chooses
 * through T; it exposes getters only.
 */
package com.dd.community.communityFinance.conn;

import java.io.Serializable;

/**
 * 金融后台的返回：result_code 与数据 result_content
 */
public class WebResponse<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private String result_code;
	private T result_content;

	public String getResult_code() {
		return result_code;
	}

	public T getResult_content() {
		return result_content;
	}
}
