/*
 * Pages through a fixed list of views that are already built; the object for each page is the view
 * itself.
 */
package com.dd.community.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以一组已建好的页面视图翻页
 */
public class ViewPagerAdapter extends PagerAdapter {
	private ArrayList<View> views;

	public ViewPagerAdapter(ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view as its key, so an identity check is the whole test.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view is only detached from the container; it stays in the list and is added again
		// when its page comes back.
		container.removeView((View) object);
	}
}
