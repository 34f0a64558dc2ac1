package com.dd.community.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圈子帖子上的未读数角标
 */
public class BadgeViewForCir extends TextView {

	public BadgeViewForCir(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
