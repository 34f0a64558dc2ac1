/*
 * A row of text tabs, one per ViewPager page, each titled by the adapter's getPageTitle; tapping a
 * tab or swiping the pager selects that page and recolors the tabs. It registers itself as the
 * pager's page-change listener and passes events on to a listener set through
 * setOnPageChangeListener. notifyDataSetChanged rebuilds every tab from scratch, and selectedIndex
 * carries the current page across rebuilds.
 */
package com.dd.community.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标签指示器：每页一个标签（适配器的getPageTitle），点击切换页面
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {
	/**
	 * Orange for the selected tab and dark gray for the rest; setCurrentItem applies both colors
	 * on each selection.
	 */
	private static final int COLOR_SELECTED = Color.rgb(0xff, 0x88, 0x00);
	private static final int COLOR_NORMAL = Color.DKGRAY;

	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int selectedIndex;

	/**
	 * Each tab stores its position as an Integer tag, which this shared listener reads back to
	 * choose the page.
	 */
	private final OnClickListener tabClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			setCurrentItem((Integer) view.getTag());
		}
	};

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Stretches the tab row to at least the view's width, so the weight-1 tabs can share that
		// width.
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setViewPager(ViewPager view) {
		viewPager = view;
		// This replaces any listener already on the pager; others must go through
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
		// When the item changes, the pager calls onPageSelected, which comes back here once with
		// the same item.
		viewPager.setCurrentItem(item);
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			// The cast holds because notifyDataSetChanged is the only code that adds children, and
			// it adds only TextViews.
			TextView tab = (TextView) tabLayout.getChildAt(i);
			tab.setSelected(i == item);
			tab.setTextColor(i == item ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter.getCount();
		// 10dp of padding converted to pixels for this screen, for example 15px at density 1.5.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics());
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			// A missing title gives an empty tab.
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad, pad, pad, pad);
			tab.setTag(i);
			tab.setOnClickListener(tabClickListener);
			// Width 0 with weight 1 gives every tab an equal share of the row, whatever the length
			// of its title.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		// Clamps after the page count shrinks: index 5 with 3 pages becomes 2, and with 0 pages it
		// becomes -1 and no tab is selected.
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
		// Tabs are recolored before forwarding, so the outside listener sees the new state.
		setCurrentItem(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}
}
