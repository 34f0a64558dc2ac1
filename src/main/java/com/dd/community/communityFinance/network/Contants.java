/*
 * Relative request paths for registration and password reset, kept as shared statics.
 */
package com.dd.community.communityFinance.network;

public class Contants {

	public static String userRegist = "userRegist.do";	//注册
	public static String resetPassword = "resetPassword.do";	//修改密码
	
	
}
