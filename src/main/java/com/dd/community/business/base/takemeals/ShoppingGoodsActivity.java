/*
 * Runs a shopping screen with a category list beside a list of goods, where the user sets per-item
 * quantities and sees a running count and price total. Goods for each category are built in
 * memory, cached in dealTotalCost on first selection, and reused when the category is chosen
 * again, so quantities survive switching. ShoppingGoodsAdapter edits quantities on both the
 * adapter's entities and goodLists and then calls updateCashToatlMoney. That method adds the
 * current list's totals to those countMoney gathers from the other cached categories. Category
 * clicks swap goodLists and the adapter and record the choice in storeTypeId and the shared
 * preferences.
 */
package com.dd.community.business.base.takemeals;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ShoppingTypeAdapter;
import com.dd.community.mode.ShoppingGoodsEntity;
import com.dd.community.mode.ShoppingTypeEntity;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.LogUtil;
import com.dd.community.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShoppingGoodsActivity extends BaseViewActivity implements View.OnClickListener {
	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	private Button nextBtn = null;
	private ListView goodsTyepListView = null;
	private ShoppingTypeAdapter shoppingTAdapter = null;
	private PullToRefreshListView goodsListView = null;
	private ShoppingGoodsAdapter shoppingGAdapter = null;
	/**
	 * Maps a row position in the current goods list to that row's quantity; written on every
	 * quantity change and emptied when the category changes.
	 */
	private HashMap<Integer, Integer> totalMoneyList = new HashMap<Integer, Integer>();
	private TextView totalTxt = null;
	/**
	 * Cache of goods lists keyed by numeric category id; a category's quantities are kept here
	 * while another category is shown.
	 */
	private HashMap<Integer, List<ShoppingGoodsEntity>> dealTotalCost = new HashMap<Integer, List<ShoppingGoodsEntity>>();
	/**
	 * Maps a clicked category-row position to the numeric category id shown there; its values tell
	 * which categories already have a cached list.
	 */
	private HashMap<Integer, Integer> storeTypeId = new HashMap<Integer, Integer>();
	/**
	 * Category id currently on screen, as a string; countMoney skips this id so the visible list
	 * is not counted twice.
	 */
	String typeIds;
	/**
	 * List whose quantities updateCashToatlMoney sums for the visible category; it is reassigned
	 * by getShoppingGoodsLists and by category clicks.
	 */
	List<ShoppingGoodsEntity> goodLists;

	/**
	 * findView must run before fillUi, since fillUi sets text and adapters on the views that
	 * findView looks up.
	 */
	@Override
	public void setMyContentView() {
		setContentView(R.layout.take_meal_shopping_main_view);
		findView();
		fillUi();
	}

	private void findView() {
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		nextBtn = (Button) findViewById(R.id.goods_ok_btn);
		nextBtn.setOnClickListener(this);
		goodsListView = (PullToRefreshListView) findViewById(R.id.shop_meals_listview);
		goodsTyepListView = (ListView) findViewById(R.id.shop_meal_tyeps_listview);
		totalTxt = (TextView) findViewById(R.id.total_txt);
	}

	private void fillUi() {
		if (getIntent().getStringExtra("goodsTitle") != null) {
			titleTxt.setText(getIntent().getStringExtra("goodsTitle"));
		}
		nextBtn.setText(getResources().getString(R.string.at_once_buy));

		// 商品类型
		shoppingTAdapter = new ShoppingTypeAdapter(this, getGoodsTypeLists());
		goodsTyepListView.setAdapter(shoppingTAdapter);
		goodsTyepListView.setOnItemClickListener(new onItemGoodsTypeListViewClick());

		// 商品
		shoppingGAdapter = new ShoppingGoodsAdapter(this, getShoppingGoodsLists("0"));
		// Each call to getShoppingGoodsLists builds new entity objects and reassigns goodLists, so
		// after this line goodLists is the list cached under key 0, separate from the adapter's
		// list built just above.
		dealTotalCost.put(Integer.parseInt("0"), getShoppingGoodsLists("0"));
		// Seeds the state a category click would leave for category 0 at position 0, so countMoney
		// and isHaveId find category 0 already cached.
		storeTypeId.put(0, 0);
		typeIds = "0";
		// The "typeId" preference holds the position of the last clicked category row, starting at
		// 0 here.
		SharedPreferencesUtil.getInstance(this).putValue("typeId", 0);
		ListView actualListView = goodsListView.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(shoppingGAdapter);
		goodsListView.setPullFromBottom(true);
		goodsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (goodsListView != null && goodsListView.hasPullFromTop()) {
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.goods_ok_btn:
			Intent payMoneyIntent = new Intent(this, ShoppingGoodsPayMoneyActivity.class);
			startActivity(payMoneyIntent);
			break;
		}
	}

	/**
	 * Builds a fixed set of 35 goods, keeps those whose category id equals typeId, stores the kept
	 * list in goodLists, and returns it. An unknown typeId gives an empty list.
	 */
	private List<ShoppingGoodsEntity> getShoppingGoodsLists(String typeId) {
		List<ShoppingGoodsEntity> shoppingGLists = new ArrayList<ShoppingGoodsEntity>();
		goodLists = new ArrayList<ShoppingGoodsEntity>();
		ShoppingGoodsEntity shoppingGE;
		int i;
		// Rows 0–3 become category "0" (price 125, quantity 0), rows 4–8 become category "1"
		// (price 200, quantity 2, reduce button shown), and rows 9–34 become category "2" (price
		// 100). For example, typeId "1" returns 5 entities.
		for (i = 0; i < 35; i++) {
			if (i <= 3) {
				shoppingGE = new ShoppingGoodsEntity();
				shoppingGE.setGoodsCounts(0);
				shoppingGE.setGoodsMoney(125);
				shoppingGE.setGoodsName("十寸生日蛋糕");
				shoppingGE.setShoppingTypeId("0");
				shoppingGE.setShowReduceBtn(false);
				shoppingGLists.add(shoppingGE);
			} else if (i > 3 && i <= 8) {
				shoppingGE = new ShoppingGoodsEntity();
				shoppingGE.setGoodsCounts(2);
				shoppingGE.setGoodsMoney(200);
				shoppingGE.setGoodsName("健康水果篮");
				shoppingGE.setShoppingTypeId("1");
				shoppingGE.setShowReduceBtn(true);
				shoppingGLists.add(shoppingGE);
			} else {
				shoppingGE = new ShoppingGoodsEntity();
				shoppingGE.setGoodsCounts(0);
				shoppingGE.setGoodsMoney(100);
				shoppingGE.setGoodsName("其他");
				shoppingGE.setShoppingTypeId("2");
				shoppingGE.setShowReduceBtn(false);
				shoppingGLists.add(shoppingGE);
			}
		}
		for (i = 0; i < shoppingGLists.size(); i++) {
			if (shoppingGLists.get(i).getShoppingTypeId().equals(typeId)) {
				goodLists.add(shoppingGLists.get(i));
			}
		}
		return goodLists;
	}

	/**
	 * Returns three categories whose ids "0", "1" and "2" equal their row positions; the click
	 * handler depends on this when it compares a stored position with an id.
	 */
	private List<ShoppingTypeEntity> getGoodsTypeLists() {
		List<ShoppingTypeEntity> shoppingTLists = new ArrayList<ShoppingTypeEntity>();
		ShoppingTypeEntity shoppingTE;
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				shoppingTE = new ShoppingTypeEntity();
				shoppingTE.setShoppingTypeId("0");
				shoppingTE.setShoppingTypeName("蛋糕");
				shoppingTLists.add(shoppingTE);
			} else if (i == 1) {
				shoppingTE = new ShoppingTypeEntity();
				shoppingTE.setShoppingTypeId("1");
				shoppingTE.setShoppingTypeName("水果篮");
				shoppingTLists.add(shoppingTE);
			} else {
				shoppingTE = new ShoppingTypeEntity();
				shoppingTE.setShoppingTypeId("2");
				shoppingTE.setShoppingTypeName("其他");
				shoppingTLists.add(shoppingTE);
			}
		}
		return shoppingTLists;
	}

	/**
	 * Returns true when any category id recorded in storeTypeId equals typeId, compared as text,
	 * meaning dealTotalCost already holds a list for it.
	 */
	private boolean isHaveId(String typeId) {
		boolean found = false;
		Iterator<Map.Entry<Integer, Integer>> iter = storeTypeId.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, Integer> entry = iter.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			if (val.toString().equals(typeId)) {
				found = true;
			}
		}
		return found;
	}

	public void loadImage(String url, ImageView image) {
		// 获取ImageLoader单例实例
		ImageLoader.getInstance().displayImage("http://images.example/image" + url, image, options);
	}

	/**
	 * Row adapter for the goods list. Each row shows name, price, an image, an add button, and a
	 * reduce button with a quantity that appear only while the entity's reduce flag is set.
	 */
	public class ShoppingGoodsAdapter extends BaseAdapter {
		Context mContext;
		private List<ShoppingGoodsEntity> list = new ArrayList<ShoppingGoodsEntity>();
		private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
		private LayoutInflater mInflater;

		public ShoppingGoodsAdapter(Context ct, List<ShoppingGoodsEntity> l) {
			this.mContext = ct;
			this.list = l;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public ShoppingGoodsEntity getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		final class ViewHolder {
			private TextView goodsName;
			private TextView goodsMoney;
			private ImageView goodsImage;
			private TextView goodsCounts;
			private Button addGoods;
			private Button reduceGoods;
		}

		/**
		 * Shared by all getView calls and reassigned to the current row's entity at the start of
		 * each one.
		 */
		ShoppingGoodsEntity item;

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			item = list.get(position);
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.shopping_goods_listview_item_view, null);
				holder.goodsName = (TextView) convertView.findViewById(R.id.shopping_goods_name);
				holder.goodsMoney = (TextView) convertView.findViewById(R.id.shopping_money);
				holder.goodsCounts = (TextView) convertView.findViewById(R.id.show_goods_count_txt);
				holder.goodsImage = (ImageView) convertView.findViewById(R.id.show_goods_image);
				holder.addGoods = (Button) convertView.findViewById(R.id.add_btn);
				holder.reduceGoods = (Button) convertView.findViewById(R.id.reduce_btn);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				int counts = shoppingGAdapter.getItem(position).getGoodsCounts();
				updateCashToatlMoney();
				if (!item.isShowReduceBtn()) {
					holder.reduceGoods.setVisibility(View.GONE);
					holder.goodsCounts.setVisibility(View.GONE);
					goodLists.get(position).setGoodsCounts(0);
					goodLists.get(position).setShowReduceBtn(false);
					shoppingGAdapter.getItem(position).setGoodsCounts(0);
					shoppingGAdapter.getItem(position).setShowReduceBtn(false);
				} else {
					holder.reduceGoods.setVisibility(View.VISIBLE);
					holder.goodsCounts.setVisibility(View.VISIBLE);
					holder.goodsCounts.setText(String.valueOf(counts));
					goodLists.get(position).setGoodsCounts(counts);
					goodLists.get(position).setShowReduceBtn(true);
					shoppingGAdapter.getItem(position).setGoodsCounts(counts);
					shoppingGAdapter.getItem(position).setShowReduceBtn(true);
					totalMoneyList.put(position, shoppingGAdapter.getItem(position).getGoodsCounts());
				}
			}

			holder.goodsName.setText(item.getGoodsName());
			holder.goodsMoney.setText("￥" + String.valueOf(item.getGoodsMoney()));
			holder.goodsImage.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ic_launcher));
			// Quantity is read through the outer shoppingGAdapter field, which after a category
			// click wraps goodLists, so the two stay aligned by position.
			int counts = shoppingGAdapter.getItem(position).getGoodsCounts();
			// A nonzero quantity records the row in totalMoneyList and shows "×N". The block below
			// then overrides visibility by the reduce flag, and when the flag is set it rewrites
			// the text as the plain number.
			if (!"0".equals(String.valueOf(item.getGoodsCounts()))) {
				holder.reduceGoods.setVisibility(View.VISIBLE);
				holder.goodsCounts.setText("×" + String.valueOf(item.getGoodsCounts()));
				totalMoneyList.put(position, item.getGoodsCounts());
				updateCashToatlMoney();
			} else {
				holder.reduceGoods.setVisibility(View.GONE);
				holder.goodsCounts.setVisibility(View.GONE);
				updateCashToatlMoney();
			}
			// The reduce flag decides the row state: when it is clear, the quantity is forced to 0
			// in both the adapter entity and goodLists. When it is set, the stored quantity is
			// copied to both.
			if (!item.isShowReduceBtn()) {
				holder.reduceGoods.setVisibility(View.GONE);
				holder.goodsCounts.setVisibility(View.GONE);
				goodLists.get(position).setGoodsCounts(0);
				goodLists.get(position).setShowReduceBtn(false);
				shoppingGAdapter.getItem(position).setGoodsCounts(0);
				shoppingGAdapter.getItem(position).setShowReduceBtn(false);
			} else {
				holder.reduceGoods.setVisibility(View.VISIBLE);
				holder.goodsCounts.setVisibility(View.VISIBLE);
				holder.goodsCounts.setText(String.valueOf(counts));
				goodLists.get(position).setGoodsCounts(counts);
				goodLists.get(position).setShowReduceBtn(true);
				shoppingGAdapter.getItem(position).setGoodsCounts(counts);
				shoppingGAdapter.getItem(position).setShowReduceBtn(true);
			}

			// Adds one to the quantity, sets the reduce flag, updates both lists and the totals,
			// then refreshes the list; for example, a fruit-basket row at 2 goes to 3.
			holder.addGoods.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					holder.reduceGoods.setVisibility(View.VISIBLE);
					holder.goodsCounts.setVisibility(View.VISIBLE);
					int counts = shoppingGAdapter.getItem(position).getGoodsCounts();
					holder.goodsCounts.setText(String.valueOf(counts + 1));
					goodLists.get(position).setGoodsCounts(counts + 1);
					goodLists.get(position).setShowReduceBtn(true);
					shoppingGAdapter.getItem(position).setGoodsCounts(counts + 1);
					shoppingGAdapter.getItem(position).setShowReduceBtn(true);
					totalMoneyList.put(position, shoppingGAdapter.getItem(position).getGoodsCounts());
					updateCashToatlMoney();
					shoppingGAdapter.notifyDataSetChanged();
				}
			});
			// Above 1 the quantity drops by one. At 1 or less the row is reset to 0 with its
			// reduce flag cleared and its controls hidden, so the quantity never goes negative
			// here.
			holder.reduceGoods.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int counts = shoppingGAdapter.getItem(position).getGoodsCounts();
					if (counts > 1) {
						holder.reduceGoods.setVisibility(View.VISIBLE);
						holder.goodsCounts.setVisibility(View.VISIBLE);
						holder.goodsCounts.setText(String.valueOf(counts - 1));
						goodLists.get(position).setGoodsCounts(counts - 1);
						goodLists.get(position).setShowReduceBtn(true);
						shoppingGAdapter.getItem(position).setGoodsCounts(counts - 1);
						shoppingGAdapter.getItem(position).setShowReduceBtn(true);
						totalMoneyList.put(position, shoppingGAdapter.getItem(position).getGoodsCounts());
						updateCashToatlMoney();
						shoppingGAdapter.notifyDataSetChanged();
					} else {
						holder.reduceGoods.setVisibility(View.GONE);
						holder.goodsCounts.setVisibility(View.GONE);
						shoppingGAdapter.getItem(position).setGoodsCounts(0);
						shoppingGAdapter.getItem(position).setShowReduceBtn(false);
						goodLists.get(position).setGoodsCounts(0);
						goodLists.get(position).setShowReduceBtn(false);
						totalMoneyList.put(position, shoppingGAdapter.getItem(position).getGoodsCounts());
						updateCashToatlMoney();
					}
				}
			});
			return convertView;
		}

	}

	/**
	 * Posts the total computation to the UI thread. It sums goodLists quantities and quantity
	 * times price, adds countMoney's totals for other cached categories, and shows "no goods" when
	 * the combined count is 0.
	 */
	private void updateCashToatlMoney() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int totalC = 0;
				int totalM = 0;
				for (int i = 0; i < goodLists.size(); i++) {
					if (goodLists.get(i).getGoodsCounts() > 0) {
						totalC += goodLists.get(i).getGoodsCounts();
						int goodsMoney = goodLists.get(i).getGoodsMoney();
						totalM += goodLists.get(i).getGoodsCounts() * goodsMoney;
					}
				}
				// For example, category "1" shown untouched gives 5 rows × 2 = 10 items and 10 ×
				// 200 = 2000. Cached cakes with one item at 125 would add 1 and 125, giving 11
				// items and 2125.
				if (countMoney().getCounts() + totalC != 0) {
					totalTxt.setText("共计:" + (countMoney().getCounts() + totalC) + "件商品,"
							+ String.valueOf(countMoney().getMoneyT() + totalM) + "元");
				} else {
					totalTxt.setText("无商品");
				}
			}
		});
	}

	/**
	 * Sums quantity and quantity times price over the cached lists of every recorded category
	 * except the visible one. It relies on each id in storeTypeId having an entry in
	 * dealTotalCost, which both seeding and the click handler provide.
	 */
	private moneyEntity countMoney() {
		moneyEntity mE = new moneyEntity();
		int saveCounts = 0;
		int totalMoney = 0;
		Iterator<Map.Entry<Integer, Integer>> iter1 = storeTypeId.entrySet().iterator();
		while (iter1.hasNext()) {
			Map.Entry<Integer, Integer> entry1 = iter1.next();
			Object key2 = entry1.getKey();
			Object val1 = entry1.getValue();
			if (!val1.toString().equals(typeIds)) {
				List<ShoppingGoodsEntity> lists = dealTotalCost.get(Integer.parseInt(val1.toString()));
				for (int i = 0; i < lists.size(); i++) {
					if (lists.get(i).getGoodsCounts() > 0) {
						saveCounts += lists.get(i).getGoodsCounts();
						int goodsCounts = lists.get(i).getGoodsCounts();
						totalMoney += lists.get(i).getGoodsMoney() * goodsCounts;
					}
				}
			}
		}
		mE.setCounts(saveCounts);
		mE.setMoneyT(totalMoney);
		return mE;
	}

	private class onItemGoodsListViewClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
			ShoppingGoodsEntity itemAtPosition = (ShoppingGoodsEntity) adapter.getItemAtPosition(position);
		}
	}

	/**
	 * Switches the visible category: it clears the per-row quantity map and the total text,
	 * selects or builds the cached list, installs a new adapter over it, and records the choice.
	 */
	private class onItemGoodsTypeListViewClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
			ShoppingTypeEntity tyepEntity = (ShoppingTypeEntity) adapter.getItemAtPosition(position);
			String typeId = tyepEntity.getShoppingTypeId();
			totalMoneyList.clear();
			totalTxt.setText("");
			typeIds = typeId;
			// The stored value is a row position, so this matches the category id only because ids
			// equal their positions in getGoodsTypeLists.
			if (typeId.equals(String.valueOf(SharedPreferencesUtil.getInstance(ShoppingGoodsActivity.this).getIntValue(
					"typeId")))) {
				goodLists = dealTotalCost.get(SharedPreferencesUtil.getInstance(ShoppingGoodsActivity.this).getIntValue(
						"typeId"));
			} else if (isHaveId(typeId)) {
				goodLists = dealTotalCost.get(Integer.parseInt(typeId));
			} else {
				// First visit to this category: it builds its goods and caches them, so later
				// visits keep edited quantities.
				dealTotalCost.put(Integer.parseInt(typeId), getShoppingGoodsLists(typeId));
				goodLists = dealTotalCost.get(Integer.parseInt(typeId));
			}
			LogUtil.v("----size---" + typeId + "----" + goodLists.size());
			shoppingGAdapter = new ShoppingGoodsAdapter(ShoppingGoodsActivity.this, goodLists);
			ListView actualListView = goodsListView.getRefreshableView();
			actualListView.setCacheColorHint(0);
			actualListView.setAdapter(shoppingGAdapter);
			// Recording position and id here makes isHaveId and countMoney treat this category as
			// cached from now on.
			storeTypeId.put(position, Integer.parseInt(typeId));
			SharedPreferencesUtil.getInstance(ShoppingGoodsActivity.this).putValue("typeId", position);
		}
	}

	/**
	 * Holds an item count and a money total returned by countMoney.
	 */
	private class moneyEntity {
		int counts;
		int moneyT;

		public int getCounts() {
			return counts;
		}

		public void setCounts(int counts) {
			this.counts = counts;
		}

		public int getMoneyT() {
			return moneyT;
		}

		public void setMoneyT(int moneyT) {
			this.moneyT = moneyT;
		}

	}
}
