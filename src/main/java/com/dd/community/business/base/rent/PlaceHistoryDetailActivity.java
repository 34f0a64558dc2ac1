/*
 * Shows the line items of one booking history entry, passed in as "hdetail". findView reads the
 * entry, wires the views and sends the detail request, using the entry's uid and the code of the
 * user's first house. fillUi then sets the title and attaches the adapter to detailLists.
 * detailHandler later fills detailLists from a non-empty response and refreshes the adapter.
 */
package com.dd.community.business.base.rent;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.PlaceHistoryDetailAdapter;
import com.dd.community.mode.PlaceHistoryDetailEntity;
import com.dd.community.mode.PlaceHistoryEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.PlaceHistoryDetailRequest;
import com.dd.community.web.response.PlaceHistoryDetailResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class PlaceHistoryDetailActivity extends BaseViewActivity implements
		OnClickListener {
	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	PlaceHistoryEntity details = null;
	ListView detailListview;
	List<PlaceHistoryDetailEntity> detailLists = new ArrayList<PlaceHistoryDetailEntity>();
	PlaceHistoryDetailAdapter detailAdapter;
	PlaceHistoryDetailResponse detailResponse;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.place_history_detail_listview_view);
		findView();
		fillUi();
	}

	private void findView() {
		// The extra must be present, because its uid is used straight away for the request and its
		// order name for the title.
		details = (PlaceHistoryEntity) getIntent().getSerializableExtra(
				"hdetail");
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setBackgroundResource(R.drawable.back);
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		detailListview = (ListView) findViewById(R.id.mainframelist);
		// The request is sent before fillUi creates detailAdapter; the handler uses detailAdapter,
		// so the response must arrive after fillUi has run.
		requesHistoryData(details.getUid(), DataManager.getIntance(
				PlaceHistoryDetailActivity.this).getLe().getHouses().get(0)
				.getHousecode());
	}

	private void fillUi() {
		// The title is the order name followed by the suffix "明细".
		titleTxt.setText(details.getOrdername() + "明细");
		detailAdapter = new PlaceHistoryDetailAdapter(
				PlaceHistoryDetailActivity.this, detailLists);
		detailListview.setAdapter(detailAdapter);
	}

	private void requesHistoryData(String uid, String houseCode) {
		onLoading("");
		PlaceHistoryDetailRequest request = new PlaceHistoryDetailRequest();
		// The community code here comes straight from DataManager, not from the login entity used
		// for the house code.
		request.setCommcode(DataManager.getIntance(this).getCommcode());
		request.setPhone(DataManager.getIntance(this).getPhone());
		request.setUid(uid);
		request.setHousecode(houseCode);
		HttpConn.getIntance().PlaceHistoryDetailList(detailHandler, request);
	}

	private Handler detailHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				detailResponse = (PlaceHistoryDetailResponse) msg.obj;
				// A null or empty response leaves the current list untouched; a non-empty one
				// replaces its contents (clear, then add all).
				if (detailResponse != null
						&& detailResponse.getList().size() > 0) {
					detailLists.clear();
					detailLists.addAll(detailResponse.getList());
					detailAdapter.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PlaceHistoryDetailActivity.this);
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
			finish();
			break;
		default:
			break;
		}
	}
}
