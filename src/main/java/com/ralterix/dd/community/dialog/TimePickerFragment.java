/*
 * Dialog fragment that opens a 24-hour time picker preset to the current time and, on confirm,
 * writes date and time into the given TextView. It reads the date from GlobalData.timeOne and
 * stores its own result in GlobalData.timeTwo.
 */
package com.ralterix.dd.community.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;
import android.widget.TextView;

import com.dd.community.utils.GlobalData;

import java.util.Calendar;

/**
 * DatePickerFragment 选完日期后选时间，日期与时间一起写进 textView
 */
@SuppressLint("ValidFragment")
public class TimePickerFragment extends DialogFragment implements
		TimePickerDialog.OnTimeSetListener {
	private TextView textView;

	public TimePickerFragment(TextView textView) {
		this.textView = textView;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Calendar c = Calendar.getInstance();
		return new TimePickerDialog(getActivity(), this,
				c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Pads to two digits with seconds fixed at zero: 9 and 5 give "09:05:00".
		GlobalData.timeTwo = String.format("%02d:%02d:00", hourOfDay, minute);
		textView.setText(GlobalData.timeOne + " " + GlobalData.timeTwo);
	}
}
