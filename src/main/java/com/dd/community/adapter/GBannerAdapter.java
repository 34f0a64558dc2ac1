/*
 * Adds only a constructor, so paging, icons and view handling all come from HomePageAdapter.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * 快递柜页的广告条，与首页广告条一样
 */
public class GBannerAdapter extends HomePageAdapter {

	public GBannerAdapter(Context context, List<View> pageViews) {
		super(context, pageViews);
	}
}
