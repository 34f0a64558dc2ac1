/*
 * Drives the neighbour-shop screens through the UI from two entry points: the home grid's third
 * tile after a login, and the search button of the communityShop module. Both tests read each
 * screen as text through App.texts and check which shop names appear in it. The second test first
 * adds 15 shops to the backend store, so the store's contents decide how many pages the search has
 * to go through.
 */
package com.dd.community.shops;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.start.LoginTest;
import com.dd.community.testing.App;
import com.ralterix.dd.community.neighborshop.NewNeighborShopActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tile 社区周边 opens the neighbour shops; a search by name finds just that shop. */
@RunWith(RobolectricTestRunner.class)
public class HomeShopsTileTest {
	@Test
	public void tileListsShopsAndSearchFindsOne() {
		LoginTest.login(LoginTest.loginScreen(), "13800138000", "123456");
		Activity home = App.next();
		// Row 2 is the grid's third tile, and the next assertion requires that tile to open
		// NewNeighborShopActivity.
		App.tap(App.row((GridView) home.findViewById(R.id.menu_grid), 2));
		Activity shops = App.next();
		assertTrue(shops instanceof NewNeighborShopActivity);
		assertTrue(App.texts(shops).contains("邻里便利店"));
		App.row(((PullToRefreshListView) shops.findViewById(R.id.mainframelist)).getRefreshableView(), 1);
		assertTrue(App.texts(shops).contains("鲜果小铺"));

		App.tap(shops.findViewById(R.id.menu_next1));
		Activity search = App.next();
		((EditText) search.findViewById(R.id.search_edittext)).setText("鲜果");
		App.tap(search.findViewById(R.id.find));
		// The search result comes back asynchronously, so the screen is settled before its text is
		// read.
		App.settle(1000);
		assertTrue(App.texts(search).contains("鲜果小铺"));
		// This negative check shows that the keyword filtered the list, instead of the search
		// showing every shop.
		assertFalse(App.texts(search).contains("邻里便利店"));
	}

	/** A search whose shops fill more than a page pages on with the same name: the next page has no other shops. */
	@Test
	public void searchPagesOnWithItsName() {
		App.login(Shop.OWNER);
		String[] names = { "鲜果分店1", "鲜果分店2", "鲜果分店3", "鲜果分店4", "鲜果分店5", "鲜果分店6", "鲜果分店7", "鲜果分店8",
				"鲜果分店9", "鲜果分店10", "鲜果分店11", "鲜果分店12", "五金店1", "五金店2", "五金店3" };
		// Of the 15 names, 12 contain the keyword and 3 do not; with the seeded fruit shop that
		// gives 13 matches, one more than a page, so only a second page can show branch 12.
		for (int i = 0; i < names.length; i++) { // 鲜果小铺加 12 家分店：13 家，多于一页（12 家）
			JsonObject s = new JsonObject();
			// Ids T0 to T14 come from the loop index, so each added shop has its own id.
			s.addProperty("shopid", "T" + i);
			s.addProperty("shopname", names[i]);
			s.addProperty("commcode", "C001");
			s.addProperty("owner", "");
			s.addProperty("state", "1");
			s.addProperty("storetype", "ST2");
			s.addProperty("photo", "/store/s4.jpg");
			s.addProperty("sign", "/store/s4_logo.jpg");
			App.backend().store.add("shops", s);
		}
		App.tap(App.module("communityShop").findViewById(R.id.menu_next1));
		Activity search = App.next();
		((EditText) search.findViewById(R.id.search_edittext)).setText("鲜果");
		App.tap(search.findViewById(R.id.find));
		App.settle(1000);
		// Shop.toEnd keeps dragging while the list can still scroll or still loads more, so every
		// page of the search result ends up listed.
		Shop.toEnd((ListView) search.findViewById(R.id.mainframelist));
		String texts = App.texts(search);
		// The screen text is passed as the failure message; the hardware shops would appear only
		// if a later page were fetched without the keyword.
		assertTrue(texts, texts.contains("鲜果分店12") && !texts.contains("五金店"));
	}
}
