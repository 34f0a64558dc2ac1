/*
 * Shows two tabbed pages in a ViewPager with a TabPageIndicator strip; the title bar's next button
 * is hidden and back closes the screen.
 */
package com.dd.community.business.base.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragmentActivity;
import com.dd.community.viewpagerindicator.TabPageIndicator;

/**
 * 通知公告：物业通知、社区生活两页
 */
public class NewsMainActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * The page count comes from this array, so its length sets how many positions getItem is asked
	 * for.
	 */
	private final int[] names = { R.string.property_inform, R.string.community_lifes };

	@Override
	public void setMyContentView() {
		setContentView(R.layout.news_newsmain_view);
		((TextView) findViewById(R.id.menu_title)).setText(R.string.community_news);
		findViewById(R.id.menu_back).setOnClickListener(this);
		findViewById(R.id.menu_next).setVisibility(View.GONE);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// The fragments are kept by the support fragment manager, so getItem runs only for pages
		// that have not yet been created.
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Position 0 is the property notices page; every other position gets the
				// community-life fragment.
				return position == 0 ? new PropertyInformFragment() : new CommunityLifesFragment();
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
