/*
 * Express-box home screen: it requests parcels in state "00", shows the collected, uncollected and
 * expired counts from the response and lists only the returned entries whose fetch status is "00".
 * Tapping a row opens a dialog that can start the QR-code screen or prefill an SMS with the pickup
 * details. The collected and expired counts start as "0" and change only when a successful
 * response arrives; the links to ExpressboxTakenActivity stay inactive while the matching count is
 * "0". The help icon opens ExpressboxHelpActivity and the bind-phone link opens
 * ExpressBoxBindTelActivity.
 */
package com.dd.community.business.base.expressbox;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ExpressBoxAdapter;
import com.dd.community.custom.view.UTDialogAnimation;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ExpressBoxRequest;
import com.dd.community.web.response.ExpressonBoxResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

/**
 * 快递箱首页相关功能
 * 
 */
public class ExpressboxMainActivity extends BaseViewActivity implements
		View.OnClickListener {

	/**
	 * Used twice: as the state filter in the request and again to filter the returned beans by
	 * fetch status.
	 */
	private static String expressStatusNoTaken = "00";
	private ImageView menuNextView;
	private TextView titleTxt = null, expired_express_txtView, takenView,
			noTakenView, expiredView, detailTitleView, bindTelView,
			has_taken_txtView;
	private ListView listView = null;
	private ExpressBoxAdapter eAdapter;
	/**
	 * Counts are kept as the strings the server returns. The initial "0" blocks opening the taken
	 * and expired lists until a response sets a different value.
	 */
	private String expiredExpressNum = "0", tkenExpressNum = "0";

	private ArrayList<ExpressListBean> eList = new ArrayList<ExpressListBean>();
	/**
	 * Holds the most recently opened item dialog so onActivityResult can close it when the QR-code
	 * screen returns; each row tap replaces it.
	 */
	UTDialogAnimation dialogMsg = null;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.express_box_main_view);
		findView();
		fillData();
	}

	private void findView() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		detailTitleView = (TextView) findViewById(R.id.detail_title);
		menuNextView = (ImageView) findViewById(R.id.menu_next1);
		menuNextView.setImageResource(R.drawable.explain_white);
		menuNextView.setOnClickListener(this);
		titleTxt.setText(R.string.express_box);
		listView = (ListView) findViewById(R.id.list_express);
		takenView = (TextView) findViewById(R.id.has_taken);
		takenView.setOnClickListener(this);
		has_taken_txtView = (TextView) findViewById(R.id.has_taken_txt);
		has_taken_txtView.setOnClickListener(this);
		expired_express_txtView = (TextView) findViewById(R.id.expired_express_txt);
		expired_express_txtView.setOnClickListener(this);
		expiredView = (TextView) findViewById(R.id.expired_express);
		expiredView.setOnClickListener(this);
		noTakenView = (TextView) findViewById(R.id.has_not_taken);
		bindTelView = (TextView) findViewById(R.id.bind_tel);
		bindTelView.setOnClickListener(this);
	}

	private void fillData() {
		eAdapter = new ExpressBoxAdapter(this, eList);
		listView.setCacheColorHint(0);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes eList directly because eList is the adapter's backing list.
				final ExpressListBean bean = eList.get(position);
				showDialogForExpress(bean);
			}
		});
		listView.setAdapter(eAdapter);

		// Without a network connection no request is sent and the list stays empty.
		if (!CommunityUtil.checkNetwork(this))
			CommunityUtil.setNetworkMethod(this);
		else
			requestData();
	}

	private void showDialogForExpress(final ExpressListBean bean) {

		View dialog_view = getLayoutInflater().inflate(
				R.layout.express_dialog_view, null);
		TextView cancle = (TextView) dialog_view
				.findViewById(R.id.cancle_control);
		TextView dimensionalView = (TextView) dialog_view
				.findViewById(R.id.dimensional);
		TextView msgSendView = (TextView) dialog_view
				.findViewById(R.id.msg_send);
		dialogMsg = new UTDialogAnimation(this);
		dialogMsg.showDialog(dialog_view, 0, 0, "");
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogMsg.dismiss();
			}
		});
		dimensionalView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				generate_two_dimensional_code(bean);
			}
		});
		msgSendView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendMsg(bean);
			}
		});
	}

	private void generate_two_dimensional_code(ExpressListBean bean) {
		Intent intent = new Intent(this, ExpressboxCreateDimensionalActivity.class);
		intent.putExtra("bean", bean);
		// Request code 1001 is matched in onActivityResult, where any result code closes the item
		// dialog.
		startActivityForResult(intent, 1001);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1001:
			// The guard covers a result arriving while no item dialog has been created.
			if(dialogMsg!=null){
				dialogMsg.dismiss();
			}
	        break;
		}
	 }

	private void sendMsg(ExpressListBean bean) {
		String dfTime = bean.getDeliverytime();
		// String.replace swaps every literal occurrence of each placeholder word; for example,
		// each "time" in the template becomes the delivery time string.
		String smsBody = getResources().getString(R.string.msg_body_express)
				.replace("time", dfTime)
				.replace("address", bean.getTermianlname())
				.replace("checkcode", bean.getFetchcode());
		// An "smsto:" URI with no number opens a messaging app with the body filled in and the
		// recipient left empty.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", smsBody);
		startActivity(intent);
	}

	private void requestData() {
		if (checkNet()) {
			ExpressBoxRequest exp = new ExpressBoxRequest();
			exp.setPhone(DataManager.getIntance(this).getPhone());
			exp.setUserid(DataManager.getIntance(this).getPhone());
			exp.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
			exp.setState(expressStatusNoTaken);
			HttpConn.getIntance().expressBoxlist(mHandler, exp);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.bind_tel:
			Intent intent = new Intent(this, ExpressBoxBindTelActivity.class);
			startActivity(intent);
			break;
		case R.id.has_taken_txt:
			// The "type" extra "01" becomes both the state filter and the title choice in
			// ExpressboxTakenActivity.
			if (!"0".equals(tkenExpressNum)) {
				Intent intentTaken1 = new Intent(this,
						ExpressboxTakenActivity.class);
				intentTaken1.putExtra("type", "01");
				startActivity(intentTaken1);
			}
			break;
		case R.id.has_taken:
			if (!"0".equals(tkenExpressNum)) {
				Intent intentTaken = new Intent(this,
						ExpressboxTakenActivity.class);
				intentTaken.putExtra("type", "01");
				startActivity(intentTaken);
			}
			break;
		case R.id.expired_express_txt:// 已过期
			if (!"0".equals(expiredExpressNum)) {
				Intent intentExp1 = new Intent(this,
						ExpressboxTakenActivity.class);
				intentExp1.putExtra("type", "02");
				startActivity(intentExp1);
			}
			break;
		case R.id.expired_express:
			// The "type" extra "02" requests the expired list.
			if (!"0".equals(expiredExpressNum)) {
				Intent intentExp = new Intent(this,
						ExpressboxTakenActivity.class);
				intentExp.putExtra("type", "02");
				startActivity(intentExp);
			}
			break;
		case R.id.menu_next1:
			Intent intent_next = new Intent(this, ExpressboxHelpActivity.class);
			startActivity(intent_next);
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
				ToastUtil.showToast(errmsg, ExpressboxMainActivity.this);
				break;
			case Constant.MSG_OK_1:
				ExpressonBoxResponse pr = (ExpressonBoxResponse) msg.obj;
				ArrayList<ExpressListBean> list = pr.getList();
				ArrayList<ExpressListBean> noTakenlist = new ArrayList<ExpressListBean>();
				// These counts are strings from the response and are set directly as text.
				takenView.setText(pr.getFetchedcount());// 已取件
				noTakenView.setText(pr.getUnfetchcount());// 未取件
				detailTitleView.setText(getResources().getString(
						R.string.has_not_taken_info)
						+ "(" + pr.getUnfetchcount() + "\u4ef6)");// 待取件
				expiredView.setText(pr.getOverduecount());// 已过期
				expiredExpressNum = pr.getOverduecount();
				tkenExpressNum = pr.getFetchedcount();
				// The rows are filtered on the client as well; for example, beans with statuses
				// "00", "01", "00" produce two rows.
				for (int i = 0; i < list.size(); i++) {
					ExpressListBean bean = list.get(i);
					if (expressStatusNoTaken.equals(bean.getFetchstatus())) {
						noTakenlist.add(bean);
					}
				}
				// Replaces the rows in place so the adapter, which holds eList, displays the new
				// data.
				eList.clear();
				eList.addAll(noTakenlist);
				eAdapter.notifyDataSetChanged();
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, ExpressboxMainActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};

}
