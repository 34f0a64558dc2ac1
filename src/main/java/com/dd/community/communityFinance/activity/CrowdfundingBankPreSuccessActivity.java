/*
 * Booking-success screen with two exits: the back icon closes it, and the finish text opens
 * CrowdfundingMainActivity. It also holds a CrowdfundingPackage list loader. onActivityResult with
 * request code 9001 sends the request, and mHandler applies the reply to the list fields,
 * replacing the list when isTop is set and appending otherwise.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.adapter.CrowdfundingPackageAdapter;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.entity.CrowdfundingPackageEntity;
import com.dd.community.communityFinance.response.CrowdfundingPackageResponse;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.ToastUtil;
import com.dd.community.communityFinance.util.Constant;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class CrowdfundingBankPreSuccessActivity extends BaseViewActivity
		implements View.OnClickListener {

	private ImageView backhome;

	private TextView finishView;

	ArrayList<CrowdfundingPackageEntity> cpe;
	CrowdfundingPackageAdapter crowdfundingPackageAdapter;

	private ListView helpMassage;

	private LinearLayout lle;

	private int allNum;

	String myPoints;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_project_appointment_success);
		findUI();
		uiAction();
	}

	private void findUI() {
		backhome = (ImageView) findViewById(R.id.backhome);
		finishView = (TextView) findViewById(R.id.finishView);
	}

	private void uiAction() {
		backhome.setOnClickListener(this);
		finishView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backhome:
			finish();
			break;
		case R.id.finishView:
			// The intent sets no flags and this screen is not finished, so it stays below the main
			// screen.
			Intent intent5 = new Intent();
			intent5.setClass(CrowdfundingBankPreSuccessActivity.this,
					CrowdfundingMainActivity.class);
			startActivity(intent5);
			break;
		default:
			break;
		}
	}

	/**
	 * Paging flags for the loader below: isTop selects replace or append, and isMore enables
	 * pulling from the bottom.
	 */
	private boolean isMore = false;
	private String newtime = "-1";
	private String updatetime = "-1";
	private String newtime1 = "-1";
	private String updatetime1 = "-1";

	private boolean isTop = true;

	private ImageView ivBack = null;

	private PullToRefreshListView mlv = null;

	private ImageView ivMassage = null;

	/**
	 * The request goes out with no parameters, and mHandler handles the reply.
	 */
	private void requstRefreshData(String newTime, String updateTime) {

		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		HttpConn.getIntance().CrowdfundingPackage(mHandler, list);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Every reply ends the refresh spinner before its type is checked.
			if (mlv != null) {
				mlv.onRefreshComplete();
			}

			switch (msg.what) {

			case Constant.MSG_OK_1:
				CrowdfundingPackageResponse nmr = (CrowdfundingPackageResponse) msg.obj;
				// The empty view shows only when both the incoming items and the current list are
				// empty.
				if (nmr.getDeal_items().size() == 0 && cpe.size() == 0) {
					lle.setVisibility(View.VISIBLE);
					mlv.setVisibility(View.GONE);
				} else {
					lle.setVisibility(View.GONE);
					mlv.setVisibility(View.VISIBLE);
				}

				// First page: more is offered only when allNum exceeds 30, so 31 gives yes and 30
				// gives no. Later pages: more is offered while the list holds fewer than allNum
				// items, e.g. 60 shown of 61.
				if (isTop) {
					ArrayList<CrowdfundingPackageEntity> nmBeans = nmr
							.getDeal_items();
					if (nmBeans != null && nmBeans.size() > 0) {
						cpe.clear();
						cpe.addAll(nmBeans);

						crowdfundingPackageAdapter.notifyDataSetChanged();
						if (30 < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				} else {
					ArrayList<CrowdfundingPackageEntity> nmBeans = nmr
							.getDeal_items();
					if (nmBeans != null && nmBeans.size() > 0) {

						cpe.addAll(nmBeans);
						crowdfundingPackageAdapter.notifyDataSetChanged();
						if (cpe.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				// Error messages carry their text in msg.obj, which is toasted as is.
				String errmsg = (String) msg.obj;
				ToastUtil
						.showToast(errmsg, CrowdfundingBankPreSuccessActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
				ToastUtil
						.showToast(errmsg1, CrowdfundingBankPreSuccessActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult:", "onActivityResult:" + requestCode);
		// Only request code 9001 reloads the list.
		if (requestCode == 9001) {
			requstRefreshData(newtime, updatetime);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
