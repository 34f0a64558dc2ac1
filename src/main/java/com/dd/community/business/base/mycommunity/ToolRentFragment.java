/*
 * Shows the current user's tool-rent entries in a pull-to-refresh list. onCreateView binds
 * ToolRentAdapter to the trbs list, starts the refresh indicator and sends one list request
 * through HttpConn, with mHandler as the reply target. The request carries the community code, the
 * phone, the count "10" and the current time. On what 1, mHandler replaces the contents of trbs
 * with the received entries and redraws. On any other code it shows msg.obj as a toast, but only
 * while the fragment is attached.
 */
package com.dd.community.business.base.mycommunity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.adapter.ToolRentAdapter;
import com.dd.community.mode.ToolRentBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MyctoollistRequest;

import java.util.ArrayList;

public class ToolRentFragment extends Fragment {
	
	private PullToRefreshListView mainframelist;
	private ToolRentAdapter mAdapter;
	/**
	 * The adapter keeps this same list object, so replies must change it in place rather than
	 * assign a new list.
	 */
	private ArrayList<ToolRentBean> trbs;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mycommunity_toolrent_view, null);
		mainframelist = (PullToRefreshListView)view.findViewById(R.id.mainframelist);
		trbs = new ArrayList<ToolRentBean>();
		mAdapter = new ToolRentAdapter(getActivity(),trbs);
		ListView actualListView = mainframelist.getRefreshableView();
		// A cache color hint of 0 is transparent, so the list background shows through while
		// scrolling.
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(mAdapter);
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (mainframelist != null) {
					if (mainframelist.hasPullFromTop()) {
					}
				}

			}

		});
		// The refresh indicator stays visible until the reply reaches mHandler and calls
		// onRefreshComplete.
		mainframelist.setRefreshing();
		MyctoollistRequest mr = new MyctoollistRequest();
		mr.setCommcode(DataManager.getIntance(getActivity()).getLe().getCommcode());
		mr.setNumber("10");
		mr.setPhone(DataManager.getIntance(getActivity()).getPhone());
		mr.setNewtime(CommunityUtil.getCustomDate_Time());
		HttpConn.getIntance().myctoollist(mHandler, mr);
		mainframelist.setPullFromBottom(true);
		
		return view;
	}
	
	private Handler mHandler = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			if(msg.what==1){
				ArrayList<ToolRentBean> trb = (ArrayList<ToolRentBean>) msg.obj;
				// Clearing before addAll replaces the old entries instead of appending to them.
				trbs.clear();
				trbs.addAll(trb);
				mAdapter.notifyDataSetChanged();
				if (mainframelist != null) {
					mainframelist.onRefreshComplete();
			   }
			}else if (isAdded()) {
				// A failure (1005, 1006) carries its message; the refresh ends with it shown.
				ToastUtil.showToast((String) msg.obj, getActivity());
				mainframelist.onRefreshComplete();
			}
			
			
			super.handleMessage(msg);
		}
		
	};


}
