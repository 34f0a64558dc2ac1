/*
 * Carries one response's status code and its unread body stream.
 */
package com.dd.community.communityFinance.network;

import java.io.InputStream;

public class HttpResult {
    public int statusCode;
    public InputStream inputStream;
}
