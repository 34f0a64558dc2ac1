/*
 * Binds PullToRefreshBase to an ExpandableListView built from this view's layout attributes, so
 * list settings written in the layout apply to it.
 */
package com.dd.community.pulllib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 可下拉刷新、上拉加载的ExpandableListView
 */
public class PullToRefreshExpandListView extends PullToRefreshBase<ExpandableListView> {

	public PullToRefreshExpandListView(Context context) {
		super(context);
	}

	public PullToRefreshExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
		// It is an AdapterView but not an EmptyViewMethodAccessor, so the base class sets its
		// empty view directly.
		return new ExpandableListView(context, attrs);
	}
}
