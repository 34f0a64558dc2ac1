/*
 * Raw HTTP completion callback: status or -1, body bytes, task tag.
 */
package com.dd.community.communityFinance.network;

public interface OnRequestListener {
	public void onFinish(int httpStateCode, byte[] data, String tag);
}
