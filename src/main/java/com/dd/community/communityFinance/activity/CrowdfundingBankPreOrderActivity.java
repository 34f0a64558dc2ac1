/*
 * Confirmation screen for booking a bank product. It shows the amount passed in, and the confirm
 * button sends a bank_appointment request through NetworkService. listener posts the reply to
 * mHandler, so the success screen starts on the main thread with the rand_code parsed from the
 * reply. mHandler also takes CrowdfundingPackage list replies, which onActivityResult requests for
 * request code 9001, and applies them to the paging fields declared further down.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.adapter.CrowdfundingPackageAdapter;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.entity.BankFinancialEntity;
import com.dd.community.communityFinance.entity.CrowdfundingPackageEntity;
import com.dd.community.communityFinance.network.NetworkService;
import com.dd.community.communityFinance.network.RequestListener;
import com.dd.community.communityFinance.network.UserInfo;
import com.dd.community.communityFinance.response.CrowdfundingPackageResponse;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.communityFinance.util.Constant;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CrowdfundingBankPreOrderActivity extends BaseViewActivity
		implements View.OnClickListener {

	private Button sureBtn;

	private ImageView backhome, massage;
	private TextView peopleOrder, reback_three, reback_one;

	ArrayList<CrowdfundingPackageEntity> cpe;
	CrowdfundingPackageAdapter crowdfundingPackageAdapter;

	private ListView helpMassage;

	private LinearLayout lle;

	private int allNum;

	String myPoints;

	private BankFinancialEntity bfe;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_project_bank_order);
		findUI();
		uiAction();
	}

	private void findUI() {
		sureBtn = (Button) findViewById(R.id.sure_btn);
		backhome = (ImageView) findViewById(R.id.backhome);
		peopleOrder = (TextView) findViewById(R.id.people_order);
		reback_three = (TextView) findViewById(R.id.reback_three);
		reback_one = (TextView) findViewById(R.id.reback_one);
		massage = (ImageView) findViewById(R.id.massage);
	}

	private void uiAction() {
		sureBtn.setOnClickListener(this);
		backhome.setOnClickListener(this);
		massage.setOnClickListener(this);

		// bfe supplies the booking's bank_id. The amount arrives as a String extra and is only
		// shown, never sent: "1000" displays as "申购金额：1000元".
		bfe = (BankFinancialEntity) getIntent().getSerializableExtra("bfe");
		String apply_money_value = (String) getIntent().getSerializableExtra(
				"apply_money_value");
		reback_one.setText("申购金额：" + apply_money_value + "元");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.backhome:
			finish();
			break;
		case R.id.massage:
			Intent intent_zuju = new Intent();
			intent_zuju.setClass(this, CommunityFinanceMemberActivity.class);
			startActivity(intent_zuju);
			break;
		// 提交
		case R.id.sure_btn:
			// The booking carries only bank_id, left out when bfe is null, and the user's phone
			// number as user_id.
			NetworkService networkService4 = NetworkService
					.getInstance(CrowdfundingBankPreOrderActivity.this);
			ArrayList<NameValuePair> params4 = new ArrayList<NameValuePair>();
			params4.add(new BasicNameValuePair("appctl", "appBank"));
			params4.add(new BasicNameValuePair("act", "bank_appointment"));

			if (bfe != null) {
				params4.add(new BasicNameValuePair("bank_id", bfe.getId()));
			}

			params4.add(new BasicNameValuePair("user_id", DataManager
					.getIntance(CrowdfundingBankPreOrderActivity.this)
					.getPhone()));

			networkService4.requestData(params4, (byte) 2,
					listener);
			break;

		default:
			break;
		}
	}

	/**
	 * A non-null reply must carry a JSON object in result_content with "rand_code". If parsing
	 * fails, a failure toast is shown and the success screen does not open.
	 */
	RequestListener listener = new RequestListener() {

		@Override
		public void onFinish(Object response) {
			// On a null response nothing happens, so the user stays on this screen with no
			// message.
			if (response != null) {
				final UserInfo userInfo = (UserInfo) response;
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						try {
							String rand_code = new JSONObject(userInfo
									.getResult_content())
									.getString("rand_code");
							Intent intent5 = new Intent();
							intent5.setClass(
									CrowdfundingBankPreOrderActivity.this,
									CrowdfundingPackageOrderSuccessActivity.class);
							intent5.putExtra("rand_code", rand_code);
							// result_code from the reply travels with rand_code to the success
							// screen.
							intent5.putExtra("result_code",
									userInfo.getResult_code());
							startActivity(intent5);
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtil.showToast("预约失败",
									CrowdfundingBankPreOrderActivity.this);
						}
					}
				});
			}
		}
	};

	/**
	 * Paging state for the package list: isTop chooses between replacing the list (true) and
	 * appending to it (false), and isMore decides whether pulling from the bottom is enabled.
	 */
	private boolean isMore = false;
	private String newtime = "-1";
	private String updatetime = "-1";
	private String newtime1 = "-1";
	private String updatetime1 = "-1";

	private boolean isTop = true;

	private ImageView ivBack = null;

	private PullToRefreshListView mlv = null;

	private ImageView ivMassage = null;

	/**
	 * Sends an empty parameter list to CrowdfundingPackage, because newTime and updateTime are not
	 * put into it. The reply arrives on mHandler.
	 */
	private void requstRefreshData(String newTime, String updateTime) {

		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		HttpConn.getIntance().CrowdfundingPackage(mHandler, list);
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// The pull-to-refresh spinner ends first, whatever the message type.
			if (mlv != null) {
				mlv.onRefreshComplete();
			}

			switch (msg.what) {

			case Constant.MSG_OK_1:
				CrowdfundingPackageResponse nmr = (CrowdfundingPackageResponse) msg.obj;
				// The empty view lle shows only when both the reply and the current list are
				// empty.
				if (nmr.getDeal_items().size() == 0 && cpe.size() == 0) {
					lle.setVisibility(View.VISIBLE);
					mlv.setVisibility(View.GONE);
				} else {
					lle.setVisibility(View.GONE);
					mlv.setVisibility(View.VISIBLE);
				}

				// On the first page, more loads only when allNum is above 30: 45 gives true and 30
				// gives false. Later pages compare the list size instead: 30 shown plus 15
				// appended makes 45, which is not below allNum 45, so pulling stops. A reply with
				// no items leaves the list and isMore unchanged.
				if (isTop) {
					ArrayList<CrowdfundingPackageEntity> nmBeans = nmr
							.getDeal_items();
					if (nmBeans != null && nmBeans.size() > 0) {
						cpe.clear();
						cpe.addAll(nmBeans);

						crowdfundingPackageAdapter.notifyDataSetChanged();
						if (30 < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				} else {
					ArrayList<CrowdfundingPackageEntity> nmBeans = nmr
							.getDeal_items();
					if (nmBeans != null && nmBeans.size() > 0) {

						cpe.addAll(nmBeans);
						crowdfundingPackageAdapter.notifyDataSetChanged();
						if (cpe.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				}
				break;
			// Both error cases expect msg.obj to hold the message text and toast it.
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil
						.showToast(errmsg, CrowdfundingBankPreOrderActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
				ToastUtil
						.showToast(errmsg1, CrowdfundingBankPreOrderActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult:", "onActivityResult:" + requestCode);
		// Only request code 9001 triggers a reload; every result is still passed to the
		// superclass.
		if (requestCode == 9001) {
			requstRefreshData(newtime, updatetime);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
