import android.app.Activity;

import com.dd.community.business.base.main.WelcomeActivity;
import com.dd.community.testing.App;
import com.dd.community.utils.MD5Util;
import com.dd.community.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: the backend replacement, then the manifest's launcher activity,
 * following each screen it opens until it settles; prints that screen's name and texts.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * With a saved login (phone/password, saved as the login screen saves it): add -Dlogin=13800138000/123456
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() {
		String login = System.getProperty("login");
		if (login != null && login.contains("/")) {
			String phone = login.split("/")[0];
			SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
			prefs.putValue("userName", phone);
			prefs.putValue("passWord", MD5Util.MD5Times(phone + "MD5PWD" + login.split("/")[1], 3));
			prefs.putValue("loginTime", System.currentTimeMillis());
		}
		Activity screen = App.start(WelcomeActivity.class);
		App.settle(6000);
		for (Activity next = App.next(); next != null; next = App.next()) {
			screen = next;
			App.settle(2000);
		}
		System.out.println("SCREEN " + screen.getClass().getName());
		System.out.println(App.texts(screen));
	}
}
