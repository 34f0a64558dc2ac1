/*
 * Read-only pair of channel id and user id strings, exposed through getters only.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class YunParamsBean implements Serializable {
	private String channel_id;
	private String user_id;

	public String getChannel_id() {
		return channel_id;
	}

	public String getUser_id() {
		return user_id;
	}
}
