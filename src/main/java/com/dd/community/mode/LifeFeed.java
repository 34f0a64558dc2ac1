/*
 * Holds two read-only String fields, content and level, as Serializable data.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class LifeFeed implements Serializable {
	private String content;
	private String level;

	public String getContent() {
		return content;
	}

	public String getLevel() {
		return level;
	}
}
