/*
 * Formats current and offset dates and turns timestamps into relative labels; getTime compares
 * calendar days cut to midnight, not raw elapsed hours.
 */
package com.dd.community.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间显示：今天、昨天、星期几
 */
public class WeekTestUtils {
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1, because Calendar numbers Sunday 1 through Saturday
	 * 7.
	 */
	private static final String[] WEEKS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/** 当前时间 yyyy-MM-dd HH:mm:ss */
	public static String getNowDate() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** day天后的日期 yyyy-MM-dd */
	public static String getDateAfter(int day) {
		Calendar c = Calendar.getInstance();
		// A negative day moves backwards; Calendar rolls the month and year over as needed.
		c.add(Calendar.DATE, day);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** yyyy-MM-dd 对应的星期，不能解析时为空串 */
	public static String getWeek(String date) {
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
			return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
		} catch (ParseException e) {
			return "";
		}
	}

	/** yyyy-MM-dd HH:mm:ss 显示为 今天/昨天/星期几 HH:mm，一周前的显示日期 */
	public static String getTime(String time) throws ParseException {
		Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
		Calendar day = Calendar.getInstance();
		day.setTime(date);
		// Both calendars are cut to midnight, so a time of 23:50 yesterday counts as 1 day even at
		// 00:10 today.
		clearTime(day);
		Calendar today = Calendar.getInstance();
		clearTime(today);
		long days = (today.getTimeInMillis() - day.getTimeInMillis()) / (24L * 60 * 60 * 1000);
		String hm = new SimpleDateFormat("HH:mm").format(date);
		if (days == 0) {
			return "今天 " + hm;
		} else if (days == 1) {
			return "昨天 " + hm;
		} else if (days > 1 && days < 7) {
			return WEEKS[day.get(Calendar.DAY_OF_WEEK) - 1] + " " + hm;
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}

	private static void clearTime(Calendar c) {
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
	}
}
