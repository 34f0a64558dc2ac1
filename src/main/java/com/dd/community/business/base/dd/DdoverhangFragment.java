/*
 * Lists orders of state "02" in a pull-to-refresh list and pages through the server's results.
 * Pulling from the top asks again with the latest timestamp and drop time 0 and replaces the list.
 * Pulling from the bottom, enabled only while fewer rows are loaded than the server's total, asks
 * for the next drop time and appends. onRefresh sets isTop before each request so the shared
 * handler knows which merge to apply, and newTime, dropTime, allNum and isMore carry the paging
 * position from one reply to the next.
 */
package com.dd.community.business.base.dd;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.mode.DdoverhanglistBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdoverhangRequest;
import com.dd.community.web.response.DdoverhanglistResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.adapter.DeliverGoodsAdapter;

import java.util.ArrayList;

public class DdoverhangFragment extends BaseFragment {
	private View emtry;// 无数据显示
	private boolean isMore = false;
	private String newTime = "-1";// 最新条目的时间戳
	/**
	 * Next page to request; stays one past the page number the server last reported.
	 */
	private int dropTime = 0;// 加载更多时的翻页编号
	private boolean isTop = true;
	ArrayList<DdoverhanglistBean> lists = new ArrayList<DdoverhanglistBean>();
	DeliverGoodsAdapter adapter;
	private PullToRefreshListView mainframelist;
	/**
	 * Total row count from the last top reload; bottom pages do not update it.
	 */
	private int allNum;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dd_dditemcheck_view, null);
		mainframelist = (PullToRefreshListView) view.findViewById(R.id.mainframelist);
		ListView actualListView = mainframelist.getRefreshableView();
		adapter = new DeliverGoodsAdapter(getActivity(), lists);
		actualListView.setDividerHeight(20);
		actualListView.setAdapter(adapter);
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Parameters of requestData shadow the fields, so the field values are passed in
				// here explicitly.
				if (mainframelist != null && mainframelist.hasPullFromTop()) {
					isTop = true;
					requestData(newTime, 0);
				} else {
					isTop = false;
					// Without more rows the pull is just closed so the spinner does not stay
					// visible.
					if (isMore) {
						requestData("-1", dropTime);
					} else {
						if (mainframelist != null) {
							mainframelist.onRefreshComplete();
						}
					}
				}
			}
		});
		// Bottom pull starts disabled until the first reply shows there are more rows.
		mainframelist.setPullFromBottom(isMore);
		mainframelist.setRefreshing();
		// First load uses "-1" as the timestamp, the same value newTime starts with.
		requestData("-1", 0);
		return view;
	}

	private void requestData(String newTime, int dropTime) {
		// Offline, no request is sent and the refresh spinner is closed.
		if (checkNet()) {
			onLoading("加载中...");
			DdoverhangRequest dRequest = new DdoverhangRequest();
			dRequest.setCommcode(DataManager.getIntance(getActivity()).getCommcode());
			dRequest.setNewtime(newTime);
			dRequest.setDroptime("" + dropTime);
			dRequest.setNumber(Constant.MORE_DATA);
			dRequest.setUserid(DataManager.getIntance(getActivity()).getPhone());
			dRequest.setPhone(DataManager.getIntance(getActivity()).getPhone());
			dRequest.setState("02");
			// Adds the first house's code only when the user has at least one house.
			if (DataManager.getIntance(getActivity()).getLe().getHouses() != null
					&& !DataManager.getIntance(getActivity()).getLe().getHouses().isEmpty()) {
				dRequest.setHousecode(DataManager.getIntance(getActivity()).getLe().getHouses().get(0)
						.getHousecode());
			}
			HttpConn.getIntance().ddoverhang(handler, dRequest);
		} else if (mainframelist != null) {
			mainframelist.onRefreshComplete();
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (mainframelist != null) {
				if (getActivity() != null) {
					// A new empty view is inflated on each reply, and only while the fragment is
					// attached.
					emtry = LayoutInflater.from(getActivity()).inflate(R.layout.emtry_view, null);
					mainframelist.setEmptyView(emtry);
				}
				mainframelist.onRefreshComplete();
			}
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				DdoverhanglistResponse response = (DdoverhanglistResponse) msg.obj;
				if (isTop) {
					if (response != null) {
						// A reply with an empty list changes nothing, so the old rows and paging
						// state stay.
						if (response.getList().size() > 0) {
							String allnum = response.getAllnum();
							if (allnum != null) {
								allNum = Integer.parseInt(allnum);
							}
							if (response.getDroptime() != null) {
								// Example: reply droptime "2" makes the next bottom pull ask for
								// page 3.
								dropTime = Integer.parseInt(response.getDroptime()) + 1;
							}
							newTime = response.getNewtime();
							lists.clear();
							lists.addAll(response.getList());
							adapter.notifyDataSetChanged();
							// Example: allNum 25 with 10 rows loaded sets isMore true and enables
							// the bottom pull; at 25 rows it turns off.
							if (lists.size() < allNum) {
								isMore = true;
							} else {
								isMore = false;
							}
							mainframelist.setPullFromBottom(isMore);
						}
					}
				} else {
					if (response != null) {
						if (response.getList().size() > 0) {
							if (response.getDroptime() != null) {
								dropTime = Integer.parseInt(response.getDroptime()) + 1;
							}
							// Bottom pages append and keep newTime and allNum from the last top
							// reload.
							lists.addAll(response.getList());
							adapter.notifyDataSetChanged();
							if (lists.size() < allNum) {
								isMore = true;
							} else {
								isMore = false;
							}
							mainframelist.setPullFromBottom(isMore);
						}
					}
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, getActivity());
				break;
			}
		};
	};
}
