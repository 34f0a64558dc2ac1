/*
 * Shows the detail screen of one bank product passed in through the launching intent, and lets the
 * user follow it or open its documents. During setup the term label is filled from the passed
 * entity and a bank_detail request goes out through HttpConn; its reply arrives on mHandler and
 * replaces bfe. The star icon sends a bank_attention request through NetworkService, and its
 * listener posts back through mHandler to flip the icon and star_state. The three document links
 * open ProductAgreementActivity with different titles, and the message icon opens
 * CommunityFinanceMemberActivity.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.entity.BankFinancialEntity;
import com.dd.community.communityFinance.network.NetworkService;
import com.dd.community.communityFinance.network.RequestListener;
import com.dd.community.communityFinance.network.UserInfo;
import com.dd.community.communityFinance.response.BankFinancialDetailResponse;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CrowdfundingBankPreActivity extends BaseViewActivity implements View.OnClickListener {

	private Button appointmentBtn;

	private ImageView backhome, attention_star, massage;
	private TextView projectAgreement, investmentAdvice, subscriptionApply,
			everydayFinancial;
	private TextView productsCodeValue, preProfitValue, buyDateValue,
			projectLeftValue, investmentLimitValue;

	private EditText apply_money_value;

	private BankFinancialEntity bfe;

	/**
	 * Follow-state flag, kept as "1" or "2". Its current value is sent as "state" on the next star
	 * tap, and it flips only after a non-null reply, so taps made before a reply all send the same
	 * value.
	 */
	String star_state = "1";

	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_project_bank_pre);
		// findUI must run first, because uiAction attaches listeners to the views it looks up.
		findUI();
		uiAction();
	}

	private void findUI() {
		appointmentBtn = (Button) findViewById(R.id.appointment_btn);
		backhome = (ImageView) findViewById(R.id.backhome);
		projectAgreement = (TextView) findViewById(R.id.project_agreement);
		investmentAdvice = (TextView) findViewById(R.id.investment_advice);
		subscriptionApply = (TextView) findViewById(R.id.subscription_apply);
		everydayFinancial = (TextView) findViewById(R.id.everyday_financial);
		productsCodeValue = (TextView) findViewById(R.id.products_code_value);
		preProfitValue = (TextView) findViewById(R.id.pre_profit_value);
		investmentLimitValue = (TextView) findViewById(R.id.investment_limit_value);
		buyDateValue = (TextView) findViewById(R.id.buy_date_value);
		projectLeftValue = (TextView) findViewById(R.id.project_left_value);
		attention_star = (ImageView) findViewById(R.id.attention_star);
		apply_money_value = (EditText) findViewById(R.id.apply_money_value);
		massage = (ImageView) findViewById(R.id.massage);
	}

	private void uiAction() {
		appointmentBtn.setOnClickListener(this);
		backhome.setOnClickListener(this);
		projectAgreement.setOnClickListener(this);
		investmentAdvice.setOnClickListener(this);
		subscriptionApply.setOnClickListener(this);
		// setFlags replaces every paint flag, so anti-aliasing is set again right after each
		// underline.
		projectAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		projectAgreement.getPaint().setAntiAlias(true);
		investmentAdvice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		investmentAdvice.getPaint().setAntiAlias(true);
		subscriptionApply.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		subscriptionApply.getPaint().setAntiAlias(true);
		attention_star.setOnClickListener(this);
		apply_money_value.setOnClickListener(this);
		massage.setOnClickListener(this);

		// The launching intent must carry a BankFinancialEntity under "bfe", since it is
		// dereferenced at once. A term of "0" shows the day count and any other value shows the
		// month count, e.g. day_num 90 gives "90天".
		bfe = (BankFinancialEntity) getIntent().getSerializableExtra("bfe");
		if (bfe.getInvestment_term().equals("0")) {
			investmentLimitValue.setText(bfe.getDay_num() + "天");
		} else {
			investmentLimitValue.setText(bfe.getMonth_num() + "个月");
		}

		// The detail request is keyed by product id and by the user's phone number as user_id; its
		// result comes back later on mHandler.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appctl", "appBank"));
		params.add(new BasicNameValuePair("act", "bank_detail"));
		params.add(new BasicNameValuePair("id", bfe.getId()));
		params.add(new BasicNameValuePair("user_id", DataManager.getIntance(
				this).getPhone()));
		requstRefreshData(params);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backhome:
			finish();
			break;
		case R.id.massage:
			Intent intent_zuju = new Intent();
			intent_zuju.setClass(this, CommunityFinanceMemberActivity.class);
			startActivity(intent_zuju);
			break;
		case R.id.attention_star:
			NetworkService networkService3 = NetworkService
					.getInstance(CrowdfundingBankPreActivity.this);
			ArrayList<NameValuePair> params3 = new ArrayList<NameValuePair>();
			params3.add(new BasicNameValuePair("appctl", "appBank"));
			params3.add(new BasicNameValuePair("act", "bank_attention"));

			// bank_id is left out when bfe is null; state mirrors star_state, "1" while it is "1"
			// and "2" otherwise.
			if (bfe != null) {
				params3.add(new BasicNameValuePair("bank_id", bfe.getId()));
			}

			if (star_state.equals("1")) {
				params3.add(new BasicNameValuePair("state", "1"));
			} else {
				params3.add(new BasicNameValuePair("state", "2"));
			}

			params3.add(new BasicNameValuePair("user_id", DataManager
					.getIntance(CrowdfundingBankPreActivity.this).getPhone()));

			networkService3.requestData(params3, (byte) 2,
					listener);
			break;

		// 清空
		case R.id.apply_money_value:
			apply_money_value.setText("");
			break;

		// 产品合同
		case R.id.project_agreement:
			// The three document links differ only in the titleName extra.
			Intent intent2 = new Intent();
			intent2.setClass(this, ProductAgreementActivity.class);
			intent2.putExtra("titleName", "产品合同");
			startActivity(intent2);
			break;
		// 投资说明
		case R.id.investment_advice:
			Intent intent3 = new Intent();
			intent3.setClass(this, ProductAgreementActivity.class);
			intent3.putExtra("titleName", "投资说明书");
			startActivity(intent3);
			break;
		// 认购风险
		case R.id.subscription_apply:
			Intent intent4 = new Intent();
			intent4.setClass(this, ProductAgreementActivity.class);
			intent4.putExtra("titleName", "认购风险申请书");
			startActivity(intent4);
			break;

		default:
			break;
		}
	}

	private void requstRefreshData(ArrayList<NameValuePair> params) {
		HttpConn.getIntance().BankFinancialDetail(mHandler, params);
	}

	/**
	 * Runs on the thread that created the activity. A non-null BankFinancialDetailResponse in
	 * msg.obj replaces bfe with the server's bank_info. msg.what is not checked, so any message
	 * with a null obj shows the network-error toast.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			BankFinancialDetailResponse bfdr = (BankFinancialDetailResponse) msg.obj;
			if (bfdr != null) {
				bfe = bfdr.getBank_info();
			} else {
				String errmsg = ("网络开小差了,请稍后重试!");
				ToastUtil
						.showToast(errmsg, CrowdfundingBankPreActivity.this);
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * A null response is ignored, so the star and star_state stay unchanged. Otherwise the work
	 * runs through mHandler: a state of "2" shows the selected star and goes back to "1", a state
	 * of "1" shows the plain star and goes to "2", and then the server's result_msg is toasted.
	 */
	RequestListener listener = new RequestListener() {

		@Override
		public void onFinish(Object response) {
			if (response != null) {
				final UserInfo userInfo = (UserInfo) response;
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						if (star_state.equals("2")) {
							attention_star
									.setBackgroundResource(R.drawable.community_finance_select_star);
							star_state = "1";
						} else {
							attention_star
									.setBackgroundResource(R.drawable.community_finance_star);
							star_state = "2";
						}
						Toast.makeText(getApplicationContext(),
								userInfo.getResult_msg(), Toast.LENGTH_SHORT)
								.show();
					}
				});
			}
		}
	};

}
