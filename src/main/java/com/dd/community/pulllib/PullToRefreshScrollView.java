/*
 * Binds PullToRefreshBase to a ScrollView built with this view's attributes.
 */
package com.dd.community.pulllib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可下拉刷新、上拉加载的ScrollView，布局里的内容放在ScrollView中
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		// Not an AdapterView, so setEmptyView only places the view in the holder, and layout
		// children go into this ScrollView through the base addView override.
		return new ScrollView(context, attrs);
	}
}
