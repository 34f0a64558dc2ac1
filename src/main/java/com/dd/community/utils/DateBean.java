/*
 * Wraps a Calendar set to one Date and reads back its 24-hour hour, its minute and a Chinese-style
 * date string, all in the device's default time zone.
 */
package com.dd.community.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期拆分：年月日、时、分
 */
public class DateBean {
	private Calendar calendar = Calendar.getInstance();

	public DateBean(Date date) {
		calendar.setTime(date);
	}

	public int getHour() {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public int getMinute() {
		return calendar.get(Calendar.MINUTE);
	}

	/** 如 2015年06月01日 */
	public String getCYearMonthDay() {
		return new SimpleDateFormat("yyyy年MM月dd日").format(calendar.getTime());
	}
}
