package com.dd.community.orders;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dd.community.testing.App;
import com.ralterix.dd.community.HouseManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseResidentsTest {
	@Test
	public void myHouseListsItsResidents() {
		Owner.login();
		Activity a = App.start(HouseManagerActivity.class);
		String texts = App.texts(a);
		assertTrue(texts, texts.contains("1栋1单元101") && texts.contains("张业主") && texts.contains("13800138000"));
	}
}
