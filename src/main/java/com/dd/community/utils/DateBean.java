package com.dd.community.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期的年月日与时分
 */
public class DateBean {
	private Calendar calendar = Calendar.getInstance();

	public DateBean(Date date) {
		calendar.setTime(date);
	}

	/** 如 2024年5月20日 */
	public String getCYearMonthDay() {
		return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月"
				+ calendar.get(Calendar.DAY_OF_MONTH) + "日";
	}

	public int getHour() {
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public int getMinute() {
		return calendar.get(Calendar.MINUTE);
	}
}
