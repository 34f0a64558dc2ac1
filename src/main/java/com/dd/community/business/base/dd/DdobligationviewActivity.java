/*
 * Shows a pending order's items, amounts and the user's balance, lets the user pick a payment
 * method, and runs the chosen payment. The payment details response and the order come in as the
 * intent extras "type" and "name" and are read in setMyContentView, while payT holds the chosen
 * method code. Code "1" pays from the balance through DDOrderPay: ddPayHandler gets the reply and
 * starts an order-state query that ddSearchStateHandler handles. Codes "2" and "3" pass an order
 * string from the response to the Alipay SDK on a worker thread, and a success in alipayHandler
 * starts the same query, handled by osHandler. A successful query opens OrderStateSearchActivity
 * and closes this page.
 */
package com.dd.community.business.base.dd;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.activity.OrderStateSearchActivity;
import com.dd.community.business.base.shopping.ProductDetailActivity;
import com.dd.community.mode.DdInfoBean;
import com.dd.community.mode.ProductBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DDOrderPayRequest;
import com.dd.community.web.request.OrderStateSearchRequest;
import com.dd.community.web.response.DDOrderPayResponse;
import com.dd.community.web.response.DdobligationviewResponse;
import com.dd.community.web.response.OrderStateSearchResponse;
import com.dd.community.utils.Constant;
import com.switfpass.pay.activity.PayResult;

import java.util.ArrayList;

/**
 * 待付款
 */
@SuppressLint("HandlerLeak")
public class DdobligationviewActivity extends BaseViewActivity implements View.OnClickListener {
	/**
	 * Value of Message.what used to route a finished Alipay call from the worker thread to
	 * alipayHandler.
	 */
	private static final int RQF_PAY = 1;
	private RadioGroup payType;
	private Button mOkBtn;
	private TextView mBalance, mNeedPay;
	private DdobligationviewResponse ddresponse;
	/** 定单里的数据 **/
	private DdInfoBean ofr;
	private TextView mOrderName, mOrderId, mOrderDate, mOrderPrice, mPayPrice, mPayJf;
	private LinearLayout orderllt;
	/**
	 * Selected payment code: "1" balance, "2" web Alipay string, "3" client Alipay string; set by
	 * the radio listener and by the needalipay branch in setMyContentView.
	 */
	private String payT = "1";
	/**
	 * Decides which options show: "0" offers balance payment, any other value (null included)
	 * offers the client Alipay option.
	 */
	private String needalipay;
	/**
	 * Forwarded unchanged as the "class" extra to OrderStateSearchActivity after a successful
	 * state query.
	 */
	private String orderClass;

	/**
	 * Created on the thread that builds the activity, so results posted from the pay thread in
	 * alipayMethod are handled on that thread, where toasts and the follow-up request are allowed.
	 */
	private Handler alipayHandler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case RQF_PAY:
				// msg.obj is the raw result string that PayTask.pay returned.
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(DdobligationviewActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
					/** 查询支付结果 **/
					OrderStateSearchRequest prr = new OrderStateSearchRequest();
					prr.setCommcode(DataManager.getIntance(DdobligationviewActivity.this).getLe().getCommcode());
					prr.setPhone(DataManager.getIntance(DdobligationviewActivity.this).getPhone());
					prr.setOrderid(ofr.getOrderid());
					prr.setUserid(DataManager.getIntance(DdobligationviewActivity.this).getPhone());
					HttpConn.getIntance().OrderStateSearch(osHandler, prr);
				} else {
					// "8000" and every other code only show a toast, and the page stays open so
					// the user can try again.
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(DdobligationviewActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(DdobligationviewActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void setMyContentView() {
		setContentView(R.layout.dd_ob_info_view);
		((TextView) findViewById(R.id.menu_title)).setText(R.string.pay_order_t);
		findViewById(R.id.menu_back).setOnClickListener(this);
		// Both extras must be present: ddresponse and ofr are dereferenced right away, so a
		// missing extra ends setup with an exception.
		ddresponse = (DdobligationviewResponse) getIntent().getSerializableExtra("type");
		needalipay = ddresponse.getNeedalipay();
		ofr = (DdInfoBean) getIntent().getSerializableExtra("name");
		orderClass = getIntent().getStringExtra("class");
		mBalance = (TextView) findViewById(R.id.dd_balance);
		mNeedPay = (TextView) findViewById(R.id.need_pay);
		mBalance.setText(ddresponse.getUserusableamt());
		// Amount still to be paid, formatted through the pay_rmb pattern, like every money value
		// on this page.
		mNeedPay.setText(String.format(getString(R.string.pay_rmb), ddresponse.getNotenoughamt()));
		payType = (RadioGroup) findViewById(R.id.p_rgroup);
		mOkBtn = (Button) findViewById(R.id.goods_ok_btn);
		orderllt = (LinearLayout) findViewById(R.id.order_llt);
		mOrderName = (TextView) findViewById(R.id.order_name);
		mOrderId = (TextView) findViewById(R.id.order_id);
		mOrderDate = (TextView) findViewById(R.id.order_date);
		mOrderPrice = (TextView) findViewById(R.id.order_price);
		mPayPrice = (TextView) findViewById(R.id.pay_price);
		mPayJf = (TextView) findViewById(R.id.pay_jf);
		mOrderName.setText(ofr.getOrdername());
		mOrderId.setText(ofr.getOrderid());
		mOrderDate.setText(ofr.getOrderdate());
		mOrderPrice.setText(String.format(getString(R.string.pay_rmb), ofr.getCost()));
		mPayPrice.setText(String.format(getString(R.string.pay_rmb), ofr.getMoney()));
		mPayJf.setText(ofr.getIntegration());

		SpannableString ss1 = new SpannableString(getResources().getString(R.string.dd_pay));
		// The span ranges are fixed character offsets into the string resource; ss1 needs at least
		// 13 characters, ss2 21 and ss3 18, or setSpan throws IndexOutOfBoundsException.
		ss1.setSpan(new AbsoluteSizeSpan(16, true), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss1.setSpan(new AbsoluteSizeSpan(12, true), 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		RadioButton ddzf = (RadioButton) findViewById(R.id.dd_rb);
		ddzf.setText(ss1);

		SpannableString ss2 = new SpannableString(getResources().getString(R.string.alipay_web));
		ss2.setSpan(new AbsoluteSizeSpan(16, true), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss2.setSpan(new AbsoluteSizeSpan(12, true), 8, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		RadioButton web = (RadioButton) findViewById(R.id.alipay_web);
		web.setText(ss2);

		SpannableString ss3 = new SpannableString(getResources().getString(R.string.alipay_kj));
		ss3.setSpan(new AbsoluteSizeSpan(16, true), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss3.setSpan(new AbsoluteSizeSpan(12, true), 8, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		RadioButton client = (RadioButton) findViewById(R.id.yl_kj);
		client.setText(ss3);
		// setChecked runs before the change listener is attached below, so the listener does not
		// fire here and payT must be set by hand to match the checked button.
		if ("0".equals(needalipay)) {
			client.setVisibility(View.GONE);
			ddzf.setChecked(true);
			payT = "1";
		} else {
			ddzf.setVisibility(View.GONE);
			client.setChecked(true);
			payT = "3";
		}
		mOkBtn.setOnClickListener(this);
		// Fills the item list before the user can act on the page.
		getGoods(ddresponse);

		// Keeps payT in step with the checked button; ids not listed leave payT as it was.
		payType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { // 匿名内部类
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.dd_rb) {
							payT = "1";
						} else if (checkedId == R.id.alipay_web) {
							payT = "2";
						} else if (checkedId == R.id.yl_kj) {
							payT = "3";
						}
					}
				}
		);
	}

	/**
	 * Builds one row per product in the response; a null list leaves the container untouched.
	 */
	private void getGoods(DdobligationviewResponse dr) {
		ArrayList<ProductBean> pbns = dr.getList();
		if (pbns != null) {
			int count = pbns.size();
			// Clears old rows so a second call does not duplicate items.
			orderllt.removeAllViews();
			for (int i = 0; i < count; i++) {
				View view = LayoutInflater.from(this).inflate(R.layout.dd_ob_item, null);
				TextView mName = (TextView) view.findViewById(R.id.name);
				TextView mPrice = (TextView) view.findViewById(R.id.price);
				TextView mNum = (TextView) view.findViewById(R.id.num);
				final ProductBean pb = pbns.get(i);
				mName.setText(pb.getProductname());
				mPrice.setText(String.format(getString(R.string.pay_rmb), pb.getProductcost()));
				mNum.setText(pb.getProductnum());
				// pb is final so the click listener sees the product of its own row, not the last
				// one in the loop.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only "shop" orders open the product page; other order types do nothing
						// on click.
						if ("shop".equals(ofr.getOrdertype())) {
							Intent intent = new Intent(DdobligationviewActivity.this, ProductDetailActivity.class);
							intent.putExtra("productid", pb.getProductid());
							intent.putExtra("productname", pb.getProductname());
							startActivity(intent);
						} else if ("acty".equals(ofr.getOrdertype())) {

						}
					}
				});
				orderllt.addView(view);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			// Result code 100 tells the calling screen the user left without paying here.
			setResult(100);
			finish();
			break;
		case R.id.goods_ok_btn:
			// With ofr null, balance payment sends no request and nothing happens.
			if (payT.equals("1")) {
				if (ofr != null) {
					// Reply goes to ddPayHandler; the extra this argument passes the activity to
					// the HTTP layer.
					DDOrderPayRequest dr = new DDOrderPayRequest();
					dr.setCommcode(DataManager.getIntance(this).getCommcode());
					dr.setOrderid(ofr.getOrderid());
					dr.setUserid(DataManager.getIntance(this).getPhone());
					dr.setPhone(DataManager.getIntance(this).getPhone());
					HttpConn.getIntance().DDOrderPay(ddPayHandler, dr, this);
				}
			} else if (payT.equals("2")) {
				// Web and client methods differ only in which order string from ddresponse is
				// handed to the SDK.
				alipayMethod(ddresponse.getAlipayweb());
			} else if (payT.equals("3")) {
				alipayMethod(ddresponse.getAlipayclient());
			} else if (payT.equals("4")) {
				ToastUtil.showToast("此功能暂未开通，敬请等待.", DdobligationviewActivity.this);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The back key ends the page with result code 100, the same as the back button.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(100);
			finish();
		}
		// Also calls the default handling after finish(), so the key still reaches the superclass.
		return super.onKeyDown(keyCode, event);
	};

	/**
	 * Runs the payment off the UI thread because PayTask.pay blocks until the Alipay flow returns;
	 * the result string comes back to alipayHandler as a RQF_PAY message.
	 */
	private void alipayMethod(final String resultData) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(DdobligationviewActivity.this);
				// The second argument asks the SDK to show its loading indicator while paying.
				String result = alipay.pay(resultData, true);
				Message msg = new Message();
				msg.what = RQF_PAY;
				msg.obj = result;
				alipayHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/** 定单查询处理 **/
	@SuppressLint("HandlerLeak")
	private Handler osHandler = new Handler() {
		// Handles the state query that follows an Alipay success.
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				OrderStateSearchResponse prrResponse = (OrderStateSearchResponse) msg.obj;
				// An empty state code or null reply leaves the page open with no message.
				if (prrResponse != null && prrResponse.getStatecode().length() > 0) {
					Intent intent = new Intent(DdobligationviewActivity.this, OrderStateSearchActivity.class);
					// msg.arg1 is set by the HTTP layer and forwarded as text under "score".
					intent.putExtra("score", String.valueOf(msg.arg1));
					intent.putExtra("orderDetail", prrResponse);
					intent.putExtra("class", orderClass);
					startActivity(intent);
					DdobligationviewActivity.this.finish();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, DdobligationviewActivity.this);
				// On a query error the page closes after the toast, unlike ddSearchStateHandler,
				// which keeps it open.
				DdobligationviewActivity.this.finish();
				break;
			}
			super.handleMessage(msg);
		}

		;
	};
	/** 定单查询处理 **/
	@SuppressLint("HandlerLeak")
	private Handler ddSearchStateHandler = new Handler() {
		// Handles the state query that follows a balance payment; identical to osHandler except
		// that an error keeps the page open.
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				OrderStateSearchResponse prrResponse = (OrderStateSearchResponse) msg.obj;
				if (prrResponse != null && prrResponse.getStatecode().length() > 0) {
					Intent intent = new Intent(DdobligationviewActivity.this, OrderStateSearchActivity.class);
					intent.putExtra("score", String.valueOf(msg.arg1));
					intent.putExtra("orderDetail", prrResponse);
					intent.putExtra("class", orderClass);
					startActivity(intent);
					DdobligationviewActivity.this.finish();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, DdobligationviewActivity.this);
				break;
			}
			super.handleMessage(msg);
		}

		;
	};
	/** DD 支付处理 **/
	@SuppressLint("HandlerLeak")
	private Handler ddPayHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// A non-empty state code is taken as the balance payment going through, and the
				// state query is then started.
				DDOrderPayResponse prrResponse = (DDOrderPayResponse) msg.obj;
				if (prrResponse != null && prrResponse.getStatecode().length() > 0) {
					/** 查询支付结果 **/
					OrderStateSearchRequest prr = new OrderStateSearchRequest();
					prr.setCommcode(DataManager.getIntance(DdobligationviewActivity.this).getLe().getCommcode());
					prr.setPhone(DataManager.getIntance(DdobligationviewActivity.this).getPhone());
					// The order id comes from the payment reply, not from ofr.
					prr.setOrderid(prrResponse.getOrderid());
					prr.setUserid(DataManager.getIntance(DdobligationviewActivity.this).getPhone());
					HttpConn.getIntance().OrderStateSearch(ddSearchStateHandler, prr);
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, DdobligationviewActivity.this);
				// A failed balance payment closes the page after showing the server's message.
				DdobligationviewActivity.this.finish();
				break;
			}
			super.handleMessage(msg);
		}

		;
	};
}
