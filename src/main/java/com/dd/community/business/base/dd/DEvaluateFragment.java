/*
 * Shows a pull-to-refresh list of comment entries for the user's community, fetched a page at a
 * time. Pulling from the top reloads using the stored newTime and offset 0 and replaces the list.
 * Pulling from the bottom asks for the page at dropTime and appends it. The handler stores the
 * server's total count, next offset and newest time from each reply. It turns bottom pulling on
 * only while the list holds fewer items than that total. isTop is set just before each request and
 * read when a reply arrives, so it describes the most recently started request.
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
import com.dd.community.mode.DdcommentBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.D_devaluateRequest;
import com.dd.community.web.response.DdcommentResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.adapter.EvaluateAdapter;

import java.util.ArrayList;

public class DEvaluateFragment extends BaseFragment{

	private PullToRefreshListView mainframelist;
	private EvaluateAdapter adapter;
	/**
	 * Becomes true when the list holds fewer items than allNum. It gates bottom pulls and the
	 * bottom-pull indicator.
	 */
	private boolean isMore = false;
	/**
	 * Stays "-1" until a top reload returns the server's newtime. Later top pulls send that value
	 * back.
	 */
	private String newTime ="-1";
	/**
	 * Offset of the next page: the reply's droptime plus one, e.g. a droptime of 9 gives 10.
	 */
	private int dropTime = 0;
	/**
	 * Set only by top reloads that carry allnum. It stays 0 before then, so any non-empty list
	 * counts as complete.
	 */
	private int allNum ;
	private boolean isTop = true;
	ArrayList<DdcommentBean> lists = new ArrayList<DdcommentBean>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dd_evaluate_view, null);
		mainframelist = (PullToRefreshListView) view
				.findViewById(R.id.mainframelist);
		adapter = new EvaluateAdapter(getActivity(),lists);
		ListView actualListView = mainframelist.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setDividerHeight(20);
		actualListView.setAdapter(adapter);
		mainframelist
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					public void onRefresh() {
						if (mainframelist != null
								&& mainframelist.hasPullFromTop()) {
							isTop = true;
							requestData(newTime, "0");
						} else {
							isTop = false;
							// A bottom pull with no more data only ends the refresh, so the
							// spinner does not stay shown.
							if (isMore) {
								requestData("-1", dropTime + "");
							} else {
								if (mainframelist != null)
									mainframelist.onRefreshComplete();

							}
						}
					}
				});
		// isMore starts false, so bottom pulling is off until a reply shows more items exist. The
		// first request sends "-1" and offset 0 while isTop is true, so its reply replaces the
		// list.
		mainframelist.setPullFromBottom(isMore);
		mainframelist.setRefreshing();
		requestData("-1", "0");
		return view;
	}
	
	private void requestData(String newTime, String droptime) {
		if (checkNet()) {
			onLoading("加载中...");
			D_devaluateRequest dre = new D_devaluateRequest();
			dre.setCommcode(DataManager.getIntance(getActivity()).getCommcode());
			dre.setNewtime(newTime);
			// Only the first house's code is sent, and only when the login entity has a house
			// list.
			if (DataManager.getIntance(getActivity()).getLe().getHouses() != null)
				dre.setHousecode(DataManager.getIntance(getActivity()).getLe().getHouses().get(0).getHousecode());
			dre.setDroptime(droptime);
			dre.setNumber(Constant.MORE_DATA);
			dre.setUserid(DataManager.getIntance(getActivity()).getPhone());
			dre.setPhone(DataManager.getIntance(getActivity()).getPhone());
			HttpConn.getIntance().dDevaluate(handler, dre);
		} else if (mainframelist != null) {
			mainframelist.onRefreshComplete();
		}
	};
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Every reply, success or error, installs the empty view and ends the pull animation.
			if (mainframelist != null) {
				View view = LayoutInflater.from(getActivity()).inflate(
						R.layout.emtry_view, null);
				mainframelist.setEmptyView(view);
				mainframelist.onRefreshComplete();
			}
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				DdcommentResponse response = (DdcommentResponse) msg.obj;
				if (isTop) {
					// A reply with an empty list leaves the items, totals and offsets unchanged.
					if (response != null && response.getList().size() > 0) {
						String allnum = response.getAllnum();
						if(allnum != null)allNum = Integer.parseInt(allnum);
						if(response.getDroptime() != null)
							dropTime = Integer.parseInt(response.getDroptime()) + 1;
						newTime = response.getNewtime();
						lists.clear();
						lists.addAll(response.getList());
						adapter.notifyDataSetChanged();
						// e.g. 10 items held with allNum 25 keeps bottom pulling on; at 25 or more
						// it turns off.
						if (lists.size() < allNum)
							isMore = true;
						else
							isMore = false;
						mainframelist.setPullFromBottom(isMore);
					}
				} else {
					if (response != null
							&& response.getList().size() > 0) {
						dropTime = Integer
								.parseInt(response.getDroptime()) + 1;
						lists.addAll(response.getList());
						adapter.notifyDataSetChanged();
						if (lists.size() < allNum)
							isMore = true;
						else
							isMore = false;
						mainframelist.setPullFromBottom(isMore);
					}
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, getActivity());
				break;
			}
		}
	};
	
	
}
