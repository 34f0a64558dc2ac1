/*
 * Shows a paged list of "sell" housing listings in a pull-to-refresh list. All loads go through
 * requstRefreshData to HttpConn.HouseList, and replies arrive on mHandler. newtime and updatetime
 * are cursors taken from each reply. A pull from the top sends newtime and replaces the list; a
 * pull from the bottom sends updatetime and appends. isTop remembers which kind of pull is
 * pending. isMore, derived from allNum, decides whether pulling from the bottom is enabled.
 * Tapping a row opens DealDetailActivity with the entity and type "sell".
 */
package com.dd.community.business.base.houserent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.adapter.HouseRentLAdapter;
import com.dd.community.mode.HouseRentEntity;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.HouseLisRequest;
import com.dd.community.web.response.HouseListResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 二手房买卖
 * 
 */
public class BuyFragment extends Fragment implements AdapterView.OnItemClickListener {
	private PullToRefreshListView mainframelist;
	private List<HouseRentEntity> houseBuyLists = new ArrayList<HouseRentEntity>();
	private boolean isMore = false;
	/**
	 * Both cursors start at "-1", which is also the value sent for whichever cursor a given pull
	 * does not use.
	 */
	private String newtime = "-1";
	private String updatetime = "-1";
	/**
	 * Total item count reported by the server; it is parsed only on top refreshes.
	 */
	private int allNum;
	private boolean isTop = true;
	private HouseRentLAdapter mAdapter;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The spinner is stopped first, so success, error and empty replies all end the
			// refresh.
			if (mainframelist != null) {
				mainframelist.onRefreshComplete();
			}
			switch (msg.what) {
			case Constant.MSG_OK_1:
				HouseListResponse hbResponse = (HouseListResponse) msg.obj;

				if (isTop) {
					if (hbResponse != null) {
						// An empty page leaves the current items, cursors and isMore untouched.
						if (hbResponse.getList().size() > 0) {
							String allnum = hbResponse.getAllnum();
							allNum = Integer.parseInt(allnum);
							updatetime = hbResponse.getUpdatetime();
							newtime = hbResponse.getNewtime();
							houseBuyLists.clear();
							houseBuyLists.addAll(hbResponse.getList());
							mAdapter.notifyDataSetChanged();
							// 判断是否显示加载
							if (Constant.DATA_INT < allNum) {
								isMore = true;
							} else {
								isMore = false;
							}
							mainframelist.setPullFromBottom(isMore);
						}
					}
				} else {

					if (hbResponse != null) {
						if (hbResponse.getList().size() > 0) {
							// Appending advances only updatetime. newtime and allNum keep the
							// values from the last top refresh.
							updatetime = hbResponse.getUpdatetime();
							houseBuyLists.addAll(hbResponse.getList());
							// 刷新服务器数据
							mAdapter.notifyDataSetChanged();
							// Bottom loading stays on while fewer items are held than allNum, e.g.
							// 20 of 25 keeps it on and 25 of 25 turns it off.
							if (houseBuyLists.size() < allNum) {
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
			super.handleMessage(msg);

		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.house_rent_buy_fragment_view,
				null);

		mAdapter = new HouseRentLAdapter(getActivity(), houseBuyLists, "sell");
		mainframelist = (PullToRefreshListView) view
				.findViewById(R.id.mainframelist);
		ListView actualListView = mainframelist.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(mAdapter);
		actualListView.setOnItemClickListener(this);
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// hasPullFromTop tells a top pull from a bottom pull.
				if (mainframelist != null && mainframelist.hasPullFromTop()) {
					// 在顶部刷新
					isTop = true;
					requstRefreshData(newtime, "-1");
				} else {
					if (isMore) {
						// 在底部刷新
						isTop = false;
						requstRefreshData("-1", updatetime);
					} else {
						// A bottom pull with nothing more to load only closes the spinner, with no
						// request.
						if (mainframelist != null) {
							mainframelist.onRefreshComplete();
						}
					}
				}
			}
		});
		// Bottom pulls start disabled, because isMore is false until the first reply.
		mainframelist.setPullFromBottom(isMore);
		actualListView.setOnItemClickListener(this);
		// The initial load sends both cursors as "-1". It is treated as a top refresh because
		// isTop starts true.
		mainframelist.setRefreshing();
		requstRefreshData(newtime, updatetime);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(),
				DealDetailActivity.class);
		HouseRentEntity hr = (HouseRentEntity) parent
				.getItemAtPosition(position);
		intent.putExtra("House", hr);
		intent.putExtra("type", "sell");

		startActivity(intent);
	}

	/**
	 * Requests Constant.MORE_DATA items of type "sell" for the community code of the object from
	 * getLe().
	 */
	private void requstRefreshData(String newTime, String updateTime) {
		HouseLisRequest hlr = new HouseLisRequest();
		hlr.setCommcode(DataManager.getIntance(getActivity()).getLe()
				.getCommcode());
		hlr.setNewtime(newTime);
		hlr.setNumber(Constant.MORE_DATA);
		hlr.setType("sell");
		hlr.setUpdatetime(updateTime);
		hlr.setPhone(DataManager.getIntance(getActivity()).getPhone());
		HttpConn.getIntance().HouseList(mHandler, hlr);
	}
}
