/*
 * Shows the details of one refund and lets the user agree to it. Setup reads a MyShopMoneyBean
 * from the "mmb" extra, binds the views, asks HttpConn for the refund detail with mHandler as
 * callback, and wires the back and OK clicks. mHandler fills the text fields from the detail
 * response and keeps the returned refund id in order_id. Tapping OK opens a confirmation dialog;
 * its positive button sends an AgreeTkRequset with cRHandler as callback. On success cRHandler
 * sets GlobalData.orderType to "2" and closes the screen.
 */
package com.dd.community.business.base.dd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.MyShopMoneyBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.AgreeTkRequset;
import com.dd.community.web.request.MyShopMoneyDetilRequset;
import com.dd.community.web.response.MyShopMoneyDetilResponse;
import com.dd.community.utils.Constant;

public class MyShopMoneyDetailActivityNew extends BaseViewActivity implements
		View.OnClickListener {

	private TextView mTitle;
	private ImageButton mBack;

	private TextView mReason, mReason_txt, mNum, mNum_txt, mMoney, mMoney_txt,
			mOrderid, mOrderid_txt, mAddress, mAddress_txt, mName, mName_txt,
			mPhone, mPhone_txt, mTalk,mTalk_txt;
	
	private TextView mOK;

	MyShopMoneyBean mmb;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.my_shop_money_dateil_new);

		// mmb must be present, because getData reads its refund id straight away; a missing extra
		// leaves it null and getData throws a NullPointerException.
		mmb = (MyShopMoneyBean) getIntent().getSerializableExtra("mmb");

		// findUI must run before uiAction, which uses mTitle, mBack and mOK at once, and before
		// any handler message writes to the text fields.
		findUI();
		getData();
		uiAction();
	}

	private void getData() {
		// When checkNet returns false, no request is sent and the detail fields keep whatever the
		// layout gives them.
		if (this.checkNet()) {
			// The loading indicator opened here is closed by the dismissDialog call at the top of
			// mHandler.
			onLoading("");
			MyShopMoneyDetilRequset sr = new MyShopMoneyDetilRequset();
			sr.setPhone(DataManager.getIntance(this).getPhone());
			sr.setRefundid(mmb.getRefundid());
			// The reply arrives on mHandler as MSG_OK_1 carrying a MyShopMoneyDetilResponse, or as
			// MSG_OTHER_ERROR carrying an error string.
			HttpConn.getIntance().ddmyshopsmoneydetil(mHandler, sr);
		}
	}

	private void findUI() {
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
		// mOK is a TextView used as the agree button; onClick sends its id to tk.
		mOK=(TextView) findViewById(R.id.ok);
		mTalk=(TextView) findViewById(R.id.talk);
		mTalk_txt=(TextView) findViewById(R.id.talk_txt);
	}

	private void uiAction() {
		mTitle.setText("退款订单详情");
		mBack.setOnClickListener(this);
		mOK.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.ok:
			tk();
			break;
		default:
			break;
		}
	}

	// Asks for confirmation, then submits agreement to the refund
	private void tk() {
		if (this.checkNet()) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(R.string.regist_dialog_title);
			dialog.setMessage(R.string.is_agree_th);
			dialog.setNegativeButton(getResources()
					.getString(R.string.cancle_btn),
					(new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}

					}));
			dialog.setPositiveButton(R.string.sure_btn,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
							AgreeTkRequset request = new AgreeTkRequset();

							request.setPhone(DataManager.getIntance(
									MyShopMoneyDetailActivityNew.this).getPhone());
							// order_id is assigned only by a 1001 detail response. Until that
							// response arrives the refund id from the intent is used.
							request.setRefundid(order_id != null ? order_id : mmb.getRefundid());
							// The reply goes to cRHandler, not mHandler, so this request never
							// rewrites the detail fields.
							HttpConn.getIntance().agreeTk(cRHandler, request);
						}
					});
			dialog.show();
		}
	}

	/**
	 * Written on the main thread by mHandler and read by the dialog's positive button.
	 */
	private String order_id;

	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			// This runs before the switch, so the loading indicator closes for every message code,
			// including codes the switch ignores.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				MyShopMoneyDetilResponse mr = (MyShopMoneyDetilResponse) msg.obj;
				mReason_txt.setText(mr.getReason());
				mNum_txt.setText(mr.getNum());
				// The amount is joined with the 元 suffix as a string, so an amount of 12.50
				// displays as 12.50元.
				mMoney_txt.setText(mr.getAmount() + "元");
				mOrderid_txt.setText(mr.getOrderid());
				mAddress_txt.setText(mr.getReceiveaddr());
				mName_txt.setText(mr.getReceivename());
				mPhone_txt.setText(mr.getReceivephone());
				mTalk_txt.setText(mr.getIllustrate());
				order_id=mr.getRefundid();
				break;
			case Constant.MSG_OTHER_ERROR: {
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, MyShopMoneyDetailActivityNew.this);
			}
				break;

			}
			// Codes other than MSG_OK_1 and MSG_OTHER_ERROR change nothing on screen.
			super.handleMessage(msg);
		}
	};

	private Handler cRHandler = new Handler() {

		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ToastUtil.showToast("处理成功!", MyShopMoneyDetailActivityNew.this);
				// The value is assigned through the GlobalData class, not this activity, so it is
				// still set after finish closes the screen.
				GlobalData.orderType = "2";
				finish();
				break;
			case Constant.MSG_OTHER_ERROR: {
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, MyShopMoneyDetailActivityNew.this);
			}
				break;

			}
			super.handleMessage(msg);
		}
	};
}
