// Stand-in for the handmark pull-to-refresh library: a vertical frame around a scrolling view T.
// Dragging down past a threshold while T is at its top asks the listener to refresh; dragging up
// while T is at its bottom asks it for more. A header line shows the label while a refresh runs.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	private final TextView header;
	private final T refreshableView;
	private OnRefreshListener2<T> listener;
	private CharSequence lastUpdatedLabel = "";
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(GONE);
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context);
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	protected abstract T createRefreshableView(Context context);

	/** Views declared inside this one in a layout go into the scrolling view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	public ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			public void setLastUpdatedLabel(CharSequence label) {
				lastUpdatedLabel = label;
			}
		};
	}

	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing && listener != null) {
			float dy = ev.getY() - downY;
			float threshold = 60 * getResources().getDisplayMetrics().density;
			if (dy > threshold && !refreshableView.canScrollVertically(-1)) {
				startRefresh();
				listener.onPullDownToRefresh(this);
			} else if (-dy > threshold && !refreshableView.canScrollVertically(1)) {
				startRefresh();
				listener.onPullUpToRefresh(this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	private void startRefresh() {
		refreshing = true;
		header.setText("正在载入...\n" + lastUpdatedLabel);
		header.setVisibility(VISIBLE);
	}

	public interface ILoadingLayout {
		void setLastUpdatedLabel(CharSequence label);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}
}
