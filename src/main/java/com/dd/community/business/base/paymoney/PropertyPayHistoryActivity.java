/*
 * Lists the user's past property payments page by page and opens a detail screen for a tapped
 * entry. The first request goes out during setup with "-1" for both time markers, and cRHandler
 * appends each page to historyLists, which the adapter shares. The total count is read once, from
 * the first response that carries one. When that total exceeds Constant.DATA_INT, the activity
 * becomes the list's scroll listener: onScroll notes when the last row is visible, and
 * onScrollStateChanged asks for the next page when a scroll stops there, passing the last
 * response's update time.
 */
package com.dd.community.business.base.paymoney;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.PropertyPayHistoryAdapter;
import com.dd.community.mode.PropertyPayHistoryEntity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.PropertyPayHistoryListRequest;
import com.dd.community.web.response.PropertyPayHistoryListResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class PropertyPayHistoryActivity extends BaseViewActivity implements
		View.OnClickListener, AbsListView.OnScrollListener {

	private TextView titleTxt = null;
	private ListView historyListView = null;
	/**
	 * Markers sent with the first request; later pages send newtime "-1" together with the update
	 * time from the latest response.
	 */
	private String newtime = "-1";
	private String updatetime = "-1";
	private List<PropertyPayHistoryEntity> historyLists = new ArrayList<PropertyPayHistoryEntity>();
	/**
	 * Set by onScroll while the last row is visible, whereas isScrolling is set by a drag or
	 * fling. A load needs both when scrolling stops, and both are reset first, so one stop sends
	 * at most one request.
	 */
	private boolean isPagination = false;
	private boolean isScrolling = false;
	private int allNum;
	/**
	 * allNum is taken only from the first response with a non-null count; counts in later
	 * responses are ignored.
	 */
	private boolean isFirstLoading = true;
	PropertyPayHistoryListResponse ahR;
	PropertyPayHistoryAdapter hAdapter;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.menu_back:
				finish();
				break;
		}
	}

	@Override
	public void setMyContentView() {
		setContentView(R.layout.propertypay_history_view);
		findView();
		fillUi();
		// Without a network, CommunityUtil.setNetworkMethod is called and no request is made.
		if (!CommunityUtil.checkNetwork(PropertyPayHistoryActivity.this)) {
			CommunityUtil.setNetworkMethod(this);
		} else {
			requesHistoryData(newtime, updatetime);
		}
	}

	private void findView() {
		findViewById(R.id.menu_back).setOnClickListener(this); 
		titleTxt = (TextView) findViewById(R.id.menu_title);
		historyListView = (ListView) findViewById(R.id.mainframelist);
	}

	private void fillUi() {
		titleTxt.setText(getResources().getString(R.string.property_history_activity_title));
		hAdapter = new PropertyPayHistoryAdapter(this,historyLists);
		historyListView.setAdapter(hAdapter);
		historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PropertyPayHistoryActivity.this, PropertyPayHistoryDetailActivity.class);
				// The position indexes historyLists directly because the adapter shows that same
				// list; the entry is passed as the "hdetail" extra that the detail screen reads.
				intent.putExtra("hdetail", historyLists.get(position));
				startActivity(intent);
			}
		});
	}
	
	private void requesHistoryData(String newTime,String updateTime){
		onLoading("");
		PropertyPayHistoryListRequest cr = new PropertyPayHistoryListRequest();
		cr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		cr.setNewtime(newTime);
		cr.setUserid(DataManager.getIntance(this).getPhone());
		cr.setUpdatetime(updateTime);
		// Page size comes from Constant.MORE_DATA.
		cr.setNumber(Constant.MORE_DATA);
		cr.setHousecode(getIntent().getStringExtra("houseCode"));
		cr.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().PropertyPayHistoryList(cRHandler, cr);
	}
	
	private Handler cRHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
				case Constant.MSG_OK_1:
					ahR = (PropertyPayHistoryListResponse) msg.obj;
					if (ahR != null) {
						if (isFirstLoading && ahR.getAllnum() != null) {
							allNum = Integer.parseInt(ahR.getAllnum());
							isFirstLoading = false;
						}
						// Scroll paging is enabled only when the total exceeds Constant.DATA_INT;
						// each response sets the same listener again.
						if (allNum > Constant.DATA_INT) {
							historyListView.setOnScrollListener(PropertyPayHistoryActivity.this); 
						}
						// Each page is appended in arrival order, and the adapter is told to
						// redraw.
						historyLists.addAll(ahR.getList());
						hAdapter.notifyDataSetChanged();
					}
					break;
				case Constant.MSG_OTHER_ERROR:
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, PropertyPayHistoryActivity.this);
					break;
			}
			super.handleMessage(msg);

		}

	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			if (isScrolling && isPagination) {
				isScrolling = false;
				isPagination = false;
				// Example: with allNum 25 and 20 rows loaded, another page is requested; with 25
				// rows loaded, a toast is shown instead. ahR holds the latest response, whose
				// update time anchors the next page.
				if (allNum > historyLists.size()) {
					if (!CommunityUtil.checkNetwork(PropertyPayHistoryActivity.this)) {
						CommunityUtil.setNetworkMethod(this);
					} else {
						requesHistoryData("-1", ahR.getUpdatetime());
					}
				} else {
					ToastUtil.showToast(getResources().getString(R.string.page_loading_toast), this);
				}
			}
		} else if (scrollState == SCROLL_STATE_FLING
				|| scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			isScrolling = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// Example: rows 10 to 19 visible out of 20 gives 10 + 10 == 20, so the end counts as
		// reached.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			isPagination = true;
		} else {
			isPagination = false;
		}

	}
}
