/*
 * Submits a shop application across two screens: icon and name first, then the owner's details
 * with two ID photos. It then checks that the backend stored the name and three complete JPEGs.
 * Camera and picker results are faked with Shop.answer, and App.picture writes a small image whose
 * path is passed back. Opening the neighbour-shop screen again then shows the application as under
 * review.
 */
package com.dd.community.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dd.community.R;
import com.dd.community.testing.App;
import com.dd.community.utils.Constant;

import java.io.File;
import java.util.Base64;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Opening a shop: the application with the shop's icon, name, owner and ID photos; then the application's state. */
@RunWith(RobolectricTestRunner.class)
public class OpenShopTest {
	@Test
	public void applyAndSeeApplication() {
		App.login(Shop.OWNER);
		Activity shops = Shop.help("邻居店");
		assertTrue(App.texts(shops).contains("邻里便利店"));
		App.tap(shops.findViewById(R.id.menu_next1));
		Activity open = App.next();
		App.tap(open.findViewById(R.id.next_page));
		// Pressing next before any icon is chosen must give the icon toast, so the icon check
		// comes first.
		assertEquals("请上传店铺图标", ShadowToast.getTextOfLatestToast());

		String pic = App.picture(8, 8);
		App.tap(open.findViewById(R.id.shop_photo));
		// The icon goes through two started screens in turn: the first is answered with result
		// code 1 and a photo_path extra, the second with RESULT_OK and a path extra, both pointing
		// at the same picture.
		Shop.answer(open, 1, new Intent().putExtra("photo_path", pic));
		Shop.answer(open, Activity.RESULT_OK, new Intent().putExtra("path", pic));
		((EditText) open.findViewById(R.id.name_shop)).setText("阳光小铺");
		App.tap(open.findViewById(R.id.next_page));
		Activity detail = App.next();
		((EditText) detail.findViewById(R.id.mane)).setText("张三");
		((EditText) detail.findViewById(R.id.card_num)).setText("330102198506010011");
		((EditText) detail.findViewById(R.id.payforName)).setText("张三");
		((EditText) detail.findViewById(R.id.payforID)).setText("zhangsan@example.com");
		App.tap(detail.findViewById(R.id.front));
		Shop.answer(detail, Activity.RESULT_OK, null);
		// Once a photo has been taken, neither the picture file nor upload.jpg in the image folder
		// may still exist.
		assertFalse(new File(pic).exists() || new File(Constant.COMMUNITY_IMG_PATH, "upload.jpg").exists());
		// A fresh picture is written for the back of the ID, because the first one is gone by now.
		App.picture(8, 8);
		App.tap(detail.findViewById(R.id.verso));
		Shop.answer(detail, Activity.RESULT_OK, null);
		assertFalse(new File(pic).exists() || new File(Constant.COMMUNITY_IMG_PATH, "upload.jpg").exists());
		App.tap(detail.findViewById(R.id.OK));
		App.settle(1000);
		assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
		assertEquals("阳光小铺", Store.str(App.backend().store.find("shops", "owner", Shop.OWNER), "shopname"));
		for (String photo : new String[] {"photo", "idphoto1", "idphoto2"}) {
			String name = Store.str(App.backend().store.find("shops", "owner", Shop.OWNER), photo);
			// Each image name stored on the shop is looked up in images, and its data is decoded
			// with the MIME Base64 decoder.
			byte[] jpeg = Base64.getMimeDecoder().decode(Store.str(App.backend().store.find("images", "name", name), "data"));
			// A JPEG ends with the FF D9 end marker, so a last byte of 0xD9 shows that nothing was
			// appended after the image.
			assertEquals(photo + " is the JPEG as written, nothing after its end", (byte) 0xD9, jpeg[jpeg.length - 1]);
		}

		App.tap(Shop.help("邻居店").findViewById(R.id.menu_next1));
		assertTrue(App.texts(App.next()).contains("开店申请已提交，正在审核中"));
	}
}
