/*
 * Lists the parcels for the status passed as the "type" extra: "01" shows the collected-parcels
 * title and "02" the expired-parcels title. That one status value selects the title, is handed to
 * the adapter and is sent as the request's state filter. Each successful response replaces every
 * row without client-side filtering, and errors or timeouts show the message as a toast.
 */
package com.dd.community.business.base.expressbox;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ExpressBox_listAdapter;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ExpressBoxRequest;
import com.dd.community.web.response.ExpressonBoxResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

/**
 * 已取
 *
 */
public class ExpressboxTakenActivity extends BaseViewActivity implements
		View.OnClickListener {

	private TextView titleTxt = null;
	private ListView listView = null;
	private ExpressBox_listAdapter eAdapter;
	private ArrayList<ExpressListBean> eList = new ArrayList<ExpressListBean>();
	/**
	 * Static, so one value is shared by all instances of this class. Each setMyContentView
	 * overwrites it, and the value can change for an instance that is already open.
	 */
	private static String expressStatus;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.express_box_taken_view);
		// If the extra is missing, this is null: no title is set and the request carries a null
		// state.
		expressStatus = getIntent().getStringExtra("type");
		findView();
		fillData();
	}

	private void findView() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		listView = (ListView) findViewById(R.id.list_express);
	}

	private void fillData() {
		// A value other than "01" or "02" leaves the title as the layout defines it.
		if ("01".equals(expressStatus)) {
			titleTxt.setText(R.string.has_taken_title1);
		} else if ("02".equals(expressStatus)) {
			titleTxt.setText(R.string.expired_express_title);
		}
		// The adapter receives the same status string used for the request.
		eAdapter = new ExpressBox_listAdapter(this, eList, expressStatus);
		listView.setCacheColorHint(0);
		listView.setAdapter(eAdapter);
		requestData();
	}

	private void requestData() {
		ExpressBoxRequest exp = new ExpressBoxRequest();
		exp.setPhone(DataManager.getIntance(this).getPhone());
		exp.setUserid(DataManager.getIntance(this).getPhone());
		exp.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		// The status is the only filter; the handler shows every returned row as it is.
		exp.setState(expressStatus);
		HttpConn.getIntance().expressBoxlist(mHandler, exp);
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
				ToastUtil.showToast(errmsg, ExpressboxTakenActivity.this);
				break;
			case Constant.MSG_OK_1:
				ExpressonBoxResponse pr = (ExpressonBoxResponse) msg.obj;
				ArrayList<ExpressListBean> list = pr.getList();
				// Clearing before addAll replaces the rows rather than appending, and keeps the
				// adapter's list object the same.
				eList.clear();
				eList.addAll(list);
				eAdapter.notifyDataSetChanged();
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, ExpressboxTakenActivity.this);
				break;

			}
			super.handleMessage(msg);
		}
	};
}
