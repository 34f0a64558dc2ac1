package com.dd.community.shops;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;

import com.dd.community.R;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.start.LoginTest;
import com.dd.community.testing.App;
import com.ralterix.dd.community.neighborshop.NewNeighborShopActivity;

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
		App.settle(1000);
		assertTrue(App.texts(search).contains("鲜果小铺"));
		assertFalse(App.texts(search).contains("邻里便利店"));
	}
}
