/*
 * Shows the user's orders as a paged pull-to-refresh list. A pull from the top calls requestData
 * with the saved newTime and offset 0, and the handler then replaces the list. A pull from the
 * bottom is only served while isMore is true; it sends dropTime as the offset, and the handler
 * appends that page. isTop records which kind of request is in flight, so the handler knows
 * whether to replace or append. The fields newTime, dropTime, allNum and isMore carry paging state
 * from each response to the next request.
 */
package com.ralterix.dd.community.neighborshop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.mode.DdobligationlistBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdobligationlistRequest;
import com.dd.community.web.response.DdobligationlistResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.adapter.GoodsDetailAdapter;

import java.util.ArrayList;

/**
 * 我的订单
 * 
 * */
public class MyOrderFragment extends BaseFragment {

	private PullToRefreshListView mainframelist;
	GoodsDetailAdapter detailAdapter;

	/**
	 * Sent as the request time on top refreshes; "-1" is what the first load and every bottom-pull
	 * request send.
	 */
	private String newTime = "-1";

	/**
	 * Offset of the next page, taken from the server's droptime plus one; it is 0 until the first
	 * response arrives.
	 */
	private int dropTime = 0;
	private int allNum; // 数组总个数

	/**
	 * Mirrors lists.size() < allNum; it decides whether onRefresh may load more and whether the
	 * bottom pull is enabled.
	 */
	private boolean isMore = false;

	/**
	 * Starts true, so the first response replaces the empty list rather than appending to it.
	 */
	private boolean isTop = true;
	ArrayList<DdobligationlistBean> lists = new ArrayList<DdobligationlistBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.my_order, null);
		init(view);
		return view;
	}

	private void init(View view) {
		mainframelist = (PullToRefreshListView) view
				.findViewById(R.id.mainframelistnew);
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A top pull always wins over a bottom pull; if neither applies, the spinner is
				// stopped so the list doesn't stay stuck refreshing.
				if (mainframelist != null && mainframelist.hasPullFromTop()) {
					isTop = true;
					requestData(newTime, 0);
				} else if (isMore) {
					isTop = false;
					requestData("-1", dropTime);
				} else {
					if (mainframelist != null) {
						mainframelist.onRefreshComplete();
					}
				}
			}
		});
		// isMore is still false here, so loading from the bottom stays off until a response shows
		// more rows exist.
		mainframelist.setPullFromBottom(isMore);
		mainframelist.setRefreshing();
		// The adapter shares the lists object, so the handler must mutate lists in place with
		// clear/addAll and not reassign it.
		detailAdapter = new GoodsDetailAdapter(getActivity(), lists);
		ListView ll = mainframelist.getRefreshableView();
		ll.setCacheColorHint(0);
		ll.setDividerHeight(20);
		ll.setAdapter(detailAdapter);

		requestData("-1", 0);

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// These steps run for every message, success or failure, so the spinner and the dialog
			// opened by onLoading are always closed.
			if (mainframelist != null) {
				// 在空数据时显示去
				LayoutInflater inflater = LayoutInflater
						.from(MyOrderFragment.this.getActivity());

				View view = inflater.inflate(R.layout.emtry_view, null);

				mainframelist.setEmptyView(view);
				mainframelist.onRefreshComplete();
			}
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:

				DdobligationlistResponse response = (DdobligationlistResponse) msg.obj;
				if (isTop) {
					// An empty or null top response leaves the shown list and paging state
					// untouched.
					if (response != null && response.getList().size() > 0) {
						String allnum = response.getAllnum();
						Log.e("allnum", "" + allnum);
						if (allnum != null) {
							allNum = Integer.parseInt(allnum);
						}
						if (response.getDroptime() != null) {
							// The next page request sends droptime + 1, so the server's value is
							// treated as the last row index already sent.
							dropTime = Integer.parseInt(response.getDroptime()) + 1;
						}
						newTime = response.getNewtime();
						lists.clear();
						lists.addAll(response.getList());
						detailAdapter.notifyDataSetChanged();
						// Example: allNum 30 with 12 rows per page gives 12 and then 24 rows with
						// isMore true, then 30 rows with isMore false.
						if (lists.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				} else {
					if (response != null && response.getList().size() > 0) {
						if (response.getDroptime() != null) {
							dropTime = Integer.parseInt(response.getDroptime()) + 1;
						}
						// Append mode keeps allNum from the last top refresh, because only the top
						// branch reads the total.
						lists.addAll(response.getList());
						detailAdapter.notifyDataSetChanged();
						if (lists.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, MyOrderFragment.this.getActivity());
				break;
			default:
				break;
			}
		};
	};

	/**
	 * While offline, nothing is sent and only the refresh indicator is stopped; the paging state
	 * stays unchanged.
	 */
	private void requestData(String time, int count) {
		if (checkNet()) {

			onLoading("");
			DdobligationlistRequest ddobligationlistRequest = new DdobligationlistRequest();
			ddobligationlistRequest.setCommcode(DataManager.getIntance(
					getActivity()).getLe().getCommcode());
			ddobligationlistRequest.setUserid(DataManager
					.getIntance(getActivity()).getPhone());
			ddobligationlistRequest.setPhone(DataManager.getIntance(
					getActivity()).getPhone());
			ddobligationlistRequest.setNewtime(time);

			ddobligationlistRequest.setDroptime("" + count);
			// The page size is 12 rows per request.
			ddobligationlistRequest
					.setNumber("12");

			ddobligationlistRequest.setState("-1");
			// When the user has houses, only the first house's code is sent.
			if (DataManager.getIntance(getActivity()).getLe().getHouses() != null) {
				ddobligationlistRequest.setHousecode(DataManager.getIntance(
						getActivity()).getLe().getHouses().get(0).getHousecode());
			}
			HttpConn.getIntance().ddobligationlist(handler,
					ddobligationlistRequest);
		} else if (mainframelist != null) {
			mainframelist.onRefreshComplete();
		}

	}

}
