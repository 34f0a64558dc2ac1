/*
 * Shows a pull-to-refresh list of rental listings and opens a detail screen for the tapped entry.
 * The first load and each pull from the top request the first page and replace the list. A pull
 * from the bottom fetches the next page and appends it. Server replies arrive in mHandler, which
 * updates the shared list, the two paging cursors and the isMore flag. The isTop flag, set before
 * each request, tells the handler whether to replace or append.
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

public class RentFragment extends Fragment implements
		AdapterView.OnItemClickListener{
	private HouseRentLAdapter mAdapter;
	private PullToRefreshListView mainframelist;
	/**
	 * Also held by mAdapter, so it is changed in place and then notifyDataSetChanged is called; it
	 * is never swapped for a new list.
	 */
	private List<HouseRentEntity> houseRentLists = new ArrayList<HouseRentEntity>();
	/**
	 * Total listing count from the latest top refresh, compared with the loaded count to decide
	 * whether more pages exist.
	 */
	private int allNum;
	private boolean isMore = false;
	/**
	 * Paging cursors taken from responses, with "-1" until the first non-empty reply: newtime is
	 * sent on top pulls, updatetime on bottom pulls.
	 */
	private String newtime = "-1";
    private String updatetime = "-1";
	/**
	 * Read by mHandler when a reply arrives: true means replace the list, false means append to
	 * it.
	 */
	private boolean isTop = true;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.house_rent_fragment_view, null);
		mAdapter = new HouseRentLAdapter(getActivity(), houseRentLists,
				"rent");
		mainframelist = (PullToRefreshListView) view
				.findViewById(R.id.mainframelist);
		
		ListView actualListView = mainframelist.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(mAdapter);
		actualListView.setOnItemClickListener(this);
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A top pull always reloads; a bottom pull only loads when isMore is set,
				// otherwise the spinner is just stopped.
				if (mainframelist != null && mainframelist.hasPullFromTop()) {
					isTop = true;
					requstRefreshData(newtime, "-1");
				} else {
					if (isMore) {
						isTop = false;
						requstRefreshData("-1", updatetime);
						return;
					}
					if (mainframelist != null) {
						mainframelist.onRefreshComplete();
					}
				}
			}
		});
		// isMore is still false here, so bottom pulls stay off until a reply reports that more
		// data exists.
		mainframelist.setPullFromBottom(isMore);
		actualListView.setOnItemClickListener(this);
		mainframelist.setRefreshing();
		// Initial load sends both cursors, which are "-1" at this point; isTop is true, so the
		// reply replaces the list.
		requstRefreshData(newtime, updatetime);
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), DealDetailActivity.class);
		HouseRentEntity hr = (HouseRentEntity) parent.getItemAtPosition(position);
		intent.putExtra("House", hr);
		intent.putExtra("type", "rent");
		startActivity(intent);
	}
	
	/**
	 * Builds a rent-type list query for the current community and phone, asking for
	 * Constant.MORE_DATA items, and posts the reply to mHandler.
	 */
	private void requstRefreshData(String newTime,String updateTime) {
		HouseLisRequest hlr = new HouseLisRequest();
		hlr.setCommcode(DataManager.getIntance(getActivity()).getLe().getCommcode());
		hlr.setNewtime(newTime);
		hlr.setNumber(Constant.MORE_DATA);
		hlr.setType("rent");
		hlr.setUpdatetime(updateTime);
		hlr.setPhone(DataManager.getIntance(getActivity()).getPhone());
		HttpConn.getIntance().HouseList(mHandler, hlr);
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Called before the switch so the spinner stops on errors and on empty replies too.
			if (mainframelist != null) {
				mainframelist.onRefreshComplete();
			}
			switch (msg.what) {
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String)msg.obj;
				ToastUtil.showToast(errmsg, getActivity());
				break;
			case Constant.MSG_OK_1:
				HouseListResponse hbResponse = (HouseListResponse) msg.obj;
				if (isTop) {
					// An empty or null reply leaves the list, cursors and isMore unchanged.
					if (hbResponse != null && hbResponse.getList().size() > 0) {
						String allnum = hbResponse.getAllnum();
						allNum = Integer.parseInt(allnum);
						updatetime = hbResponse.getUpdatetime();
						newtime = hbResponse.getNewtime();
						houseRentLists.clear();
						houseRentLists.addAll(hbResponse.getList());
						mAdapter.notifyDataSetChanged();

						/**
						 * 30个没满，没更多的了
						 */
						if (Constant.DATA_INT < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
					
				}
				else{
					if (hbResponse != null && hbResponse.getList().size() > 0) {
						// newtime is not updated here, so the next top pull still asks relative to
						// the newest time from the last full reload.
						updatetime = hbResponse.getUpdatetime();
						houseRentLists.addAll(hbResponse.getList());
						mAdapter.notifyDataSetChanged();
						// Example: allNum 45 with 30 loaded keeps isMore true; once an append
						// brings the size to 45, isMore becomes false and bottom pulls are turned
						// off.
						if (houseRentLists.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				}
				break;

			}
			super.handleMessage(msg);
		}
	};
}
