/*
 * Adds nothing to PullToRefreshBase: both constructors pass straight through, so pulling works
 * exactly as in the base class.
 */
package com.dd.community.pulllib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下拉加载更多（更早的数据），与下拉刷新的做法相同
 */
public abstract class PullToMoreBase<T extends View> extends PullToRefreshBase<T> {

	public PullToMoreBase(Context context) {
		super(context);
	}

	public PullToMoreBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
