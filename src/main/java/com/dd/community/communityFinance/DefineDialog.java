/*
 * Dialog subclass whose constructors each keep the context and make the window background
 * transparent, so only the content set on it is drawn; the three-argument form also records a
 * layout resource id.
 */
package com.dd.community.communityFinance;

import android.app.Dialog;
import android.content.Context;

public class DefineDialog extends Dialog {
	Context context;
	int layoutRes;

	public DefineDialog(Context context) {
		super(context);
		this.context = context;
		getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
	}

	public DefineDialog(Context context, int theme, int width, int height) {
		super(context, theme);
		this.context = context;
		getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
	}

	public DefineDialog(Context context, int theme, int resLayout) {
		super(context, theme);
		this.context = context;
		this.layoutRes=resLayout;
		getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
	}

}
