/*
 * Shows the property-notice pull-to-refresh list inside a Fragment and pages through it with
 * newtime and updatetime cursors. onCreateView inflates the list and sends the first request.
 * requstRefreshData passes each request to HttpConn, and mHandler receives the reply as a Message,
 * replacing rows on a top pull and appending them on a bottom pull. Before the first load and
 * before each pull that sends a request, it checks the network and calls
 * CommunityUtil.setNetworkMethod when none is found, but it still sends the request. Tapping a row
 * opens DetailsActivity without waiting for a result.
 */
package com.dd.community.business.base.news;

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
import com.dd.community.adapter.NewsAdapter;
import com.dd.community.mode.PropertyBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.IfmnotelistRequest;
import com.dd.community.web.response.PropertyResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

/**
 * 物业公告
 */
public class PropertyInformFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	private PullToRefreshListView mainframelist;
	private NewsAdapter mAdapter;
	
	private ArrayList<PropertyBean> pbs;
	
	/**
	 * Set from each successful reply; false means no further page, so a bottom pull only shows a
	 * toast.
	 */
	private boolean isMore = false;
	
	/**
	 * Paging cursors from replies; "-1" is sent in whichever slot a request does not use.
	 */
	private String newtime = "-1";
	private String updatetime = "-1";
	
	
	private int allNum;

	/**
	 * Selects replace or append in mHandler; it is written just before each pull's request.
	 */
	private boolean isTop = true;
	
	String detailTitle;
	
	PropertyResponse pr;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.news_propertyinform_view, null);
		detailTitle=getResources().getString(R.string.property_inform);
		// A failed network check only triggers setNetworkMethod; loading carries on regardless.
		if (!CommunityUtil.checkNetwork(getActivity())) {
			CommunityUtil.setNetworkMethod(getActivity());
		}
		pbs = new ArrayList<PropertyBean>();

		mAdapter = new NewsAdapter(getActivity(), pbs);
		mainframelist = (PullToRefreshListView) v.findViewById(R.id.mainframelist);
		ListView actualListView = mainframelist.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(mAdapter);
		actualListView.setOnItemClickListener(this);
		// 下拉/上滑
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if(mainframelist != null && mainframelist.hasPullFromTop()){
					
					if (!CommunityUtil.checkNetwork(getActivity())) {
						CommunityUtil.setNetworkMethod(getActivity());
					}
					isTop = true;
					requstRefreshData(newtime, "-1");
				}else {
					// A bottom pull with nothing left tells the user loading is complete and stops
					// the spinner instead of sending a request.
					if(isMore){
						
						if (!CommunityUtil.checkNetwork(getActivity())) {
							CommunityUtil.setNetworkMethod(getActivity());
						}
						isTop = false;
						requstRefreshData("-1", updatetime);
					}else {
						if(mainframelist != null){
							ToastUtil.showToast("已加载完成", getActivity());
							mainframelist.onRefreshComplete();
						}
					}
				}
				
				
			}
		});

		
		
		// The first load uses both cursors at "-1"; bottom pulls stay off until a reply sets
		// isMore.
		requstRefreshData(newtime,updatetime);
		mainframelist.setPullFromBottom(isMore);
		mainframelist.setRefreshing();
		
		
		
		return v;
	}
	
	/**
	 * 刷新数据
	 */
	private Handler mHandler  = new Handler() {
		public void handleMessage(Message msg) {
			// No empty view is set here; the spinner is simply stopped for every reply, including
			// errors.
			if(mainframelist != null){
				mainframelist.onRefreshComplete();
			}
			
			switch (msg.what) {
			
			case Constant.MSG_OK_1:
				PropertyResponse pr = (PropertyResponse) msg.obj;
				//最新
				if (isTop) {
					ArrayList<PropertyBean> propertyBeans = pr.getList();
					// A reply with no rows changes nothing, so allNum and both cursors keep their
					// earlier values and parseInt is not reached.
					if (propertyBeans != null && propertyBeans.size() > 0) {
						String allnum = pr.getAllnum();
						allNum = Integer.parseInt(allnum);
						updatetime = pr.getUpdatetime();
						newtime = pr.getNewtime();

						pbs.clear();
						pbs.addAll(propertyBeans);
						mAdapter.notifyDataSetChanged();

						// Only the first page is measured against Constant.DATA_INT. Later pages
						// compare the accumulated rows with allNum: 20 of 25 keeps isMore true,
						// and 25 of 25 clears it.
						if (Constant.DATA_INT < allNum) {
							isMore = true;
						}else {
							isMore =false;
						}
						mainframelist.setPullFromBottom(isMore);

					}
				} else {
					//更多
					ArrayList<PropertyBean> propertyBeans = pr.getList();
					if (propertyBeans != null && propertyBeans.size() > 0) {
						updatetime = pr.getUpdatetime();

						pbs.addAll(propertyBeans);
						mAdapter.notifyDataSetChanged();

						if (pbs.size()<allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);

					}

				}
				break;
				
			// Both failure kinds carry their text in msg.obj and only show it as a toast.
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, getActivity());
				break;
				
			case Constant.MSG_OUT_TIME:
				String errMsg = (String) msg.obj;
				ToastUtil.showToast(errMsg, getActivity());
				break;
				
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes pbs directly; the notice goes to DetailsActivity as the "pb" extra
		// with type "news" and the screen title.
		PropertyBean pb = pbs.get(position);
		Intent intent =new Intent(getActivity(), DetailsActivity.class);
		intent.putExtra("pb", pb);
	
		intent.putExtra("type", "news");
		intent.putExtra("detailTitle", detailTitle);
		startActivity(intent);
	}
	
	/**
	 * 请求数据
	 */
	private void requstRefreshData(String newTime,String updateTime) {
		IfmnotelistRequest ir = new IfmnotelistRequest();
		ir.setPhone(DataManager.getIntance(getActivity()).getPhone());
		ir.setNewtime(newTime);
		ir.setUpdatetime(updateTime);
		ir.setNumber(Constant.MORE_DATA);
		ir.setCommcode(DataManager.getIntance(getActivity()).getLe().getCommcode());
		ir.setType("notice");
		HttpConn.getIntance().ifmnotelist(mHandler, ir);
	}

	
}
