/*
 * Binds the pull-to-load base to a plain ListView built from this view's own layout attributes.
 */
package com.dd.community.pulllib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 下拉加载更早数据的ListView（聊天）
 */
public class PullToMoreListView extends PullToMoreBase<ListView> {

	public PullToMoreListView(Context context) {
		super(context);
	}

	public PullToMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// A plain ListView, unlike PullToRefreshListView's inner list, so the base class sets its
		// empty view through the AdapterView branch.
		return new ListView(context, attrs);
	}
}
