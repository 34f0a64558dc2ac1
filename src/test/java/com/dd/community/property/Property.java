package com.dd.community.property;

import android.app.Activity;

import com.dd.community.testing.App;


import org.robolectric.shadows.ShadowToast;

/** The property tests' seed accounts and the latest toast. */
final class Property {
	static final String OWNER = "13800138000";
	static final String STEWARD = "13800138001";



	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
