/*
 * Lists unpaid bills ten at a time and loads the next page when a scroll comes to rest with the
 * last row visible. requstRefreshData sends the request, and in crHandler the isfrist flag decides
 * whether the reply replaces lists or is appended to it. Each reply's droptime plus one becomes
 * the offset for the next page, and allNum caps paging. onResume reloads from the first page when
 * Constant.SHOW_ADVERT is "1", then resets it to "0".
 */
package com.dd.community.new_business.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.mode.PayListBean;
import com.dd.community.new_business.adapter.PayListAdapter;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MyNoPayListRequest;
import com.dd.community.web.response.NoPayListResponse;

import java.util.ArrayList;

/**
 * 要缴费
 */
public class LeftPayListFragment extends BaseFragment  {
	/** ListView */
	private ListView mainframelist;
	/**
	 * Sent with every later page request; it is never updated here, so it stays "-1".
	 */
	private String newtime="-1";
	/**
	 * The paging offset for the next request, taken from the last reply plus one.
	 */
	private String droptime="0";
	private NoPayListResponse noPayListResponse;
	/**
	 * True when the next reply should replace the list rather than extend it.
	 */
	private boolean isfrist=true;
	/**
	 * The total count from the first-page reply; it stays 0 until one arrives, and while
	 * lists.size() is at least allNum, reaching the bottom shows a toast instead of loading.
	 */
	private int allNum;
	/** 列表 Adapter */
	private PayListAdapter mAdapter;
	//是否已滑到列表底部
	private boolean isPagination =false;
	//是否滑动中
	private boolean isScrolling =false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.circle_my_bbs_view, null);
		mainframelist = (ListView) view.findViewById(R.id.mainframelist);
		mAdapter = new PayListAdapter(getActivity(), lists);
		mainframelist.setCacheColorHint(0);
		mainframelist.setAdapter(mAdapter);
		mainframelist.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Both flags must be set, so a list whose rows all fit on screen loads more only
				// after the user actually scrolls.
				if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){

					//滑动停止在底部时，加载下一页
					if(isScrolling &&isPagination){
						isScrolling =false;
						isPagination=false;
						if (allNum> lists.size()) {
							isfrist = false;
							requstRefreshData(newtime,droptime);
						}else{
							ToastUtil.showToast(getResources().getString(R.string.page_loading_toast), getActivity());
						}
					}
				}else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
						|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
						//当用户触摸或用户在拖动的过程中，标注其在拖动
					isScrolling=true;
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
				//最后一条数据可见时，标记可加载更多
				if((firstVisibleItem+visibleItemCount) ==(totalItemCount )){
					isPagination=true;
				}else{
					isPagination=false;
				}
				
			}
		});



		isfrist = true;
		// First page: newest time "-1" and offset "0".
		requstRefreshData("-1","0");
		return view;
	}

	/**
	 * 请求刷新数据
	 * 
	 * @param newTime
	 *            最新时间
	 * @param dropTime
	 *            分页位置
	 */
	private void requstRefreshData(String newTime, String dropTime) {
		onLoading("");
		MyNoPayListRequest request = new MyNoPayListRequest();
		request.setUserid(DataManager.getIntance(getActivity()).getPhone());
		request.setType("1");
		request.setNewtime(newTime);
		request.setDroptime(dropTime);
		request.setNumber("10");
		request.setPhone(DataManager.getIntance(getActivity()).getPhone());
		HttpConn.getIntance().notpay(crHandler, request);
	}

	ArrayList<PayListBean> lists = new ArrayList<PayListBean>();
	private Handler crHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			// The view may already be destroyed when the reply arrives; the empty image is set
			// again on every reply.
			if(mainframelist!=null && getView()!=null) {
				ImageView imgwu = (ImageView)getView().findViewById(R.id.img_wu);
				imgwu.setImageResource(R.drawable.wu);
				mainframelist.setEmptyView(imgwu);
			}
			switch (msg.what) {
			case Constant.MSG_OK_1:// 获取数据
				noPayListResponse = (NoPayListResponse) msg.obj;
				if (isfrist) {
					droptime = noPayListResponse.getDroptime();
					// For example, a reply droptime of "9" makes the next request start at "10"; a
					// non-numeric value throws here.
					droptime = (Integer.parseInt(droptime) + 1) + "";
					// An empty allnum leaves the previous total in place.
					if(!"".equals(noPayListResponse.getAllnum()))
					allNum = Integer.parseInt(noPayListResponse.getAllnum());
					lists.clear();
					lists.addAll(noPayListResponse.getList());
					mAdapter.notifyDataSetChanged();
				} else{
					droptime = noPayListResponse.getDroptime();
					droptime = (Integer.parseInt(droptime) + 1) + "";
					lists.addAll(noPayListResponse.getList());
					mAdapter.notifyDataSetChanged();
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
	public void onResume() {
		super.onResume();
		// A global flag set elsewhere that forces a reload from the first page on resume; clearing
		// it here stops repeated reloads.
		if ("1".equals(Constant.SHOW_ADVERT)) {
			isfrist = true;
			requstRefreshData("-1","0");
			Constant.SHOW_ADVERT = "0";
		}
	}
	
}
