/*
 * Shows an order received as an OrderFormResponse and pays it by one of three routes picked with
 * radio buttons. The chosen route is kept as a code in payT. For code "1" the confirm button posts
 * a balance-payment request, and its reply is chained into an order-state query. For codes "2" and
 * "3" it hands order data to the Alipay PayTask on a worker thread. Each network or SDK result
 * returns to a main-thread Handler, which opens OrderStateSearchActivity or, for the web route,
 * PlaceAlipayWebviewActivity, and then this screen finishes; the "nowbuy" and "class" extras
 * received at start are forwarded unchanged.
 */
package com.dd.community.business.base.shopping;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.activity.OrderStateSearchActivity;
import com.dd.community.business.base.rent.PlaceAlipayWebviewActivity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.Result;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DDOrderPayRequest;
import com.dd.community.web.request.OrderStateSearchRequest;
import com.dd.community.web.response.DDOrderPayResponse;
import com.dd.community.web.response.OrderFormResponse;
import com.dd.community.web.response.OrderStateSearchResponse;
import com.dd.community.utils.Constant;

/**
 * 
 * @Description:购物付款界面
 * @name GoodPayActivity
 *
 */
public class GoodPayActivity extends BaseViewActivity implements View.OnClickListener {
	
	/**
	 * Value of msg.what on the message the payment thread posts to alipayHandler; that handler
	 * acts only on this value.
	 */
	private static final int RQF_PAY = 1;

	private RadioGroup payType;
	private Button mOkBtn;
	private TextView mOrderName,mOrderId,mOrderDate,mOrderPrice,mPayPrice,mPayJf,mNeedPay,mBalance;
	/**
	 * Payment route code: "1" balance payment, "2" web Alipay, "3" client Alipay. findView
	 * overwrites it from needalipay, and the radio-group listener updates it after that.
	 */
	private String payT = "1";
	
	private ImageButton backBtn= null;
	
	/**
	 * Received as the "nowbuy" extra and passed on untouched to the result screens.
	 */
	String buyType;
	
	private OrderFormResponse ofr;	
	
	private String orderClass; //从哪个界面点击选择的进入
	
	/**
	 * Read from the order in initData; "0" shows the balance option, and any other value,
	 * including null, shows the client Alipay option instead.
	 */
	private String needalipay;
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.shopping_goodpay_view);
		// initData reads ofr, so these extras must be taken before it runs.
		buyType=getIntent().getStringExtra("nowbuy");
		ofr= (OrderFormResponse)getIntent().getSerializableExtra("type");
		orderClass = getIntent().getStringExtra("class");
		// Must run before findView, because findView branches on needalipay. If reading it throws,
		// the exception is printed and needalipay stays null, which selects the client Alipay
		// branch.
		initData();
		findView();
	}
	
	
	private void findView(){
		TextView mTitle=(TextView)findViewById(R.id.menu_title);
		backBtn= (ImageButton)findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);
		mTitle.setText(getResources().getString(R.string.pay_order_info));
		payType = (RadioGroup) findViewById(R.id.p_rgroup);
		mOkBtn=(Button)findViewById(R.id.goods_ok_btn);
		mBalance=(TextView)findViewById(R.id.dd_balance);
		mNeedPay=(TextView)findViewById(R.id.need_pay);
		mOrderName=(TextView)findViewById(R.id.order_name);
		mOrderId=(TextView)findViewById(R.id.order_id);
		mOrderDate=(TextView)findViewById(R.id.order_date);
		mOrderPrice=(TextView)findViewById(R.id.order_price);
		mPayPrice=(TextView)findViewById(R.id.pay_price);
		mPayJf=(TextView)findViewById(R.id.pay_jf);		
		mOrderName.setText(ofr.getOrdername());
		mOrderId.setText(ofr.getOrderid());
		mOrderDate.setText(ofr.getOrderdate());
		mOrderPrice.setText(ofr.getCost());
		mPayPrice.setText(ofr.getMoney());
		mPayJf.setText(ofr.getIntegration());
		mBalance.setText(String.format(getString(R.string.pay_rmb), ofr.getUserusableamt()));
		mNeedPay.setText(String.format(getString(R.string.pay_rmb), ofr.getNotenoughamt()));
		SpannableString ss1 = new SpannableString(getResources().getString(R.string.dd_pay));
		// Span offsets are fixed character ranges of the string resource; if the text is shorter
		// than an end index, setSpan throws IndexOutOfBoundsException.
		ss1.setSpan(new AbsoluteSizeSpan(16, true), 0, 4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss1.setSpan(new AbsoluteSizeSpan(12, true), 5, 13,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		RadioButton ddzf = (RadioButton) findViewById(R.id.dd_rb);
		ddzf.setText(ss1);
		SpannableString ss2 = new SpannableString(getResources().getString(R.string.alipay_web));
		ss2.setSpan(new AbsoluteSizeSpan(16, true), 0, 6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss2.setSpan(new AbsoluteSizeSpan(12, true), 8, 21,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		RadioButton web = (RadioButton) findViewById(R.id.alipay_web);
		web.setText(ss2);
		SpannableString ss3 = new SpannableString(getResources().getString(R.string.alipay_kj));
		ss3.setSpan(new AbsoluteSizeSpan(16, true), 0, 6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss3.setSpan(new AbsoluteSizeSpan(12, true), 8, 18,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		RadioButton client = (RadioButton) findViewById(R.id.yl_kj);
		client.setText(ss3);
		// Exactly one of the balance and client Alipay buttons is hidden. payT is set by hand
		// because setChecked runs before the change listener below is attached, so the listener
		// never sees this first check.
		if("0".equals(needalipay)){
			client.setVisibility(View.GONE);
			ddzf.setChecked(true);
			payT="1";
		}else {
			ddzf.setVisibility(View.GONE);
			client.setChecked(true);
			payT = "3";
		}
		
		
		
		mOkBtn.setOnClickListener(this);
		payType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { 
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				if (checkedId == R.id.dd_rb) {
					payT = "1";
				}
				else if (checkedId == R.id.alipay_web) {
					payT = "2";
				} 
				else if (checkedId == R.id.yl_kj) {
					payT = "3";
				} 
			} 
		}); 

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.goods_ok_btn:
			// Route "1" reply goes to ddPayHandler. Routes "2" and "3" pass different order fields
			// to the same PayTask path, and alipayHandler tells them apart by reading payT again.
			if(payT.equals("1")){
				if (ofr == null) {
					return;
				}

				DDOrderPayRequest dr=new DDOrderPayRequest();
				dr.setCommcode(DataManager.getIntance(this).getCommcode());
				dr.setOrderid(ofr.getOrderid());
				// The stored phone number serves as both user id and phone.
				dr.setUserid(DataManager.getIntance(this).getPhone());
				dr.setPhone(DataManager.getIntance(this).getPhone());
				HttpConn.getIntance().DDOrderPay(ddPayHandler, dr, this);
				
			}
			else if(payT.equals("2")){
				// No null check here as on route "1", so a null ofr would throw when the field is
				// read.
				alipayMethod(ofr.getAlipayweb());
			}else if(payT.equals("3")){
				alipayMethod(ofr.getAlipayclient());
			}else if(payT.equals("4")){
				ToastUtil.showToast("此功能暂未开通，敬请等待.", this);
			}
			
			break;
		default:
			break;
		}
		
	}
	
	
	/**
	 * Created on the main thread as a field initializer, so the worker thread in alipayMethod can
	 * post its result here and UI work runs on the main thread.
	 */
	private Handler alipayHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case RQF_PAY:
				String err = (String) msg.obj;
				if (ofr == null) {
					break;
				}
				// For the web route the SDK result string is ignored: the web payment screen is
				// opened with the order id and web payment data, and this screen finishes.
				if("2".equals(payT)){
					Intent intent=new Intent(GoodPayActivity.this, PlaceAlipayWebviewActivity.class);
					intent.putExtra("orderId", ofr.getOrderid());
					intent.putExtra("nowbuy", buyType);
					intent.putExtra("webViewUrl", ofr.getAlipayweb());
					intent.putExtra("class",orderClass);
					startActivity(intent);
					finish();
				}else if("3".equals(payT)){
					try {
						Result result = new Result(err);
						// Only a deal code of "9000" goes on to the order-state query; any other
						// code shows the pay-failure toast. If parsing the SDK result throws, the
						// trace is printed and nothing is shown.
						if ("9000".equals(result.getCode().getDealCode())) {
							OrderStateSearchRequest prr=new OrderStateSearchRequest();
							prr.setCommcode(DataManager.getIntance(GoodPayActivity.this).getLe().getCommcode());
							prr.setPhone(DataManager.getIntance(GoodPayActivity.this).getPhone());
							prr.setOrderid(ofr.getOrderid());
							prr.setUserid(DataManager.getIntance(GoodPayActivity.this).getPhone());
							// Reply goes to osHandler, which opens the result screen.
							HttpConn.getIntance().OrderStateSearch(osHandler, prr);
							
						} else {
							ToastUtil.showToast(getResources().getString(R.string.pay_faile_txts),GoodPayActivity.this);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * Handles the order-state reply after a client Alipay payment. A response with a non-empty
	 * state code opens OrderStateSearchActivity with msg.arg1 as the "score" extra; an empty code
	 * leaves the user on this screen.
	 */
	private Handler osHandler = new Handler() {

		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				OrderStateSearchResponse prrResponse = (OrderStateSearchResponse) msg.obj;
				if (prrResponse != null) {
					if (prrResponse.getStatecode().length() > 0) {
						Intent intent = new Intent(GoodPayActivity.this,
								OrderStateSearchActivity.class);
						intent.putExtra("score", String.valueOf(msg.arg1));
						intent.putExtra("nowbuy", buyType);
						intent.putExtra("orderDetail", prrResponse);
						intent.putExtra("class",orderClass);
						startActivity(intent);
						finish();

					}
				}

				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,GoodPayActivity.this);

				break;
			}
			super.handleMessage(msg);
		}
	};
	

	/**
	 * Same handling as osHandler, but used as the last step of the balance-payment chain started
	 * from ddPayHandler.
	 */
	private Handler ddSearchStateHandler = new Handler() {

		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				OrderStateSearchResponse prrResponse = (OrderStateSearchResponse) msg.obj;
				if (prrResponse != null) {
					if (prrResponse.getStatecode().length() > 0) {
						Intent intent = new Intent(GoodPayActivity.this,
								OrderStateSearchActivity.class);
						intent.putExtra("score", String.valueOf(msg.arg1));
						intent.putExtra("nowbuy", buyType);
						intent.putExtra("orderDetail", prrResponse);
						intent.putExtra("class",orderClass);
						startActivity(intent);
						finish();

					}
				}

				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,GoodPayActivity.this);

				break;
			}
			super.handleMessage(msg);
		}
	};
	

	
	
	/**
	 * Shows a payment result delivered to this running activity. Both "orderId" and "payResult"
	 * must be non-empty. payResult must be an integer, or parseInt throws NumberFormatException.
	 * For example "1" shows the success text, and a value outside 0–2 leaves the result text
	 * empty.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		String orderId = intent.getStringExtra("orderId");
		String payResult = intent.getStringExtra("payResult");

		if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(payResult)) {

			int payResultCode = Integer.parseInt(payResult);
			String payResultStr = "";
			switch (payResultCode) {
			case 0:
				payResultStr = "交易取消";
				break;
			case 1:
				payResultStr = "支付成功";
				break;
			case 2:
				payResultStr = "支付失败";
				break;
			default:
				break;
			}
			Toast.makeText(this, "订单号：" + orderId + "，支付结果：" + payResultStr, Toast.LENGTH_SHORT).show();
		}
		super.onNewIntent(intent);
	}
	
	
	/**
	 * PayTask.pay blocks until the payment flow ends, so it runs on a new thread. Its result
	 * string goes to alipayHandler as msg.obj with what = RQF_PAY.
	 */
	private void alipayMethod(final String data){
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				String resultData = data;
				
				PayTask alipay = new PayTask(GoodPayActivity.this);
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
	
	
	/**
	 * First step of balance payment: a reply with a non-empty state code starts an order-state
	 * query for the order id the server returned, and that reply goes to ddSearchStateHandler.
	 */
	private Handler ddPayHandler=new Handler(){

		public void handleMessage(Message msg) {
		dismissDialog();
		switch (msg.what) {
		case Constant.MSG_OK_1:
			DDOrderPayResponse prrResponse =(DDOrderPayResponse) msg.obj;
			if (prrResponse != null) {
				if (prrResponse.getStatecode().length() > 0) {
					OrderStateSearchRequest prr=new OrderStateSearchRequest();
					prr.setCommcode(DataManager.getIntance(GoodPayActivity.this).getLe().getCommcode());
					prr.setPhone(DataManager.getIntance(GoodPayActivity.this).getPhone());
					prr.setOrderid(prrResponse.getOrderid());
					prr.setUserid(DataManager.getIntance(GoodPayActivity.this).getPhone());
					HttpConn.getIntance().OrderStateSearch(ddSearchStateHandler, prr);
					
				}
			}
			
			break;
		case Constant.MSG_OTHER_ERROR:
			String errmsg=(String)msg.obj;	
			ToastUtil.showToast(errmsg,GoodPayActivity.this);
			
			break;
		}
		super.handleMessage(msg);
		}
		
	};
	
	
	private void initData() {
		try {
			needalipay=ofr.getNeedalipay();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
}
