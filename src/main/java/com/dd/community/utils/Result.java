/*
 * Pulls the resultStatus value out of a semicolon-separated payment result string into a nested
 * Code holder.
 */
package com.dd.community.utils;

/**
 * 支付宝返回结果，如 resultStatus={9000};memo={...};result={...}
 */
public class Result {
	private Code code = new Code();

	public Result(String rawResult) {
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				// Braces are stripped, so resultStatus={9000} gives 9000; when no part matches,
				// dealCode stays null.
				code.dealCode = part.substring("resultStatus=".length()).replace("{", "").replace("}", "");
			}
		}
	}

	public Code getCode() {
		return code;
	}

	public static class Code {
		private String dealCode;

		/** 9000为支付成功 */
		public String getDealCode() {
			return dealCode;
		}
	}
}
