package com.dd.community.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dd.community.application.CommunityApplication;
import com.dd.community.db.DBHelper;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DDUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.MD5Util;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.BasecommRequest;
import com.dd.community.web.request.LoginRequest;
import com.easemob.chat.EMChatManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Map;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Call;
import backend.Methods;

/** Drives the app in Robolectric against the backend replacement, as a user would. */
public final class App {
	private static Backend backend;
	private static Application app;
	private static Message answer;

	private App() {
	}

	/**
	 * Starts a backend replacement, its store fresh from the seed, for each test (Robolectric makes a new application
	 * for each) and points the app's address setting at it. The image loader, a singleton that takes the application's
	 * init only once, starts afresh too, and the chat stand-in's in-process server empties.
	 */
	public static synchronized Backend backend() {
		if (app != RuntimeEnvironment.getApplication()) {
			try {
				if (backend != null) {
					backend.stop();
				}
				app = RuntimeEnvironment.getApplication();
				backend = new Backend();
				System.setProperty("community.url", backend.start());
				ImageLoader.getInstance().destroy();
				ImageLoader.getInstance().init(CommunityApplication.imageLoaderConfiguration(app));
				Field accounts = EMChatManager.class.getDeclaredField("accounts");
				accounts.setAccessible(true);
				((Map<?, ?>) accounts.get(null)).clear();
				EMChatManager.getInstance().logout();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return backend;
	}

	/** Logs a seed account (password 123456) in and saves the login as LoginActivity does, the communities as WelcomeActivity does. */
	public static void login(String phone) {
		backend();
		Context app = RuntimeEnvironment.getApplication();
		LoginRequest lr = new LoginRequest();
		lr.setPhone(phone);
		lr.setPassword(MD5Util.MD5Times(phone + "MD5PWD123456", 3));
		answer = null;
		HttpConn.getIntance().login(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answer = Message.obtain(msg);
			}
		}, lr, app);
		for (int i = 0; i < 100 && answer == null; i++) {
			settle(100);
		}
		BasecommRequest br = new BasecommRequest();
		br.setPhone(phone);
		br.setTime("-1");
		HttpConn.getIntance().basecomm(new Handler(Looper.getMainLooper()), br, DBHelper.getInstance(app).getWritableDatabase());
		settle(1000);
		try {
			Field dm = DataManager.class.getDeclaredField("dm");
			dm.setAccessible(true);
			dm.set(null, null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		DDUtil.writeFileData(app, (LoginReponseEntity) answer.obj);
		SharedPreferencesUtil.getInstance(app).putValue(Constant.USER_NAME, phone);
		DataManager.getIntance(app).setPhone(phone);
	}

	/** Opens the screen that the manifest registers for a home module's action. */
	public static Activity module(String action) {
		RuntimeEnvironment.getApplication().startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return next();
	}

	/** Runs the steps while the backend answers the named method with a server failure, then puts its handler back. */
	public static void failing(String method, Runnable steps) {
		Methods.Method answer = Methods.get(method);
		Methods.add(method, c -> {
			throw new Call.Fail("0500", "系统繁忙");
		});
		try {
			steps.run();
		} finally {
			Methods.add(method, answer);
		}
	}

	/** Runs the main looper, letting background requests and delayed posts finish, for about ms of app time. */
	public static void settle(long ms) {
		for (long t = 0; t < ms; t += 100) {
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	public static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		backend();
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle(1000);
		return activity;
	}

	/** Opens the screen that the app asked for last, or returns null when it asked for none. */
	@SuppressWarnings("unchecked")
	public static Activity next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
		if (name == null) {
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
			name = info.activityInfo.name;
		}
		try {
			return start((Class<Activity>) Class.forName(name), intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * What a web page's form does (Robolectric's WebView runs no script): posts the fields (name, value, name, value ...)
	 * back to the page's address, which must be the backend replacement's, and returns the answer.
	 */
	public static String post(String page, String... fields) throws Exception {
		Assert.assertTrue(page, page.startsWith(System.getProperty("community.url").replace("/ddadmin/APP/ENTRANCE", "/")));
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.toString().getBytes("UTF-8"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	/**
	 * Taps the view as a finger does: the scroll view that holds it brings it onto the screen; the test fails when it is
	 * 0 px, not shown, or outside its window there; the window is drawn as a phone draws its frames (Robolectric draws
	 * none, and a scroll that ends only when drawn would take the down as stopping it), then a down and an up go to it
	 * at the middle of the view.
	 */
	public static void tap(View view) {
		touch(view, 0);
	}

	/** A long press as a finger makes it: as tap, but the finger is held down past the long-press time before it lifts. */
	public static void press(View view) {
		touch(view, ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 200);
	}

	private static void touch(View view, long hold) {
		settle(100);
		View window = view.getRootView();
		window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
		settle(100);
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		settle(100);
		String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
		Assert.assertTrue(name + " is not shown", view.isShown());
		Assert.assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
		Rect seen = new Rect();
		Assert.assertTrue(name + " is outside its window", view.getLocalVisibleRect(seen) && seen.contains(view.getWidth() / 2, view.getHeight() / 2));
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		settle(hold);
		window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		settle(300);
	}

	/**
	 * A finger's drag through a view's window, from a point at the fraction from of its height to one at to (below 0
	 * or above 1 is past its edge), held still before it lifts (no fling).
	 */
	public static void drag(View view, float from, float to) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y0 = at[1] + view.getHeight() * from, y1 = at[1] + view.getHeight() * to;
		View window = view.getRootView();
		long down = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y0, 0));
		for (int step = 1; step <= 10; step++) {
			window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * step / 10, 0));
		}
		window.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_MOVE, x, y1, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_UP, x, y1, 0));
		settle(300);
	}

	/** The shown row (or cell) of a list at the adapter's position p; the list is scrolled to it first, as a finger would. */
	public static View row(AdapterView<?> list, int p) {
		if (p < list.getFirstVisiblePosition() || p > list.getLastVisiblePosition()) {
			list.setSelection(p);
			settle(100);
		}
		return list.getChildAt(p - list.getFirstVisiblePosition());
	}

	/** A w x h JPEG of two colours (left half red, right half blue) written where the camera would put it (external storage image.jpg); its path. */
	public static String picture(int w, int h) {
		File f = new File(Environment.getExternalStorageDirectory(), "image.jpg");
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createScaledBitmap(Bitmap.createBitmap(new int[] { Color.RED, Color.BLUE }, 2, 1, Bitmap.Config.ARGB_8888), w, h, false).compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return f.getPath();
	}

	/** The texts that the screen shows, one a line. */
	public static String texts(Activity activity) {
		StringBuilder sb = new StringBuilder();
		collect(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
