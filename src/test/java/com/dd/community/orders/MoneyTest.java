package com.dd.community.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
	@Test
	public void rechargeAsksForTheCardThenStaysUnpaid() {
		String before = Store.str(App.backend().store.find("users", "phone", Owner.PHONE), "currency");
		Activity mine = Owner.mine(Owner.PHONE);
		assertEquals(before + " 叮咚币", ((TextView) mine.findViewById(R.id.d_pay)).getText().toString());
		App.tap(mine.findViewById(R.id.d_pay));
		Activity a = App.next();
		App.tap(a.findViewById(R.id.ok_btn));
		assertEquals("银行卡信息有误", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.c_email)).setText("6222000011112222");
		((EditText) a.findViewById(R.id.c_love)).setText("123456");
		App.tap(a.findViewById(R.id.ok_btn));
		App.settle(1000);
		assertEquals("充值未完成：未支付", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertEquals(before, Store.str(App.backend().store.find("users", "phone", Owner.PHONE), "currency"));
	}
}
