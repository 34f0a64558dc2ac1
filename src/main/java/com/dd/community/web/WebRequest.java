/*
 * Base for the API requests: getParams builds the five form fields METHOD, REQTIME, SIGN, VERSION
 * and RECDATA, taking the method name, JSON body, phone and hash count from subclass overrides.
 * SIGN hashes the phone joined to the same time string that is sent as REQTIME.
 */
package com.dd.community.web;

import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.MD5Util;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class WebRequest {

	public ArrayList<NameValuePair> getParams() throws Exception{
	    // Fetched once so that REQTIME and the time inside SIGN always match.
	    String time = getReqTime();
	    ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
	    params.add(new BasicNameValuePair("METHOD", getMethod()));//执行何种操作
	    params.add(new BasicNameValuePair("REQTIME", time));
	    params.add(new BasicNameValuePair("SIGN", getSign(getMoblie(),time,getCount())));//签名
	    params.add(new BasicNameValuePair("VERSION", "v3.1.1"));//当前版本
	    params.add(new BasicNameValuePair("RECDATA", getData()));//具体数据
	    return params;
	}
	
	/**
	 * Concatenates phone and time with no separator, then passes them to MD5Util.MD5Times with the
	 * subclass's count, which is 1 in every request class shown.
	 */
	public String  getSign(String phone,String time,int count){
		String sign=  phone+time;
		return MD5Util.MD5Times(sign, count);
	}
	
	public String getReqTime(){
		return CommunityUtil.getCustomDateAndTime();
	}
	
	
	public abstract String getData();
	
	/**
	 * 获取接口名称，即方法名称
	 * @return
	 */
	public abstract String getMethod();
	
	/**
	 * 获取手机号，作签名
	 * @return
	 */
	public abstract String getMoblie();
	
	/**
	 * 签名需要hash的次数
	 */
	public abstract int getCount();

}
