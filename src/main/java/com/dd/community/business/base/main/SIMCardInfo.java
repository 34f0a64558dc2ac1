/*
 * Gets the TelephonyManager once from the Context passed to the constructor; getNativePhoneNumber
 * returns the device's line-one number from it, which may be null.
 */
package com.dd.community.business.base.main;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SIMCardInfo {
	private TelephonyManager telephonyManager;

	public SIMCardInfo(Context context) {
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getNativePhoneNumber() {
		String NativePhoneNumber = null;
		NativePhoneNumber = telephonyManager.getLine1Number();
		return NativePhoneNumber;
	}

}
