/*
 * Red oval TextView with white centered text for a dot-style count. The oval stretches with the
 * view, so equal width and height from the layout give a circle.
 */
package com.dd.community.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圈子未读消息的圆点
 */
public class BadgeViewForCir extends TextView {

	public BadgeViewForCir(Context context, AttributeSet attrs) {
		super(context, attrs);
		GradientDrawable bg = new GradientDrawable();
		bg.setShape(GradientDrawable.OVAL);
		bg.setColor(Color.RED);
		setBackgroundDrawable(bg);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
	}
}
