/*
 * Runs a keeper's own shop: view the shop page, rename the shop and restore its name, add a
 * product with a photo, then find, reprice and delete that product in the manage list. The form
 * fields are filled by their resource names, and the photo comes from the take-photo screen, whose
 * result is handed back to the add screen. The second test adds 30 goods so that the manage list
 * spans two pages, then checks that coming back to it relists page one instead of appending to it.
 */
package com.dd.community.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.testing.App;

import backend.Store;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Running one's shop: the shop's page, modifying the shop, adding goods with a photo, managing, modifying and deleting them. */
@RunWith(RobolectricTestRunner.class)
public class RunShopTest {
	@Test
	public void modifyShopAndGoods() {
		App.login(Shop.KEEPER);
		Activity shops = App.module("communityStore");
		String page = App.texts(Shop.tap(shops, R.id.lvmassage, 0)); // 店主在列表里点自己的店：我的小店首页
		assertTrue(page, page.contains("矿泉水") && !page.contains("限购(null件)")); // 种子里的商品不限购
		App.tap(shops.findViewById(R.id.menu_next1));
		Activity myShop = App.next();
		assertTrue(App.texts(myShop).contains("邻里便利店"));

		App.tap(myShop.findViewById(R.id.changeshop));
		Activity modify = App.next();
		((EditText) modify.findViewById(R.id.loadshopN)).setText("邻里便利店二号");
		App.tap(modify.findViewById(R.id.save));
		App.settle(1000);
		JsonObject s1 = App.backend().store.find("shops", "shopid", "S1");
		assertEquals("邻里便利店二号", Store.str(s1, "shopname"));
		s1.addProperty("shopname", "邻里便利店"); // 其他部分的测试按种子里的店名看

		App.tap(myShop.findViewById(R.id.addgoods));
		Activity add = App.next();
		String[][] form = { { "Label", "酱油" }, { "Description", "酿造酱油" }, { "Price", "12.50" }, { "Price_old", "15.00" },
				{ "stock", "30" }, { "fat_time", "24" }, { "delay", "7" }, { "goods_one", "规格:500ml" } };
		for (String[] f : form) {
			((EditText) add.findViewById(add.getResources().getIdentifier(f[0], "id", add.getPackageName()))).setText(f[1]);
		}
		App.tap(add.findViewById(R.id.save));
		// Saving without an image must be refused with this toast.
		assertEquals("请添加商品图片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		GridView photos = (GridView) add.findViewById(R.id.show_photo_gridview);
		// Row 0 of the photo grid opens the take-photo screen.
		App.tap(App.row(photos, 0));
		Activity take = App.next();
		App.picture(8, 8);
		App.tap(take.findViewById(R.id.btn_take_photo));
		Shop.answer(take, Activity.RESULT_OK, null);
		// The take-photo screen's own result intent is handed to the add screen, as if that screen
		// had just returned.
		Shop.answer(add, Activity.RESULT_OK, shadowOf(take).getResultIntent());
		App.tap(add.findViewById(R.id.save));
		App.settle(1000);
		JsonObject goods = App.backend().store.find("goods", "prodname", "酱油");
		assertEquals("S1", Store.str(goods, "shopid"));
		// Exactly one photo must be stored with the new product.
		assertEquals(1, goods.getAsJsonArray("photos").size());

		App.tap(myShop.findViewById(R.id.menu_next1));
		Activity manage = App.next();
		ListView list = (ListView) manage.findViewById(R.id.mainframelist);
		// The new product is expected as the last row of the manage list.
		int row = list.getAdapter().getCount() - 1;
		// getView builds the row afresh, so the name can be read even when the row is off screen.
		assertEquals("酱油", ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.shopname)).getText());
		ImageView photo = (ImageView) App.row(list, row).findViewById(R.id.imge);
		// The image loads asynchronously, so the screen is settled before the drawable is checked.
		App.settle(1000);
		assertTrue(photo.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
		// A width and height above 1 show that the image was laid out at a real size; the message
		// reports both.
		assertTrue(photo.getWidth() + "x" + photo.getHeight(), photo.getWidth() > 1 && photo.getHeight() > 1);
		App.tap(App.row(list, row).findViewById(R.id.change));
		Activity change = App.next();
		((EditText) change.findViewById(R.id.Price)).setText("11.00");
		App.tap(change.findViewById(R.id.save));
		App.settle(1000);
		// The check reads the object found before the change, so it relies on the store updating
		// that object in place.
		assertEquals("11.00", Store.str(goods, "curtprice"));

		App.tap(App.row(list, row).findViewById(R.id.del));
		App.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE)); // 确认
		App.settle(1000);
		// After deletion, looking the product up by name finds nothing.
		assertNull(App.backend().store.find("goods", "prodname", "酱油"));
	}

	/** The keeper's goods, paged on to their second page, are listed once each when he comes back from adding a product. */
	@Test
	public void goodsListedOnceAfterComingBack() {
		App.login(Shop.KEEPER);
		for (int i = 1; i <= 30; i++) { // 种子里的两件加这 30 件：两页（一页 30 件）
			JsonObject g = new JsonObject();
			g.addProperty("prodid", "K" + i);
			g.addProperty("prodname", "挂面" + i);
			g.addProperty("shopid", "S1");
			g.addProperty("curtprice", "3.00");
			g.addProperty("stocks", "10");
			App.backend().store.add("goods", g);
		}
		App.tap(App.module("communityStore").findViewById(R.id.menu_next1));
		Activity myShop = App.next();
		App.tap(myShop.findViewById(R.id.menu_next1));
		Activity manage = App.next();
		ListView list = (ListView) manage.findViewById(R.id.mainframelist);
		// Dragging to the end loads the second page: 30 on page one plus 2 on page two gives 32
		// rows.
		Shop.toEnd(list);
		assertEquals(32, list.getAdapter().getCount());

		App.tap(manage.findViewById(R.id.menu_next1)); // 添加商品，不加就回来
		App.tap(App.next().findViewById(R.id.menu_back));
		// Shop.back runs pause, stop, restart, start and resume on the list screen, which is what
		// makes it load again.
		Shop.back(manage);
		// 30 rows, not 32 or 62: the reload replaces the list with page one and does not add to
		// it.
		assertEquals(30, list.getAdapter().getCount()); // 第一页重新列出，没有哪件列两遍
	}
}
