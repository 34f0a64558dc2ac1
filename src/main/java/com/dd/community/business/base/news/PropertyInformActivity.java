/*
 * Shows a pull-to-refresh list of property notices as its own screen and pages through them with
 * two server cursors. setMyContentView wires up the list and sends the first request.
 * requstRefreshData passes each request to HttpConn, and the reply comes back as a Message to
 * mHandler. mHandler either replaces the rows (top pull) or appends to them (bottom pull), then
 * decides whether another page can be pulled. Tapping a row marks it read in shared preferences
 * and opens DetailsActivity; the rows are redrawn on return.
 */
package com.dd.community.business.base.news;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.NewsAdapter;
import com.dd.community.mode.PropertyBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.IfmnotelistRequest;
import com.dd.community.web.response.PropertyResponse;
import com.dd.community.utils.Constant;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 物业公告
 */
public class PropertyInformActivity extends BaseViewActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	
	private TextView titleTxt;
	private PullToRefreshListView mainframelist;
	private NewsAdapter mAdapter;
	
	private ArrayList<PropertyBean> pbs;
	
	/**
	 * True while the server reports more notices than are shown; it gates both the bottom pull and
	 * the request for the next page.
	 */
	private boolean isMore = false;
	/**
	 * Tells mHandler whether the pending reply is a fresh first page (replace) or a further page
	 * (append); it is set just before each pull's request.
	 */
	private boolean isTop = true;
	
	/**
	 * Cursors taken from replies: newtime is sent on a top pull and updatetime on a bottom pull,
	 * with "-1" in the slot a request does not use.
	 */
	private String newtime = "-1";
	private String updatetime = "-1";
	
	/**
	 * Total notice count parsed from a first-page reply; appended pages compare the row count
	 * against it.
	 */
	private int allNum;

	private boolean isFirst = true;
	
	String detailTitle;
	
	PropertyResponse pr;
	/**
	 * 处理操作
	 */
	@Override
	public void setMyContentView() {
		setContentView(R.layout.news_propertyinform_view);
		titleTxt = (TextView) this.findViewById(R.id.menu_title);
		this.findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt.setText(getResources().getString(R.string.property_inform));
		detailTitle=getResources().getString(R.string.property_inform);
		pbs = new ArrayList<PropertyBean>();

		mAdapter = new NewsAdapter(this, pbs);
		mainframelist = (PullToRefreshListView) findViewById(R.id.mainframelist);
		ListView actualListView = mainframelist.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(mAdapter);
		actualListView.setOnItemClickListener(this);
		// 下拉/上滑
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A top pull asks for the newest notices from newtime. A bottom pull asks for the
				// page after updatetime, but only when isMore says one exists; otherwise the
				// spinner is just stopped.
				if(mainframelist != null && mainframelist.hasPullFromTop()){
					isTop = true;
					requstRefreshData(newtime, "-1");
				}else {
					if(isMore){
						isTop = false;
						requstRefreshData("-1", updatetime);
					}else {
						if(mainframelist != null)mainframelist.onRefreshComplete();
					}
				}
				
				
			}
		});

		// The first load sends both cursors at their starting "-1" and keeps bottom pulls off
		// until a reply sets isMore.
		requstRefreshData(newtime,updatetime);
		mainframelist.setPullFromBottom(isMore);
		mainframelist.setRefreshing();
		
		
		
		
	}
	
	/**
	 * 刷新数据
	 */
	private Handler mHandler  = new Handler() {
		public void handleMessage(Message msg) {
			// Every reply, success or error, ends the refresh spinner and sets the view shown when
			// the list has no rows.
			if(mainframelist != null){
				mainframelist.onRefreshComplete();
				View v = LayoutInflater.from(PropertyInformActivity.this).inflate(R.layout.emtry_view, null);
				mainframelist.setEmptyView(v);
			}
			
			switch (msg.what) {
			
			case Constant.MSG_OK_1:
				PropertyResponse pr = (PropertyResponse) msg.obj;
				isFirst = false;
				//最新
				if (isTop) {
					ArrayList<PropertyBean> propertyBeans = pr.getList();
					// An empty or missing list leaves rows, cursors and allNum as they were, so
					// parseInt is not reached.
					if (propertyBeans != null && propertyBeans.size() > 0) {
						String allnum = pr.getAllnum();
						allNum = Integer.parseInt(allnum);
						updatetime = pr.getUpdatetime();
						newtime = pr.getNewtime();

						pbs.clear();
						pbs.addAll(propertyBeans);
						mAdapter.notifyDataSetChanged();

						// More pages exist only when the total exceeds Constant.DATA_INT; a total
						// equal to it or below switches bottom pulls off.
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

						// Example: allNum 25 with 20 rows shown keeps isMore true; once a page
						// brings the list to 25 rows, bottom pulls stop.
						if (pbs.size()<allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);

					} 

				}
				break;
				
			// Error and timeout replies carry their text in msg.obj, which is shown as a toast;
			// the rows are left untouched.
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PropertyInformActivity.this);
				break;
				
			case Constant.MSG_OUT_TIME:
				String errMsg = (String) msg.obj;
				ToastUtil.showToast(errMsg, PropertyInformActivity.this);
				break;
				
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MobclickAgent.onEvent(this, "CommunityInfoViewController", "onclick");   
		PropertyBean pb = pbs.get(position);
		// Stores "isread" under "propertity" plus the notice uid before details open under request
		// code 1.
		SharedPreferencesUtil.getInstance(PropertyInformActivity.this).putValue("propertity"+pb.getUid(), "isread");
		Intent intent = new Intent(this, DetailsActivity.class);
		intent.putExtra("pb", pb);
		intent.putExtra("type", "news");
		intent.putExtra("detailTitle", detailTitle);
		startActivityForResult(intent,1);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Redraws the rows only when the details screen returns an Intent; a null result leaves
		// the list as is.
		if(data!=null){
			mAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * 请求数据
	 */
	private void requstRefreshData(String newTime,String updateTime) {
		// Builds the notice-list request for the current phone and community, with page size
		// Constant.MORE_DATA and type "notice". The reply is posted to mHandler, so callers must
		// set isTop beforehand.
		IfmnotelistRequest ir = new IfmnotelistRequest();
		ir.setPhone(DataManager.getIntance(this).getPhone());
		ir.setNewtime(newTime);
		ir.setUpdatetime(updateTime);
		ir.setNumber(Constant.MORE_DATA);
		ir.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		ir.setType("notice");
		HttpConn.getIntance().ifmnotelist(mHandler, ir);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.menu_back:
			finish();
			break;
			

		default:
			break;
		}
		
	}
}
