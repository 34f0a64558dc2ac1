package com.ralterix.dd.community.widght.swipe;

/**
 * SwipeListView 的事件，按需覆写
 */
public class BaseSwipeListViewListener {
	/** 点了某行的前视图 */
	public void onClickFrontView(int position) {
	}

	/** 这些行已移除（位置由大到小） */
	public void onDismiss(int[] reverseSortedPositions) {
	}
}
