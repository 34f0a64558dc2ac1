/*
 * Pages through caller-built views, adding each to the pager when shown and removing it when
 * destroyed.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dd.community.R;
import com.dd.community.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * 首页广告条（及看大图）的ViewPager适配器，页面由调用者画好
 */
public class HomePageAdapter extends PagerAdapter implements IconPagerAdapter {
	private List<View> pageViews;

	public HomePageAdapter(Context context, List<View> pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public int getIconResId(int index) {
		// Every page uses the same indicator icon.
		return R.drawable.perm_group_location;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged drop and re-create every page, so changes to
		// the view list show at once.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = pageViews.get(position);
		// A view can still be attached, e.g. when it is re-created after POSITION_NONE, and
		// addView throws for a child that already has a parent.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
