/*
 * Shows the user's crowdfunding orders in a pull-to-refresh list. setMyContentView inflates the
 * layout, findUI binds the views and attaches an adapter to the shared cpe list, and uiAction
 * wires the listeners and sends one appointment_list request through HttpConn. The reply reaches
 * mHandler as msg.obj, which either replaces or extends cpe and tells the adapter to redraw. The
 * isMore flag is recomputed on each reply and decides whether the list may be pulled from the
 * bottom.
 */
package com.dd.community.communityFinance.activity;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.adapter.CrowdfundingAppointmentAdapter;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.entity.CrowdfundingAppointmentEntity;
import com.dd.community.communityFinance.response.CrowdfundingAppointmentResponse;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CrowdfundingAppointmentActivity extends BaseViewActivity implements
View.OnClickListener {
	private ListView helpMassage;
	private TextView menu_title;
	private boolean isMore = false;
	/**
	 * The adapter holds this same list instance, so the handler must change it in place; assigning
	 * a new list would leave the adapter showing the old rows.
	 */
	ArrayList<CrowdfundingAppointmentEntity> cpe;
	CrowdfundingAppointmentAdapter crowdfundingAppointmentAdapter;
	private String newtime = "-1";

	private String updatetime = "-1";

	private String newtime1 = "-1";
	/**
	 * Total row count, compared with the loaded size to decide whether more pages exist; as an int
	 * field it starts at 0.
	 */
	private int allNum;
	private String updatetime1 = "-1";
	/**
	 * Decides whether a reply replaces the list (true) or is appended as a further page (false).
	 */
	private boolean isTop = true;

	private ImageView ivBack = null;
	private PullToRefreshListView mlv = null;
    private ImageView backhome;
    String myPoints;

	/**
	 * Built with the no-argument Handler constructor, so replies run on the looper of the thread
	 * that creates the activity, where views may be touched.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The cast expects the response type of the CrowdfundingAppointment call; a null obj
			// goes to the error toast instead.
			CrowdfundingAppointmentResponse nmr = (CrowdfundingAppointmentResponse) msg.obj;
			if (nmr != null) {
				if (isTop) {

					ArrayList<CrowdfundingAppointmentEntity> nmBeans = nmr.getAppointment_list();
					// A missing or empty list leaves the rows already shown untouched.
					if (nmBeans != null && nmBeans.size() > 0) {
						cpe.clear();
						cpe.addAll(nmBeans);
						crowdfundingAppointmentAdapter.notifyDataSetChanged();
						// The first page is assumed to hold 30 rows, so bottom paging turns on
						// only when the total exceeds 30; at 30 or fewer it stays off.
						if (30 < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				} else {// 拖底刷新上来的数据

					ArrayList<CrowdfundingAppointmentEntity> nmBeans = nmr.getAppointment_list();
					if (nmBeans != null && nmBeans.size() > 0) {
						cpe.addAll(nmBeans);
						crowdfundingAppointmentAdapter
								.notifyDataSetChanged();
						// Example: with allNum 45, 30 loaded rows plus an appended 15 give 45,
						// which is not below 45, so isMore becomes false and bottom pulling stops.
						if (cpe.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				}
			} else {
				// A null reply counts as a network failure: it is reported only by a toast, and
				// the list keeps its previous contents.
				String errmsg = "网络开小差了,请稍后重试!";
				ToastUtil.showToast(errmsg, CrowdfundingAppointmentActivity.this);// toast
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_member);
		// findUI has to run first, because uiAction uses mlv, helpMassage and the adapter that
		// findUI creates.
		findUI();
		uiAction();
	}

	private void findUI() {
		ivBack = (ImageView) findViewById(R.id.backhome);
		mlv = (PullToRefreshListView) findViewById(R.id.lvmassage);
		helpMassage = mlv.getRefreshableView();
		// A transparent cache colour hint and a zero divider height let rows draw without a scroll
		// tint or separators.
		helpMassage.setCacheColorHint(0);
		helpMassage.setDividerHeight(0);
		cpe =new ArrayList<CrowdfundingAppointmentEntity>();
		crowdfundingAppointmentAdapter = new CrowdfundingAppointmentAdapter(
				this, cpe);
		// This looks up the same id as ivBack, so both fields refer to one view.
		backhome = (ImageView) findViewById(R.id.backhome);
		menu_title = (TextView) findViewById(R.id.menu_title);
		menu_title.setText("众筹订单");

	}
	private void uiAction() {
		ivBack.setOnClickListener(this);
		helpMassage.setAdapter(crowdfundingAppointmentAdapter);

		helpMassage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves every touch to the list's normal scrolling and clicking.
				return false;
			}
		});
		helpMassage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				

			}
		});
		// Bottom pulling starts disabled, since isMore is false until a reply sets it.
		mlv.setPullFromBottom(isMore);
		backhome.setOnClickListener(this);
		// 加载数据
		ArrayList<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		valuePairs.add(new BasicNameValuePair("appctl","appDeals"));
		valuePairs.add(new BasicNameValuePair("act","appointment_list"));
		// The phone value stored by DataManager is sent as the user_id parameter.
		valuePairs.add(new BasicNameValuePair("user_id",DataManager.getIntance(this).getPhone()));
		requstRefreshData(valuePairs);
		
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
	private void requstRefreshData(ArrayList<NameValuePair> valuePairs) {
		HttpConn.getIntance().CrowdfundingAppointment(mHandler,valuePairs);
	}
}
