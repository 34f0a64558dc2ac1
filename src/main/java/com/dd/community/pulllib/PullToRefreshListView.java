/*
 * Uses an inner ListView that forwards setEmptyView calls to the outer view, so an empty view set
 * on the list still ends up in the refresh holder.
 */
package com.dd.community.pulllib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.dd.community.pulllib.internal.EmptyViewMethodAccessor;

/**
 * 可下拉刷新、上拉加载的ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// Non-static inner class, so each list can reach the outer view that created it.
		return new InternalListView(context, attrs);
	}

	/** 直接给列表设置空数据控件时，也放到刷新控件里 */
	class InternalListView extends ListView implements EmptyViewMethodAccessor {

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Goes to PullToRefreshBase.setEmptyView, which calls setEmptyViewInternal back
			// instead of this method, so no loop occurs.
			PullToRefreshListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			// Reaches ListView's own empty-view handling, which this class's override would
			// otherwise hide.
			super.setEmptyView(emptyView);
		}
	}
}
