/*
 * Lists the user's venue booking history page by page. The first request sends "-1" for both time
 * fields, and the total count comes from the first response's allnum. When that total exceeds
 * Constant.DATA_INT, the activity listens to list scrolling. Each time a scroll gesture ends with
 * the last row visible, it requests the next page using the last response's updatetime, or shows a
 * toast when everything is loaded. Results are appended to one list shared with the adapter.
 * Tapping a row opens PlaceHistoryDetailActivity with that entry.
 */
package com.dd.community.business.base.rent;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.PlaceHistoryAdapter;
import com.dd.community.mode.PlaceHistoryEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.PlaceHistoryListRequest;
import com.dd.community.web.response.PlaceHistoryListResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class PlaceHistoryActivity extends BaseViewActivity implements
		OnClickListener, OnScrollListener {
	private TextView titleTxt = null;
	private ListView historyListView = null;
	/**
	 * "-1" in both fields requests the first page; later pages keep newtime at "-1" and send the
	 * updatetime of the most recent response.
	 */
	private String newtime = "-1";
	private String updatetime = "-1";
	PlaceHistoryListResponse historyResponse;
	/**
	 * Total number of history entries; it is read only from the first successful response.
	 */
	private int allNum;
	private List<PlaceHistoryEntity> historyLists = new ArrayList<PlaceHistoryEntity>();
	PlaceHistoryAdapter historyAdapter;
	/**
	 * onScroll sets this flag when the end of the list is visible.
	 */
	private boolean isPagination = false;
	/**
	 * Records that a drag or fling happened since the list was last idle.
	 */
	private boolean isScrolling = false;
	/**
	 * Cleared after the first successful response, so allNum is not overwritten by later pages.
	 */
	private boolean isFirstLoading = true;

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

	@Override
	public void setMyContentView() {
		setContentView(R.layout.place_history_view);
		findView();
		fillUi();
		// The adapter is attached before the first request so that results can be appended to
		// historyLists and shown.
		requesHistoryData(newtime, updatetime);
	}

	private void findView() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		historyListView = (ListView) findViewById(R.id.mainframelist);
		historyListView.setOnItemClickListener(new onItemClick());
	}

	private void fillUi() {
		titleTxt.setText(getResources().getString(
				R.string.place_history_activity_title));
		historyAdapter = new PlaceHistoryAdapter(PlaceHistoryActivity.this,
				historyLists);
		historyListView.setAdapter(historyAdapter);
	}

	private void requesHistoryData(String newTime, String updateTime) {
		onLoading("");
		PlaceHistoryListRequest request = new PlaceHistoryListRequest();
		request.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		request.setNewtime(newTime);
		request.setUserid(DataManager.getIntance(this).getPhone());
		request.setUpdatetime(updateTime);
		// Constant.MORE_DATA sets how many entries each page asks for.
		request.setNumber(Constant.MORE_DATA);
		// The logged-in entity must have at least one house; the first house's code is always
		// used.
		request.setHousecode(DataManager.getIntance(this).getLe().getHouses()
				.get(0).getHousecode());
		request.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().PlaceHistoryList(historyHandler, request);
	}

	private Handler historyHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				historyResponse = (PlaceHistoryListResponse) msg.obj;
				if (historyResponse != null) {
					if (isFirstLoading) {
						// allnum must be a decimal string, or parseInt throws.
						allNum = Integer.parseInt(historyResponse.getAllnum());
						isFirstLoading = false;
					}
					// Paging is enabled only when the total exceeds Constant.DATA_INT; otherwise
					// the first page is treated as complete.
					if (allNum > Constant.DATA_INT)
						historyListView.setOnScrollListener(PlaceHistoryActivity.this);
					// Pages accumulate: each response is appended to what is already loaded, never
					// replacing it.
					historyLists.addAll(historyResponse.getList());
					historyAdapter.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PlaceHistoryActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	private class onItemClick implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapter, View view, int position,
				long id) {
			PlaceHistoryEntity entity = (PlaceHistoryEntity) adapter
					.getItemAtPosition(position);
			Intent intent = new Intent(PlaceHistoryActivity.this,
					PlaceHistoryDetailActivity.class);
			intent.putExtra("hdetail", entity);
			PlaceHistoryActivity.this.startActivity(intent);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL
				|| scrollState == SCROLL_STATE_FLING) {
			isScrolling = true;
		} else if (scrollState == SCROLL_STATE_IDLE) {
			// A page loads only if a scroll gesture occurred and the last onScroll showed the
			// final row. For example, with 20 rows loaded and allNum 25 the next page is
			// requested; with allNum 20 the toast is shown instead.
			if (isScrolling && isPagination) {
				isScrolling = false;
				isPagination = false;
				if (allNum > historyLists.size()) {
					requesHistoryData("-1", historyResponse.getUpdatetime());
				} else {
					// .....没有更多数据可以加载
					ToastUtil.showToast(
							getResources().getString(R.string.page_loading_toast),
							this);
				}
			}
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The end is reached when the first visible index plus the visible count equals the total,
		// for example 12 + 8 = 20.
		if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
			isPagination = true;
		} else {
			isPagination = false;
		}
	}
}
