package com.dd.community.orders;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dd.community.testing.App;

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

	/**
	 * The shown text view with the given text, after a finger has dragged the screen's list up, a few rows' height at a
	 * time, until the list lays it out (or the list goes no further).
	 */
	static TextView scrolled(Activity a, String text) {
		AbsListView list = list(a.getWindow().getDecorView());
		for (int i = 0; i < 20 && text(a, text) == null && list != null && list.canScrollVertically(1); i++) {
			App.drag(list, 0.8f, 0.2f);
		}
		return text(a, text);
	}

	/** The row (the item view directly under the list's parent chain) showing the given order number. */
	static View row(Activity a, String orderid) {
		return (View) scrolled(a, "订单号：" + orderid).getParent();
	}

	private static AbsListView list(View v) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof AbsListView && ((AbsListView) v).getChildCount() > 0) {
			return (AbsListView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			AbsListView l = list(((ViewGroup) v).getChildAt(i));
			if (l != null) {
				return l;
			}
		}
		return null;
	}
}
