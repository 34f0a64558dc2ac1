/*
 * Shows a single order. The header comes from the DdmyorderBean passed in the launching intent,
 * and the receiver details and goods list are fetched from the server. setMyContentView fills the
 * title, order number, date and payment rows from the bean, shows a loading dialog, and sends a
 * DdmyorderdetailRequest through HttpConn with this class's handler. The handler writes the
 * receiver fields and refills the list behind the adapter. It also stores the receiver phone as
 * the view's tag, which onClick reads to place a call.
 */
package com.dd.community.business.base.dd;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.MyOrderDetailAdapter;
import com.dd.community.mode.DdmyorderBean;
import com.dd.community.mode.DdmyorderdetailBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdmyorderdetailRequest;
import com.dd.community.web.response.DdmyorderdetailResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class MyOrderDetailActivity extends BaseViewActivity implements
		View.OnClickListener {

	
	private ImageButton mBack;
	private TextView mTitle;
	private TextView mOrderid;
	private TextView mOrderdate;
	private TextView mReceivename;
	private TextView mReceivephone;
	private TextView mReceiveaddr;
	private LinearLayout llali;
	private LinearLayout lljf;
	private LinearLayout lloff;
	private LinearLayout lldd;
	private String ddpoint;
	private String alipayamt;
	private String offlinepay;
	private String ddmoney;
	private TextView mAdl;
	private TextView mDD;
	private TextView mJF;
	
	private DdmyorderBean db;
	/**
	 * A static reference to the most recently created instance, assigned in setMyContentView.
	 */
	public static MyOrderDetailActivity instance = null;
	private ListView mainframelist;
	private ArrayList<DdmyorderdetailBean> ddBeans;
	private MyOrderDetailAdapter mAdapter;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.dd_myorder_detail_view_new);
		// The launching intent must carry a serialized DdmyorderBean under "db". Without it, db is
		// null and the getter calls that follow throw.
		db = (DdmyorderBean) getIntent().getSerializableExtra("db");
		instance = this;
		ddpoint = db.getDdpoint();
		alipayamt= db.getAlipayamt();
		offlinepay=db.getOfflinepay();
		ddmoney=db.getDdmoney();

		mBack = (ImageButton) findViewById(R.id.menu_back);
		mBack.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(db.getOrdername());
		mOrderid = (TextView) findViewById(R.id.orderid);
		mOrderdate = (TextView) findViewById(R.id.orderdate);
		mReceivename = (TextView) findViewById(R.id.receivename);
		mReceivephone = (TextView) findViewById(R.id.receivephone);
		mReceivephone.setOnClickListener(this);
		mReceiveaddr = (TextView) findViewById(R.id.receiveaddr);
		//支付方式
		lljf = (LinearLayout) findViewById(R.id.jfpay);
		lloff = (LinearLayout) findViewById(R.id.offlinepay);
		llali = (LinearLayout) findViewById(R.id.alipay);
		lldd = (LinearLayout) findViewById(R.id.ddpay);
		mAdl = (TextView) findViewById(R.id.ailmoney);
		mDD = (TextView) findViewById(R.id.ddmoney);
		mJF = (TextView) findViewById(R.id.jf);
		
		
		// Only "0" hides the offline-payment row and only "1" shows it. Any other value leaves the
		// visibility set in the layout.
		if ("0".equals(offlinepay)) {
			lloff.setVisibility(View.GONE);
		
		} else if ("1".equals(offlinepay)) {
			lloff.setVisibility(View.VISIBLE);
		}
		
		// The same rule applies to the points, Alipay and money rows: an empty string hides the
		// row and any other value shows it with that text. A null value is not equal to "", so it
		// takes the showing branch.
		if ("".equals(ddpoint)) {
			lljf.setVisibility(View.GONE);
		}
		else {
			lljf.setVisibility(View.VISIBLE);
			mJF.setText(ddpoint);
		}
		if ("".equals(alipayamt)) {
			llali.setVisibility(View.GONE);
		}
		else {
			llali.setVisibility(View.VISIBLE);
			mAdl.setText(alipayamt);
		}
		if ("".equals(ddmoney)) {
			lldd.setVisibility(View.GONE);
		}
		else {
			lldd.setVisibility(View.VISIBLE);
			mDD.setText(ddmoney);
		}

		mainframelist = (ListView) findViewById(R.id.goodslistView);
		// The adapter keeps this same list object. The handler clears and refills it in place
		// rather than assigning a new list, so notifyDataSetChanged reflects the new items.
		ddBeans = new ArrayList<DdmyorderdetailBean>();
		mAdapter = new MyOrderDetailAdapter(this, ddBeans);
		mainframelist.setAdapter(mAdapter);

		mOrderid.setText("订单号:" + db.getOrderid());
		mOrderdate.setText("下单时间:" + db.getOrderdate());

		// The dialog opened here is closed by dismissDialog at the top of the handler, whatever
		// the message type.
		onLoading("");
		DdmyorderdetailRequest dr = new DdmyorderdetailRequest();
		dr.setOrderid(db.getOrderid());
		dr.setPhone(DataManager.getIntance(this).getPhone());
		dr.setUserid(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().ddmyorderdetail(handler, dr);
	}

	/**
	 * Handles the reply to the request sent in setMyContentView. MSG_OK_1 carries a
	 * DdmyorderdetailResponse and MSG_OTHER_ERROR carries a message String, which is shown as a
	 * toast. Other codes only close the dialog.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				DdmyorderdetailResponse dr = (DdmyorderdetailResponse) msg.obj;
				if (dr != null) {
					mReceivename.setText(dr.getReceivename());
					mReceivephone.setText(dr.getReceivephone());
					// The tag is the phone number that onClick passes to callPhone. Until a
					// successful reply arrives, the tag is unset.
					mReceivephone.setTag(dr.getReceivephone());
					mReceiveaddr.setText(dr.getReceiveaddr());
					ddBeans.clear();
					ddBeans.addAll(dr.getList());
					mAdapter.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, MyOrderDetailActivity.this);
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
		case R.id.receivephone:
			String call = (String) v.getTag();
			callPhone(call);
			break;
		default:
			break;
		}
	}
}
