/*
 * Shows the community's questionnaires in a pull-to-refresh list, ten per request, and opens the
 * tapped one in QuestionnaireDetailActivity. Requests go through HttpConn with mHandler as the
 * callback. mHandler either replaces the rows or appends to them, depending on isTop, which
 * onRefresh sets before each request. The paging cursors newtime and droptime and the total allNum
 * are shared by onRefresh and mHandler: the handler stores them from each non-empty reply, and the
 * next bottom pull sends droptime back. onResume clears the list and asks for the first page
 * again.
 */
package com.dd.community.business.base.questionnaire;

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
import com.dd.community.adapter.QuestionnaireAdapter;
import com.dd.community.mode.QuestionnaireBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.QuestionnaireRequest;
import com.dd.community.web.response.QuestionnaireResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class QuestionnaireActivity extends BaseViewActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private ArrayList<QuestionnaireBean> qbs;
	private QuestionnaireAdapter mAdapter;
	private PullToRefreshListView mainframelist;
	/**
	 * True while fewer rows are shown than the server's total; it decides whether pulling from the
	 * bottom is allowed and loads more.
	 */
	private boolean isMore = false;
	private boolean isTop = true;
	/**
	 * Paging cursors: "-1" and "0" ask for the first page, and after a reply droptime holds the
	 * reply's droptime plus one, so "9" becomes "10".
	 */
	private String newtime = "-1";
	private String droptime = "0";
	private TextView titleTxt;
	private String communityid = "";
	private int allNum;
	private boolean isFirst = true;
	String detailTitle;
	private String gaveType;
	private String investigationId;
	
	QuestionnaireResponse qr;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.questionnaire_view);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		findViewById(R.id.menu_back).setOnClickListener(this);

		communityid = DataManager.getIntance(this).getCommcode();
		titleTxt.setText(getResources().getString(
				R.string.questionnaire_investigation));

		detailTitle = getResources().getString(
				R.string.questionnaire_investigation);

		this.requstRefreshData(newtime, communityid, droptime);

		qbs = new ArrayList<QuestionnaireBean>();
		mAdapter = new QuestionnaireAdapter(this, qbs);
		mainframelist = (PullToRefreshListView) findViewById(R.id.mainframelist);
		ListView actualListView = mainframelist.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(mAdapter);
		actualListView.setOnItemClickListener(this);

		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A top pull resets both cursors so the reply replaces the rows, and a bottom pull
				// with more to load appends the next page. Otherwise no request is sent, so the
				// spinner has to be stopped here.
				if (null != mainframelist && mainframelist.hasPullFromTop()) {
					isTop = true;
					droptime = "0";
					newtime = "-1";
					requstRefreshData(newtime, communityid, droptime);
				} else if (isMore) {
					isTop = false;
					requstRefreshData("-1", communityid, droptime);
				} else {
					if (mainframelist != null)
						mainframelist.onRefreshComplete();
				}

			}
		});
		mainframelist.setPullFromBottom(isMore);
		mainframelist.setRefreshing();

	}

	@Override
	protected void onResume() {
		super.onResume();
		qbs.clear();
		mAdapter.notifyDataSetChanged();
		// Literal first-page cursors are sent without resetting the fields or isTop, so the reply
		// is applied under whatever isTop last held.
		this.requstRefreshData("-1", communityid, "0");
	}

	private void requstRefreshData(String newtime, String communityid,
			String droptime) {
		QuestionnaireRequest qr = new QuestionnaireRequest();
		qr.setNewtime(newtime);
		qr.setDroptime(droptime);
		qr.setPhone(DataManager.getIntance(this).getPhone());
		qr.setCommunityid(communityid);
		qr.setNumber("10");
		qr.setUserid(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().questionnairelist(mHandler, qr);

	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			// Runs for every reply, errors included, so the refresh animation also stops after a
			// failed request.
			if (mainframelist != null) {
				mainframelist.onRefreshComplete();
				View view = LayoutInflater.from(QuestionnaireActivity.this)
						.inflate(R.layout.emtry_view, null);
				mainframelist.setEmptyView(view);
			}
			switch (msg.what) {

			case Constant.MSG_OK_1:
				QuestionnaireResponse qr = (QuestionnaireResponse) msg.obj;
				isFirst = false;
				if (isTop) {
					ArrayList<QuestionnaireBean> questionnaireBeen = qr.getList();
					// A null or empty list changes nothing: the rows, the cursors and isMore keep
					// their earlier values.
					if (questionnaireBeen != null
							&& questionnaireBeen.size() > 0) {
						// Integer.parseInt throws NumberFormatException if allnum or droptime is
						// not a plain integer, which ends this call. For example, allnum "25" with
						// 10 rows loaded sets isMore true and enables bottom pulls.
						allNum = Integer.parseInt(qr.getAllnum());
						droptime = qr.getDroptime();
						droptime = (Integer.parseInt(droptime) + 1) + "";
						newtime = qr.getNewtime();
						qbs.clear();
						qbs.addAll(questionnaireBeen);
						mAdapter.notifyDataSetChanged();
						// 不能完全加载
						if (qbs.size() < allNum) {
							isMore = true;
							droptime = qr.getDroptime();
							droptime = (Integer.parseInt(droptime) + 1) + "";
						} else {
							isMore = false;
						}

						mainframelist.setPullFromBottom(isMore);
					}
				} else {
					ArrayList<QuestionnaireBean> questionnaireBeen = qr.getList();
					if (questionnaireBeen != null
							&& questionnaireBeen.size() > 0) {
						droptime = qr.getDroptime();
						droptime = (Integer.parseInt(droptime) + 1) + "";
						newtime = qr.getNewtime();
						qbs.addAll(questionnaireBeen);
						mAdapter.notifyDataSetChanged();
						// Appended pages are compared against allNum from the last top refresh;
						// with allNum 25, the third page brings the count to 25 and turns bottom
						// pulls off.
						if (qbs.size() < allNum) {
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
				ToastUtil.showToast(errmsg, QuestionnaireActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, QuestionnaireActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			QuestionnaireActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's status and id are passed to the detail screen with type fixed at "0", and the
		// detail screen builds its page address from these extras.
		QuestionnaireBean qb = (QuestionnaireBean) parent
				.getItemAtPosition(position);
		gaveType = qb.getStatus();
		investigationId = qb.getId();
		Intent intent = new Intent(QuestionnaireActivity.this,
				QuestionnaireDetailActivity.class);
		intent.putExtra("type", "0");
		intent.putExtra("status", qb.getStatus());
		intent.putExtra("investigationid", investigationId);
		startActivity(intent);
	}
}
