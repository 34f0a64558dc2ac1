/*
 * Holds process-wide mutable state that screens share through static fields: screen size,
 * balances, cart and payment lists, flags and search text. It also has small helpers for a network
 * check, a no-network dialog, a status-code label lookup, integer comparisons of numeric strings
 * and a time stamp. The lists are created once and live until the process ends, so callers must
 * clear or replace them themselves. Nothing here synchronizes access.
 */
package com.dd.community.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.dd.community.R;
import com.dd.community.business.base.login.LoginActivity;
import com.dd.community.communityFinance.network.NetworkService;
import com.dd.community.mode.CommBeanMy;
import com.dd.community.mode.HouseEntity;
import com.dd.community.mode.PayMentBean;
import com.dd.community.mode.PpayrsrformBean;
import com.dd.community.mode.ProdlistMode;
import com.dd.community.mode.SaveCodeId;
import com.dd.community.mode.ShoporderpayRequestMode;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GlobalData {

	//手机分辨率
	public static float widthPixels = 640;
	/**
	 * widthPixels and heightPixels keep the defaults 640 and 960 until some caller overwrites
	 * them.
	 */
	public static float heightPixels = 960;

	
	public static int max_image_size=6;	
	public static boolean HUANXIN = false;
	
	public static String ddMoney="";
	public static String ddIntegration="";
	public static String ddAllIntegration="";
	/**
	 * Shared list instances: screens that add to them see each other's entries until someone
	 * clears them.
	 */
	public static List<ShoporderpayRequestMode> shoppinList = new ArrayList<ShoporderpayRequestMode>();
	/**
	 * 判断是否是从首页点击进去
	 * 1  为积分商品
	 * 0  为普通商品
	 */
	public static String distype = "0";
	
	/**
	 * 0为普通商品  1为积分商品
	 */
	public static String commonGoods = "0";
	public static String jifenGoods = "1";
	
	/**
	 * 不是从原厂点击跳转到评价点
	 */
	public static String original = "1";
	
	/**
	 * 判断是否是虚拟支付
	 * 0  虚拟支付
	 * 1  现金支付
	 */
	public static String orderCreate = "0";
	public static String houseManager = "0";
	public static String orderType = "1";
	public static String iscart = "0";  
	public static  ArrayList<ProdlistMode> evaluteLists = new ArrayList<ProdlistMode>();
	
	
	//首次进应用
	public static boolean firstTime = true;
	
	//判断网络是否已经修改
	public static boolean NETSET = false;
	
	//房产管家
	public static List<HouseEntity> houses = new ArrayList<HouseEntity>();
	
	//社区列表
	public static List<CommBeanMy> shequs = new ArrayList<CommBeanMy>();
	public static List<SaveCodeId> stor = new ArrayList<SaveCodeId>();
	
	/**
	 * 判断是否已经检查过版本
	 * true  没有
	 * false  已经检查过
	 */
	public static boolean UPDATEFLAG = true;
	
	/**
	 * 判断是否是微信支付成功
	 */
	public static String weixinContent = "";
	
	/** 没有物业，则不显示投诉和建议 */
	public static String EserviceAndComplain="1";
	
	/** 用于环信的缓存 */
	public static String uid="";
	public static String regid = "";
	
	
	/** 上个月物业，物管，停车等临时缓存数据*/
	public static List<PayMentBean> tempWuYeList = new ArrayList<PayMentBean>();
	public static List<PayMentBean> tempWuYeRestList = new ArrayList<PayMentBean>();
	public static List<PayMentBean> tempParkList = new ArrayList<PayMentBean>();
	public static List<PayMentBean> tempParkRestList = new ArrayList<PayMentBean>();
	public static List<PayMentBean> tempCommonList = new ArrayList<PayMentBean>();
	public static List<PayMentBean> tempCommonRestList = new ArrayList<PayMentBean>();
	
	public static List<PpayrsrformBean> yinshouList = new ArrayList<PpayrsrformBean>();
	
	/** 全局搜索使用(生活缴费)*/
	public static String searchStr="";
	/** 全局搜索使用(E服务)*/
	public static String searchStrEservice="";
	/** 获取两个年份*/
	public static String timeOne;
	/**
	 * Unlike the other string fields, timeOne and timeTwo start as null.
	 */
	public static String timeTwo;
	
	public static boolean checkNet(Context context) {
		NetworkService.getInstance(context);
		// Returns whatever NetworkService.checkNetWork reports; the instance fetched on the line
		// before is not used here.
		if (NetworkService.checkNetWork(context)) {
			return true;
		} else {
			return false;
		}
	}

	
	public static Dialog getNoInternetDg(final Context context) {
		return getNoInternetDg(context, false);
	}
	
	/**
	 * Both buttons cancel the dialog. When isJump is true, each button also starts LoginActivity;
	 * on the settings button it is started after the settings screen. The intents carry no
	 * new-task flag, so context should be an Activity.
	 */
	public static Dialog getNoInternetDg(final Context context, final boolean isJump) {
		Dialog dialog = new AlertDialog.Builder(context)
		.setTitle("网络设置提示")
		.setMessage("网络连接不可用,是否进行设置?")
		.setIcon(R.drawable.dd_net_icon)
		.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						if(isJump){
							Intent i = new Intent(context,
									LoginActivity.class);
							context.startActivity(i);
						}
					}
				})
		.setPositiveButton("设置",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						Intent wireLessIntent = null;
						// API level 11 and above open the general settings screen; level 10 and
						// below open wireless settings.
						if (Build.VERSION.SDK_INT > 10) { // 3.0以上打开设置界面
							wireLessIntent = new Intent(
									Settings.ACTION_SETTINGS);
						} else {
							wireLessIntent = new Intent(
									Settings.ACTION_WIRELESS_SETTINGS);
						}
						context.startActivity(wireLessIntent);
						if(isJump){
							Intent i = new Intent(context,
									LoginActivity.class);
							context.startActivity(i);
						}
					}
				}).create();

		return dialog;
	}
	
	/**
	 * REGISTER  登记中
	 * WATING  待受理
	 * PROCESSING  受理中
	 * DEALING  处理中
	 * FINISHED  已完工
	 * PROCESSED  已处理
	 * INVALDED  已作废
	 * HAVESINGLE  已转单
	 */
	public static String getState(String number){
		// Null or empty input and any unknown code both return "". Matching is exact and
		// case-sensitive, so codes must be spelled exactly as in these branches.
		if(TextUtils.isEmpty(number)){
			return "";
		}else{
				if(number.equals("REGISTER")){
					return "登记中";
				}else if(number.equals("WATING")){
					return "待受理";
				}else if(number.equals("PROCESSED")){
					return "已处理";
				}else if(number.equals("PROCESSING")){
					return "受理中";
				}else if(number.equals("DEALING")){
					return "处理中";
				}else if(number.equals("FINISHED")){
					return "已完工";
				}else if(number.equals("INVALDED")){
					return "已作废";
				}else if(number.equals("HAVESINGLE")){
					return "已转单";
				}
			
		}
		return "";
	}
	/**
	 * 大小比较 
	 * @return true  num1>=num2 
	 * 		   false num1<num2
	 */
	public static boolean comparing(String num1, String num2){
		// Compares as integers, not as text: "10" vs "9" gives true, where a string comparison
		// would say "9" is larger. Null, "1.5" or any value outside int range throws
		// NumberFormatException, which is printed and yields false.
		boolean flag = false;
		try{
			int number1 = Integer.parseInt(num1);
			int number2 = Integer.parseInt(num2);
			if(number1>=number2){
				flag = true;
			}
		}catch(NumberFormatException e) {  
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 大小比较 
	 * @return true  num1<=num2 
	 * 		   false num1>num2
	 */
	public static boolean comparingReverse(String num1, String num2){
		// Equal values such as "5" and "5" give true here and in comparing. Both methods return
		// false when parsing fails, so they are not opposites of each other.
		boolean flag = false;
		try{
			int number1 = Integer.parseInt(num1);
			int number2 = Integer.parseInt(num2);
			if(number1<=number2){
				flag = true;
			}
		}catch(NumberFormatException e) {  
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 返回当前系统时间 精确到分
	 * MM-dd HH:mm
	 * */
	public static String getCurrentTimeTwo() {

		// A new SimpleDateFormat is built on each call, so no formatter instance is shared. The
		// java.sql.Date wrapper is a java.util.Date subclass. The pattern gives month, day and
		// 24-hour time with no year or seconds, in the device's default time zone.
		long time = System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat(
				"MM-dd HH:mm");
		java.util.Date date = new java.sql.Date(time);
		return format.format(date);
	}
}
