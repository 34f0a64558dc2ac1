package com.dd.community.web;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.testing.App;
import com.dd.community.utils.MD5Util;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.LoginRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A request goes through HttpConn to the backend replacement, and its answer reaches the caller's Handler. */
@RunWith(RobolectricTestRunner.class)
public class HttpConnTest {
	private Message answer;

	private static class BadSignLogin extends LoginRequest {
		@Override
		public String getSign(String phone, String time, int count) {
			return "0";
		}
	}

	private Message login(LoginRequest lr, String phone, String pass) {
		App.backend();
		lr.setPhone(phone);
		lr.setPassword(MD5Util.MD5Times(phone + "MD5PWD" + pass, 3));
		answer = null;
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answer = Message.obtain(msg);
			}
		};
		HttpConn.getIntance().login(handler, lr, RuntimeEnvironment.getApplication());
		for (int i = 0; i < 100 && answer == null; i++) {
			App.settle(100);
		}
		return answer;
	}

	@Test
	public void loginAnswerReachesHandler() {
		Message msg = login(new LoginRequest(), "13800138000", "123456");
		assertEquals(1001, msg.what);
		assertEquals("C001", ((LoginReponseEntity) msg.obj).getCommcode());
	}

	@Test
	public void errorCodeAndBadSignComeBackAsMessages() {
		Message wrong = login(new LoginRequest(), "13800138000", "654321");
		assertEquals(1005, wrong.what);
		assertEquals("\u624b\u673a\u53f7\u6216\u5bc6\u7801\u9519\u8bef", wrong.obj);
		Message badSign = login(new BadSignLogin(), "13800138000", "123456");
		assertEquals(1005, badSign.what);
		assertEquals("\u7b7e\u540d\u9519\u8bef", badSign.obj);
	}
}
