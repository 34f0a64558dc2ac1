/*
 * Lists community notices of type "life" in a pull-to-refresh list and opens a detail screen when
 * one is tapped. Pulling from the top reloads the first page using newtime and replaces the list;
 * pulling from the bottom, enabled only while isMore is true, appends the next page after
 * updatetime. Every request goes through HttpConn and its result returns to mHandler, which ends
 * the refresh animation, updates the cursors, allNum and isMore, and toggles bottom pulling.
 * isTop, set before each request, tells the handler whether to replace or append.
 */
package com.dd.community.business.base.news;

import android.content.Intent;
import android.graphics.Color;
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
import com.dd.community.adapter.CommunityLifesAdapter;
import com.dd.community.mode.PropertyBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.IfmnotelistRequest;
import com.dd.community.web.response.PropertyResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class CommunityLifesFragment extends Fragment implements AdapterView.OnItemClickListener {

	private CommunityLifesAdapter mAdapter;
	private PullToRefreshListView mainframelist;
	private ArrayList<PropertyBean> pbs;

	View view;
	private int allNum;
	private boolean isMore = false;
	/**
	 * Server cursors, "-1" until a non-empty response sets them; a top refresh sends only newtime
	 * and a bottom load sends only updatetime.
	 */
	private String newtime = "-1";
	private String updatetime = "-1";
	/**
	 * True at start so the first response replaces the empty list.
	 */
	private boolean isTop = true;
	String detailTitle;

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.news_communitylifes_view, null);
		detailTitle = getResources().getString(R.string.community_lifes);
		pbs = new ArrayList<PropertyBean>();
		mAdapter = new CommunityLifesAdapter(getActivity(), pbs);
		mainframelist = (PullToRefreshListView) view.findViewById(R.id.mainframelist);
		ListView actualListView = mainframelist.getRefreshableView();
		actualListView.setCacheColorHint(Color.TRANSPARENT);
		actualListView.setAdapter(mAdapter);
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {

				// A top pull takes priority; a bottom pull with nothing more to load only stops
				// the spinner and sends no request.
				if (mainframelist != null && mainframelist.hasPullFromTop()) {
					isTop = true;
					requstRefreshData(newtime, "-1");
				} else if (isMore) {
					isTop = false;
					requstRefreshData("-1", updatetime);
				} else {
					if (mainframelist != null) {
						mainframelist.onRefreshComplete();
					}
				}
			}
		});
		mainframelist.setPullFromBottom(isMore);
		actualListView.setOnItemClickListener(this);
		mainframelist.setRefreshing();

		// First load, sent with both cursors still "-1".
		requstRefreshData(newtime, updatetime);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
	{
		PropertyBean pb = pbs.get(position);
		Intent intent = new Intent(getActivity(), DetailsActivity.class);
		intent.putExtra("pb", pb);
		intent.putExtra("type", "news");
		intent.putExtra("detailTitle", detailTitle);
		startActivity(intent);
	}

	private void requstRefreshData(String newTime, String updateTime) {
		IfmnotelistRequest ir = new IfmnotelistRequest();
		ir.setPhone(DataManager.getIntance(getActivity()).getPhone());
		ir.setNewtime(newTime);
		ir.setUpdatetime(updateTime);
		// Page size comes from Constant.MORE_DATA.
		ir.setNumber(Constant.MORE_DATA);
		ir.setCommcode(DataManager.getIntance(getActivity()).getLe().getCommcode());
		ir.setType("life");
		HttpConn.getIntance().ifmnotelist(mHandler, ir);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The refresh ends before any message is handled, including errors and timeouts, so
			// the spinner never stays on.
			if (mainframelist != null) {
				mainframelist.onRefreshComplete();
			}
			switch (msg.what) {
				case Constant.MSG_OK_1:
					PropertyResponse pr = (PropertyResponse) msg.obj;
					if (isTop) {// 下拉刷新
						ArrayList<PropertyBean> propertyBeans = pr.getList();
						// A null or empty page leaves the list, cursors and isMore unchanged; the
						// same holds in the append branch.
						if (null != propertyBeans && propertyBeans.size() > 0) {
							String allnum = pr.getAllnum();
							allNum = Integer.parseInt(allnum);
							updatetime = pr.getUpdatetime();
							newtime = pr.getNewtime();
							pbs.clear();
							pbs.addAll(propertyBeans);
							mAdapter.notifyDataSetChanged();
							// More pages exist when the server's total exceeds Constant.DATA_INT.
							if (Constant.DATA_INT < allNum) {
								isMore = true;
							} else {
								isMore = false;
							}
							mainframelist.setPullFromBottom(isMore);
						}
					} else {// 上拉加载
						ArrayList<PropertyBean> propertyBeans = pr.getList();
						if (null != propertyBeans && propertyBeans.size() > 0) {
							// Only updatetime advances on append; newtime keeps the value from the
							// last top refresh.
							updatetime = pr.getUpdatetime();
							pbs.addAll(propertyBeans);
							mAdapter.notifyDataSetChanged();
							// Example: allNum 25 with 20 loaded keeps isMore true; once 25 are
							// loaded it turns false and bottom pulling is disabled.
							if (pbs.size() < allNum) {
								isMore = true;
							} else {
								isMore = false;
							}
							mainframelist.setPullFromBottom(isMore);
						}
					}
				break;
				case Constant.MSG_OTHER_ERROR: {
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, getActivity());
					break;
				}
				case Constant.MSG_OUT_TIME: {
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, getActivity());
				break;
				}
			}
			super.handleMessage(msg);
		}
	};
}
