/*
 * Binds PullToRefreshBase to a GridView that takes this view's layout attributes.
 */
package com.dd.community.pulllib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 可下拉刷新的GridView
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		// The base class sets the empty view on this grid through the AdapterView branch.
		return new GridView(context, attrs);
	}
}
