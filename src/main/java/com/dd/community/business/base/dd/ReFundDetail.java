/*
 * Shows the details of one refund. setMyContentView reads the "subid" extra from the launching
 * Intent, binds the label and value views, then asks HttpConn for the detail using the stored
 * phone and that id. The reply arrives on mHandler, which either fills the value views from the
 * response or shows the error text as a toast. The back button finishes the activity.
 */
package com.dd.community.business.base.dd;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ReFundDetailRequest;
import com.dd.community.web.response.ReFundDetailResponse;
import com.dd.community.utils.Constant;

public class ReFundDetail extends BaseViewActivity implements
		View.OnClickListener {
	/**
	 * Views come in pairs: a label view such as mReason and the matching value view ending in
	 * _txt; only the _txt views receive response data.
	 */
	private TextView mTitle, mReason, mNum, mMoney, mOrderid, mAddress, mName,
			mPhone, mTalk, mType, mReason_txt, mNum_txt, mMoney_txt,
			mOrderid_txt, mAddress_txt, mName_txt, mPhone_txt, mTalk_txt,
			mType_txt;
	private ImageButton mBack;
	/**
	 * Sub-order id taken from the "subid" extra; it becomes null when the extra is absent and is
	 * sent to the server as it stands.
	 */
	private String sublid = "";

	@Override
	public void setMyContentView() {
		setContentView(R.layout.refund_detail);
		sublid = getIntent().getStringExtra("subid");
		// init must run before getData so the _txt views are bound by the time mHandler fills
		// them.
		init();
		getData();
	}

	private void getData() {
		// When checkNet fails no request is sent, and the value views keep whatever the layout
		// gives them.
		if (checkNet()) {
			ReFundDetailRequest request = new ReFundDetailRequest();
			request.setPhone(DataManager.getIntance(this).getPhone());
			request.setSubid(sublid);
			HttpConn.getIntance().myshopsmoneydetil(mHandler, request);
		}

	}

	/**
	 * Created during activity construction, so it uses the main thread's looper and may touch the
	 * views directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) // 处理回调的数据
		{
			// Runs for every message code, so any loading dialog is closed on success, error or an
			// unknown reply.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1: {
				ReFundDetailResponse mr = (ReFundDetailResponse) msg.obj;
				mReason_txt.setText(mr.getReason());
				mNum_txt.setText(mr.getNum());
				// The amount is shown as received with the unit character appended, so "12.50"
				// becomes "12.50元".
				mMoney_txt.setText(mr.getAmount() + "元");
				mOrderid_txt.setText(mr.getOrderid());
				mAddress_txt.setText(mr.getReceiveaddr());
				mName_txt.setText(mr.getReceivename());
				mPhone_txt.setText(mr.getReceivephone());
				mTalk_txt.setText(mr.getIllustrate());
				mType_txt.setText(mr.getStatus());
			}
				break;
			case Constant.MSG_OTHER_ERROR: {
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ReFundDetail.this);
			}
				break;
			// Any other message code changes nothing on screen.
			default:

				break;
			}
			super.handleMessage(msg);
		}
	};

	private void init() {
		mTitle = (TextView) findViewById(R.id.menu_title);
		mBack = (ImageButton) findViewById(R.id.menu_back);
		mReason = (TextView) findViewById(R.id.reason);
		mReason_txt = (TextView) findViewById(R.id.reason_txt);
		mNum = (TextView) findViewById(R.id.num);
		mNum_txt = (TextView) findViewById(R.id.num_txt);
		mMoney = (TextView) findViewById(R.id.money);
		mMoney_txt = (TextView) findViewById(R.id.money_txt);
		mOrderid = (TextView) findViewById(R.id.orderid);
		mOrderid_txt = (TextView) findViewById(R.id.orderid_txt);
		mAddress = (TextView) findViewById(R.id.address);
		mAddress_txt = (TextView) findViewById(R.id.address_txt);
		mName = (TextView) findViewById(R.id.name);
		mName_txt = (TextView) findViewById(R.id.name_txt);
		mPhone = (TextView) findViewById(R.id.phone);
		mPhone_txt = (TextView) findViewById(R.id.phone_txt);
		mTalk = (TextView) findViewById(R.id.talk);
		mTalk_txt = (TextView) findViewById(R.id.talk_txt);
		mType = (TextView) findViewById(R.id.type);
		mType_txt = (TextView) findViewById(R.id.type_txt);

		mTitle.setText("退款流程");
		mBack.setOnClickListener(this);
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
