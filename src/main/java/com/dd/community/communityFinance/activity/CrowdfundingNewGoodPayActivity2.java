/*
 * Loads an order for payment, shows it, and submits the payment for it. When
 * GlobalData.orderCreate is "0" it loads the shared cart list; otherwise it loads an existing
 * order by the intent's orderId. The reply reaches handler, which stores it in the response field
 * and calls uplateUI to fill the form, the house list and the StoreAdapter. Confirming payment
 * calls requestPayData, which reads response and adapter, so it needs a completed load first.
 * payHandle then either starts Alipay on a worker thread (result in alipayHandler) or queries the
 * order state directly, and osHandler opens the success screen.
 */
package com.dd.community.communityFinance.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.DefineDialog;
import com.dd.community.im.widget.MyListView;
import com.dd.community.mode.HouseMode;
import com.dd.community.mode.OrderParentMode;
import com.dd.community.mode.PrepayMode;
import com.dd.community.mode.ShoporderpayRequestMode;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.Result;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.OrderStateSearchRequest;
import com.dd.community.web.request.ShoporderpayproductRequest;
import com.dd.community.web.request.prepayorderprocessRequest;
import com.dd.community.web.response.OrderStateSearchResponse;
import com.dd.community.web.response.ShoporderpayproductResponse;
import com.dd.community.web.response.prepayorderprocessResponse;
import com.dd.community.communityFinance.util.Constant;
import com.ralterix.dd.community.adapter.ChooseHouseAdapter;
import com.ralterix.dd.community.adapter.ExpandAdapter;
import com.ralterix.dd.community.adapter.StoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 预支付订单流程
 */
public class CrowdfundingNewGoodPayActivity2 extends BaseViewActivity implements
		View.OnClickListener {
	/**
	 * Message code that alipayMethod puts on the Alipay result, so alipayHandler can tell that
	 * result apart from other messages.
	 */
	private static final int RQF_PAY = 1;
	private ImageButton back;
	private TextView menuTitle;
	private ShoporderpayRequestMode shoporderpayRequestMode;
	private String productid;
	private String orderId;
	private String productnum;
	private EditText nameView;
	private EditText textPhone;
	private TextView totalTextView;
	private TextView orderTextView;
	private TextView addressTextView;
	private TextView consigneeTextView;
	private TextView awardTextView;
	private TextView dingdongBalanceTextView;
	private TextView remainTextView;
	private TextView textAddress;
	private ImageView moreHouse;
	private TextView hdfkView;
	private TextView zfbDescView;
	private Button nextButton;
	// 购物车使用
	private List<ShoporderpayRequestMode> list;
	private MyListView listView;
	private List<OrderParentMode> listData;
	
	private  ImageView pay_type_zhifubao;
	private ImageView pay_type_two;
	

	private ScrollView scrollView;

	
	ExpandAdapter expandAdapter;
	private StoreAdapter adapter;
	private String houseCode;
	/**
	 * "-1" means no channel has been picked yet. onClick sets "alipayclient" or "offlinepay".
	 * requestPayData refuses to submit while the value is still "-1", unless the order's paytype
	 * is "10".
	 */
	private String externalchannel = "-1";

	/**
	 * Order loaded by requestData. It stays null until handler gets a successful reply.
	 * requestPayData and both order-state queries read its paytype, voucher id and voucher code.
	 */
	ShoporderpayproductResponse response;
	private prepayorderprocessResponse payResponse;

	/**
	 * Sent as the "class" extra to the success screen when osHandler opens it.
	 */
	private String classStr = "com.ralterix.dd.community.neighborshop.NewNeighborShopActivity";
	
	private String iscart = "0";
	
	// 获取返回数据
	Handler handler = new Handler() {

		@SuppressWarnings("static-access")
		@Override
		public void handleMessage(Message msg) {
			// The loading dialog from onLoading is closed first, so it closes on success and on
			// error.
			dismissDialog();

			switch (msg.what) {
			case Constant.MSG_OK_1:
				response = (ShoporderpayproductResponse) msg.obj;
				uplateUI(response);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CrowdfundingNewGoodPayActivity2.this);
				// On a load error the whole form is hidden, so the user cannot fill in or submit
				// an order that never loaded.
				scrollView.setVisibility(scrollView.GONE);
				break;
			}
		}
	};

	@Override
	public void setMyContentView() {

		setContentView(R.layout.crowdfunding_new_shopping_goodpay_view);
		// "0" is a new purchase, so the product id and count come from the intent. Any other value
		// resumes an existing order by its id.
		if(GlobalData.orderCreate.equals("0")) {
			productid = getIntent().getStringExtra("prodid");
			productnum = getIntent().getStringExtra("productnum");			
		} else {
			orderId = getIntent().getStringExtra("orderId");			
		}

		scrollView = (ScrollView) findViewById(R.id.scrollView);

		shoporderpayRequestMode = new ShoporderpayRequestMode();
		shoporderpayRequestMode.setProductid(productid);
		shoporderpayRequestMode.setProductnum(productnum);

		consigneeTextView = (TextView) findViewById(R.id.text_consignee);
		textPhone = (EditText) findViewById(R.id.text_phone);
		orderTextView = (TextView) findViewById(R.id.text_order);

		nextButton = (Button) findViewById(R.id.next_button);
		nextButton.setOnClickListener(this);

		menuTitle = (TextView) findViewById(R.id.menu_title);
		menuTitle.setText("订单详情");
		menuTitle.setTextColor(Color.WHITE);

		listView = (MyListView) findViewById(R.id.my_listview);

		awardTextView = (TextView) findViewById(R.id.text_award);

		nameView = (EditText) findViewById(R.id.text_consignee_name);
		totalTextView = (TextView) findViewById(R.id.text_total);
		dingdongBalanceTextView = (TextView) findViewById(R.id.text_dingdong_balance);
		remainTextView = (TextView) findViewById(R.id.text_remain);

		pay_type_zhifubao = (ImageView) findViewById(R.id.pay_type_zhifubao);
		pay_type_two = (ImageView) findViewById(R.id.pay_type_two);
		
		hdfkView = (TextView) findViewById(R.id.hdfk);	
		hdfkView.setOnClickListener(this);
		zfbDescView = (TextView) findViewById(R.id.alipay_desc);
		zfbDescView.setOnClickListener(this);
		
		pay_type_zhifubao.setOnClickListener(this);
		pay_type_two.setOnClickListener(this);
		findViewById(R.id.menu_back).setOnClickListener(this);

		list = new ArrayList<ShoporderpayRequestMode>();
		// The fresh empty list is replaced by the shared GlobalData.shoppinList, and that shared
		// list is what a new-order load sends.
		list = GlobalData.shoppinList;
		

		// Starts the load here, after every view and listener is set up, because the reply's
		// handler writes to these views.
		init();

	}

	private void init() {
		nextButton = (Button) findViewById(R.id.next_button);
		nextButton.setOnClickListener(this);
		moreHouse = (ImageView) findViewById(R.id.more_house);
		moreHouse.setOnClickListener(this);

		addressTextView = (TextView) findViewById(R.id.text_address);
		// Uses the same orderCreate test as setMyContentView to choose the requestData overload.
		if(GlobalData.orderCreate.equals("0")) {
			// 数据请求
			requestData(list);			
		} else {
			requestData(orderId);			
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.more_house:	
			// listModes is filled only by uplateUI. Before a load finishes, or when the order has
			// no estates, tapping the house icon does nothing.
			if (listModes == null
					|| listModes.size() == 0) {
				return;
			}
			showDialogLists(listModes, "选择房号");			
			break;
		// Each channel has an icon and a text label. Both select the same channel and swap the two
		// highlights, so only one channel looks chosen at a time.
		case R.id.pay_type_zhifubao:
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
			pay_type_two.setBackgroundResource(R.drawable.pay_default);
			externalchannel = "alipayclient";
			break;
		case R.id.alipay_desc:
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
			pay_type_two.setBackgroundResource(R.drawable.pay_default);
			externalchannel = "alipayclient";
			break;
		case R.id.pay_type_two:
			pay_type_two.setBackgroundResource(R.drawable.pay_press);
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
			externalchannel = "offlinepay";
			break;
		case R.id.hdfk:
			pay_type_two.setBackgroundResource(R.drawable.pay_press);
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
			externalchannel = "offlinepay";
			break;
		case R.id.next_button:
			// Receiver checks run in order: name not empty, phone not empty, then phone exactly 11
			// characters. Only the length is checked, so "1234567890a" passes. The first failing
			// check shows a toast.
			if (TextUtils.isEmpty(nameView.getText().toString())) {
				ToastUtil.showToast("收货人姓名不能为空！", CrowdfundingNewGoodPayActivity2.this);
			} else if (TextUtils.isEmpty(textPhone.getText().toString())) {
				ToastUtil.showToast("收货人手机号不能为空！", CrowdfundingNewGoodPayActivity2.this);
			} else if (textPhone.getText().length() != 11) {
				ToastUtil.showToast("请输入正确的手机号码！", CrowdfundingNewGoodPayActivity2.this);
			} else {
				// Nothing is sent until the user confirms. Only the positive button calls
				// requestPayData.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						CrowdfundingNewGoodPayActivity2.this);
				builder.setMessage("确定要支付吗？");
				builder.setTitle("提示");
				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								requestPayData();
								dialog.dismiss();

							}
						});

				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 请求数据
	 */
	private void requestData(List<ShoporderpayRequestMode> list) {
		
		onLoading("加载中...");

		ShoporderpayproductRequest request = new ShoporderpayproductRequest();
		request.setCommcode(DataManager.getIntance(this).getCommcode());
		request.setPhone(DataManager.getIntance(this).getPhone());
		request.setUserid(DataManager.getIntance(this).getPhone());
		request.setList(list);

		HttpConn.getIntance().shoporderpayproduct(handler, request);

	}
	/**
	 * 请求数据
	 */
	private void requestData(String orderId) {
		
		onLoading("加载中...");
		
		ShoporderpayproductRequest request = new ShoporderpayproductRequest();
		request.setCommcode(DataManager.getIntance(this).getCommcode());
		request.setPhone(DataManager.getIntance(this).getPhone());
		request.setUserid(DataManager.getIntance(this).getPhone());
		request.setOrderid(orderId);
		
		HttpConn.getIntance().shoporderpayproduct(handler, request);
		
	}
	/**
	 * 提交支付
	 */
	private void requestPayData() {
		
		if(!"10".equals(response.getPaytype()) && "-1".equals(externalchannel)) {
			ToastUtil.showToast("请先选择支付方式", CrowdfundingNewGoodPayActivity2.this);
			return;
		}

		onLoading("加载中...");

		prepayorderprocessRequest request = new prepayorderprocessRequest();
		request.setCommcode(DataManager.getIntance(this).getCommcode());
		request.setPhone(DataManager.getIntance(this).getPhone());
		request.setUserid(DataManager.getIntance(this).getPhone());
		request.setVoucherid(response.getVoucherid());
		request.setVouchercode(response.getVouchercode());
		
		request.setReceivename(nameView.getText().toString().trim());
		// houseCode is the first estate from uplateUI unless the user picked another in
		// showDialogLists. It stays null if the order had no estates.
		request.setEstatecode(houseCode);
		request.setReceivephone(textPhone.getText().toString().trim());
		request.setPaytype(response.getPaytype());
		request.setExternalchannel(externalchannel);
		// Both amounts come straight from the loaded order. inmoney is its enoughamt and outmoney
		// its notenoughamt.
		request.setInmoney(response.getEnoughamt());
		request.setOutmoney(response.getNotenoughamt());
		
		request.setIscart(GlobalData.iscart);
		List<PrepayMode> list = new ArrayList<PrepayMode>();
		System.out.println(" adapter.getLists() == " + adapter.getLists());
		// Empty store fields get defaults: distype becomes "0" and desc becomes "". For example, a
		// store with null distype and desc "gift" is sent as distype "0", desc "gift". An empty or
		// null adapter list sends an empty list.
		if (adapter.getLists() != null
				&& adapter.getLists().size() != 0) {
			for (int i = 0; i < adapter.getLists().size(); i++) {
				PrepayMode bean = new PrepayMode();
				bean.setStoreid(adapter
						.getLists().get(i).getStoreid());
				if (TextUtils
						.isEmpty(adapter
								.getLists().get(i)
								.getDistype())) {
					bean.setDistype("0");
				} else {
					bean.setDistype(adapter
							.getLists().get(i)
							.getDistype());
				}
				if (TextUtils
						.isEmpty(adapter
								.getLists().get(i)
								.getDesc())) {
					bean.setDesc("");
				} else {
					bean.setDesc(adapter
							.getLists().get(i)
							.getDesc());
				}
				list.add(bean);
			}
		}

		request.setList(list);

		HttpConn.getIntance().prepayorderprocess(payHandle, request);
	}
	
	/**
	 * 提交支付
	 */
	Handler payHandle = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			
			switch (msg.what) {
			case Constant.MSG_OK_1:
				payResponse = (prepayorderprocessResponse) msg.obj;
				
				if("alipayclient".equals(externalchannel)) {
					
					alipayMethod(payResponse.getAlipayclient());
					
				} else {
					
					OrderStateSearchRequest prr = new OrderStateSearchRequest();
					prr.setCommcode(DataManager.getIntance(
							CrowdfundingNewGoodPayActivity2.this).getLe().getCommcode());
					prr.setPhone(DataManager.getIntance(
							CrowdfundingNewGoodPayActivity2.this).getPhone());
					prr.setOrderid(response.getVouchercode());
					prr.setUserid(DataManager.getIntance(
							CrowdfundingNewGoodPayActivity2.this).getPhone());
					
					HttpConn.getIntance().OrderStateSearch(osHandler, prr);
					
				}
				
				
				
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CrowdfundingNewGoodPayActivity2.this);
				break;
			}
		}
	};
	
	

	// alipay start *****************************************************
	
	private void alipayMethod(final String resultData) {
		onLoading("");
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// The PayTask is bound to this activity, which hosts the Alipay payment screens.
				PayTask alipay = new PayTask(CrowdfundingNewGoodPayActivity2.this);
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
	 * alipayHandler
	 */
	private Handler alipayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			dismissDialog();
			switch (msg.what) {
			case RQF_PAY:

				String err = (String) msg.obj;

				try {
					Result result = new Result(err);
					if ("9000".equals(result.getCode().getDealCode())) {

						// This order-state query is the same as the one in payHandle, so every
						// payment path ends in osHandler.
						OrderStateSearchRequest prr = new OrderStateSearchRequest();
						prr.setCommcode(DataManager.getIntance(
								CrowdfundingNewGoodPayActivity2.this).getLe().getCommcode());
						prr.setPhone(DataManager.getIntance(
								CrowdfundingNewGoodPayActivity2.this).getPhone());
						prr.setOrderid(response.getVouchercode());
						prr.setUserid(DataManager.getIntance(
								CrowdfundingNewGoodPayActivity2.this).getPhone());
						
						HttpConn.getIntance().OrderStateSearch(osHandler, prr);

					} else {
						ToastUtil.showToast(getResources().getString(
								R.string.pay_faile_txts),
								CrowdfundingNewGoodPayActivity2.this);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	// alipay end ***************************************************
	
	private Handler osHandler = new Handler() {
		@SuppressWarnings("static-access")
		@Override
		public void handleMessage(Message msg) {
			
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:

				OrderStateSearchResponse prrResponse = (OrderStateSearchResponse) msg.obj;
				System.out.println(" prrResponse == "+ prrResponse);
				// An empty state code does nothing, leaving the user on this page with no message.
				if (prrResponse != null
						&& prrResponse.getStatecode().length() > 0) {
					Intent intent = new Intent(
							CrowdfundingNewGoodPayActivity2.this,
							CrowdfundingPackageOrderSuccessActivity.class);
					// arg1 of the reply message is passed on as the "score" string. For example, 0
					// becomes "0".
					intent.putExtra("score", String.valueOf(msg.arg1));
					intent.putExtra("nowbuy", "NO");
					intent.putExtra("orderDetail", prrResponse);
					intent.putExtra("class", classStr);
					startActivity(intent);
					finish();
				}
				break;
			case Constant.MSG_OTHER_ERROR:

				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CrowdfundingNewGoodPayActivity2.this);
				// An error toasts the message and hides the form, so the paid order cannot be
				// submitted again.
				scrollView.setVisibility(scrollView.GONE);
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Houses built from the loaded order's estates. uplateUI rebuilds this list on each load, and
	 * the house icon opens a picker over it.
	 */
	List<HouseMode> listModes;
	private static int default_width = 160;// 默认宽度

	/**
	 * 房号选择列表
	 * @param houseList
	 * @param title
	 */
	private void showDialogLists(final List<HouseMode> houseList, String title) {
		
		// The dialog shows one row per house. Picking a row sets the displayed address and
		// houseCode, which requestPayData sends as the estate code.
		final Dialog dialog = new DefineDialog(this, R.style.customDialog,
				default_width);
		
		final ChooseHouseAdapter cdAdapter;
		View sudokulistView = LayoutInflater.from(this).inflate(
				R.layout.customdialog, null);
		TextView mTitle = (TextView) sudokulistView.findViewById(R.id.title);
		final ListView mlv = (ListView) sudokulistView
				.findViewById(R.id.listView1);

		cdAdapter = new ChooseHouseAdapter(this, houseList);
		mTitle.setText(title);
		mlv.setAdapter(cdAdapter);
		mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				addressTextView.setText(houseList.get(position)
						.getEstatename());
				houseCode = houseList.get(position).getEstatecode();
				

				dialog.cancel();
				// parent's adapter is cdAdapter, whose list is houseList. Marking only the clicked
				// position as selected means reopening the picker shows one checked house.
				ChooseHouseAdapter adapter = (ChooseHouseAdapter) parent.getAdapter();
				List<HouseMode> flagLable = adapter.getList();
				for (int i = 0; i < flagLable.size(); i++) {
					if (i == position) {
						flagLable.get(i).setSelect(true);
					} else {
						flagLable.get(i).setSelect(false);
					}
				}
				cdAdapter.notifyDataSetChanged();
				dialog.cancel();
			}
		});

		dialog.setContentView(sudokulistView);
		dialog.show();
	}

	/**
	 * Fills the form from a loaded order and replaces listModes and the store adapter. The new
	 * adapter must exist before requestPayData runs, because that method reads the store rows from
	 * it.
	 */
	private void uplateUI(ShoporderpayproductResponse response) {
		
		listModes = new ArrayList<HouseMode>();
		if (response.getEstates() != null
				&& response.getEstates().size() != 0) {
			for (int i = 0; i < response.getEstates().size(); i++) {
				HouseMode mode = new HouseMode();
				mode.setEstatecode(response.getEstates()
						.get(i).getEstatecode());
				mode.setEstatename(response.getEstates()
						.get(i).getEstatename());
				listModes.add(mode);
			}
			// The first estate is preselected. With no estates, houseCode keeps its earlier value
			// and the address text is left unchanged.
			houseCode = response.getEstates().get(0)
					.getEstatecode();
			addressTextView.setText(listModes.get(0)
					.getEstatename());
			
		}
		
		nameView.setText(response.getReceivename());
		textPhone.setText(response.getReceivephone());
		orderTextView.setText("订单号："+response.getVouchercode());
		awardTextView.setText("本次消费可获取"+response.getRewardpoint()+"个叮咚积分");
		listData = response.getList();
		adapter = new StoreAdapter(this, listData);
		listView.setAdapter(adapter);
		// With prodallnum 3 and cost 25.00 this shows "共3件商品  合计金额：￥25.00".
		totalTextView.setText("共"+response.getProdallnum()+"件商品  合计金额：￥"+response.getCost());
		dingdongBalanceTextView.setText("叮咚币余额"+response.getUserusableamt());
		System.out.println(" 支付订单 == "+response);
		
		// "10" locks both channels and greys their labels, because the balance covers the order.
		// "20" and "30" reset both icons and show the amount still owed from notenoughamt.
		if(response.getPaytype().equals("10")) {
			
			pay_type_zhifubao.setImageResource(R.drawable.pay_enableno);
			pay_type_two.setImageResource(R.drawable.pay_enableno);
			pay_type_zhifubao.setEnabled(false);
			pay_type_two.setEnabled(false);
			remainTextView.setText("本次消费将从叮咚币余额中扣除");
			zfbDescView.setTextColor(getResources().getColor(R.color.gray_color));
			hdfkView.setTextColor(getResources().getColor(R.color.gray_color));
			zfbDescView.setEnabled(false);
			hdfkView.setEnabled(false);
			
		} else if(response.getPaytype().equals("20")){
			
			pay_type_zhifubao.setImageResource(R.drawable.pay_default);
			pay_type_two.setImageResource(R.drawable.pay_default);
			remainTextView.setText("还需付款    "+response.getNotenoughamt()+"元");
			
		} else if(response.getPaytype().equals("30")){
			
			pay_type_zhifubao.setImageResource(R.drawable.pay_default);
			pay_type_two.setImageResource(R.drawable.pay_default);
			remainTextView.setText("还需付款    "+response.getNotenoughamt()+"元");
			
		}
		
	}

}
