package com.dd.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The built R keeps the first commit's numbers, and they resolve to the resources. */
@RunWith(RobolectricTestRunner.class)
public class RNumbersTest {

	@Test
	public void firstCommitNumbersResolve() {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(0x7f060029, R.string.app_name);
		assertEquals("app_name", app.getResources().getResourceEntryName(0x7f060029));
		assertEquals(0x7f0a0164, R.id.AlipayTitle);
		assertEquals("AlipayTitle", app.getResources().getResourceEntryName(R.id.AlipayTitle));
		assertEquals(0x7f03012c, R.layout.main_welcome_view);
		assertEquals("main_welcome_view", app.getResources().getResourceEntryName(R.layout.main_welcome_view));
		assertNotNull(app.getResources().getLayout(R.layout.main_welcome_view));
	}
}
