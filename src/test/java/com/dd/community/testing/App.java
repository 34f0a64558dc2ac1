package com.dd.community.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Drives the app in Robolectric against the backend replacement, as a user would. */
public final class App {
	private static Backend backend;

	private App() {
	}

	/** Starts the backend replacement once and points the app's address setting at it. */
	public static synchronized Backend backend() {
		if (backend == null) {
			try {
				backend = new Backend();
				System.setProperty("community.url", backend.start());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return backend;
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
