/*
 * Runs the checkout page for a neighbourhood-shop order and takes the user through to paying for
 * it. On start it asks the server for the order's details, either from the global shopping list or
 * from an existing order id. When the reply arrives, the page fills in the addresses, receiver,
 * stores and points offer. The user may switch on points deduction and then pick one of three
 * external channels; these choices live in the string flags and in externalchannel. Confirming
 * sends a prepay request, whose reply starts the Alipay SDK, the SwiftPass plugin or an
 * order-state query. A successful query opens PaySuccessActivity.
 */
package com.ralterix.dd.community.neighborshop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.OrderStateSearchRequest;
import com.dd.community.web.request.ShoporderpayproductRequest;
import com.dd.community.web.request.prepayorderprocessRequest;
import com.dd.community.web.response.OrderStateSearchResponse;
import com.dd.community.web.response.ShoporderpayproductResponse;
import com.dd.community.web.response.prepayorderprocessResponse;
import com.dd.community.utils.Constant;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.activity.PayResult;
import com.switfpass.pay.bean.RequestMsg;
import com.umeng.analytics.MobclickAgent;
import com.ralterix.dd.community.adapter.ChooseHouseAdapter;
import com.ralterix.dd.community.adapter.ExpandAdapter;
import com.ralterix.dd.community.adapter.StoreAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Each server reply comes back through one of the Handler fields below, and most views are looked
 * up once in setMyContentView.
 */
public class NewGoodPayActivity extends BaseViewActivity implements View.OnClickListener {

	private TextView nameView, remainTextView, textPhone,pose_desc,weicha_desc;
	private TextView orderTextView, zfbDescView, hdfkView, menuTitle,
			awardTextView, consigneeTextView;
	ExpandAdapter expandAdapter;
	private StoreAdapter adapter;
	private TextView totalTextView, addressTextView;
	private Button nextButton;
	private MyListView listView;
	private RelativeLayout SaleLayout;
	private ImageView pay_type_two,pay_type_zhifubao,pay_type_weixin,moreHouse,pay_type_pose,ChenckImg;
	private ScrollView scrollView;
	/**
	 * The Alipay worker thread tags its result message with this value so that alipayHandler can
	 * recognise it.
	 */
	private static final int RQF_PAY = 1;
	private List<OrderParentMode> listData;
	ShoporderpayRequestMode shoporderpayRequestMode;
	private List<ShoporderpayRequestMode> list;
	/**
	 * Stays null until the first order-details reply reaches handler. The amount calculations,
	 * requestPayData and every order-state query read it afterwards.
	 */
	ShoporderpayproductResponse response;
	private prepayorderprocessResponse payResponse;
	private String productid;
	private String productnum;
	private String orderId;
	private  LinearLayout kongbai ;
	private TextView line;
	/**
	 * Passed to DefineDialog when the house picker is built.
	 */
	private static int default_width = 160;
	List<HouseMode> listModes;
	/**
	 * Starts as the first estate in the reply and changes when the user picks a house.
	 * requestPayData sends it as the estate code.
	 */
	private String houseCode;
	private boolean isOriginal=false;
	/**
	 * An empty value means no channel is chosen, and next_button refuses to go on while it is
	 * empty. The values alipayclient, wxpay and pospay choose the branch taken in payHandle.
	 */
	private  String externalchannel="";
	/**
	 * Sent to PaySuccessActivity as the "class" extra.
	 */
	private String classStr = "com.ralterix.dd.community.neighborshop.NewNeighborShopActivity";
	/**
	 * String flags that hold "0" or "1". flangJF marks points deduction. Each channel click sets
	 * the other two channel flags to "0", so at most one channel flag is "1" after any click.
	 */
	String flangZFB="0",flangJF="0",flangWX="0",flangPOSE="0";
	private TextView alipay_money;
	private TextView weicha_money;
	private TextView pose_money;
	@Override
	public void setMyContentView() {
		// Used only to choose which analytics event payHandle logs.
		isOriginal = getIntent().getBooleanExtra("isoriginal",false);
		setContentView(R.layout.new_shopping_goodpay_view_text);
		// When orderCreate is "0", the order is built from product data; any other value loads an
		// existing order by id.
		if (GlobalData.orderCreate.equals("0")){
			productid = getIntent().getStringExtra("prodid");
			productnum = getIntent().getStringExtra("productnum");
		}else {
			orderId = getIntent().getStringExtra("orderId");
			System.out.println("orderId::"+orderId);
		}
		list = new ArrayList<ShoporderpayRequestMode>();
		// This replaces the empty list just created, so list refers to the shared
		// GlobalData.shoppinList itself.
		list = GlobalData.shoppinList;
		// The reply goes to handler, and uplateUI touches views that are looked up further down.
		// This relies on the reply being handled after this method returns.
		if (GlobalData.orderCreate.equals("0")){
			requestData(list);
		}else {
			requestData(orderId);
		}
		alipay_money=(TextView)findViewById(R.id.alipay_money);
		kongbai  = (LinearLayout) findViewById(R.id.kongbai);
		pay_type_zhifubao = (ImageView) findViewById(R.id.pay_type_zhifubao);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		// In the order-id mode productid and productnum were never read, so both fields set here
		// are null.
		shoporderpayRequestMode = new ShoporderpayRequestMode();
		shoporderpayRequestMode.setProductid(productid);
		shoporderpayRequestMode.setProductnum(productnum);
		consigneeTextView = (TextView) findViewById(R.id.text_consignee);
		textPhone = (TextView) findViewById(R.id.text_phone);
		orderTextView = (TextView) findViewById(R.id.text_order);
		nextButton = (Button) findViewById(R.id.next_button);
		nextButton.setOnClickListener(this);
		menuTitle = (TextView) findViewById(R.id.menu_title);
		menuTitle.setText("订单详情");
		menuTitle.setTextColor(Color.WHITE);
		listView = (MyListView) findViewById(R.id.my_listview);
		awardTextView = (TextView) findViewById(R.id.text_award);
		nameView = (TextView) findViewById(R.id.text_consignee_name);
		totalTextView = (TextView) findViewById(R.id.text_total);
		pay_type_two = (ImageView) findViewById(R.id.pay_type_two);
		hdfkView = (TextView) findViewById(R.id.hdfk);
		hdfkView.setOnClickListener(this);
		zfbDescView = (TextView) findViewById(R.id.alipay_desc);
		zfbDescView.setOnClickListener(this);
		pay_type_two.setOnClickListener(this);
		findViewById(R.id.menu_back).setOnClickListener(this);
		line = (TextView) findViewById(R.id.line);
		SaleLayout = (RelativeLayout) findViewById(R.id.sale_layout);
		remainTextView = (TextView) findViewById(R.id.text_remain);
		ChenckImg = (ImageView) findViewById(R.id.chenckimg);
		ChenckImg.setOnClickListener(this);
		remainTextView.setOnClickListener(this);
		weicha_desc = (TextView) findViewById(R.id.weicha_desc);
		pay_type_weixin = (ImageView) findViewById(R.id.pay_type_weixin);
		weicha_money=(TextView)findViewById(R.id.weicha_money);
		weicha_desc.setOnClickListener(this);
		pay_type_weixin.setOnClickListener(this);
		pose_desc = (TextView) findViewById(R.id.pose_desc);
		pay_type_pose = (ImageView) findViewById(R.id.pay_type_pose);
		pose_money=(TextView)findViewById(R.id.pose_money);
		pose_desc.setOnClickListener(this);
		pay_type_pose.setOnClickListener(this);
		// Looks up the house-picker button and the address view, which uplateUI and
		// showDialogLists use.
		init();
	}

	private void init() {
		nextButton = (Button) findViewById(R.id.next_button);
		nextButton.setOnClickListener(this);
		moreHouse = (ImageView) findViewById(R.id.more_house);
		moreHouse.setOnClickListener(this);
		addressTextView = (TextView) findViewById(R.id.text_address);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_house:
			// The picker opens only after an order reply has supplied at least one estate.
			if (listModes != null && listModes.size() != 0) {
				showDialogLists(listModes, "选择房号");
			}
			break;
		// Toggles points deduction. Any chosen channel is cleared first, because the amount each
		// channel shows depends on flangJF; the user must pick again so the amount is worked out
		// anew.
		case R.id.text_remain:
			flangZFB="0";flangWX="0";flangPOSE="0";
			externalchannel="";
			alipay_money.setText("");weicha_money.setText("");pose_money.setText("");
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
			pay_type_weixin.setBackgroundResource(R.drawable.pay_default);
			pay_type_pose.setBackgroundResource(R.drawable.pay_default);		
			WhetherOrNot();
			if("0".equals(flangJF)){
				ChenckImg.setBackgroundResource(R.drawable.dx_checkbox_off);
			}else if("1".equals(flangJF)){
				ChenckImg.setBackgroundResource(R.drawable.dx_checkbox_on);
			}
			break;
		// Alipay toggle. It clears the other two channels and then flips flangZFB. On the first
		// tap the flag goes from "0" to "1", the channel is chosen and its amount is shown. A
		// second tap sets it back to "0" and empties externalchannel.
		case R.id.pay_type_zhifubao:
			weicha_money.setText("");pose_money.setText("");	
			 flangWX="0";flangPOSE="0";		
			pay_type_weixin.setBackgroundResource(R.drawable.pay_default);
			pay_type_pose.setBackgroundResource(R.drawable.pay_default);
			pnclicktype();
			if ("0".equals(flangZFB)) {
				pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
				externalchannel="";
				alipay_money.setText("");			
			}else if ("1".equals(flangZFB)) {
				pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
				externalchannel = "alipayclient";
				getAlipayMoney();			
			}		
			break;
		// The label does the same as tapping the Alipay icon.
		case R.id.alipay_desc:
			weicha_money.setText("");pose_money.setText("");	
			 flangWX="0";flangPOSE="0";		
			pay_type_weixin.setBackgroundResource(R.drawable.pay_default);
			pay_type_pose.setBackgroundResource(R.drawable.pay_default);
			pnclicktype();
			if ("0".equals(flangZFB)) {
				pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
				externalchannel="";
				alipay_money.setText("");			
			}else if ("1".equals(flangZFB)) {
				pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
				externalchannel = "alipayclient";
				getAlipayMoney();			
			}	
			break;
		// Checks run in this order: network, name not empty, phone not empty, phone exactly 11
		// characters long (only the length is checked), and a channel chosen. Any failure shows a
		// toast and stops.
		case R.id.next_button:
			if (checkNet()) {
				if (TextUtils.isEmpty(nameView.getText().toString())) {
					ToastUtil.showToast("收货人姓名不能为空！", this);
					return;
				}
				if (TextUtils.isEmpty(textPhone.getText().toString())) {
					ToastUtil.showToast("收货人手机号不能为空！", this);
					return;
				}
				if (textPhone.getText().length() != 11) {
					ToastUtil.showToast("请输入正确的手机号码！", this);
					return;
				}		
				if("".equals(externalchannel)){
					ToastUtil.showToast("请先选择支付方式", this);
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("确定要支付吗？");
				builder.setTitle("提示");
				// The prepay request is sent only after the user accepts the confirmation dialog.
				builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {											
						requestPayData();
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,	int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
			break;
		// The checkbox image does the same as tapping the points text.
		case R.id.chenckimg:
			flangZFB="0";flangWX="0";flangPOSE="0";
			externalchannel="";
			alipay_money.setText("");weicha_money.setText("");pose_money.setText("");
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
			pay_type_weixin.setBackgroundResource(R.drawable.pay_default);
			pay_type_pose.setBackgroundResource(R.drawable.pay_default);		
			WhetherOrNot();
			if("0".equals(flangJF)){
				ChenckImg.setBackgroundResource(R.drawable.dx_checkbox_off);
			}else if("1".equals(flangJF)){
				ChenckImg.setBackgroundResource(R.drawable.dx_checkbox_on);
			}
			break;
		// WeChat toggle, which works the same way as the Alipay one but uses flangWX and the
		// channel value wxpay.
		case R.id.pay_type_weixin:
			alipay_money.setText("");pose_money.setText("");	
			 flangZFB="0";flangPOSE="0";	
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
			pay_type_pose.setBackgroundResource(R.drawable.pay_default);
			wxclicktype();
			if ("0".equals(flangWX)) {
				pay_type_weixin.setBackgroundResource(R.drawable.pay_default);
				externalchannel="";
				weicha_money.setText("");			
			}else if ("1".equals(flangWX)) {
				pay_type_weixin.setBackgroundResource(R.drawable.pay_press);
				externalchannel = "wxpay";
				getWXMoney();			
			}		
			break;
		// The label does the same as tapping the WeChat icon.
		case R.id.weicha_desc:
			alipay_money.setText("");pose_money.setText("");	
			 flangZFB="0";flangPOSE="0";	
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
			pay_type_pose.setBackgroundResource(R.drawable.pay_default);
			wxclicktype();
			if ("0".equals(flangWX)) {
				pay_type_weixin.setBackgroundResource(R.drawable.pay_default);
				externalchannel="";
				weicha_money.setText("");			
			}else if ("1".equals(flangWX)) {
				pay_type_weixin.setBackgroundResource(R.drawable.pay_press);
				externalchannel = "wxpay";
				getWXMoney();				
			}	
			break;
		// POS toggle, which works like the other channels but uses flangPOSE and the channel value
		// pospay.
		case R.id.pay_type_pose:
			alipay_money.setText("");weicha_money.setText("");	
			 flangZFB="0";flangWX="0";	
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
			pay_type_weixin.setBackgroundResource(R.drawable.pay_default);
			poseclicktype();
			if ("0".equals(flangPOSE)) {
				pay_type_pose.setBackgroundResource(R.drawable.pay_default);
				externalchannel="";
				pose_money.setText("");
			}else if ("1".equals(flangPOSE)) {
				pay_type_pose.setBackgroundResource(R.drawable.pay_press);
				externalchannel = "pospay";
				getPOSEMoney();
			}
			break;
		// The label does the same as tapping the POS icon.
		case R.id.pose_desc:
			alipay_money.setText("");weicha_money.setText("");	
			 flangZFB="0";flangWX="0";	
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
			pay_type_weixin.setBackgroundResource(R.drawable.pay_default);
			poseclicktype();
			if ("0".equals(flangPOSE)) {
				pay_type_pose.setBackgroundResource(R.drawable.pay_default);
				externalchannel="";
				pose_money.setText("");
			}else if ("1".equals(flangPOSE)) {
				pay_type_pose.setBackgroundResource(R.drawable.pay_press);
				externalchannel = "pospay";
				getPOSEMoney();
			}
			break;
		}
	}
	/**
	 * Without deduction it shows the order cost string unchanged. With deduction it subtracts
	 * salemoney using BigDecimal. For example, cost "58.50" and salemoney "3.00" give "55.50".
	 * Both strings must parse as decimals, or the BigDecimal constructor throws.
	 */
	private void getAlipayMoney(){		
		if("0".equals(flangJF)){	

			alipay_money.setText(response.getCost());
			return;	
		}else if("1".equals(flangJF)){
			BigDecimal cost =new BigDecimal(response.getCost());
			BigDecimal dkuo =new BigDecimal(response.getSalemoney());
			BigDecimal zfb=cost.subtract(dkuo);
			alipay_money.setText(String.valueOf(zfb));
		}
	}
	/**
	 * Works the same way as getAlipayMoney but writes into the WeChat amount view.
	 */
	private void getWXMoney(){		
		if("0".equals(flangJF)){	

			weicha_money.setText(response.getCost());
			return;	
		}else if("1".equals(flangJF)){
			BigDecimal cost =new BigDecimal(response.getCost());
			BigDecimal dkuo =new BigDecimal(response.getSalemoney());
			BigDecimal zfb=cost.subtract(dkuo);
			weicha_money.setText(String.valueOf(zfb));
		}
	}
	/**
	 * Works the same way as getAlipayMoney but writes into the POS amount view.
	 */
	private void getPOSEMoney(){		
		if("0".equals(flangJF)){	

			pose_money.setText(response.getCost());
			return;	
		}else if("1".equals(flangJF)){
			BigDecimal cost =new BigDecimal(response.getCost());
			BigDecimal dkuo =new BigDecimal(response.getSalemoney());
			BigDecimal zfb=cost.subtract(dkuo);
			pose_money.setText(String.valueOf(zfb));
		}
	}
	/**
	 * Flips flangJF between "0" and "1". Any other value is left as it is.
	 */
	private void WhetherOrNot(){
		if("0".equals(flangJF)){
			flangJF="1";
		}else if("1".equals(flangJF)){
			flangJF="0";
		}
	}
	/**
	 * Flips flangZFB between "0" and "1"; wxclicktype and poseclicktype below do the same for
	 * their own flags.
	 */
	private void pnclicktype(){
		if("0".equals(flangZFB)){
			flangZFB="1";
		}else if("1".equals(flangZFB)){
			flangZFB="0";
		}
	}
	private void wxclicktype(){
		if("0".equals(flangWX)){
			flangWX="1";
		}else if("1".equals(flangWX)){
			flangWX="0";
		}
	}
	private void poseclicktype(){
		if("0".equals(flangPOSE)){
			flangPOSE="1";
		}else if("1".equals(flangPOSE)){
			flangPOSE="0";
		}
	}
	/**
	 * Loads order details for the items in the list. The user id field is filled with the stored
	 * phone number.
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
	 * Loads order details for an existing order. It posts to the same handler as the list version
	 * above.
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
	 * Builds the prepay request from the loaded response, the receiver name and phone as shown on
	 * screen, houseCode and externalchannel. It needs response and adapter to be set, so it can
	 * only run after the order-details reply.
	 */
	private void requestPayData() {
		onLoading("加载中...");
		prepayorderprocessRequest request = new prepayorderprocessRequest();
		request.setCommcode(DataManager.getIntance(this).getCommcode());
		Log.i("test:", DataManager.getIntance(this).getCommcode());
		request.setPhone(DataManager.getIntance(this).getPhone());
		Log.i("test:", DataManager.getIntance(this).getPhone());
		request.setUserid(DataManager.getIntance(this).getPhone());
		Log.i("test:", DataManager.getIntance(this).getPhone());
		request.setVoucherid(response.getVoucherid());
		Log.i("test:", response.getVoucherid());
		request.setVouchercode(response.getVouchercode());
		Log.i("test:", response.getVouchercode());
		request.setReceivename(nameView.getText().toString().trim());
		Log.i("test:", response.getReceivename());
		request.setEstatecode(houseCode);
		Log.i("test:", String.valueOf(houseCode));
		request.setReceivephone(textPhone.getText().toString().trim());
		Log.i("test:", response.getReceivephone());
		Log.i("test:", response.getPaytype());
		request.setExternalchannel(externalchannel);
		Log.i("test:", externalchannel);
		Log.i("test:", response.getUserusableamt());
		// Without deduction it sends the full cost with pay type "20". With deduction it sends
		// cost minus salemoney (for example 58.50 − 3.00 = 55.50) with pay type "40". inmoney is
		// "0" in both branches.
		if ("0".equals(flangJF)) {
			request.setOutmoney(response.getCost());
			request.setInmoney("0");
			request.setPaytype("20");
		}else if ("1".equals(flangJF)) {
			BigDecimal cost =new BigDecimal(response.getCost());
			BigDecimal dkuo =new BigDecimal(response.getSalemoney());
			BigDecimal zfb=cost.subtract(dkuo);			
			request.setOutmoney(String.valueOf(zfb));
			request.setInmoney("0");
			request.setPaytype("40");
		}
		
		Log.i("test:", response.getNotenoughamt());
		request.setIscart(GlobalData.iscart);		
		List<PrepayMode> list = new ArrayList<PrepayMode>();
		System.out.println(" adapter.getLists() == " + adapter.getLists());
		// Adds one PrepayMode for each store row in the adapter. An empty distype becomes "0" and
		// an empty desc becomes "", so neither is sent empty-handed as null.
		if (adapter.getLists() != null && adapter.getLists().size() != 0) {
			for (int i = 0; i < adapter.getLists().size(); i++) {
				PrepayMode bean = new PrepayMode();
				bean.setStoreid(adapter.getLists().get(i).getStoreid());
				if (TextUtils.isEmpty(adapter.getLists().get(i).getDistype())) {
					bean.setDistype("0");
				} else {
					bean.setDistype(adapter.getLists().get(i).getDistype());
				}
				if (TextUtils.isEmpty(adapter.getLists().get(i).getDesc())) {					
					 bean.setDesc("");
				} else {
					bean.setDesc(adapter.getLists().get(i).getDesc());
				}	
				list.add(bean);
			}

		}
		request.setList(list);
		HttpConn.getIntance().prepayorderprocess(payHandle, request);
	}
	/**
	 * Turns each double into a BigDecimal with its exact binary value, adds the two, and converts
	 * the sum back to a double.
	 */
	public static double add(double a, double b) {
		BigDecimal b1 = new BigDecimal(a);
		BigDecimal b2 = new BigDecimal(b);
		return b1.add(b2).doubleValue();
	}    
	/**
	 * Shows the estates in a custom dialog. Picking one updates the address text and houseCode,
	 * then closes the dialog.
	 */
	private void showDialogLists(final List<HouseMode> houseList, String title) {
		final Dialog dialog = new DefineDialog(this, R.style.customDialog,
				default_width);		
		View sudokulistView = LayoutInflater.from(this).inflate(
				R.layout.customdialog, null);
		TextView mTitle = (TextView) sudokulistView.findViewById(R.id.title);
	
		ListView mlv = (ListView) sudokulistView.findViewById(R.id.listView1);
		final ChooseHouseAdapter cdAdapter = new ChooseHouseAdapter(this, houseList);
	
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
				ChooseHouseAdapter adapter = (ChooseHouseAdapter) parent.getAdapter();
				List<HouseMode> flagLable = adapter.getList();
				// Marks only the clicked row as selected, so the adapter shows a single selection.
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
	 * Fills the page from the order reply. If the reply has estates, the first one becomes the
	 * default houseCode and address; with none, both stay as they were. The integral argument is
	 * not read here.
	 */
	private void uplateUI(ShoporderpayproductResponse response, double integral) {
		listModes = new ArrayList<HouseMode>();
		if (response.getEstates() != null && response.getEstates().size() != 0) {
			for (int i = 0; i < response.getEstates().size(); i++) {
				HouseMode mode = new HouseMode();
				mode.setEstatecode(response.getEstates().get(i).getEstatecode());
				mode.setEstatename(response.getEstates().get(i).getEstatename());
				listModes.add(mode);
			}
			houseCode = response.getEstates().get(0).getEstatecode();
			addressTextView.setText(listModes.get(0).getEstatename());
		}
		nameView.setText(response.getReceivename());
		textPhone.setText(response.getReceivephone());
		orderTextView.setText("订单号：" + response.getVouchercode());
		awardTextView.setText("本次消费可获取"+response.getRewardpoint()+ "个叮咚积分");
		listData = response.getList();
		adapter = new StoreAdapter(this, listData);
		listView.setAdapter(adapter);
		totalTextView.setText("共" + response.getProdallnum() + "件商品" + "  合计：￥"
				+ response.getCost());
		System.out.println(" 支付订单 == " + response);
		// Chooses how the points row looks. If both values are "", the row is hidden. If both are
		// "0" or both are null, the row is shown but disabled. Every other combination, for
		// example salepoint "" with salemoney "5", falls into the enabled branch.
		if ("".equals(response.getSalepoint()) && "".equals(response.getSalemoney())) {
			SaleLayout.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		} else if ("0".equals(response.getSalepoint()) && "0".equals(response.getSalemoney())) {
			SaleLayout.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			remainTextView.setText("无法使用积分抵扣");
			ChenckImg.setEnabled(false);
			remainTextView.setEnabled(false);
		}else if(response.getSalepoint() == null && response.getSalemoney()== null){
			SaleLayout.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			remainTextView.setText("无法使用积分抵扣");
			ChenckImg.setEnabled(false);
			remainTextView.setEnabled(false);
		}else {
			SaleLayout.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			remainTextView.setText("可用" + response.getSalepoint() + "积分，抵扣"+ response.getSalemoney() + "元。");
			ChenckImg.setEnabled(true);
			remainTextView.setEnabled(true);
		}

	}
	/**
	 * Handles the order-details reply. On success it keeps the response and fills the UI. On error
	 * it hides the placeholder and the scroll view, so the page shows no order.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				kongbai.setVisibility(View.GONE);
				response = (ShoporderpayproductResponse) msg.obj;
				uplateUI(response, 0.0);
				
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,NewGoodPayActivity.this );
				kongbai.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
				break;
			}	
		}
	};
	/**
	 * Runs on the main thread with the string that PayTask returned from the worker thread.
	 */
	private Handler alipayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case RQF_PAY: {	
				PayResult payResult = new PayResult((String) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// The code treats "9000" as success, as its toast shows, and then confirms the
				// order on the server through osHandler. "8000" only shows a toast saying the
				// result is being confirmed. Any other status shows a failure toast.
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(NewGoodPayActivity.this, "支付成功",
							Toast.LENGTH_SHORT).show();
					try {
						OrderStateSearchRequest prr = new OrderStateSearchRequest();
						prr.setCommcode(DataManager.getIntance(NewGoodPayActivity.this).getLe().getCommcode());
						prr.setPhone(DataManager.getIntance(NewGoodPayActivity.this).getPhone());
						prr.setOrderid(response.getVouchercode());
						prr.setUserid(DataManager.getIntance(NewGoodPayActivity.this).getPhone());
						HttpConn.getIntance().OrderStateSearch(osHandler, prr);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(NewGoodPayActivity.this, "支付结果确认中",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(NewGoodPayActivity.this, "支付失败",
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Handles the order-state reply. Only a non-null reply with a non-empty state code opens
	 * PaySuccessActivity. This activity then finishes, so Back does not return to it. msg.arg1 is
	 * passed on as the score.
	 */
	private Handler osHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				OrderStateSearchResponse prrResponse = (OrderStateSearchResponse) msg.obj;
				System.out.println(" prrResponse == " + prrResponse);
				if (prrResponse != null
						&& prrResponse.getStatecode().length() > 0) {
					GlobalData.orderType = "0";
					Intent intent = new Intent(NewGoodPayActivity.this, PaySuccessActivity.class);
					intent.putExtra("score", String.valueOf(msg.arg1));
					intent.putExtra("nowbuy", "NO");
					intent.putExtra("orderDetail", prrResponse);
					intent.putExtra("class", classStr);
					NewGoodPayActivity.this.startActivity(intent);
					NewGoodPayActivity.this.finish();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,NewGoodPayActivity.this );
				scrollView.setVisibility(View.GONE);
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Handles the prepay reply. It logs an analytics event, then branches on externalchannel as it
	 * stands when the reply arrives.
	 */
	Handler payHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();

			switch (msg.what) {
			case Constant.MSG_OK_1:
				if (isOriginal){
					MobclickAgent.onEvent(NewGoodPayActivity.this,"OriginalNewGoodPaySuccessController","onclick");
				}else {
					MobclickAgent.onEvent(NewGoodPayActivity.this,"NewGoodPaySuccessController","onclick");
				}
				payResponse = (prepayorderprocessResponse) msg.obj;
				
				// Alipay and WeChat hand the channel data from the reply to their SDKs. pospay
				// starts no further step here. Any other channel value goes straight to the
				// order-state query.
				if ("alipayclient".equals(externalchannel)) {
					alipayMethod(payResponse.getAlipayclient());
				} else if("wxpay".equals(externalchannel)) {
					wxpayMethod(payResponse.getWxpay());
				} else if(!"pospay".equals(externalchannel)){
					OrderStateSearchRequest prr = new OrderStateSearchRequest();
					prr.setCommcode(DataManager.getIntance(NewGoodPayActivity.this).getLe().getCommcode());
					prr.setPhone(DataManager.getIntance(NewGoodPayActivity.this).getPhone());
					prr.setOrderid(response.getVouchercode());
					prr.setUserid(DataManager.getIntance(NewGoodPayActivity.this).getPhone());
					HttpConn.getIntance().OrderStateSearch(osHandler, prr);
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,NewGoodPayActivity.this );
				break;
			}
		}
	};
	/**
	 * Passes the token from the prepay reply to PayPlugin as a WeChat app payment.
	 */
	private void wxpayMethod(String resultData) {
		dismissDialog();
		RequestMsg msg = new RequestMsg();
		msg.setTokenId(resultData);
		msg.setTradeType(MainApplication.WX_APP_TYPE);
		msg.setAppId("YOUR_WX_APP_ID");
		PayPlugin.unifiedAppPay(this, msg);
	}
	/**
	 * PayTask.pay is called off the main thread, and its result is posted to alipayHandler so that
	 * UI work happens back on the main thread. If the Alipay package is not installed, it only
	 * shows a toast.
	 */
	private void alipayMethod(final String resultData) {
		if (isAvilible(NewGoodPayActivity.this, "com.eg.android.AlipayGphone")) {
			Runnable payRunnable = new Runnable() {
				@Override
				public void run() {
					PayTask alipay = new PayTask(NewGoodPayActivity.this);
					String result = alipay.pay(resultData,true);
					
					Message msg = new Message();
					msg.what = RQF_PAY;
					msg.obj = result;
					alipayHandler.sendMessage(msg);
				}

			};
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		} else {
			ToastUtil.showToast("请安装支付宝客户端",this);
		}
	}
	/**
	 * Scans the installed packages in order and compares names without regard to case, returning
	 * true on the first match.
	 */
	private boolean isAvilible(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		for (int i = 0; i < pinfo.size(); i++) {
			if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs an order-state query on every activity result, whatever the request or result code. It
	 * reads response, so it depends on the order details having loaded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		OrderStateSearchRequest prr = new OrderStateSearchRequest();
		prr.setCommcode(DataManager.getIntance(NewGoodPayActivity.this).getLe().getCommcode());
		prr.setPhone(DataManager.getIntance(NewGoodPayActivity.this).getPhone());
		prr.setOrderid(response.getVouchercode());
		prr.setUserid(DataManager.getIntance(NewGoodPayActivity.this).getPhone());
		HttpConn.getIntance().OrderStateSearch(osHandler, prr);
	}
}
