/*
 * Adds and multiplies exactly in BigDecimal, taking strings: add("0.1", "0.2") gives "0.3".
 */
package com.dd.community.utils;

import java.math.BigDecimal;

/**
 * 金额的精确计算，数值以字符串传入
 */
public class Arith {

	public static String add(String v1, String v2) {
		return new BigDecimal(v1).add(new BigDecimal(v2)).toString();
	}

	public static String mul(String v1, String v2) {
		// The scales add up: "1.10" times "2" gives "2.20".
		return new BigDecimal(v1).multiply(new BigDecimal(v2)).toString();
	}

	public static Double sub(String v1, String v2) {
		// Returns a double, so the result can carry binary rounding again.
		return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
	}
}
