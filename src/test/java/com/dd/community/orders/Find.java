package com.dd.community.orders;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds what the user sees: the shown text view with a given text, and the list row that holds it. */
final class Find {
	static TextView text(Activity a, String text) {
		return text(a.getWindow().getDecorView(), text);
	}

	static TextView text(View v, String text) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView t = text(((ViewGroup) v).getChildAt(i), text);
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	/** The row (the item view directly under the list's parent chain) showing the given order number. */
	static View row(Activity a, String orderid) {
		return (View) text(a, "订单号：" + orderid).getParent();
	}
}
