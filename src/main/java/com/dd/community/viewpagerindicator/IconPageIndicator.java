/*
 * A horizontally scrolling row of icons, one per page of a ViewPager whose adapter must be an
 * IconPagerAdapter. setViewPager makes this view the pager's page-change listener and builds the
 * icons. Every later selection, by swipe or setCurrentItem, marks the matching icon selected.
 * Scroll and selection events are then forwarded to any listener given through
 * setOnPageChangeListener, since this view occupies the pager's own listener slot.
 */
package com.dd.community.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 图标指示器：每页一个图标，当前页的图标为选中状态
 */
public class IconPageIndicator extends HorizontalScrollView implements PageIndicator {
	/**
	 * Holds one ImageView per page, with the child index equal to the page position.
	 */
	private final LinearLayout iconsLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	/**
	 * The last selected position, kept so that notifyDataSetChanged can restore it after
	 * rebuilding.
	 */
	private int selectedIndex;

	public IconPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		iconsLayout = new LinearLayout(context);
		addView(iconsLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setViewPager(ViewPager view) {
		viewPager = view;
		// This replaces any listener already on the pager; others must be registered through
		// setOnPageChangeListener.
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		selectedIndex = item;
		// When the item changes, the pager reports onPageSelected, which re-enters this method
		// once with the same item.
		viewPager.setCurrentItem(item);
		for (int i = 0; i < iconsLayout.getChildCount(); i++) {
			iconsLayout.getChildAt(i).setSelected(i == item);
		}
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		iconsLayout.removeAllViews();
		// Throws ClassCastException if the adapter is not an IconPagerAdapter.
		IconPagerAdapter adapter = (IconPagerAdapter) viewPager.getAdapter();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			ImageView view = new ImageView(getContext());
			view.setImageResource(adapter.getIconResId(i));
			iconsLayout.addView(view);
		}
		// Clamps after the page count shrinks: selectedIndex 4 with 3 pages becomes 2, and with 0
		// pages it becomes -1 and nothing is selected.
		if (selectedIndex >= count) {
			selectedIndex = count - 1;
		}
		if (count > 0) {
			setCurrentItem(selectedIndex);
		}
		requestLayout();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Icons are updated before forwarding, so the outside listener already sees the new
		// selection.
		setCurrentItem(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}
}
