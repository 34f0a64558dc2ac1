package com.dd.community.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.dd.community.R;
import com.dd.community.business.base.dd.LvShowActivity;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelPageTest {
	@Test
	public void levelPageShowsTheGradeRules() {
		Activity a = App.start(LvShowActivity.class);
		assertTrue(App.texts(a), App.texts(a).contains(a.getString(R.string.my_lv_txt)));
		assertEquals("http://community.example/html/integration_grade.html",
				shadowOf((WebView) a.findViewById(R.id.goods_txt)).getLastLoadedUrl());
	}
}
