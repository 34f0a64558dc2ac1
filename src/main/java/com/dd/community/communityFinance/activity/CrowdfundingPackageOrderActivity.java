/*
 * Shows the order confirmation screen for one crowdfunding package and pays for it through the
 * Alipay client SDK. On start it reads the package and quantity from the launching Intent and
 * sends two requests: project detail, answered on mHandler, and creation of a shop order, answered
 * on handler and kept in response. The confirm button checks the purchase limit and asks for
 * confirmation. requestPayData then sends a prepay request, and payHandle passes the returned
 * client string to alipayMethod, which runs PayTask on a worker thread and posts the outcome to
 * alipayHandler. A 9000 code triggers an order-state query on osHandler, and a non-empty state
 * opens the success screen. The steps share response, isChecked, buyNum, cpe and cfpe, so payment
 * needs the order reply to have arrived and Alipay to be selected first.
 */
package com.dd.community.communityFinance.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.conn.HttpConnForImage;
import com.dd.community.communityFinance.entity.CrowdfundingPackageEntity;
import com.dd.community.communityFinance.entity.CrowdfundingProjectEntity;
import com.dd.community.communityFinance.network.RequestListener;
import com.dd.community.communityFinance.network.UserInfo;
import com.dd.community.communityFinance.request.ShoporderpayproductRequest;
import com.dd.community.communityFinance.response.CrowdfundingProjectDetailResponse;
import com.dd.community.mode.PrepayMode;
import com.dd.community.mode.ShoporderpayRequestMode;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.Result;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.request.OrderStateSearchRequest;
import com.dd.community.web.request.prepayorderprocessRequest;
import com.dd.community.web.response.OrderStateSearchResponse;
import com.dd.community.web.response.ShoporderpayproductResponse;
import com.dd.community.web.response.prepayorderprocessResponse;
import com.dd.community.communityFinance.util.Constant;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CrowdfundingPackageOrderActivity extends BaseViewActivity implements
						View.OnClickListener{
	
	private static final int RQF_PAY = 1;
	
	/**
	 * Read from the "cpe" extra in uiAction; uiAction, mHandler, the limit check and the amount
	 * calculation all dereference it.
	 */
	private CrowdfundingPackageEntity cpe;//提交订单信息
	private Button sureBtn;
	private ImageView backhome;
	private TextView peopleOrder;//订单描述
	private TextView limit_num;
	private TextView reback_three;
	private TextView agree_service;//协议
	
	private TextView order_num;//订单号
	private TextView buy_num;//购买数量
	private TextView order_money;//应付款
	private LinearLayout zhifubaoLay;
	
	private CrowdfundingProjectEntity cfpe;
	private ImageView massage;
	private ImageView pay_type_zhifubao;//支付宝
	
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
	 * Replaced by the "productNum" extra in uiAction; it must hold digits because the limit check
	 * parses it as an int and the amount uses it as a BigDecimal.
	 */
	private String buyNum = "1";
	private int allNum;
	private LinearLayout lle;
	private List<ShoporderpayRequestMode> list;
	private ListView helpMassage;
	/**
	 * Null until handler receives a successful order reply; requestPayData refuses to pay while it
	 * is null, and its vouchercode becomes the order id for the state query and the success
	 * screen.
	 */
	ShoporderpayproductResponse response;
	String myPoints;
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_project_appointment_item_view);
		findUI();
		uiAction();
	}
	
	private void findUI() {
		sureBtn = (Button) findViewById(R.id.sure_btn);
		backhome = (ImageView) findViewById(R.id.backhome);
		peopleOrder = (TextView) findViewById(R.id.people_order);
		limit_num = (TextView) findViewById(R.id.limit_num);
		reback_three = (TextView) findViewById(R.id.reback_three);
		agree_service = (TextView) findViewById(R.id.agree_service);
		massage = (ImageView) findViewById(R.id.massage);
		pay_type_zhifubao = (ImageView) findViewById(R.id.pay_type_zhifubao);
		order_num = (TextView) findViewById(R.id.order_num);
		buy_num = (TextView) findViewById(R.id.buy_num);
		order_money = (TextView) findViewById(R.id.order_money);
		zhifubaoLay = (LinearLayout) findViewById(R.id.zhifubaoLay);
	}
	
	private void uiAction() {
		sureBtn.setOnClickListener(this);
		backhome.setOnClickListener(this);
		agree_service.setOnClickListener(this);
		massage.setOnClickListener(this);
		pay_type_zhifubao.setOnClickListener(this);
		zhifubaoLay.setOnClickListener(this);
		// Underlines the agreement text so it reads as a link.
		agree_service.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agree_service.getPaint().setAntiAlias(true);
		// 获取Intent中传入的套餐信息
		cpe = (CrowdfundingPackageEntity) getIntent().getSerializableExtra("cpe");
		
		// Detail request for the package's parent deal; the reply is delivered to mHandler.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appctl", "appDeals"));
		params.add(new BasicNameValuePair("act", "deal_detail"));
		params.add(new BasicNameValuePair("id", cpe.getDeal_id()));
		// The stored phone number is sent as user_id here and in the other requests.
		params.add(new BasicNameValuePair("user_id", DataManager.getIntance(CrowdfundingPackageOrderActivity.this).getPhone()));
		requstRefreshData(params);
		
		// The String cast fails with ClassCastException if the extra holds another type.
		buyNum = (String) getIntent().getSerializableExtra("productNum");
		// The order carries a single item, with the product id taken from cpe.getVirtual_person()
		// and the quantity from buyNum.
		ShoporderpayRequestMode  sMode = new ShoporderpayRequestMode();
		sMode.setProductid(String.valueOf(cpe.getVirtual_person()));
		sMode.setProductnum(buyNum);
		list = new ArrayList<ShoporderpayRequestMode>();
		list.add(sMode);
		// Both requests are in flight together, and their replies reach different handlers in
		// either order.
		requestData(list);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backhome:
			finish();
			break;
		case R.id.massage:
			Intent intent0 = new Intent();
			intent0.setClass(CrowdfundingPackageOrderActivity.this, CommunityFinanceMemberActivity.class);
			startActivity(intent0);
			break;
		// Selecting the Alipay icon or its row sets isChecked to "1", the only value
		// requestPayData accepts; nothing here resets it.
		case R.id.pay_type_zhifubao:
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
			isChecked = "1";
			
			break;
		case R.id.sure_btn:
			// Applies only when is_limit is "1": with left_num "2", buyNum "3" gives the toast and
			// buyNum "2" opens the dialog; non-numeric strings throw NumberFormatException.
			if (cpe.getIs_limit().equals("1") && Integer.valueOf(cpe.getLeft_num()) < Integer.valueOf(buyNum)) {
				ToastUtil.showToast("此套餐已到支持上限！", CrowdfundingPackageOrderActivity.this);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(CrowdfundingPackageOrderActivity.this);
				builder.setMessage("确定要支付吗？");
				builder.setTitle("提示");
				// Payment starts only after the user confirms.
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						requestPayData();
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
			
			
			break;
		case R.id.agree_service:
			Intent intent = new Intent();
			intent.setClass(CrowdfundingPackageOrderActivity.this, ProductAgreementActivity.class);
			intent.putExtra("titleName", "众筹服务协议");
			startActivity(intent);
			break;
		case R.id.zhifubaoLay:
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
			isChecked = "1";
			break;

		default:
			break;
		}

	}


	// 获取众筹项目详情
	private void requstRefreshData(ArrayList<NameValuePair> params) {
		// The reply is read by mHandler without checking msg.what.
		HttpConn.getIntance().CrowdfundingProjectDetail(mHandler, params);
	}
	
	private void requestData(List<ShoporderpayRequestMode> list) {
		onLoading("加载中...");
		ShoporderpayproductRequest request = new ShoporderpayproductRequest();
		request.setCommcode(DataManager.getIntance(this).getCommcode());
		request.setPhone(DataManager.getIntance(this).getPhone());
		request.setUserid(DataManager.getIntance(this).getPhone());
		request.setList(list);
		HttpConnForImage.getIntance().shoporderpayproduct(handler, request);
	}
	
	/**
	 * Treats msg.obj as the detail reply on every message; the item name is shown before the null
	 * check, and a null reply shows a network error toast.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			limit_num.setText(cpe.getItem_name());
			CrowdfundingProjectDetailResponse detailResponse = (CrowdfundingProjectDetailResponse) msg.obj;
			if (detailResponse != null) {

				cfpe = detailResponse.getDeal_detail();
				if(cfpe!=null){
					
					peopleOrder.setText(cfpe.getName());
					
					reback_three.setText(cfpe.getAppointment_time());
					buy_num.setText(buyNum+"份");
					// Amount is price times quantity in BigDecimal, then printed as a double:
					// price "99.9" and buyNum "3" give 299.7, shown as "299.7元".
					order_money.setText(String.valueOf(new BigDecimal(cpe.getPrice()).multiply(new BigDecimal(buyNum)).doubleValue())+"元");
				}
			} else {
				String errmsg = "网络开小差了,请稍后重试!";
				ToastUtil.showToast(errmsg, CrowdfundingPackageOrderActivity.this);
			}

		}
	};

	/**
	 * Dismisses the loading dialog opened by requestData; on success it stores the order reply and
	 * shows its voucher code as the order number.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				response=(ShoporderpayproductResponse) msg.obj;
				order_num.setText(response.getVouchercode());
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CrowdfundingPackageOrderActivity.this);
				break;
			}
		}
	};
	
	/**
	 * Handles the prepay reply; payResponse keeps it, and with Alipay selected its alipayclient
	 * string is handed to alipayMethod.
	 */
	Handler payHandle = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				payResponse = (prepayorderprocessResponse) msg.obj;
				if (isChecked.equals("1")) {
					alipayMethod(payResponse.getAlipayclient());
				}else {
					OrderStateSearchRequest request = new OrderStateSearchRequest();
					request.setCommcode(DataManager.getIntance(CrowdfundingPackageOrderActivity.this).getLe().getCommcode());
					request.setPhone(DataManager.getIntance(CrowdfundingPackageOrderActivity.this).getPhone());
					request.setOrderid(response.getVouchercode());
					request.setUserid(DataManager.getIntance(CrowdfundingPackageOrderActivity.this).getPhone());
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CrowdfundingPackageOrderActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg2 = (String) msg.obj;
				ToastUtil.showToast(errmsg2, CrowdfundingPackageOrderActivity.this);
				break;
			}
		}
	};
	
	/**
	 * Only a non-null reply with a non-empty state code opens the success screen; other success
	 * replies do nothing.
	 */
	private Handler osHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				OrderStateSearchResponse prrResponse = (OrderStateSearchResponse) msg.obj;
				if (prrResponse != null && prrResponse.getStatecode().length() >0) {
					Intent intent = new Intent();
					intent.setClass(CrowdfundingPackageOrderActivity.this, CrowdfundingPackageOrderSuccessActivity.class);
					// Prefers the id from the project detail, falling back to the package's deal
					// id when the detail never arrived.
					intent.putExtra("deal_id", cfpe != null ? cfpe.getId() : cpe.getDeal_id());
					intent.putExtra("deal_item_id", cpe.getId());
					intent.putExtra("buy_num", buyNum);
					// These four extras are what the success screen sends back in its
					// deal_appointment request.
					intent.putExtra("order_num", response.getVouchercode());
					startActivity(intent);
					
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String obj = (String) msg.obj;
				ToastUtil.showToast(obj, CrowdfundingPackageOrderActivity.this);
				break;
			}
			super.handleMessage(msg);

		}
	};
	
	/**
	 * Receives the raw PayTask result posted with what 1; parse exceptions are caught and printed,
	 * so the screen stays as it is.
	 */
	private Handler alipayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case 1: {
				String err = (String) msg.obj;
				try {
					Result result = new Result(err);
					// 9000 表示支付成功，再查询订单状态
					if ("9000".equals(result.getCode().getDealCode())) {
						OrderStateSearchRequest request = new OrderStateSearchRequest();
						request.setCommcode(DataManager.getIntance(CrowdfundingPackageOrderActivity.this).getLe().getCommcode());
						request.setPhone(DataManager.getIntance(CrowdfundingPackageOrderActivity.this).getPhone());
						request.setOrderid(response.getVouchercode());
						request.setUserid(DataManager.getIntance(CrowdfundingPackageOrderActivity.this).getPhone());
						// The voucher code from the order reply identifies the order; the reply
						// goes to osHandler.
						HttpConnForImage.getIntance().OrderStateSearch(osHandler, request);
					}else {
						// Any code other than 9000 shows the generic payment-failed text.
						ToastUtil.showToast(getResources().getString(R.string.pay_faile_txts), CrowdfundingPackageOrderActivity.this);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Posting through mHandler runs the screen switch on the main thread, because the handler is
	 * created with the activity; this path opens the success screen without extras.
	 */
	RequestListener listener = new RequestListener() {

		@Override
		public void onFinish(Object obj) {
			if (obj != null) {
				final UserInfo info = (UserInfo) obj;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							Intent intent = new Intent();
							intent.setClass(CrowdfundingPackageOrderActivity.this, CrowdfundingPackageOrderSuccessActivity.class);
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
	};
	
	/**
	 * Set by payHandle from the prepay reply.
	 */
	private prepayorderprocessResponse payResponse;
	/**
	 * Stays "0" until the Alipay option is tapped.
	 */
	private String isChecked = "0";
	private void requestPayData() {
		if (response == null) {
			ToastUtil.showToast("对不起，商品已经下架或不存在，不能进行支付！", CrowdfundingPackageOrderActivity.this);
		}else {
			if ("1".equals(isChecked)) {
				onLoading("加载中...");
				prepayorderprocessRequest prequest = new prepayorderprocessRequest();
				prequest.setCommcode(DataManager.getIntance(this).getCommcode());
				prequest.setPhone(DataManager.getIntance(this).getPhone());
				prequest.setUserid(DataManager.getIntance(this).getPhone());
				//订单信息
				prequest.setVoucherid(response.getVoucherid());
				prequest.setVouchercode(response.getVouchercode());
				prequest.setReceivename(response.getReceivename());
				// The first estate of the order reply is used; with none, the request is dropped
				// and the loading dialog opened above is dismissed before returning.
				if (response.getEstates().size() > 0) {
					prequest.setEstatecode(response.getEstates().get(0).getEstatecode());
				}else {
					ToastUtil.showToast("房产号为空，请补全房产号！",CrowdfundingPackageOrderActivity.this);
					dismissDialog();
					return;
				}
				prequest.setReceivephone(DataManager.getIntance(this).getPhone());
				prequest.setPaytype(response.getPaytype());
				// The fixed channel name corresponds to the alipayclient field that payHandle
				// reads from the reply.
				prequest.setExternalchannel("alipayclient");
				prequest.setInmoney(response.getEnoughamt());
				// Recomputes the payable amount the same way as the displayed total, e.g. "99.9" ×
				// "3" gives "299.7".
				String outMoney = String.valueOf(new BigDecimal(cpe.getPrice()).multiply(new BigDecimal(buyNum)).doubleValue());
				prequest.setOutmoney(outMoney);
				prequest.setIscart(GlobalData.iscart);
				List<PrepayMode> list = new ArrayList<PrepayMode>();
				PrepayMode bean = new PrepayMode();
				// When the order reply lists no stores, no PrepayMode list is set, and the prepay
				// request is still sent.
				if (response.getList().size() > 0) {
					bean.setStoreid(response.getList().get(0).getStoreid());
				
				bean.setDistype("0");
				bean.setDesc("");
				list.add(bean);
				prequest.setList(list);
				}
				HttpConnForImage.getIntance().prepayorderprocess(payHandle, prequest);
			}else {
				ToastUtil.showToast("请先选择支付方式", CrowdfundingPackageOrderActivity.this);
			}
		}
	}
	
	
	/**
	 * PayTask.pay blocks until the Alipay cashier returns, so it runs on a new thread and the
	 * result reaches the UI through alipayHandler.
	 */
	private void alipayMethod(final String result) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(CrowdfundingPackageOrderActivity.this);
				// This reads the method parameter, because the local result below is declared
				// later and shadows it only from that point on.
				String orderInfo = result;
				String result = alipay.pay(orderInfo, true);
				Message msg = new Message();
				// what 1 is the only case alipayHandler handles.
				msg.what = 1;
				msg.obj = result;
				alipayHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	
	
	//success
	public void gotoSuccess(){
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appctl", "appDeals"));
		params.add(new BasicNameValuePair("act", "deal_appointment"));
		if(cfpe!=null){
			
			params.add(new BasicNameValuePair("deal_id", cfpe.getId()));
		}
		if(cpe!=null){
			
			params.add(new BasicNameValuePair("deal_item_id", cpe.getId()));
		}
		params.add(new BasicNameValuePair("user_id", DataManager.getIntance(this).getPhone()));
		params.add(new BasicNameValuePair("buy_num", buyNum));
		params.add(new BasicNameValuePair("order_num", response.getVouchercode()));
		HttpConn.getIntance().PaySuccess(paySuccessHandler, params);
	}
	
	/**
	 * Opens the success screen without extras on any reply, whatever its content.
	 */
	private Handler paySuccessHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			Intent intent = new Intent();
			intent.setClass(CrowdfundingPackageOrderActivity.this, CrowdfundingPackageOrderSuccessActivity.class);
			startActivity(intent);
		};
	};
}
