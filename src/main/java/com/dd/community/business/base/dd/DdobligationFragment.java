/*
 * Lists the user's orders in state "00" in a pull-to-refresh list, ten per page, and lets a long
 * press delete an order. requestData builds the list request from the newtime and dropTime
 * cursors, and payHandler either replaces the list (top pull) or appends to it (bottom pull),
 * depending on isTop. isMore, derived from allNum, turns bottom pulling on or off. A long press
 * stores the order in orderToDelete and showOrderDialog sends the delete request, and
 * deleteHandler removes that stored order from lists when the server confirms.
 */
package com.dd.community.business.base.dd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.mode.DdInfoBean;
import com.dd.community.mode.DdobligationlistBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdobligationlistRequest;
import com.dd.community.web.request.DeleteOrderRequest;
import com.dd.community.web.response.DdobligationlistResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.adapter.GoodsDetailAdapter;

import java.util.ArrayList;

public class DdobligationFragment extends BaseFragment {
	GoodsDetailAdapter detailAdapter;
	private PullToRefreshListView mainframelist;
	/**
	 * True while fewer orders are loaded than allNum; it enables pulling from the bottom and gates
	 * next-page requests.
	 */
	private boolean isMore = false;
	private int allNum;
	/**
	 * The order last long-pressed; deleteHandler removes this object, so it must stay set until
	 * the delete response arrives.
	 */
	private DdobligationlistBean orderToDelete;
	private ArrayList<DdInfoBean> ddInfoBeans;
	/**
	 * newtime is sent on top refreshes; dropTime is the next-page offset, set to the server's
	 * droptime plus one after each page.
	 */
	private String newtime = "-1";
	private int dropTime = 0;
	/**
	 * Tells payHandler whether the pending response is a fresh first page (replace) or a next page
	 * (append).
	 */
	private boolean isTop = true;
	ArrayList<DdobligationlistBean> lists = new ArrayList<DdobligationlistBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dd_dditemcheck_view, null);
		mainframelist = (PullToRefreshListView) view.findViewById(R.id.mainframelist);
		ddInfoBeans = new ArrayList<DdInfoBean>();
		ListView actualListView = mainframelist.getRefreshableView();
		actualListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View itemView,
										   int position, long id) {
				DdobligationlistBean order = lists.get(position);
				orderToDelete = order;
				showOrderDialog(order);
				return true;
			}
		});
		actualListView.setCacheColorHint(0);
		actualListView.setDividerHeight(20);
		detailAdapter = new GoodsDetailAdapter(getActivity(), lists);
		actualListView.setAdapter(detailAdapter);
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A top pull reloads with newtime and offset 0; a bottom pull asks for the next
				// page only when isMore is set, otherwise it just stops the refresh indicator.
				if (mainframelist != null && mainframelist.hasPullFromTop()) {
					isTop = true;
					requestData(newtime, 0);
				} else {
					isTop = false;
					if(isMore)
					requestData("-1", dropTime);
					else {
						if (mainframelist != null) {
							mainframelist.onRefreshComplete();
						}
					}

				}
			}
		});
		// isTop is already true, so this first response replaces the list; bottom pulling stays
		// off until a response sets isMore.
		requestData("-1", 0);
		mainframelist.setPullFromBottom(isMore);
		return view;
	}

	/**
	 * With no network no request is sent, but the refresh indicator is still completed so the list
	 * does not stay in its loading state.
	 */
	private void requestData(String newTime, int dropTime) {
		if (checkNet()) {
			onLoading("");
			DdobligationlistRequest request = new DdobligationlistRequest();
			request.setCommcode(DataManager.getIntance(getActivity()).getLe()
					.getCommcode());
			request.setUserid(DataManager.getIntance(getActivity()).getPhone());
			request.setPhone(DataManager.getIntance(getActivity()).getPhone());
			request.setNewtime(newTime);
			request.setDroptime(dropTime + "");
			request.setNumber("10");
			request.setState("00");
			HttpConn.getIntance().ddobligationlist(payHandler, request);
		} else if (mainframelist != null) {
			mainframelist.onRefreshComplete();
		}
	}

	/**
	 * 订单列表请求结果处理
	 */
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every response, errors included, so the empty view is set and the pull
			// indicator always stops.
			if (mainframelist != null) {
				View view = LayoutInflater.from(getActivity()).inflate(
						R.layout.emtry_view, null);
				mainframelist.setEmptyView(view);
				mainframelist.onRefreshComplete();
			}

			dismissDialog();
			switch (msg.what) {
				case Constant.MSG_OK_1:
					DdobligationlistResponse response = (DdobligationlistResponse) msg.obj;
					// An empty or missing top page leaves the current list as it is. Example:
					// allnum "23" and droptime "0" give allNum 23 and dropTime 1; with 10 rows
					// loaded isMore becomes true.
					if (isTop) {
						if (response != null && response.getList().size() > 0) {
							String allnum = response.getAllnum();
							if (allnum != null) {
								allNum = Integer.parseInt(allnum);
							}
							if (response.getDroptime() != null) {
								dropTime = Integer.parseInt(response.getDroptime()) + 1;
							}
							newtime = response.getNewtime();
							lists.clear();
							lists.addAll(response.getList());
							detailAdapter.notifyDataSetChanged();
							if (lists.size() < allNum) {
								isMore = true;
							} else {
								isMore = false;
							}
							mainframelist.setPullFromBottom(isMore);
						}
					} else {
						// Appends the next page and advances dropTime; allNum still comes from the
						// last top response, so 23 rows out of 23 turns bottom pulling off.
						if (response != null && response.getList().size() > 0) {
							dropTime = Integer.parseInt(response.getDroptime()) + 1;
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
					ToastUtil.showToast(errmsg, getActivity());
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Asks for confirmation; Cancel only closes the dialog, while OK shows the loading dialog and
	 * sends a delete request for this order's id, whose result goes to deleteHandler.
	 */
	private void showOrderDialog(final DdobligationlistBean order) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(R.string.regist_dialog_title);
		dialog.setMessage(R.string.is_delete_order);
		dialog.setNegativeButton(getResources().getString(R.string.cancle_btn),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.setPositiveButton(R.string.sure_btn,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						onLoading("");
						DeleteOrderRequest deleteOrder = new DeleteOrderRequest();
						deleteOrder.setCommcode(DataManager.getIntance(
								getActivity()).getCommcode());
						deleteOrder.setOrderid(order.getOrderid());
						deleteOrder.setPhone(DataManager.getIntance(
								getActivity()).getPhone());
						deleteOrder.setUserid(DataManager.getIntance(
								getActivity()).getPhone());
						HttpConn.getIntance().DeleteOrder(deleteHandler,
								deleteOrder);
					}
				});
		dialog.show();
	}
	private Handler deleteHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
				case Constant.MSG_OK_1:
					ToastUtil.showToast(R.string.delete_order_success_txt,
							getActivity());
					// Removal is by object, using the bean stored at long-press time, and only
					// after the server reports success.
					lists.remove(orderToDelete);
					detailAdapter.notifyDataSetChanged();
					break;
				case Constant.MSG_OTHER_ERROR:
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, getActivity());
					break;
				// A timeout shows the message the network layer put in msg.obj, the same way as
				// other errors.
				case Constant.MSG_OUT_TIME:
					errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, getActivity());
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		};
	};
}
