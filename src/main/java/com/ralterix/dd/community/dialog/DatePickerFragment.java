/*
 * Shows a date picker that opens on today's date and turns the chosen date into a zero-padded
 * year-month-day string stored in GlobalData.timeOne. The first choice also opens a
 * TimePickerFragment for the same TextView, so the date and then the time are picked in turn.
 */
package com.ralterix.dd.community.dialog;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dd.community.utils.GlobalData;

import java.util.Calendar;

@SuppressLint("ValidFragment")
public class DatePickerFragment extends DialogFragment implements
		DatePickerDialog.OnDateSetListener {
	private TextView textView;
	private String timeOne;
	/**
	 * Only the first onDateSet opens the time picker; later choices just update the stored date.
	 */
	private boolean first = true;
	
	int _year = 1970;
	int _month = 0;
	int _day = 0;
	
	public DatePickerFragment(TextView textView) {
		this.textView = textView;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the current date as the default date in the picker
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		// Create a new instance of DatePickerDialog and return it
		return new DatePickerDialog(getActivity(), this, year, month, day);
	}

	@Override
	@SuppressLint("NewApi")
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		_year = year;
		// DatePicker months count from zero, so _month holds the calendar month.
		_month = monthOfYear + 1;
		_day = dayOfMonth;
		
		// monthOfYear below 9 covers months 1 to 9, which get a leading zero. For example,
		// monthOfYear 8 and day 5 give year + "-09-05".
		if ((monthOfYear < 9)) {
			if (dayOfMonth < 10) {
				timeOne = year + "-" + "0" + (monthOfYear + 1) + "-"
						+ "0" + dayOfMonth;
			} else {
				timeOne = year + "-" + "0" + (monthOfYear + 1) + "-"
						+ dayOfMonth;
			}
		} else {
			if (dayOfMonth < 10) {
				timeOne = year + "-" + (monthOfYear + 1) + "-" + "0"
						+ dayOfMonth;
			} else {
				timeOne = year + "-" + (monthOfYear + 1) + "-"
						+ dayOfMonth;
			}
		}
		GlobalData.timeOne = timeOne;
		if(first){
			TimePickerFragment newFragment = new TimePickerFragment(textView);
		    newFragment.show(getFragmentManager(), "timePicker");
		    first = false;
		}
	}
}
