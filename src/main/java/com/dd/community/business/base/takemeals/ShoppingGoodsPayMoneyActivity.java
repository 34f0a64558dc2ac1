/*
 * Shows a payment screen listing sample goods of one type. Each row has add and reduce buttons
 * that change that row's item count. setMyContentView inflates the layout, then findView binds the
 * widgets, then fillUi attaches a ShoppingGoodsAdapter built from getShoppingGoodsLists("2"). The
 * adapter's click handlers change counts on the shared entities and write each count into
 * totalMoneyList under its list position. updateToatlMoney then sums that map against the
 * adapter's prices and shows the result in totalTxt.
 */
package com.dd.community.business.base.takemeals;

import android.content.Context;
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
import com.dd.community.mode.ShoppingGoodsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShoppingGoodsPayMoneyActivity extends BaseViewActivity implements
		View.OnClickListener {
	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	private Button nextBtn = null;

	private ShoppingGoodsAdapter shoppingGAdapter = null;
	private ListView goodsPayListView = null;
	private TextView totalTxt = null;
	/**
	 * Maps list position to that row's count. Reducing to zero stores 0 rather than removing the
	 * key, so a zeroed row adds nothing to the sums in updateToatlMoney.
	 */
	private HashMap<Integer, Integer> totalMoneyList = new HashMap<Integer, Integer>();// 用作存放每个位置所选取的商品件数

	/**
	 * The order matters: the layout must be set before findView can find the widgets, and findView
	 * must run before fillUi, which uses nextBtn and goodsPayListView.
	 */
	@Override
	public void setMyContentView() {
		setContentView(R.layout.shopping_goods_pay_money_view);
		findView();
		fillUi();
	}

	private void findView() {
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);

		nextBtn = (Button) findViewById(R.id.goods_ok_btn);
		nextBtn.setOnClickListener(this);

		goodsPayListView = (ListView) findViewById(R.id.shop_goods_pay_money_listview);
		goodsPayListView
				.setOnItemClickListener(new onItemGoodsListViewClick());

		totalTxt = (TextView) findViewById(R.id.total_txt);
	}

	private void fillUi() {
		nextBtn.setText(getResources().getString(R.string.ok_pay_money));

		// Only type "2" rows are kept: the 26 entities built for indices 9 to 34, each priced 100,
		// with count 0 and the reduce button hidden.
		shoppingGAdapter = new ShoppingGoodsAdapter(this,
				getShoppingGoodsLists("2"));
		goodsPayListView.setAdapter(shoppingGAdapter);

	}

	/**
	 * Only the back button id is handled, and it closes this activity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 模拟商品的数据
	 * 
	 * @param typeId
	 *            (0-》蛋糕 1-》水果 2-》其他)
	 */
	private List<ShoppingGoodsEntity> getShoppingGoodsLists(String typeId) {
		List<ShoppingGoodsEntity> shoppingGLists = new ArrayList<ShoppingGoodsEntity>();
		List<ShoppingGoodsEntity> goodLists = new ArrayList<ShoppingGoodsEntity>();
		// Builds 35 entities. Indices 0 to 3 are four cakes at 125 (type "0"), 4 to 8 are five
		// fruit baskets at 200 (type "1") that start with count 2 and the reduce button shown, and
		// the rest are 26 "其他" at 100 (type "2").
		for (int i = 0; i < 35; i++) {
			if (i <= 3) {
				ShoppingGoodsEntity shoppingGE = new ShoppingGoodsEntity();
				shoppingGE.setGoodsCounts(0);
				shoppingGE.setGoodsMoney(125);
				shoppingGE.setGoodsName("十寸生日蛋糕");
				shoppingGE.setShoppingTypeId("0");
				shoppingGE.setShowReduceBtn(false);
				shoppingGLists.add(shoppingGE);
			} else if (i > 3 && i <= 8) {
				ShoppingGoodsEntity shoppingGE = new ShoppingGoodsEntity();
				shoppingGE.setGoodsCounts(2);
				shoppingGE.setGoodsMoney(200);
				shoppingGE.setGoodsName("健康水果篮");
				shoppingGE.setShoppingTypeId("1");
				shoppingGE.setShowReduceBtn(true);
				shoppingGLists.add(shoppingGE);
			} else {
				ShoppingGoodsEntity shoppingGE = new ShoppingGoodsEntity();
				shoppingGE.setGoodsCounts(0);
				shoppingGE.setGoodsMoney(100);
				shoppingGE.setGoodsName("其他");
				shoppingGE.setShoppingTypeId("2");
				shoppingGE.setShowReduceBtn(false);
				shoppingGLists.add(shoppingGE);
			}
		}

		// Keeps the entities whose type id equals typeId, in their original order. A typeId that
		// matches none gives an empty list and so zero rows.
		for (int j = 0; j < shoppingGLists.size(); j++) {
			if (shoppingGLists.get(j).getShoppingTypeId().equals(typeId)) {

				goodLists.add(shoppingGLists.get(j));

			}
		}
		return goodLists;
	}

	/**
	 * 计算并显示当前总金额
	 */
	private void updateToatlMoney() {

		// The map is read and totalTxt is written inside this runnable, on the UI thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				int totalM = 0;
				int totalMoney = 0;

				// 迭代器 --遍历所有的keys和values
				Iterator iter = totalMoneyList.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					Object key = entry.getKey();
					Object val = entry.getValue();

					// For example, the map {0:2, 3:1} with both rows priced 100 gives totalM 2+1=3
					// and totalMoney 2*100+1*100=300. Each key is a position passed to getItem, so
					// keys must stay within the adapter's list.
					totalM = totalM + Integer.parseInt(val.toString());
					totalMoney = totalMoney + Integer.parseInt(val.toString())
							* shoppingGAdapter.getItem((Integer) key).getGoodsMoney();

				}
				// The text reads "无商品" when the map is empty or every stored count is 0.
				if (totalM != 0) {
					// The item count sums every position, and the money sums each position's
					// count times that row's own price.
					totalTxt.setText("共计:" + totalM + "件商品," + totalMoney
							+ "元");
				} else {
					totalTxt.setText("无商品");
				}

			}
		});

	}

	public class ShoppingGoodsAdapter extends BaseAdapter {
		Context mContext;
		private List<ShoppingGoodsEntity> list = new ArrayList<ShoppingGoodsEntity>();
		private LayoutInflater mInflater;
		private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
		/**
		 * Overwritten at the start of each getView call, so it only holds the row being bound. The
		 * click listeners work through position instead.
		 */
		ShoppingGoodsEntity item;

		public ShoppingGoodsAdapter(Context ct, List<ShoppingGoodsEntity> l) {
			mContext = ct;
			list = l;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			// A null list shows no rows.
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

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			item = list.get(position);
			final ViewHolder holder;

			// A new row is inflated and its child views are cached in a ViewHolder tag. A recycled
			// row reuses its holder, and its reduce button and count visibility are set from the
			// entity before the common binding below runs.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = mInflater.inflate(
						R.layout.shopping_goods_pay_listview_item_view, null);
				holder.goodsName = (TextView) convertView
						.findViewById(R.id.shopping_goods_name);
				holder.goodsMoney = (TextView) convertView
						.findViewById(R.id.shopping_money);
				holder.goodsCounts = (TextView) convertView
						.findViewById(R.id.show_goods_count_txt);
				holder.goodsImage = (ImageView) convertView
						.findViewById(R.id.show_goods_image);
				holder.addGoods = (Button) convertView
						.findViewById(R.id.add_btn);
				holder.reduceGoods = (Button) convertView
						.findViewById(R.id.reduce_btn);
				holder.showCounts = (TextView) convertView
						.findViewById(R.id.goods_count);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();

				int counts = shoppingGAdapter.getItem(position).getGoodsCounts();

				if (!item.isShowReduceBtn()) {
					holder.reduceGoods.setVisibility(View.GONE);
					holder.goodsCounts.setVisibility(View.GONE);

					shoppingGAdapter.getItem(position).setGoodsCounts(0);
					shoppingGAdapter.getItem(position).setShowReduceBtn(false);
				} else {
					holder.reduceGoods.setVisibility(View.VISIBLE);
					holder.goodsCounts.setVisibility(View.VISIBLE);

					holder.goodsCounts.setText(String.valueOf(counts));
					shoppingGAdapter.getItem(position).setGoodsCounts(counts);
					shoppingGAdapter.getItem(position).setShowReduceBtn(true);
				}

			}

			holder.goodsName.setText(item.getGoodsName());
			holder.goodsMoney.setText("￥" + String.valueOf(item.getGoodsMoney()));

			// Compares the count's string form with "0", so this branch runs for any nonzero
			// count. It also records the count and recomputes the total, so rows that start with
			// items enter the total as soon as they are bound.
			if (!"0".equals(String.valueOf(item.getGoodsCounts()))) {
				holder.showCounts.setVisibility(View.VISIBLE);
				holder.showCounts.setText("×" + String.valueOf(item.getGoodsCounts()));

				totalMoneyList.put(position, item.getGoodsCounts());
				updateToatlMoney();
			} else {
				holder.showCounts.setVisibility(View.GONE);
			}

			holder.goodsImage.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.ic_launcher));
			// Runs for both new and recycled rows. Rows whose reduce button is hidden are held at
			// count 0, and rows that show it redisplay their current count.
			int counts = shoppingGAdapter.getItem(position).getGoodsCounts();

			if (!item.isShowReduceBtn()) {
				holder.reduceGoods.setVisibility(View.GONE);
				holder.goodsCounts.setVisibility(View.GONE);

				shoppingGAdapter.getItem(position).setGoodsCounts(0);
				shoppingGAdapter.getItem(position).setShowReduceBtn(false);
			} else {
				holder.reduceGoods.setVisibility(View.VISIBLE);
				holder.goodsCounts.setVisibility(View.VISIBLE);

				holder.goodsCounts.setText(String.valueOf(counts));

				shoppingGAdapter.getItem(position).setGoodsCounts(counts);
				shoppingGAdapter.getItem(position).setShowReduceBtn(true);
			}

			// This final copy is captured by both listeners. The listeners are attached again on
			// every bind, so they act on the position bound most recently.
			final ViewHolder holder1 = holder;

			// Each tap adds one item. For a row priced 100 at count 0, the count becomes 1, the
			// map gets {position:1}, and the text reads "共计:1件商品,100元". notifyDataSetChanged
			// rebinds the visible rows from the changed entity.
			holder.addGoods.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					holder1.reduceGoods.setVisibility(View.VISIBLE);
					holder1.goodsCounts.setVisibility(View.VISIBLE);
					holder1.showCounts.setVisibility(View.VISIBLE);

					int counts = shoppingGAdapter.getItem(position)
							.getGoodsCounts();

					holder1.goodsCounts.setText(String.valueOf(counts + 1));

					shoppingGAdapter.getItem(position).setGoodsCounts(
							counts + 1);
					shoppingGAdapter.getItem(position).setShowReduceBtn(true);

					holder1.showCounts.setText("×"
							+ String.valueOf(shoppingGAdapter.getItem(position)
									.getGoodsCounts()));
					shoppingGAdapter.notifyDataSetChanged();
					totalMoneyList.put(position, shoppingGAdapter.getItem(
							position).getGoodsCounts());
					updateToatlMoney();

				}
			});

			// When the count is above 1, a tap subtracts one and keeps the controls visible.
			// Otherwise the row drops to 0, its reduce and count views are hidden, and 0 is stored
			// for this position so the total no longer includes it.
			holder.reduceGoods.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int counts = shoppingGAdapter.getItem(position)
							.getGoodsCounts();

					if (counts > 1) {
						holder1.reduceGoods.setVisibility(View.VISIBLE);
						holder1.goodsCounts.setVisibility(View.VISIBLE);
						holder1.showCounts.setVisibility(View.VISIBLE);

						holder1.goodsCounts.setText(String
								.valueOf(counts - 1));

						shoppingGAdapter.getItem(position).setGoodsCounts(
								counts - 1);
						shoppingGAdapter.getItem(position).setShowReduceBtn(
								true);

						holder1.showCounts.setText("×"
								+ String.valueOf(shoppingGAdapter.getItem(
										position).getGoodsCounts()));
						shoppingGAdapter.notifyDataSetChanged();
						totalMoneyList.put(position, shoppingGAdapter.getItem(
								position).getGoodsCounts());
						updateToatlMoney();
					} else {
						holder1.reduceGoods.setVisibility(View.GONE);
						holder1.goodsCounts.setVisibility(View.GONE);

						shoppingGAdapter.getItem(position).setGoodsCounts(0);
						shoppingGAdapter.getItem(position)
								.setShowReduceBtn(false);
						holder1.showCounts.setVisibility(View.GONE);
						totalMoneyList.put(position, shoppingGAdapter.getItem(
								position).getGoodsCounts());
						updateToatlMoney();
					}

				}
			});

			return convertView;
		}

		/**
		 * Holds one row's child views, found once when the row is inflated, so later binds skip
		 * findViewById.
		 */
		final class ViewHolder {
			private TextView goodsName;
			private TextView goodsMoney;
			private TextView goodsCounts;
			private ImageView goodsImage;
			private Button addGoods;
			private Button reduceGoods;
			private TextView showCounts;
		}

	}

	private class onItemGoodsListViewClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Reads the tapped row's entity through the adapter's getItem, by way of
			// getItemAtPosition.
			ShoppingGoodsEntity itemAtPosition = (ShoppingGoodsEntity) parent
					.getItemAtPosition(position);

		}
	}

}
