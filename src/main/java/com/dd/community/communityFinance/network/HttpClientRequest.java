/*
 * Runs blocking HTTP calls over one shared DefaultHttpClient and wraps each response in an
 * HttpResult. A GET, a form-encoded POST from name-value pairs, and a POST of a raw UTF-8 string
 * each execute the request. Each then copies the status code and the unread content stream, which
 * the caller must read and close. All three methods are synchronized on the instance, so calls
 * through one object run one at a time.
 */
package com.dd.community.communityFinance.network;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * http封装类
 * 
 */
public class HttpClientRequest {
	/**
	 * Shared by all three methods; the synchronized modifiers serialize its use through this
	 * object.
	 */
	private DefaultHttpClient client;
	private HttpGet httpGet;
	private HttpPost httpPost;
	private UrlEncodedFormEntity entity;

	public HttpClientRequest() {
		client = new DefaultHttpClient();
	}

	public synchronized HttpResult httpGetRequest(String url)
			throws ClientProtocolException, IOException {
		httpGet = new HttpGet(url);
		HttpResponse response = client.execute(httpGet);
		HttpResult result = new HttpResult();
		HttpEntity he = response.getEntity();
		result.statusCode = response.getStatusLine().getStatusCode();
		result.inputStream = he.getContent();
		return result;
	}
	
	public synchronized HttpResult httpPostRequest(String url,List<NameValuePair> params) 
			throws ClientProtocolException,IOException{
		httpPost = new HttpPost(url);
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		entity = new UrlEncodedFormEntity(params,"UTF-8");
		httpPost.setEntity(entity);
		HttpResponse response = client.execute(httpPost);
		HttpResult result = new HttpResult();
		HttpEntity he = response.getEntity();
		result.statusCode = response.getStatusLine().getStatusCode();
		result.inputStream = he.getContent();
		return result;
	}
	
	public synchronized HttpResult httpPostRequest(String url,String p)
			throws ClientProtocolException, IOException {
		HttpClient client=this.client;
		HttpPost httpPost2 = new HttpPost(url);
		
		httpPost2.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
		// Only this overload sets timeouts: 5*1000 = 5000 ms to connect and 5000 ms of socket
		// inactivity, after which the call throws an IOException.
		httpPost2.getParams().setParameter(
				"http.connection.timeout",
				5*1000);
		httpPost2.getParams().setParameter(
				"http.socket.timeout",
				5*1000);
		// The string is sent byte for byte as UTF-8 without URL-encoding, so any form encoding has
		// to be done by the caller.
		byte[]byteData=p.getBytes("UTF-8");
		ByteArrayEntity byteArrayEntity=new ByteArrayEntity(byteData);
		httpPost2.setEntity(byteArrayEntity);
		
		HttpResponse response = client.execute(httpPost2);
		HttpResult result = new HttpResult();
		HttpEntity he = response.getEntity();
		result.statusCode = response.getStatusLine().getStatusCode();
		result.inputStream = he.getContent();
		return result;
	}
}
