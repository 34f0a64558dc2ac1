/*
 * Shows the property payment detail lines for the logged-in user's first house. findView reads the
 * tapped history entry from the "hdetail" extra and sends the detail request. fillUi attaches an
 * adapter to detailLists. cRHandler fills that list from the response and refreshes the adapter.
 */
package com.dd.community.business.base.paymoney;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.PropertyPayHistoryDetailAdapter;
import com.dd.community.mode.PropertyPayHistoryDetailEntity;
import com.dd.community.mode.PropertyPayHistoryEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.PropertyPayHistoryDetailRequest;
import com.dd.community.web.response.PropertyPayHistoryDetailResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class PropertyPayHistoryDetailActivity extends BaseViewActivity 
		implements View.OnClickListener {
	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	ListView detailListview;
	PropertyPayHistoryEntity details = null;
	PropertyPayHistoryDetailAdapter dApater;
	PropertyPayHistoryDetailResponse adResponse;
	/**
	 * Shared with the adapter; the handler swaps the contents in place, so the adapter's reference
	 * stays valid.
	 */
	List<PropertyPayHistoryDetailEntity> detailLists = new ArrayList<PropertyPayHistoryDetailEntity>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		}
	}

	@Override
	public void setMyContentView() {
		setContentView(R.layout.propertypay_history_detail_listview_view);
		findView();
		fillUi();
	}

	private void findView() {
		details = (PropertyPayHistoryEntity) getIntent()
				.getSerializableExtra("hdetail");
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setBackgroundResource(R.drawable.back);
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		detailListview = (ListView) findViewById(R.id.mainframelist);
		
		// Uses the phone as user id and the first house of the logged-in user. Nothing is requested
		// when the user has no house.
		if (!DataManager.getIntance(this).getLe().getHouses().isEmpty()) {
			requesHistoryData(
					DataManager.getIntance(this).getPhone(), 
					DataManager.getIntance(this).getLe().getHouses().get(0).getHousecode()
					);
		}
		
	}

	private void fillUi() {
		titleTxt.setText("缴费明细");
		dApater = new PropertyPayHistoryDetailAdapter(
				this, detailLists);
		detailListview.setAdapter(dApater);
	}

	/**
	 * uid is sent as the user id; the only caller passes the phone number, so phone and userid
	 * carry the same value.
	 */
	private void requesHistoryData(String uid, String houseCode) {
		onLoading("");
		PropertyPayHistoryDetailRequest vh = new PropertyPayHistoryDetailRequest();
		vh.setCommcode(DataManager.getIntance(this).getCommcode());
		vh.setPhone(DataManager.getIntance(this).getPhone());
		vh.setUserid(uid);
		vh.setHousecode(houseCode);

		HttpConn.getIntance().PropertyPayHistoryDetailList(cRHandler, vh);
	}

	private Handler cRHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				adResponse = (PropertyPayHistoryDetailResponse) msg.obj;
				// A non-empty response replaces all rows; an empty or null one leaves the previous
				// rows in place.
				if (adResponse != null&&adResponse.getList().size()>0) {
					detailLists.clear();
					detailLists.addAll(adResponse.getList());
					dApater.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				// On failure the message object carries the error text, which is shown as a toast.
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,
						PropertyPayHistoryDetailActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};
}
