/*
 * Loads the user's pay list from the server ten rows at a time and pages in more rows when the
 * user scrolls to the bottom. requstRefreshData sends each request and crHandler receives the
 * reply. The fields isfrist, droptime and allNum carry paging state between them: isfrist chooses
 * replace or append, droptime is the cursor for the next page, and allNum is the total that stops
 * paging.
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

public class RightPayListFragment extends BaseFragment{

	/* 是否首次加载 true：刷新整个列表 false：分页追加数据 */
	private boolean isfrist = true;
	/* 最多的帖子数 */
	private int allNum;
	private String newtime = "-1";
	/**
	 * Paging cursor sent with each later-page request. crHandler sets it to the reply's droptime
	 * plus one, so a reply of "20" makes the next request send "21".
	 */
	private String droptime = "0";
	
	private NoPayListResponse noPayListResponse;

	/* 列表是否正在滚动 */
	private boolean isScrolling = false;
	/* MainFrameListView对象 */
	private ListView mainframelist;
	/* MainFrameListViewApapter对象 */
	private PayListAdapter
	mAdapter;
	/* 翻到底部,如果滚到底部，调用更新数据并且不在提醒 */
	private boolean isPagination = false;

	/**
	 * Backing rows shared with mAdapter. crHandler clears or appends to this same list object and
	 * then notifies the adapter.
	 */
	ArrayList<PayListBean> lists = new ArrayList<PayListBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.circle_my_bbs_view, null);

		mainframelist = (ListView)view.findViewById(R.id.mainframelist);

		mAdapter = new PayListAdapter(getActivity(), lists);

		mainframelist.setCacheColorHint(0);
		mainframelist.setAdapter(mAdapter);

		mainframelist.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				/* 翻到底部 */
				if ((scrollState == SCROLL_STATE_IDLE)) {
					// Both flags are needed: isScrolling shows the user moved the list, and
					// isPagination shows the last row was visible. Both are reset so that one stop
					// triggers at most one request.
					if (isScrolling && isPagination) {
						isScrolling = false;
						isPagination = false;
						// More rows exist only while the server total exceeds what is loaded. For
						// example, allNum 25 with 20 rows loaded asks for the next page, while 25
						// of 25 shows a toast instead.
						if (allNum > lists.size()) {
							/* 再次请求数据 */
							isfrist = false;
							requstRefreshData(newtime, droptime);
						} else {
							ToastUtil
							.showToast(
									getResources().getString(
											R.string.page_loading_toast),
									getActivity());
						}
					}
				} else if ((scrollState == SCROLL_STATE_TOUCH_SCROLL)
						|| scrollState == SCROLL_STATE_FLING) {
					isScrolling = true;
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True when the last row is on screen, e.g. first 5 plus 6 visible equals a total
				// of 11.
				if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
					isPagination = true;
				} else {
					isPagination = false;
				}

			}
		});

		// First page uses "-1" and "0" with isfrist true, so the reply replaces the list even when
		// this fragment comes back after paging down.
		isfrist = true;
		requstRefreshData("-1", "0");

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the first page when the shared flag is "1", then resets it to "0", so each
		// setting causes one reload.
		if ("1".equals(Constant.SHOW_ADVERT)) {
			isfrist = true;
			requstRefreshData("-1", "0");
			Constant.SHOW_ADVERT = "0";
		}

	}

	/* Handler消息对象 */
	private Handler crHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			// The view may be gone when the reply arrives, so the empty-state image is set only
			// while both the list and the view exist.
			if (null != mainframelist && null != getView()) {
				ImageView img_wu = (ImageView) getView().findViewById(
						R.id.img_wu);
				img_wu.setImageResource(R.drawable.wu);
				mainframelist.setEmptyView(img_wu);
			}
			switch (msg.what) {
			/* 刷新延时更新数据成功 */
			case Constant.MSG_OK_1:
				noPayListResponse = (NoPayListResponse) msg.obj;
				if (isfrist) {
					droptime = noPayListResponse.getDroptime();
					droptime = (Integer.parseInt(droptime) + 1) + "";
					// An empty allnum leaves allNum at its previous value, which starts at 0.
					if(!"".equals(noPayListResponse.getAllnum()))
						allNum = Integer.parseInt(noPayListResponse.getAllnum());
					lists.clear();
					lists.addAll(noPayListResponse.getList());
					mAdapter.notifyDataSetChanged();
				} else {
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
		}
	};
	/**
	 * 请求服务器数据
	 * 
	 * @return void
	 */
	private void requstRefreshData(String newTime, String dropTime) {
		onLoading("");
		MyNoPayListRequest cr = new MyNoPayListRequest();
		// The phone number is sent as both user id and phone. Type "2" and number "10" are fixed,
		// so every page asks for ten rows.
		cr.setUserid(DataManager.getIntance(getActivity()).getPhone());
		cr.setType("2");
		cr.setNewtime(newTime);
		cr.setDroptime(dropTime);
		cr.setNumber("10");
		cr.setPhone(DataManager.getIntance(getActivity()).getPhone());
		HttpConn.getIntance().notpay(crHandler, cr);
	}
}
