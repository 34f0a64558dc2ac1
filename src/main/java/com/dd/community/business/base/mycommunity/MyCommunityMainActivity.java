/*
 * Shows four tabbed pages in a ViewPager, with TabPageIndicator drawing the tab strip from the
 * page titles; back closes the screen.
 */
package com.dd.community.business.base.mycommunity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragmentActivity;
import com.dd.community.viewpagerindicator.TabPageIndicator;

/**
 * 我的社区：我的物业、社区地图、通讯录、工具租借四页
 */
public class MyCommunityMainActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * The order must match the getItem switch, because titles and fragments are paired by position
	 * and the page count is this array's length.
	 */
	private final int[] names = { R.string.my_property, R.string.community_map,
			R.string.community_yellow_pages, R.string.tool_rent };

	@Override
	public void setMyContentView() {
		setContentView(R.layout.mycommunity_communitymain_view);
		((TextView) findViewById(R.id.menu_title)).setText(R.string.my_community);
		findViewById(R.id.menu_back).setOnClickListener(this);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// FragmentPagerAdapter calls getItem only for positions whose fragment the manager does
		// not already hold.
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0:
					return new MyPropertyFragment();
				case 1:
					return new CommunityMapFragment();
				case 2:
					return new FriendDirectFragment();
				// Position 3, and any position past it, yields the tool-rent page.
				default:
					return new ToolRentFragment();
				}
			}

			@Override
			public int getCount() {
				return names.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getString(names[position]);
			}
		});
		((TabPageIndicator) findViewById(R.id.indicator)).setViewPager(pager);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.menu_back) {
			finish();
		}
	}
}
