/*
 * Callback receiving a parsed result object, or null on failure.
 */
package com.dd.community.communityFinance.network;

public interface RequestListener {
	public void onFinish(Object h);
}
