/*
 * Pair of display text and key, both fixed at construction and read through getters.
 */
package com.ralterix.dd.community.mycenter;

/**
 * 退款原因：显示的文字与发给后台的编号
 */
public class RefundMode {
	private String text;
	private String key;

	public RefundMode(String text, String key) {
		this.text = text;
		this.key = key;
	}

	public String getText() {
		return text;
	}

	public String getKey() {
		return key;
	}
}
