/*
 * ListView that opens a row on a leftward swipe by translating the row's front child, and keeps at
 * most one row open. The gesture is judged only at down and up: down records x and the row under
 * the finger, and up opens that row if the finger moved left more than the touch slop.
 */
package com.ralterix.dd.community.widght.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.dd.community.R;

/**
 * 可左滑的列表：向左滑一行时，行里 id 为 front 的前视图左移，露出后面的视图（如删除按钮），前视图留出
 * offsetLeft 宽；点前视图交给监听器的 onClickFrontView。只做左滑露出（swipeMode 3 左、1 两边），不做动画。
 */
public class SwipeListView extends ListView {
	private BaseSwipeListViewListener listener;
	/**
	 * 1 and 3 allow the left swipe; any other value disables it.
	 */
	private int swipeMode = 1;
	private float offsetLeft;
	private float downX;
	private int downPosition = INVALID_POSITION;
	/**
	 * Adapter position of the row now translated, or INVALID_POSITION.
	 */
	private int openedPosition = INVALID_POSITION;

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
		this.listener = listener;
	}

	public void setSwipeMode(int swipeMode) {
		this.swipeMode = swipeMode;
	}

	/** 只有露出（0）一种动作 */
	public void setSwipeActionLeft(int swipeActionLeft) {
	}

	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	/** 不做动画 */
	public void setAnimationTime(long animationTime) {
	}

	/** 长按不打开行 */
	public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			// INVALID_POSITION when the touch misses every row, which blocks the swipe on up.
			downPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
		} else if (ev.getAction() == MotionEvent.ACTION_UP && downPosition != INVALID_POSITION
				&& (swipeMode == 1 || swipeMode == 3)
				&& downX - ev.getX() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			// Closes the previously opened row first, so only one stays open.
			closeAnimate(openedPosition);
			View front = front(downPosition);
			if (front != null) {
				// Translation is offsetLeft minus width: on a 720 px list with offsetLeft 180 the
				// front moves 540 px left, leaving 180 px visible.
				front.setTranslationX(offsetLeft - getWidth());
				openedPosition = downPosition;
			}
			// Consuming the up keeps ListView from handling the swipe as a click.
			return true;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (listener != null) {
			listener.onClickFrontView(position);
		}
		// The listener hears each item click before normal click handling.
		return super.performItemClick(view, position, id);
	}

	/** 把打开的行合上 */
	public void closeAnimate(int position) {
		View front = front(position);
		if (front != null) {
			front.setTranslationX(0);
		}
		// The opened marker resets only when the open row itself is closed.
		if (position == openedPosition) {
			openedPosition = INVALID_POSITION;
		}
	}

	/** 移除一行：合上并告诉监听器 */
	public void dismiss(int position) {
		closeAnimate(position);
		if (listener != null) {
			listener.onDismiss(new int[] { position });
		}
	}

	private View front(int position) {
		// Converts an adapter position to a child index; a row scrolled out of view gives null, so
		// nothing moves.
		View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
		return row == null ? null : row.findViewById(R.id.front);
	}
}
