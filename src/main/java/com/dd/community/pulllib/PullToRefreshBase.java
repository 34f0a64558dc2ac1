/*
 * Stacks a header, a FrameLayout holding the scrolling child, and a footer in a vertical
 * LinearLayout, and hides the header and footer with negative padding. onInterceptTouchEvent
 * claims a vertical drag once the child can scroll no further that way. onTouchEvent then passes
 * each move to pullEvent, which scrolls this layout by half the finger travel and switches state
 * between PULL_TO_REFRESH and RELEASE_TO_REFRESH at headerHeight. Releasing in RELEASE_TO_REFRESH
 * enters REFRESHING and calls the listener. Every touch is ignored until onRefreshComplete resets
 * the state and scroll, so callers must call it when loading ends.
 */
package com.dd.community.pulllib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dd.community.R;
import com.dd.community.pulllib.internal.EmptyViewMethodAccessor;
import com.dd.community.pulllib.internal.MoreLoadingLayout;

/**
 * 下拉刷新、上拉加载更多：头部和底部在可见区域之外，拉动时露出，松开后回调刷新
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * Bit flags tested with &: MODE_BOTH is 0x1 | 0x2, so it passes both the pull-down and the
	 * pull-up checks.
	 */
	static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;
	static final int MODE_PULL_UP_TO_REFRESH = 0x2;
	static final int MODE_BOTH = 0x3;

	/**
	 * Only pullEvent switches between the first two states; setRefreshingInternal enters
	 * REFRESHING and resetHeader returns to PULL_TO_REFRESH.
	 */
	static final int PULL_TO_REFRESH = 0x0;
	static final int RELEASE_TO_REFRESH = 0x1;
	static final int REFRESHING = 0x2;

	/**
	 * The scroll equals the finger travel divided by this, so a 200-pixel drag moves the content
	 * 100 pixels.
	 */
	static final float FRICTION = 2.0f;

	private final int touchSlop;
	private float initialMotionY;
	private float lastMotionX;
	private float lastMotionY;
	private boolean isBeingDragged = false;

	private int state = PULL_TO_REFRESH;
	private int mode = MODE_PULL_DOWN_TO_REFRESH;
	/**
	 * Direction of the current or most recent pull; mode is the set of directions allowed.
	 */
	private int currentMode = MODE_PULL_DOWN_TO_REFRESH;

	T refreshableView;
	private final FrameLayout refreshableViewHolder;
	private View emptyView;
	private final MoreLoadingLayout headerLayout;
	private final MoreLoadingLayout footerLayout;
	/**
	 * Measured once in the constructor and used for both the header and the footer: the hiding
	 * padding, the release threshold and the refreshing offset.
	 */
	private int headerHeight;

	private OnRefreshListener onRefreshListener;
	private OnRefreshListener2<T> onRefreshListener2;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		String pull = context.getString(R.string.pull_to_refresh_pull_label);
		String release = context.getString(R.string.pull_to_refresh_release_label);
		String refreshing = context.getString(R.string.pull_to_refresh_refreshing_label);
		String time = context.getString(R.string.time_refresh_pull_label);

		headerLayout = new MoreLoadingLayout(context, MODE_PULL_DOWN_TO_REFRESH, release, pull, refreshing, time, 0);
		super.addView(headerLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// 布局里写在本控件上的属性（分割线、背景等）也用于里面的控件，id和显示与否只留给本控件
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setId(View.NO_ID);
		refreshableView.setVisibility(View.VISIBLE);
		refreshableViewHolder = new FrameLayout(context);
		refreshableViewHolder.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// A height of 0 with weight 1 gives the holder all the space left between the header and
		// the footer.
		super.addView(refreshableViewHolder, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

		footerLayout = new MoreLoadingLayout(context, MODE_PULL_UP_TO_REFRESH, release, pull, refreshing, time, 0);
		super.addView(footerLayout, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Measured before the first layout so that updateUIForMode's hiding padding uses a real
		// height; UNSPECIFIED lets the header take its natural size.
		headerLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		headerHeight = headerLayout.getMeasuredHeight();
		updateUIForMode();
	}

	/** 创建可刷新的控件（ListView、GridView等） */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	/** 布局里写在本控件内的子控件放进可刷新的控件（ScrollView） */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/** 分别回调下拉和上拉，两个方向都可拉动 */
	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
		mode = MODE_BOTH;
		updateUIForMode();
	}

	/** 当前（或刚结束）的刷新是否来自下拉 */
	public final boolean hasPullFromTop() {
		// currentMode only ever holds the pull-down or pull-up value, so this is false only after
		// a pull up.
		return currentMode != MODE_PULL_UP_TO_REFRESH;
	}

	/** 是否可以上拉加载更多 */
	public final void setPullFromBottom(boolean enable) {
		mode = enable ? MODE_BOTH : MODE_PULL_DOWN_TO_REFRESH;
		updateUIForMode();
	}

	/** 显示正在刷新的头部（不回调） */
	public final void setRefreshing() {
		currentMode = MODE_PULL_DOWN_TO_REFRESH;
		setRefreshingInternal();
	}

	public final void onRefreshComplete() {
		// Does nothing when no refresh is pending; a pending release is reset as well.
		if (state != PULL_TO_REFRESH) {
			resetHeader();
		}
	}

	public MoreLoadingLayout getLoadingLayoutProxy() {
		return headerLayout;
	}

	/** 没有数据时显示的控件 */
	public final void setEmptyView(View newEmptyView) {
		if (emptyView != null) {
			refreshableViewHolder.removeView(emptyView);
		}
		if (newEmptyView != null) {
			// A view can have only one parent, so it is detached before being placed in the
			// holder.
			ViewParent parent = newEmptyView.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(newEmptyView);
			}
			refreshableViewHolder.addView(newEmptyView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// The accessor path sets the list's own empty view without calling back into this method,
		// as InternalListView's setEmptyView would.
		if (refreshableView instanceof EmptyViewMethodAccessor) {
			((EmptyViewMethodAccessor) refreshableView).setEmptyViewInternal(newEmptyView);
		} else if (refreshableView instanceof AdapterView) {
			((AdapterView<?>) refreshableView).setEmptyView(newEmptyView);
		}
		emptyView = newEmptyView;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		// A new gesture always starts undragged and records where it began.
		case MotionEvent.ACTION_DOWN:
			lastMotionY = initialMotionY = event.getY();
			lastMotionX = event.getX();
			isBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - lastMotionY;
			float dx = event.getX() - lastMotionX;
			// Only a mostly vertical move past the touch slop counts: with slop 8, dy 12 and dx 3
			// qualifies, while dy 12 and dx 20 leaves the touch to the child.
			if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
				// canScrollVertically(-1) is false only at the child's top, so a downward pull
				// there can only reveal the header.
				if (dy > 0 && (mode & MODE_PULL_DOWN_TO_REFRESH) != 0 && !refreshableView.canScrollVertically(-1)) {
					currentMode = MODE_PULL_DOWN_TO_REFRESH;
					isBeingDragged = true;
				} else if (dy < 0 && (mode & MODE_PULL_UP_TO_REFRESH) != 0 && !refreshableView.canScrollVertically(1)) {
					currentMode = MODE_PULL_UP_TO_REFRESH;
					isBeingDragged = true;
				}
				// The reference point moves only after the slop is passed, so small moves add up
				// until they pass it.
				lastMotionY = event.getY();
				lastMotionX = event.getX();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			isBeingDragged = false;
			break;
		}
		return isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionY = initialMotionY = event.getY();
			// Returning true keeps the rest of the gesture coming when no child consumed the down
			// event.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (isBeingDragged) {
				lastMotionY = event.getY();
				pullEvent();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				isBeingDragged = false;
				if (state == RELEASE_TO_REFRESH) {
					setRefreshingInternal();
					// The single-callback listener wins if both are set; the two-way listener
					// learns the direction from currentMode.
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh();
					} else if (onRefreshListener2 != null) {
						if (currentMode == MODE_PULL_DOWN_TO_REFRESH) {
							onRefreshListener2.onPullDownToRefresh(this);
						} else {
							onRefreshListener2.onPullUpToRefresh(this);
						}
					}
				} else {
					// Released before passing the threshold: snap back without refreshing.
					scrollTo(0, 0);
				}
				return true;
			}
			break;
		}
		return false;
	}

	private void pullEvent() {
		int newHeight;
		if (currentMode == MODE_PULL_UP_TO_REFRESH) {
			// On a pull up the finger rises, so the difference is positive and scrolling down
			// reveals the footer; going back below the start clamps to 0. A pull down mirrors
			// this: start 100 and now 300 give -200 / 2 = -100.
			newHeight = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
		} else {
			newHeight = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
		}
		scrollTo(0, newHeight);
		MoreLoadingLayout layout = currentMode == MODE_PULL_UP_TO_REFRESH ? footerLayout : headerLayout;
		// With headerHeight 80, a scroll of 100 switches to release and coming back to 80 or less
		// switches back; each change is passed to the header or footer only once.
		if (state == PULL_TO_REFRESH && headerHeight < Math.abs(newHeight)) {
			state = RELEASE_TO_REFRESH;
			layout.releaseToRefresh();
		} else if (state == RELEASE_TO_REFRESH && headerHeight >= Math.abs(newHeight)) {
			state = PULL_TO_REFRESH;
			layout.pullToRefresh();
		}
	}

	private void setRefreshingInternal() {
		state = REFRESHING;
		if (currentMode == MODE_PULL_UP_TO_REFRESH) {
			footerLayout.refreshing();
			// Scrolling by exactly headerHeight keeps the footer, or the header in the other
			// branch, fully shown while loading.
			scrollTo(0, headerHeight);
		} else {
			headerLayout.refreshing();
			scrollTo(0, -headerHeight);
		}
	}

	private void resetHeader() {
		state = PULL_TO_REFRESH;
		isBeingDragged = false;
		headerLayout.reset();
		footerLayout.reset();
		// Both layouts are reset and the scroll returns to 0, whichever direction refreshed.
		scrollTo(0, 0);
	}

	/** 头部藏在上方；可上拉时底部藏在下方 */
	private void updateUIForMode() {
		boolean bottom = (mode & MODE_PULL_UP_TO_REFRESH) != 0;
		footerLayout.setVisibility(bottom ? View.VISIBLE : View.GONE);
		// The top padding always hides the header; the bottom padding is negative only while the
		// footer is visible, since a GONE footer takes no space.
		setPadding(0, -headerHeight, 0, bottom ? -headerHeight : 0);
	}
}
