/*
 * Lists the current user's comments and loads more pages as the user scrolls to the bottom. Paging
 * works as in the posts list: onCreateView sends the first request, and the scroll listener
 * requests another page when a scroll stops at the bottom and fewer than allNum rows are held.
 * Replies on crHandler replace or append to lists and advance droptime. Tapping a row does
 * nothing. The handler stops early when the fragment is no longer attached to an activity.
 */
package com.dd.community.business.base.circle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.adapter.MyCommentAdapter;
import com.dd.community.mode.MyCommentBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MyCommentListRequest;
import com.dd.community.web.response.MyCommentResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

/**
 * 我的评论
 * */
@SuppressLint("HandlerLeak")
public class MyCommentFragment extends BaseFragment {
	
	private MyCommentResponse circleDResponse;
	
	ArrayList<MyCommentBean> lists = new ArrayList<MyCommentBean>();

	private ListView mainframelist;// ListView的声明

	private MyCommentAdapter fcAdapter;// 适配器的声明

	private boolean isPagination = false;// 是否最底部
	private boolean isScrolling = false;// 是否在滚动
	/**
	 * Sent as "-1" on every request, since nothing here reassigns it.
	 */
	private String newtime="-1";
	/**
	 * Next-page cursor, set to the server's droptime plus one after each successful reply.
	 */
	private String droptime="0";
	private boolean isFirst = true;
	/**
	 * Server total, read only on the first load. While it is 0, scrolling to the bottom shows the
	 * toast instead of loading.
	 */
	private int allNum;
	
	/**
	 * True makes a reply replace the list, and false makes it append.
	 */
	private boolean isfrist = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.circle_my_bbs_view, null);

		mainframelist = (ListView) view.findViewById(R.id.mainframelist);

		fcAdapter = new MyCommentAdapter(getActivity(), lists);

		mainframelist.setCacheColorHint(0);// 设置不显示缓存
		mainframelist.setAdapter(fcAdapter);// 设置适配器
		
		// Rows are drawn without dividers.
		mainframelist.setDividerHeight(0);
		
		mainframelist
		.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

		mainframelist.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Runs only when scrolling stops (state 0) after a drag or fling that ended on the
				// last row. Clearing both flags limits each gesture to one request.
				if (scrollState == 0) {
					if (isScrolling && isPagination) {
						isScrolling = false;
						isPagination = false;

						// For example, with allNum 12 and 10 rows held, the next page is
						// requested. With 12 rows held, the toast is shown.
						if (allNum > lists.size()) {
							if (CommunityUtil.checkNetwork(getActivity())) {

								isfrist = false;

								requstRefreshData(newtime,droptime);


							} else {

								CommunityUtil
										.setNetworkMethod(getActivity());
							}
						} else {
							ToastUtil.showToast(getResources().getString(
									R.string.page_loading_toast),
									getActivity());
						}
					}
				} else if (scrollState == 2 || scrollState == 1) {
					isScrolling = true;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// This is true when the last row is visible, including the empty-list case 0 + 0
				// == 0.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					isPagination = true;
				} else {
					isPagination = false;
				}
			}
		});
		
		// The first request starts from drop time "0" and replaces the list.
		if (CommunityUtil.checkNetwork(getActivity())) {
			isfrist = true;
			requstRefreshData(newtime, "0");
		} else {
			CommunityUtil.setNetworkMethod(getActivity());
		}
		return view;
	}

	/**
	 * Shows the loading dialog and sends one page request for the stored community and phone. The
	 * reply arrives on crHandler.
	 */
	private void requstRefreshData(String newTime,String dropTime) {

		onLoading("");

		MyCommentListRequest cr = new MyCommentListRequest();
		
		cr.setCommcode(DataManager.getIntance(getActivity()).getLe().getCommcode());
		cr.setNewtime(newTime);
		cr.setDroptime(dropTime);
		cr.setNumber(Constant.CIRCLE_MORE_DATA);
		cr.setPhone(DataManager.getIntance(getActivity()).getPhone());
		
		HttpConn.getIntance().myCommentList(crHandler, cr);

	}

	private Handler crHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();

			// The reply can arrive after the fragment is detached. Stopping here avoids inflating
			// views and showing toasts with no activity.
			if (getActivity() == null) {
				return;
			}

			// The empty-state view is added to the list's parent at most once and is shown while
			// the adapter has no rows.
			if (mainframelist != null && mainframelist.getEmptyView() == null) {
				ViewGroup parent = (ViewGroup) mainframelist.getParent();
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.emtry_view,
						parent, false);
				parent.addView(view);
				mainframelist.setEmptyView(view);
			}

			switch (msg.what) {
			case Constant.MSG_OK_1:
				circleDResponse = (MyCommentResponse) msg.obj;
				isFirst = false;

				if (isfrist) {
					
					// For example, "30" becomes "31". allNum is set only when allnum is non-empty.
					droptime = circleDResponse.getDroptime();
					droptime = (Integer.parseInt(droptime) + 1) + "";
					
					if(!"".equals(circleDResponse.getAllnum())){
						allNum = Integer.parseInt(circleDResponse.getAllnum());
					}
					
					lists.clear();
					lists.addAll(circleDResponse.getList());
					fcAdapter.notifyDataSetChanged();

				} else {

					droptime = circleDResponse.getDroptime();
					droptime = (Integer.parseInt(droptime) + 1) + "";

					// Next pages are appended without re-reading allNum.
					lists.addAll(circleDResponse.getList());
					fcAdapter.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,getActivity());
				break;
			default:
				break;
			}

			super.handleMessage(msg);

		}
	};
}
