/*
 * Makes a red rounded TextView into a badge by rewrapping its target. The target is removed from
 * its parent, a FrameLayout takes its slot and layout params, and both the target and the badge go
 * inside, with the badge over the target at a chosen corner. The badge starts hidden; show and
 * hide toggle it, and setBadgePosition moves it to another corner.
 */
package com.dd.community.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：把目标控件包进FrameLayout，数字显示在它的一角
 */
public class BadgeView extends TextView {
	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;

	public BadgeView(Context context, View target) {
		super(context);
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(30);
		bg.setColor(Color.RED);
		setBackgroundDrawable(bg);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		// Four dp of side padding, which is 8 px at density 2.
		int pad = (int) (4 * getResources().getDisplayMetrics().density);
		setPadding(pad, 0, pad, 0);
		setVisibility(View.GONE);

		// The target must already be attached to a ViewGroup parent; a target with no parent fails
		// here.
		ViewGroup parent = (ViewGroup) target.getParent();
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams lp = target.getLayoutParams();
		// The index and params are read before removal, so the container takes exactly the
		// target's slot and size.
		parent.removeView(target);
		FrameLayout container = new FrameLayout(context);
		parent.addView(container, index, lp);
		// The target goes in first, so the badge added next draws on top of it.
		container.addView(target);
		container.addView(this, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setBadgePosition(POSITION_TOP_RIGHT);
	}

	public void setBadgePosition(int position) {
		// This works only after the constructor has added the badge to the FrameLayout, since the
		// params are cast to FrameLayout.LayoutParams.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
		switch (position) {
		case POSITION_TOP_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.TOP;
			break;
		case POSITION_BOTTOM_LEFT:
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			break;
		case POSITION_BOTTOM_RIGHT:
			lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			break;
		// Any unknown value falls back to top right, the same as POSITION_TOP_RIGHT.
		default:
			lp.gravity = Gravity.RIGHT | Gravity.TOP;
			break;
		}
		setLayoutParams(lp);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
