/*
 * Mutable holder for a back-end reply, with a result code, a message and the content. All three
 * are strings, so structured content stays unparsed text for the caller.
 */
package com.dd.community.communityFinance.network;

/**
 * 金融后台的应答：结果码、提示信息与内容
 */
public class UserInfo {
	private String result_code;
	private String result_msg;
	private String result_content;

	public String getResult_code() {
		return result_code;
	}

	public void setResult_code(String result_code) {
		this.result_code = result_code;
	}

	public String getResult_msg() {
		return result_msg;
	}

	public void setResult_msg(String result_msg) {
		this.result_msg = result_msg;
	}

	public String getResult_content() {
		return result_content;
	}

	public void setResult_content(String result_content) {
		this.result_content = result_content;
	}
}
