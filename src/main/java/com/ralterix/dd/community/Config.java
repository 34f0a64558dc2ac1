/*
 * Static app-wide settings: the share link prefix, two mutable flags, ids for the default page,
 * and the app ids, redirect address, scopes and package name used for sharing and microblog login.
 */
package com.ralterix.dd.community;

public class Config {
	/**
	 * A post id is appended directly after this prefix to form the shared link.
	 */
	public   static final  String url = "http://dd.example/ddweb/dd_admin/htmlPost/postDetail?postId=";//app share
	public   static   int  target=1 ;
	public   static   int  equipment=1 ;
	
	
	
	/**
	 * 	dd 默认选项  url方式请求  0 1 2 3 4
	 */
	public final static int square=1;   //广场
	public final static int circle=2;   //圈子
	public final static int neighborstore=3; //邻居站
	public final static int wode=4;    //我的
	/**
	 * WXEntryActivity 分享
	 */
	public static final String AppId = "YOUR_WX_APP_ID";//分享appid  
	
	
	/**
	 * dd 微博状态
	 */
	public static final String  REDIRECT_URL="https://api.weibo.com/oauth2/default.html" ;//回调地址 
	/**
	 * Used together with REDIRECT_URL and SCOPE for authorization.
	 */
	public static final String  APP_KEY = "YOUR_WEIBO_APP_KEY" ;
	/**
	 * One comma-separated string requesting all of these permissions at once.
	 */
	public static final String  SCOPE = "email," +
			"direct_messages_read," +
			"direct_messages_write," +
			"friendships_groups_read," +
			"friendships_groups_write," +
			"statuses_to_me_read," +
			"follow_app_official_microblog," +
			"invitation_write" ;
	
	public static final String WX_PACKAGE_NAME = "com.tencent.mm";	
}
