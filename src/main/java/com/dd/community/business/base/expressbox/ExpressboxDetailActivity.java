/*
 * Shows the parcels belonging to one express-box order, identified by the "orderId" extra.
 * setMyContentView binds the views, attaches an adapter over eList and then sends a single
 * request. The response arrives later on mHandler, which replaces eList's contents and refreshes
 * the list. Errors and timeouts show the message carried in msg.obj as a toast.
 */
package com.dd.community.business.base.expressbox;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ExpressBox_detail_Adapter;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ExpressBoxDetailRequest;
import com.dd.community.web.response.ExpressonBoxResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

/**
 * 快递箱详情
 *
 */
public class ExpressboxDetailActivity extends BaseViewActivity implements
		View.OnClickListener {

	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	private ListView listView = null;
	private ExpressBox_detail_Adapter eAdapter;
	/**
	 * Backing list shared with eAdapter; the handler refills this same object in place, so it must
	 * not be reassigned or the adapter would keep showing the old list.
	 */
	private ArrayList<ExpressListBean> eList = new ArrayList<ExpressListBean>();
	private String orderId;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.express_box_detail_view);
		// Read before fillData runs, because requestData sends this value as the request's uid; it
		// is null if the extra was not supplied.
		orderId = getIntent().getStringExtra("orderId");
		findView();
		fillData();
	}

	private void findView() {
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		listView = (ListView) findViewById(R.id.list_express);
	}

	private void fillData() {
		titleTxt.setText(R.string.express_detail_title);
		// The adapter must exist before requestData, since the handler calls notifyDataSetChanged
		// on it when the response arrives.
		eAdapter = new ExpressBox_detail_Adapter(this, eList);
		listView.setCacheColorHint(0);
		listView.setAdapter(eAdapter);

		requestData();
	}

	private void requestData() {
		ExpressBoxDetailRequest exp = new ExpressBoxDetailRequest();
		exp.setPhone(DataManager.getIntance(this).getPhone());
		// The user id field is filled with the same phone value as the phone field.
		exp.setUserid(DataManager.getIntance(this).getPhone());
		exp.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		exp.setUid(orderId);
		// Asynchronous: the result comes back to mHandler as MSG_OK_1, MSG_OTHER_ERROR or
		// MSG_OUT_TIME.
		HttpConn.getIntance().expressBoxlistDetail(mHandler, exp);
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

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ExpressboxDetailActivity.this);
				break;
			case Constant.MSG_OK_1:
				ExpressonBoxResponse pr = (ExpressonBoxResponse) msg.obj;
				ArrayList<ExpressListBean> list = pr.getList();
				// Clearing first makes each response replace the rows instead of appending to
				// them.
				eList.clear();
				eList.addAll(list);
				eAdapter.notifyDataSetChanged();
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, ExpressboxDetailActivity.this);
				break;

			}
			super.handleMessage(msg);
		}
	};
}
