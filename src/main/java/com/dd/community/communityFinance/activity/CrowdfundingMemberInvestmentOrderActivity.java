/*
 * Lists the member's investment appointments. Setup binds the inner list to an adapter over cpe
 * and sends an appointment-list request through HttpConn with mHandler as the callback. The
 * handler replaces or appends rows depending on isTop, refreshes the adapter and switches
 * pull-from-bottom loading on or off. The back icon just finishes the activity.
 */
package com.dd.community.communityFinance.activity;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.adapter.CrowdfundingMemberInvestmentOrderAdapter;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.entity.CrowdfundingMemberInvestmentOrderEntity;
import com.dd.community.communityFinance.response.CrowdfundingMemberInvestmentOrderResponse;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CrowdfundingMemberInvestmentOrderActivity extends BaseViewActivity
		implements OnClickListener {

	/**
	 * Total count that paging compares with: 30 on a refresh, cpe.size() on an append.
	 */
	private int allNum;

	private ImageView backhome;

	/**
	 * The list the adapter shows; mHandler changes it in place instead of swapping in a new list.
	 */
	ArrayList<CrowdfundingMemberInvestmentOrderEntity> cpe;
	CrowdfundingMemberInvestmentOrderAdapter crowdfundingMemberInvestmentOrderAdapter;
	private TextView menu_title;
	String myPoints;
	private ListView helpMassage;

	private boolean isMore = false;
	/**
	 * true routes responses to the replace branch, false to the append branch.
	 */
	private boolean isTop = true;
	private ImageView ivBack = null;
	private PullToRefreshListView mlv = null;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_member);
		findUI();
		// uiAction needs the views and adapter created in findUI, so the order matters.
		uiAction();
	}

	private void findUI() {
		ivBack = (ImageView) findViewById(R.id.backhome);
		mlv = (PullToRefreshListView) findViewById(R.id.lvmassage);
		// The adapter and touch listener go on this inner ListView, not on the pull wrapper.
		helpMassage = mlv.getRefreshableView();
		helpMassage.setCacheColorHint(0);
		helpMassage.setDividerHeight(0);
		cpe = new ArrayList<CrowdfundingMemberInvestmentOrderEntity>();
		crowdfundingMemberInvestmentOrderAdapter = new CrowdfundingMemberInvestmentOrderAdapter(
				this, cpe);

		// Same id as ivBack; both fields point at the same header view.
		backhome = (ImageView) findViewById(R.id.backhome);
		menu_title = (TextView)findViewById(R.id.menu_title);
		menu_title.setText("投资预约");
	}

	private void uiAction() {
				ivBack.setOnClickListener(this);
				helpMassage.setAdapter(crowdfundingMemberInvestmentOrderAdapter);
				helpMassage.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning false leaves the event unconsumed, so scrolling and pull
						// handling still work.
						return false;
					}
				});
				mlv.setPullFromBottom(isMore);
				backhome.setOnClickListener(this);

				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				// Asks the investment module for the appointment list, with the stored phone value
				// as user_id.
				params.add(new BasicNameValuePair("appctl", "appInvestment"));
				params.add(new BasicNameValuePair("act", "appointment_list"));
				params.add(new BasicNameValuePair("user_id", DataManager
						.getIntance(this).getPhone()));
				requstRefreshData(params);
			}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backhome:
			finish();
			break;
		default:
			break;
		}
	}

	private void requstRefreshData(ArrayList<NameValuePair> params) {
		// The response is delivered later to mHandler.
		HttpConn.getIntance().InvestmentAppointment(mHandler, params);
	}

	/**
	 * Built as a field on the main thread, so messages are handled there and can update the
	 * adapter directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			CrowdfundingMemberInvestmentOrderResponse nmr = (CrowdfundingMemberInvestmentOrderResponse) msg.obj;
			// A null response shows a toast saying the network failed and to retry later; the list
			// is left unchanged.
			if (nmr != null) {
				if (isTop) {
					ArrayList<CrowdfundingMemberInvestmentOrderEntity> nmBeans = nmr
							.getAppointment_list();
					// Without rows, neither cpe nor isMore changes.
					if (nmBeans != null && nmBeans.size() > 0) {
						// Clearing first makes a refresh replace the list rather than grow it.
						cpe.clear();
						cpe.addAll(nmBeans);
						crowdfundingMemberInvestmentOrderAdapter
								.notifyDataSetChanged();

						// Example: allNum 31 enables bottom loading; an allNum of 30 or less
						// disables it.
						if (30 < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}

						mlv.setPullFromBottom(isMore);
					}
				} else {
					ArrayList<CrowdfundingMemberInvestmentOrderEntity> nmBeans = nmr
							.getAppointment_list();

					if (nmBeans != null && nmBeans.size() > 0) {

						// Appends the next page after the rows already shown.
						cpe.addAll(nmBeans);
						crowdfundingMemberInvestmentOrderAdapter
								.notifyDataSetChanged();

						// Example: 60 rows held with allNum 75 keeps loading on; at 75 rows it is
						// turned off.
						if (cpe.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				}
			} else {
				String errmsg = "网络开小差了,请稍后重试!";
				ToastUtil.showToast(errmsg, CrowdfundingMemberInvestmentOrderActivity.this);
			}
			super.handleMessage(msg);
		}
	};

}
