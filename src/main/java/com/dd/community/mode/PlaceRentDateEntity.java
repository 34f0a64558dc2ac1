/*
 * Holds a dateTime String, a weekDay String and a select flag, each with a getter and setter.
 */
package com.dd.community.mode;

import java.io.Serializable;

public class PlaceRentDateEntity implements Serializable {
	private String dateTime;
	/**
	 * Starts false, the Java default, and is changed only through setSelect.
	 */
	private boolean select;
	private String weekDay;

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getWeekDay() {
		return weekDay;
	}

	public void setWeekDay(String weekDay) {
		this.weekDay = weekDay;
	}
}
