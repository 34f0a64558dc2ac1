/*
 * Serializable record of five text values, read only through getters. No method here writes them,
 * so they start and stay null unless filled from outside, for instance by deserialization.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class ChatAllHistoryFragmentBean implements Serializable {
	private String content;
	private String num;
	private String pic;
	private String pushtime;
	private String type;

	public String getContent() {
		return content;
	}

	public String getNum() {
		return num;
	}

	public String getPic() {
		return pic;
	}

	public String getPushtime() {
		return pushtime;
	}

	public String getType() {
		return type;
	}
}
