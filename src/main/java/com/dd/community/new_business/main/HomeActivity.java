/*
 * Hosts the bottom tabs. The tab ids and the fragments form parallel arrays, a tab click swaps the
 * matching fragment into home_content, and the centre button starts another activity. Subclasses
 * change the fragments and that activity by overriding the two factory methods.
 */
package com.dd.community.new_business.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dd.community.R;
import com.dd.community.new_business.fragment.GFragment;
import com.dd.community.new_business.fragment.HelpFragment;
import com.dd.community.new_business.fragment.HomeFragment;
import com.dd.community.new_business.fragment.MineFragment;

/**
 * 首页：底部页签切换首页、快递柜、生活顾问、我的，中间按钮打开一键发布
 */
public class HomeActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * createFragments must return at least this many entries, in this same order.
	 */
	private final int[] tabs = { R.id.tab_home, R.id.tab_g, R.id.tab_help, R.id.tab_mine };
	private Fragment[] fragments;
	/** 正在显示的页签 */
	private int shown = -1;

	/** 各页签的Fragment，没有的页签不显示 */
	protected Fragment[] createFragments() {
		return new Fragment[] { new HomeFragment(), new GFragment(), new HelpFragment(), new MineFragment() };
	}

	protected Class<?> oneKeyActivity() {
		return OneKeyActivity.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_bus_homeactivity);
		fragments = createFragments();
		for (int i = 0; i < tabs.length; i++) {
			findViewById(tabs[i]).setOnClickListener(this);
			// A null fragment hides its tab, so that tab can never be clicked and shown.
			findViewById(tabs[i]).setVisibility(fragments[i] == null ? View.GONE : View.VISIBLE);
		}
		findViewById(R.id.tab_menu).setOnClickListener(this);
		// Tab 0 is always shown first, so its fragment must not be null.
		showTab(0);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tab_menu) {
			startActivity(new Intent(this, oneKeyActivity()));
			// Zero resources turn off the open animation.
			overridePendingTransition(0, 0);
			return;
		}
		// The clicked id is matched against the tab ids to find the fragment index.
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v.getId()) {
				showTab(i);
			}
		}
	}

	private void showTab(int index) {
		// shown starts at -1, so the first call is never skipped; clicking the current tab does
		// nothing.
		if (index == shown) {
			return;
		}
		shown = index;
		// The same fragment instance is replaced back in each time its tab is chosen.
		getSupportFragmentManager().beginTransaction().replace(R.id.home_content, fragments[index]).commit();
		for (int i = 0; i < tabs.length; i++) {
			findViewById(tabs[i]).setSelected(i == index);
		}
	}
}
