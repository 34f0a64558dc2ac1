/*
 * Describes one queued HTTP call. requestType picks GET, form POST from params, or raw-body POST
 * from strParams, and the listener receives the outcome along with tag.
 */
package com.dd.community.communityFinance.network;

import java.util.List;

import org.apache.http.NameValuePair;

public class HttpRequestTask {
    public static final int REQUEST_TYPE_GET = 1;
    public static final int REQUEST_TYPE_POST_0 = 2;
    public static final int REQUEST_TYPE_POST_1 = 3;
    public OnRequestListener listener;
    public String url;
    public String tag;
    public List<NameValuePair> params;
    public int requestType;
    public String strParams;
}
