/*
 * Shows the line items of one order. The launching Intent must carry the order under "db"; its
 * name becomes the title and its id is sent with the user's phone in a detail request. The loading
 * dialog shown before the request is closed in handler, which replaces the list contents with the
 * reply and refreshes the adapter.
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

/*
 * @Description 支付详情信息
 */
public class PayHistoryDetailActivity extends BaseViewActivity implements View.OnClickListener {
	private ImageButton mBack;
	private TextView mTitle;
	
	private ListView mainframelist;
	private DdmyorderBean db;
	private MyOrderDetailAdapter mAdapter;
	private ArrayList<DdmyorderdetailBean> ddBeans;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.dd_myorder_detail_view);
		// db is dereferenced straight away, so the activity needs this extra in order to start.
		db = (DdmyorderBean) getIntent().getSerializableExtra("db");
		mBack = (ImageButton) findViewById(R.id.menu_back);
		mBack.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(db.getOrdername());
		mainframelist = (ListView) findViewById(R.id.mainframelist);
		ddBeans = new ArrayList<DdmyorderdetailBean>();
		mAdapter = new MyOrderDetailAdapter(this, ddBeans);
		mainframelist.setAdapter(mAdapter);
		onLoading("");
		DdmyorderdetailRequest dr = new DdmyorderdetailRequest();
		dr.setOrderid(db.getOrderid());
		dr.setPhone(DataManager.getIntance(this).getPhone());
		// The user id field is filled with the phone number, as in the order request in
		// FuturePayActivity.
		dr.setUserid(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().ddmyorderdetail(handler, dr);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				DdmyorderdetailResponse dr = (DdmyorderdetailResponse) msg.obj;
				if (dr != null) {
					// Items are replaced, not appended, so a repeated reply does not duplicate
					// rows; a null response leaves the list as it was, and getList() must not be
					// null.
					ddBeans.clear();
					ddBeans.addAll(dr.getList());
					mAdapter.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,PayHistoryDetailActivity.this);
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
