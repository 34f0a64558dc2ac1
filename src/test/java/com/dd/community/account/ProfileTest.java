/*
 * Covers three profile flows. The owner replaces her avatar through the photo, crop and upload
 * screens. Saving the profile keeps a female user's sex. Another resident's profile lists their
 * posts. Robolectric does not deliver activity results by itself, so giveResult hands each
 * screen's result code and intent back to the screen that asked for it.
 */
package com.dd.community.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.widget.RadioButton;

import com.dd.community.R;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.start.LoginTest;
import com.dd.community.testing.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** 换自己的头像（拍照、裁剪、上传）；改资料后性别不变；看别的住户的资料和帖子 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/** 把 from 这一屏的结果交回以 startActivityForResult 打开它的 to */
	private static void giveResult(Activity to, Activity from) {
		// Takes the next intent the caller started for a result and replies to it with the
		// finishing screen's result code and data; the settle lets the caller's handling of that
		// result run.
		Intent request = shadowOf(to).getNextStartedActivityForResult().intent;
		shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		App.settle(1000);
	}

	/** 照片左半红、右半蓝；上传后积分账户的排名里（她排第一）她的头像有大小，画出两种颜色 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void ownAvatarIsPhotographedCroppedAndUploaded() throws Exception {
		Activity home = Account.mine(Account.OWNER);
		App.tap(home.findViewById(R.id.head_img));
		Activity takePhoto = App.next();
		// Sets up a 40 x 30 photo before the camera button is tapped.
		App.picture(40, 30);
		App.tap(takePhoto.findViewById(R.id.btn_take_photo));
		Intent camera = shadowOf(takePhoto).getNextStartedActivityForResult().intent;
		// The photo button also starts an activity on the application, which is drained here from
		// the application's started-activity queue.
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Answers the camera request with RESULT_OK and no data intent.
		shadowOf(takePhoto).receiveResult(camera, Activity.RESULT_OK, null);
		giveResult(home, takePhoto);
		Activity crop = App.next();
		App.tap(crop.findViewById(R.id.gl_modify_avatar_save));
		giveResult(home, crop);
		assertEquals(home.getString(R.string.upload_photo_success), ShadowToast.getTextOfLatestToast());
		// potname holds the uploaded image's name, which is also the key into the images
		// collection read on the next line.
		assertTrue(Store.str(App.backend().store.find("users", "phone", Account.OWNER), "potname").startsWith("/avatar/"));
		byte[] jpeg = Base64.decode(Store.str(App.backend().store.find("images", "name", Store.str(App.backend().store.find("users", "phone", Account.OWNER), "potname")), "data"), Base64.DEFAULT);
		// 0xD9 is the last byte of the JPEG end marker FF D9, so any bytes appended after the
		// marker fail this check.
		assertEquals("the photo is sent as its file, with nothing after its end marker", (byte) 0xD9, jpeg[jpeg.length - 1]);
		App.tap(home.findViewById(R.id.my_account));
		View avatar = App.next().findViewById(R.id.logo_img);
		int w = avatar.getWidth(), h = avatar.getHeight();
		assertTrue(w + " x " + h, w > 1 && h > 1);
		// Draws the avatar view into a bitmap of its own size and samples the middle of the left
		// and right quarters; a 100 x 60 view would be sampled at (25, 30) and (75, 30).
		Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		avatar.draw(new Canvas(shot));
		int left = shot.getPixel(w / 4, h / 2), right = shot.getPixel(w * 3 / 4, h / 2);
		assertTrue(Integer.toHexString(left), Color.red(left) > 200 && Color.blue(left) < 100);
		assertTrue(Integer.toHexString(right), Color.blue(right) > 200 && Color.red(right) < 100);
	}

	@Test
	public void savedProfileKeepsHerSex() {
		App.tap(Account.mine("13800138002").findViewById(R.id.name));
		Activity change = App.next();
		// nv_r must already be checked when the form opens; saving with only the email changed
		// must leave sex as female in the store.
		assertTrue(((RadioButton) change.findViewById(R.id.nv_r)).isChecked());
		Account.type(change, R.id.c_email, "wang@mail.test");
		App.tap(change.findViewById(R.id.ok_btn));
		App.settle(1000);
		assertEquals("female", Store.str(App.backend().store.find("users", "phone", "13800138002"), "sex"));
	}

	@Test
	public void anotherResidentsProfileShowsTheirPosts() {
		LoginTest.login(LoginTest.loginScreen(), Account.OWNER, "123456");
		// Only the login matters here; its landing screen is not used.
		App.next();
		FriendCircleBean fb = new FriendCircleBean();
		fb.setUserid("13800138002");
		fb.setNickname("王邻居");
		// UserInfoActivity is started directly with the bean in the fb extra, with only userid and
		// nickname set.
		Activity info = App.start(UserInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("fb", fb));
		App.settle(1000);
		// The header, the post count of 3 and one post's text are all checked against the screen's
		// joined text.
		String texts = App.texts(info);
		assertTrue(texts.contains("王邻居的圈子"));
		assertTrue(texts.contains("帖子   3"));
		assertTrue(texts.contains("九成新儿童自行车，换一套书。"));
	}
}
