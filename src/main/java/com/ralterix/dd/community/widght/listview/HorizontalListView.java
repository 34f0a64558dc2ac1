/*
 * Horizontal scroll view that lays out every adapter item as a child of one LinearLayout row,
 * rather than recycling off-screen views. setAdapter registers a DataSetObserver so each data
 * change refills the row; fill hands existing children to getView as convertView.
 */
package com.ralterix.dd.community.widght.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：把适配器的各项横排在一行里，可左右滑动，点一项回调 OnItemClickListener
 */
public class HorizontalListView extends HorizontalScrollView {
	private LinearLayout row;
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener listener;
	/**
	 * Refills on both change and invalidation, so the row always mirrors the adapter's current
	 * items.
	 */
	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		// A HorizontalScrollView may hold only one direct child, so all items go into this row.
		addView(row);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fill();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.listener = listener;
	}

	/** 滑到第 position 项 */
	public void scrollTo(final int position) {
		// Posting defers the scroll until layout has run and getLeft is set; an index past the row
		// is ignored.
		post(new Runnable() {
			@Override
			public void run() {
				if (position < row.getChildCount()) {
					smoothScrollTo(row.getChildAt(position).getLeft(), 0);
				}
			}
		});
	}

	private void fill() {
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			View old = i < row.getChildCount() ? row.getChildAt(i) : null;
			final View item = adapter.getView(i, old, row);
			// The child is replaced only when getView returned a different view from the one
			// offered.
			if (item != old) {
				if (old != null) {
					row.removeViewAt(i);
				}
				row.addView(item, i);
			}
			// The listener is reattached on every fill so position matches the current index.
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// The AdapterView argument is null, so listeners must not rely on it.
						listener.onItemClick(null, item, position, adapter.getItemId(position));
					}
				}
			});
		}
		// Drops leftover children after the data shrinks: with 5 children and count 3, children 3
		// and 4 are removed.
		if (row.getChildCount() > count) {
			row.removeViews(count, row.getChildCount() - count);
		}
	}
}
