/*
 * Base for request objects. Subclasses supply the service name, the data and a count, and
 * getParams packs only getData() as the one RECDATA field, in the list form the HttpConn methods
 * take.
 */
package com.dd.community.communityFinance.conn;

import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.MD5Util;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class WebRequest {
	public abstract String getMethod(); // 服务名

	public abstract String getData(); // 业务数据

	public abstract int getCount();

	public ArrayList<NameValuePair> getParams() throws Exception {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("RECDATA", getData()));

		return params;
	}

	/**
	 * Hashes phone immediately followed by time with MD5Util.MD5Times and the given count.
	 */
	public String getSign(String phone, String time, int count) {
		String sign = phone + time;
		return MD5Util.MD5Times(sign, count);
	}

	public String getReqTime() {
		return CommunityUtil.getCustomDateAndTime();
	}
}
