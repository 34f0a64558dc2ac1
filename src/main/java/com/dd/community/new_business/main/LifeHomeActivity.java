/*
 * Keeps the host's tab logic but supplies only the first and last fragments, plus a different
 * centre activity.
 */
package com.dd.community.new_business.main;

import android.support.v4.app.Fragment;

import com.dd.community.new_business.fragment.LifeHomeFragment;
import com.dd.community.new_business.fragment.LifeMineFragment;

/**
 * 生活管家的首页：首页与我的两个页签，中间按钮打开管家的一键发布
 */
public class LifeHomeActivity extends HomeActivity {

	@Override
	protected Fragment[] createFragments() {
		// The nulls hide the two middle tabs; index 0 stays non-null because it is shown first.
		return new Fragment[] { new LifeHomeFragment(), null, null, new LifeMineFragment() };
	}

	@Override
	protected Class<?> oneKeyActivity() {
		return LifeOneKeyActivity.class;
	}
}
