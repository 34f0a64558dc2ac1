/*
 * Shows one rental place and lets the user pick a bookable date and then one or more time slots
 * before going to payment. The place arrives as a serialized extra, and its uid keys both server
 * requests. The first response fills a horizontal strip of dates and selects the first one. It
 * then triggers a second request for that date's slots, and tapping another date repeats that
 * request. Both responses come back through Handlers on the main thread. placeROLists is shared
 * with the list adapter and is refilled in place; selectDate records which date the current slots
 * belong to.
 */
package com.dd.community.business.base.rent;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.PlaceRentOrderGAdapter;
import com.dd.community.adapter.PlaceRentOrderLAdapter;
import com.dd.community.mode.PlaceOrderPayEntity;
import com.dd.community.mode.PlaceRentDateEntity;
import com.dd.community.mode.PlaceRentEntity;
import com.dd.community.mode.PlaceRentOrderDataEntity;
import com.dd.community.mode.PlaceRentOrderEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.utils.WeekTestUtils;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.PlaceOrderDetailRequest;
import com.dd.community.web.request.PlaceRentDateRequest;
import com.dd.community.web.response.PlaceOrderDetailResponse;
import com.dd.community.web.response.PlaceRentDateResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlaceRentOrderActivity extends BaseViewActivity implements
		View.OnClickListener {

	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	private GridView gridView = null;
	private PlaceRentOrderGAdapter placeROGAdapter = null;
	private PlaceRentOrderLAdapter placeROLAdapter = null;
	private ListView placeROListview = null;
	/**
	 * Date strip entries, one per bookable date, each carrying the select flag the grid adapter
	 * reads; getData only appends to this list.
	 */
	private List<PlaceRentDateEntity> placeDate = new ArrayList<PlaceRentDateEntity>();
	private PlaceRentEntity placeRE;
	/**
	 * Raw dates from the server in the same order as placeDate, so one grid position indexes both
	 * lists.
	 */
	private List<PlaceRentOrderEntity> dateLists = new ArrayList<PlaceRentOrderEntity>();
	/**
	 * The same instance is handed to the list adapter, so it is cleared and refilled rather than
	 * replaced.
	 */
	List<PlaceRentOrderDataEntity> placeROLists = new ArrayList<PlaceRentOrderDataEntity>();
	private Button orderBtn = null;

	/**
	 * Date of the most recent slot request; it is stamped onto returned slots and onto each order
	 * entry.
	 */
	private String selectDate;
	PlaceOrderDetailResponse podResponse;
	private ImageView rentPlaceImage = null;
	private DisplayImageOptions options;

	/**
	 * Receives the date-list result: MSG_OK_1 carries a PlaceRentDateResponse in obj, and
	 * MSG_OTHER_ERROR carries a String message to toast.
	 */
	private Handler pldHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();

			switch (msg.what) {
			case Constant.MSG_OK_1:
				setDateList(msg);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PlaceRentOrderActivity.this);
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		}

	};
	/**
	 * Receives slot details for selectDate; MSG_OK_1 carries a PlaceOrderDetailResponse in obj.
	 */
	private Handler plDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();

			switch (msg.what) {
			case Constant.MSG_OK_1:
				podResponse = (PlaceOrderDetailResponse) msg.obj;
				// Clearing first means a null or empty rltData leaves the list empty instead of
				// still showing the previous date's slots.
				placeROLists.clear();
				if (podResponse.getRltData() != null
						&& podResponse.getRltData().size() > 0) {
					placeROLists.addAll(setDate(podResponse.getRltData(),
							selectDate));
				}
				placeROLAdapter.notifyDataSetChanged();
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PlaceRentOrderActivity.this);
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Stamps the date onto every entry in place and returns the same list it was given.
	 */
	private List<PlaceRentOrderDataEntity> setDate(
			List<PlaceRentOrderDataEntity> list, String date) {
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setPlacedate(date);
		}

		return list;
	}

	@Override
	public void setMyContentView() {
		setContentView(R.layout.place_rent_order_view);
		findView();
		fillUi();
	}

	private void findView() {
		placeRE = (PlaceRentEntity) getIntent().getSerializableExtra("placeE");
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new onItemClickListener());
		placeROListview = (ListView) findViewById(R.id.place_rent_order_listview);
		orderBtn = (Button) findViewById(R.id.order_btn);
		orderBtn.setOnClickListener(this);
		rentPlaceImage = (ImageView) findViewById(R.id.place_rent_order_images);
		// Uses the default image as the placeholder while loading and for an empty uri, caches in
		// memory and on disk, and applies a zero corner radius.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	private void fillUi() {
		// The image address is a fixed base path with the place's potname appended.
		ImageLoader.getInstance().displayImage(
				"http://community.example/image" + placeRE.getPotname(),
				rentPlaceImage, options);

		// The date request is asynchronous, and its handler runs only after this method returns,
		// so the list adapter created below already exists by the time slot results arrive.
		initData();
		if (placeRE != null) {
			titleTxt.setText(placeRE.getName());
		}
		placeROLAdapter = new PlaceRentOrderLAdapter(this, placeROLists);
		placeROListview.setCacheColorHint(0);
		placeROListview.setAdapter(placeROLAdapter);
		placeROListview.setOnItemClickListener(new onListViewItemClickListener());
	}

	/**
	 * Sends the community code, the user's phone and the place uid; the reply goes through
	 * pldHandler to setDateList.
	 */
	private void initData() {
		onLoading(getResources().getString(R.string.loading_data));
		PlaceRentDateRequest prd = new PlaceRentDateRequest();
		prd.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		prd.setPhone(DataManager.getIntance(this).getPhone());
		prd.setUid(placeRE.getUid());
		HttpConn.getIntance().placeRentDateList(pldHandler, prd);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.order_btn:
			// The button does nothing unless at least one slot is checked.
			if (isOrder()) {
				Intent intent = new Intent(this, PlaceRentOrderPayActivity.class);
				intent.putExtra("orderLists", (Serializable) orderList());
				intent.putExtra("placeRe", placeRE);
				intent.putExtra("placeRentDetail", (Serializable) placeROLists);
				startActivity(intent);
				// Finishing here means going back from the payment screen does not return to this
				// one.
				finish();
			}
			break;
		default:
			break;
		}
	}

	// 由可预订日期生成日期栏的数据，默认选中第一天
	private void getData() {
		// The weekday label is derived from each date string by WeekTestUtils.
		for (int i = 0; i < dateLists.size(); i++) {
			PlaceRentDateEntity placeROE = new PlaceRentDateEntity();
			placeROE.setDateTime(dateLists.get(i).getDate());
			placeROE.setWeekDay(WeekTestUtils.getWeek(dateLists.get(i).getDate()));
			placeDate.add(placeROE);
		}
		// The guard keeps get(0) from failing when no dates were returned.
		if (dateLists.size() > 0) {
			placeDate.get(0).setSelect(true);
		}
	}

	private boolean isOrder() {
		boolean isSelect = false;
		// The loop does not stop early; the result is true if any slot is flagged.
		for (int i = 0; i < placeROLists.size(); i++) {
			if (placeROLists.get(i).isOrder()) {
				isSelect = true;
			}
		}

		return isSelect;
	}

	private List<PlaceOrderPayEntity> orderList() {
		List<PlaceOrderPayEntity> orderL = new ArrayList<PlaceOrderPayEntity>();

		for (int i = 0; i < placeROLists.size(); i++) {
			if (placeROLists.get(i).isOrder()) {
				PlaceOrderPayEntity ppE = new PlaceOrderPayEntity();
				ppE.setOrderDate(selectDate);
				ppE.setOrderTime(placeROLists.get(i).getReservetime());
				// The cost is held as a string; a value that is not numeric makes parseDouble
				// throw NumberFormatException.
				ppE.setPlaceCost(Double.parseDouble(placeROLists.get(i)
						.getCost()));
				orderL.add(ppE);
			}
		}

		return orderL;
	}

	private void setDateList(Message msg) {
		dismissDialog();
		PlaceRentDateResponse prdResponse = (PlaceRentDateResponse) msg.obj;
		dateLists.clear();
		if (prdResponse.getList() != null && prdResponse.getList().size() > 0) {
			gridView.setVisibility(View.VISIBLE);
			dateLists.addAll(prdResponse.getList());
			getData();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			// Each column is a quarter of the screen width. For example, 1080 px gives 270 px
			// columns. Six dates give a 1620 px grid, while two dates still give 1080 px so the
			// strip spans the screen.
			int gridViewWidth = width / 4;
			LinearLayout.LayoutParams params = null;
			if (placeDate.size() >= 4) {
				params = new LinearLayout.LayoutParams(placeDate.size()
						* gridViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			} else {
				params = new LinearLayout.LayoutParams(gridViewWidth * 4,
						LinearLayout.LayoutParams.WRAP_CONTENT);
			}
			gridView.setLayoutParams(params);
			// Each column is 5 px narrower than its quarter share, with 6 px spacing between
			// columns.
			gridView.setColumnWidth(gridViewWidth - 5);
			gridView.setHorizontalSpacing(6);
			gridView.setStretchMode(GridView.NO_STRETCH);
			// One column per date keeps all dates in a single row.
			gridView.setNumColumns(placeDate.size());

			placeROGAdapter = new PlaceRentOrderGAdapter(this, placeDate);

			gridView.setAdapter(placeROGAdapter);
			gridView.setHorizontalScrollBarEnabled(true);

			onLoading(getResources().getString(R.string.loading_data));

			PlaceOrderDetailRequest podd = new PlaceOrderDetailRequest();
			podd.setCommcode(DataManager.getIntance(this).getCommcode());
			podd.setPhone(DataManager.getIntance(this).getPhone());
			podd.setUid(placeRE.getUid());
			// The first slot request uses the first date, matching the select flag that getData
			// set on placeDate.
			podd.setDate(dateLists.get(0).getDate());
			selectDate = dateLists.get(0).getDate();
			HttpConn.getIntance().placeDateDetailList(plDataHandler, podd);
			placeROGAdapter.notifyDataSetChanged();
		} else {
			// With no dates the strip is hidden and no slot request is sent, so the slot list
			// stays as it was.
			gridView.setVisibility(View.GONE);
		}
	}

	/**
	 * Handles a tap on a date: marks it as the only selected date, refreshes the strip, and
	 * reloads slots for that date.
	 */
	private class onItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// 只选中点击的日期，其余全部变更为未选中
			for (int i = 0; i < placeDate.size(); i++) {
				if (position == i) {
					placeDate.get(i).setSelect(true);
				} else {
					placeDate.get(i).setSelect(false);
				}
			}
			placeROGAdapter.notifyDataSetChanged();

			onLoading(getResources().getString(R.string.loading_data));

			PlaceOrderDetailRequest podd = new PlaceOrderDetailRequest();
			podd.setCommcode(DataManager.getIntance(PlaceRentOrderActivity.this)
					.getLe().getCommcode());
			podd.setPhone(DataManager.getIntance(PlaceRentOrderActivity.this)
					.getPhone());
			podd.setUid(placeRE.getUid());
			// position is valid for dateLists because placeDate was built from it in the same
			// order.
			podd.setDate(dateLists.get(position).getDate());
			selectDate = dateLists.get(position).getDate();
			HttpConn.getIntance().placeDateDetailList(plDataHandler, podd);
		}

	}

	/**
	 * Handles a tap on a slot: toggles its order flag and swaps that row's checkbox image.
	 */
	private class onListViewItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {

				PlaceRentOrderDataEntity slot = placeROLAdapter
						.getItem(position);
				// Expects the row view to be a RelativeLayout whose first child is the checkbox
				// image; the image is changed on the tapped row directly rather than through an
				// adapter refresh.
				RelativeLayout mrl = (RelativeLayout) view;
				ImageView miv = (ImageView) mrl.getChildAt(0);
				if (slot.isOrder()) {
					// The flag is written through placeROLists, the list that isOrder and
					// orderList read.
					placeROLists.get(position).setOrder(false);
					miv.setBackgroundResource(R.drawable.com_checkbox_normal);

				} else {
					placeROLists.get(position).setOrder(true);
					miv.setBackgroundResource(R.drawable.com_checkbox_select);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
