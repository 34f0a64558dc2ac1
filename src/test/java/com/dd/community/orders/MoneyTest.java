package com.dd.community.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.dd.community.R;
import com.dd.community.business.base.dd.AccountrechargeActivity;
import com.dd.community.testing.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
	@Before
	public void login() {
		Owner.login();
	}

	@Test
	public void rechargeAsksForTheCardThenStaysUnpaid() {
		String before = Store.str(App.backend().store.find("users", "phone", "13800138000"), "currency");
		Activity a = App.start(AccountrechargeActivity.class);
		a.findViewById(R.id.ok_btn).performClick();
		assertEquals("银行卡信息有误", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.c_email)).setText("6222000011112222");
		((EditText) a.findViewById(R.id.c_love)).setText("123456");
		a.findViewById(R.id.ok_btn).performClick();
		App.settle(1000);
		assertEquals("充值未完成：未支付", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertEquals(before, Store.str(App.backend().store.find("users", "phone", "13800138000"), "currency"));
	}
}
