/*
 * Runs a checkout screen for a shop order and pays for it with the dingdongbi balance, Alipay,
 * both, or cash on delivery. setMyContentView asks the server for the order, by the shared cart
 * list when GlobalData.orderCreate is "0" and by order id otherwise, and the reply comes back on
 * handler. uplateUI then fills the views, and getPayType sorts the balance into the nengyongzhifu
 * state. Clicks flip the string flags and set externalchannel, and the next button checks the
 * input, asks for confirmation and calls requestPayData. When the channel uses Alipay, PayTask
 * runs on a worker thread; Alipay and non-Alipay payments both end in an order state query, and
 * osHandler opens PaySuccessActivity from its reply.
 */
package com.ralterix.dd.community.neighborshop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.dd.community.utils.Constant;
import com.umeng.analytics.MobclickAgent;
import com.ralterix.dd.community.adapter.ChooseHouseAdapter;
import com.ralterix.dd.community.adapter.ExpandAdapter;
import com.ralterix.dd.community.adapter.StoreAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
 * 支付
 * 
 */
public class NewGoodPayActivity2 extends BaseViewActivity implements View.OnClickListener {
	/** 到支付宝支付购物归来 */
	private static final int RQF_PAY = 1;
	
	private TextView consigneeTextView,addressTextView,
	                  remainTextView,awardTextView,
					  orderTextView,totalTextView,dingdongBalanceTextView;
	private EditText textPhone,nameView;
	
	private Button nextButton;
	private MyListView listView;
	/**
	 * Read from the intent only when GlobalData.orderCreate is "0". They are copied into
	 * shoporderpayRequestMode and are null on the order-id path.
	 */
	private String productid;
	private String productnum;
	
	
	/**
	 * Store groups from the loaded response. They back adapter, whose lists requestPayData reads
	 * back to build one PrepayMode per store.
	 */
	private List<OrderParentMode> listData;
	private StoreAdapter adapter;
	
	private ImageView moreHouse;
	/** 支付宝需支付金额 */
	private TextView mAlipayMoney;
	/** 支付宝支付 */
	private ImageView pay_type_zhifubao;
	/** 货到付款 */
	private ImageView pay_type_two;
	/** 叮咚币支付 */
	private ImageView pay_type_dingdongbi;
	
	private LinearLayout kongbai;
	private ScrollView scrollView;
	
	/**
	 * Estate code sent with the payment. uplateUI sets it to the first estate in the response, and
	 * a pick in the house dialog replaces it. It stays null when the response lists no estates.
	 */
	private String houseCode;
	private TextView menuTitle;
	
	private TextView line;
	private RelativeLayout SaleLayout;
	/**
	 * Picks which analytics event name payHandle logs when the prepay request succeeds.
	 */
	private boolean isOriginal = false;
	/**
	 * Payment channel. This class sets it to "", "alipayclient", "dingodngbi", "all" or
	 * "offlinepay", and the value picks the amounts, the paytype code and whether Alipay is
	 * started.
	 */
	private String externalchannel ="";
	private String classStr ="com.ralterix.dd.community.neighborshop.NewNeighborShopActivity";  //用于设置返回哪一个activity
	
	/**
	 * Width passed to DefineDialog for the house picker.
	 */
	private static int default_width = 160;
	
	/**
	 * Read from the intent only when GlobalData.orderCreate is not "0". It is the key for the
	 * order-id overload of requestData.
	 */
	private String orderId;
	    
	/**
	 * House choices built in uplateUI. The more_house click opens the picker only when this list
	 * is non-null and non-empty.
	 */
	List<HouseMode> listModes;  
	
	ShoporderpayRequestMode shoporderpayRequestMode;
	
	private ImageView ChenckImg;
	/**
	 * Last loaded order. The click handlers, getAlipayMoney and requestPayData all dereference it,
	 * so they rely on a successful load having set it first.
	 */
	ShoporderpayproductResponse response;
	private prepayorderprocessResponse payResponse;
	/**
	 * Toggle flags holding "0" or "1": flangZFB is the Alipay choice and flangDDB the dingdongbi
	 * choice in partial mode. flangJF is the points checkbox, and it is flipped before it is read.
	 */
	String flangZFB ="0"; 
	String flangDDB = "0";
	String flangJF = "0";
	private String iscart = "0";
	/*余额能否支付*/
	private String nengyongzhifu="";
	/**
	 * Each holds "1" when that method is chosen in partial-balance mode and "" otherwise. The next
	 * button rebuilds externalchannel from the pair.
	 */
	private String iszhifubo ="";
	private String isdingdongbi ="";

	/**
	 * User's usable balance, parsed from getUserusableamt in uplateUI.
	 */
	BigDecimal dingdongbiyue;
	/**
	 * Amount due after the optional points discount, as computed in getPayType.
	 */
	BigDecimal shangpingjine;
	
	private  List<ShoporderpayRequestMode> list ;
	/**
	 * Reads the extras, starts the order request, then finds the views and attaches click
	 * listeners; init does the house and address views last. Results come back on handler.
	 */
	@Override
	public void setMyContentView() {
		isOriginal = getIntent().getBooleanExtra("isoriginal", false);
		
		setContentView(R.layout.new_shopping_goodpay_view);
	
		// "0" means a new order built from products; any other value means an existing order,
		// opened by its id.
		if (GlobalData.orderCreate.equals("0")) {
			productid = getIntent().getStringExtra("prodid");
			productnum = getIntent().getStringExtra("productnum");
		}else{
			orderId = getIntent().getStringExtra("orderId");
			System.out.println("orderId::"+orderId);
		}
		
			
		list = new ArrayList<ShoporderpayRequestMode>();
		// Replaces the fresh list from the line above with the shared cart list, so the request
		// carries GlobalData.shoppinList.
		list = GlobalData.shoppinList;
		
		// Same condition as above, choosing the list or order-id overload of requestData.
		if (GlobalData.orderCreate.equals("0")) {
			requestData(list);
		}else{
			requestData(orderId);
		}
		
		mAlipayMoney = (TextView) findViewById(R.id.alipay_money);
		dingdongbiView = (TextView) findViewById(R.id.dingdong_desc);
        dingdongbiView.setOnClickListener(this);
        pay_type_dingdongbi = (ImageView) findViewById(R.id.pay_type_dingdongbi);
        pay_type_dingdongbi.setOnClickListener(this);
        kongbai  = (LinearLayout) findViewById(R.id.kongbai);
        scrollView  = (ScrollView) findViewById(R.id.scrollView);
        shoporderpayRequestMode = new ShoporderpayRequestMode();
        shoporderpayRequestMode.setProductid(productid);
        shoporderpayRequestMode.setProductnum(productnum);
		consigneeTextView = (TextView) findViewById(R.id.text_consignee);
		textPhone =   (EditText) findViewById(R.id.text_phone);
		orderTextView = (TextView) findViewById(R.id.text_order);
		nextButton = (Button) findViewById(R.id.next_button);
		nextButton.setOnClickListener(this);
       
       menuTitle = (TextView) findViewById(R.id.menu_title);
       menuTitle.setText("订单详情");
       menuTitle.setTextColor(Color.WHITE);
       
       listView = (MyListView) findViewById(R.id.my_listview);
       awardTextView = (TextView) findViewById(R.id.text_award);

       nameView = (EditText)findViewById(R.id.text_consignee_name);
       totalTextView = (TextView)findViewById(R.id.text_total);
       dingdongBalanceTextView = (TextView)findViewById(R.id.text_dingdong_balance);
       
       pay_type_zhifubao = (ImageView) findViewById(R.id.pay_type_zhifubao);
       pay_type_two = (ImageView) findViewById(R.id.pay_type_two);
       hdfkView = (TextView) findViewById(R.id.hdfk);
       hdfkView.setOnClickListener(this);
       zfbDescView = (TextView) findViewById(R.id.alipay_desc);
       zfbDescView.setOnClickListener(this);
       pay_type_zhifubao.setOnClickListener(this);
       pay_type_two.setOnClickListener(this);
       
       findViewById(R.id.menu_back).setOnClickListener(this);

       line = (TextView) findViewById(R.id.line);
       SaleLayout = (RelativeLayout) findViewById(R.id.sale_layout);
       remainTextView = (TextView) findViewById(R.id.text_remain);
       ChenckImg = (ImageView) findViewById(R.id.chenckimg);
        ChenckImg.setOnClickListener(this);
        remainTextView.setOnClickListener(this);
        // Finds the next button again and binds the house picker and address views.
        init();
	}
	
	private void init() {
		nextButton = (Button) findViewById (R.id.next_button);
		nextButton.setOnClickListener(this);
	
		moreHouse = (ImageView) findViewById (R.id.more_house);
		moreHouse.setOnClickListener(this);
		addressTextView =  (TextView) findViewById (R.id.text_address);
		
	}


	/**
	 * Dispatches by view id. Each payment icon and its description text share the same handling,
	 * so a change to one case must be copied to its twin.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.more_house:
			if (listModes!=null&&listModes.size()!=0) {
				showDialogLists(listModes,"选择房号");
			}
			break;		
		// Toggles the points deduction. All payment choices are reset first because the amounts
		// they showed were computed for the old discount. WhetherOrNot then flips flangJF, so "0"
		// here means the box was just unchecked. If salemoney is empty when checking, getPayType
		// is not called and nengyongzhifu stays "".
		case R.id.text_remain://勾选可用积分(取消)
			nengyongzhifu="";
			iszhifubo="";
			isdingdongbi="";
			flangZFB="0";flangDDB="0";externalchannel="";
			mAlipayMoney.setText("");
			// BigDecimal compareTo ignores scale, so a balance of "0" or "0.00" both count as zero
			// and get the disabled icon.
			if (dingdongbiyue.compareTo(new BigDecimal("0.00"))==0) {
				pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_enableno);
			}else{
				pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_default);
			}
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
		    WhetherOrNot();
			if ("0".equals(flangJF)) {        //表示未勾选,勾选可用积分
				ChenckImg.setBackgroundResource(R.drawable.dx_checkbox_off);
				getPayType(response,0);
			}else if ("1".equals(flangJF)) {
				ChenckImg.setBackgroundResource(R.drawable.dx_checkbox_on);
				if (response.getSalemoney()!=null&&!"".equals(response.getSalemoney())) {
					Float f = Float.valueOf(response.getSalemoney());
					getPayType(response,f);
				}					
			}
			break;
		// With a balance that covers the whole amount ("0"), Alipay is exclusive: it takes over
		// from dingdongbi. In every other state it toggles through flangZFB, so in partial mode it
		// can be combined with dingdongbi.
		case R.id.pay_type_zhifubao:
			if ("0".equals(nengyongzhifu)) {
		    	  pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
		    	  pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_default);
		    	  externalchannel = "alipayclient";
		    	  getAlipayMoney();
		    }else{
		    	pnclicktype();
		    	if ("0".equals(flangZFB)) {
					pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
					iszhifubo="";externalchannel = "";
					mAlipayMoney.setText("");
					// Leaves the switch early so getAlipayMoney does not refill the amount just
					// cleared.
					break;
				}		    		   
				if ("1".equals(flangZFB)) {
					pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
					iszhifubo="1";externalchannel = "alipayclient";
				}		    	
		    	getAlipayMoney();
		    }
			
			break;
		// Same handling as the Alipay icon above.
		case R.id.alipay_desc:
			 if ("0".equals(nengyongzhifu)) {
		    	  pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
		    	  pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_default);
		    	  externalchannel = "alipayclient";
		    	  getAlipayMoney();
		    }else{
		    	 pnclicktype();
		    

				if ("0".equals(flangZFB)) {
					pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
					iszhifubo="";externalchannel = "";
					mAlipayMoney.setText("");
					break;
				}
		    		   
				if ("1".equals(flangZFB)) {
					pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
					iszhifubo="1";externalchannel = "alipayclient";
				}
		    	
		    	getAlipayMoney();
		    }
			break;
		// Cash on delivery. Only the Alipay icon is reset, and the dingdongbi flags are left as
		// they were.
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
			System.out.println("externalchannel::"+externalchannel +"   flangZFB::"+flangZFB);
			if (checkNet()) {
				// In the partial-balance state, unless cash on delivery is chosen, externalchannel
				// is rebuilt from the two choices.
				// Neither gives "", only dingdongbi gives "dingodngbi", only Alipay gives
				// "alipayclient", and both give "all". This must run before the empty-channel
				// check below.
				if ("1".equals(nengyongzhifu) && !"offlinepay".equals(externalchannel)) {
				   if("".equals(isdingdongbi)&&"".equals(iszhifubo)){        //未选择支付方式
					   externalchannel = "";
					}else if(!"".equals(isdingdongbi)&&"".equals(iszhifubo)){ //叮咚币支付
						externalchannel="dingodngbi";
					}else if("".equals(isdingdongbi)&&!"".equals(iszhifubo)){ //支付宝支付
						externalchannel="alipayclient";
					}else { //叮咚币和支付宝支付
				        externalchannel="all";
					}
				}
				if (TextUtils.isEmpty(nameView.getText().toString())) {					
					ToastUtil.showToast("收货人姓名不能为空！", this);
					return;
				}
				if (TextUtils.isEmpty(textPhone.getText().toString())) {					
					ToastUtil.showToast("收货人手机号不能为空！", this);
					return;
				}
				// Accepts exactly 11 characters; the digits themselves are not checked.
				if (textPhone.getText().length() != 11) {
					ToastUtil.showToast("请输入正确的手机号码！", this);
					return;
				}
				if ("".equals(externalchannel)) {
					ToastUtil.showToast("请先选择支付方式", this);
					return;
				}
				// money holds the sign of balance minus amount due. Example: cost "100.00" with
				// salemoney "10.00" gives 90.00; a balance of 50 gives -1, so a dingdongbi-only
				// payment is refused below.
				int money;
				BigDecimal cost;
				if (TextUtils.isEmpty(response.getSalemoney())) {  //没有积分抵扣
					cost = new BigDecimal(response.getCost()).subtract(new BigDecimal("0"));
					money = dingdongbiyue.compareTo(cost);
				}else {                                            //有积分抵扣
					cost = new BigDecimal(response.getCost()).subtract(new BigDecimal(response.getSalemoney()));
					money = dingdongbiyue.compareTo(cost);
				}
				// Only the dingdongbi-only channel is checked against the balance; the other
				// channels pass to the dialog.
				if ("dingodngbi".equals(externalchannel)) {
					if (money < 0) {
						ToastUtil.showToast("叮咚币不足，无法支付", this);
						return;
					}
				}
				// requestPayData runs only when the positive button is pressed; cancelling changes
				// nothing.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
			    builder.setMessage("确定要支付吗？");
			    builder.setTitle("提示");
			    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			        	requestPayData();
			            dialog.dismiss();  
			        }
			    });
			    builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			            dialog.dismiss();  
			        }
			    });
			    builder.create().show();
			}
			
			break;
			
		// Same reset and toggle as the text_remain case.
		case R.id.chenckimg://点击勾选图片
			nengyongzhifu="";
			iszhifubo="";
			isdingdongbi="";
			flangZFB="0";flangDDB="0";externalchannel="";
			mAlipayMoney.setText("");
			if (dingdongbiyue.compareTo(new BigDecimal("0.00"))==0) {
				pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_enableno);
			}else{
				pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_default);
			}
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
		    WhetherOrNot();
			if ("0".equals(flangJF)) {        //表示未勾选,勾选可用积分
				ChenckImg.setBackgroundResource(R.drawable.dx_checkbox_off);
				getPayType(response,0);
			}else if ("1".equals(flangJF)) {
				ChenckImg.setBackgroundResource(R.drawable.dx_checkbox_on);
				if (response.getSalemoney()!=null&&!"".equals(response.getSalemoney())) {
					Float f = Float.valueOf(response.getSalemoney());
					getPayType(response,f);
				}	
			}			
			break;
			
			
		// In full-balance mode, dingdongbi is exclusive and clears the Alipay amount. In partial
		// mode it toggles through flangDDB. In zero-balance mode ("2") nothing happens here, and
		// getPayType has already disabled the view.
		case R.id.pay_type_dingdongbi:
			
			 if ("0".equals(nengyongzhifu)) {
		    	  pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_press);
		    	  pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
		    	  externalchannel = "dingodngbi";
		    	  mAlipayMoney.setText("");		    	  
		    }else if ("1".equals(nengyongzhifu)) {
		    	onclicktype();
		    	if ("0".equals(flangDDB)) {
					pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_default);
					isdingdongbi="";externalchannel = "";
				}else if ("1".equals(flangDDB)) {
					pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_press);
					isdingdongbi="1";externalchannel = "dingodngbi";												    
				}
		    	// Recomputes the Alipay share: with dingdongbi chosen, only the server's
		    	// notenoughamt gap is shown.
		    	getAlipayMoney();
		    }
			break;
		case R.id.dingdong_desc:
			// 叮咚币	
			 if ("0".equals(nengyongzhifu)) {
		    	  pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_press);
		    	  pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
		    	  externalchannel = "dingodngbi";
		    	  mAlipayMoney.setText("");		    	  
		    }else if ("1".equals(nengyongzhifu)) {
		    	onclicktype();
		    	if ("0".equals(flangDDB)) {
					pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_default);
					isdingdongbi="";externalchannel = "";
				}else if ("1".equals(flangDDB)) {
					pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_press);
					isdingdongbi="1";externalchannel = "dingodngbi";												    
				}
		    	getAlipayMoney();
		    }

			break;
		}
	}
	
	
	private TextView hdfkView;
	private TextView zfbDescView;
	
	/**
	 * Shows the amount to be paid through Alipay. When points are used, salemoney is subtracted
	 * with BigDecimal. Example: cost "30.00" and salemoney "5.00" show "25.00元". In partial mode
	 * with dingdongbi chosen, the starting amount is notenoughamt instead of cost.
	 */
	private void getAlipayMoney(){
		if ("0".equals(flangJF)) {//未使用积分
			if ("0".equals(nengyongzhifu)) { //叮咚币可全额支付
				mAlipayMoney.setText(response.getCost()+"元");
			}else if ("1".equals(nengyongzhifu)) {//叮咚币不足，叮咚币加支付宝
				if ("1".equals(isdingdongbi)) { //使用叮咚币
					mAlipayMoney.setText(response.getNotenoughamt()+"元");
				}else {//没有使用叮咚币
					mAlipayMoney.setText(response.getCost()+"元");
				}
			}else if ("2".equals(nengyongzhifu)) { //叮咚币余额为零
				mAlipayMoney.setText(response.getCost()+"元");
			}
		}else if ("1".equals(flangJF)) {//使用了积分
			if ("0".equals(nengyongzhifu)) { //叮咚币可全额支付
				BigDecimal cost = new BigDecimal(response.getCost()).subtract(new BigDecimal (response.getSalemoney()));
				mAlipayMoney.setText(cost+"元");
			}else if ("1".equals(nengyongzhifu)) {//叮咚币不足，叮咚币加支付宝
				if ("1".equals(isdingdongbi)) { //使用叮咚币
					BigDecimal cost = new BigDecimal(response.getNotenoughamt()).subtract(new BigDecimal (response.getSalemoney()));
					mAlipayMoney.setText(cost+"元");
				}else {//没有使用叮咚币
					BigDecimal cost = new BigDecimal(response.getCost()).subtract(new BigDecimal (response.getSalemoney()));
					mAlipayMoney.setText(cost+"元");
				}
			}else if ("2".equals(nengyongzhifu)) { //叮咚币余额为零
				BigDecimal cost = new BigDecimal(response.getCost()).subtract(new BigDecimal (response.getSalemoney()));
				mAlipayMoney.setText(cost+"元");
			}
		}		
	}
	
    /**
     * Flips flangJF between "0" and "1"; any other value is left unchanged.
     */
    private void WhetherOrNot() {                 //区别积分是否使用
		if ("0".equals(flangJF)) {
			flangJF = "1";
		}else if ("1".equals(flangJF)) {
			flangJF = "0";
		}
	}
    /**
     * Flips flangDDB between "0" and "1", the dingdongbi choice used only in partial-balance mode.
     */
    private void onclicktype() {                 //使用叮咚币的点击临时变量
   	 if ("0".equals(flangDDB)) {
			flangDDB = "1";
		}else if ("1".equals(flangDDB)) {
			flangDDB = "0";
		}
	}
    
    /**
     * Flips flangZFB between "0" and "1", the Alipay choice used outside full-balance mode.
     */
    private void pnclicktype() {                     //使用支付宝的点击临时变量
     	 if ("0".equals(flangZFB)) {
 			flangZFB = "1";
 		}else if ("1".equals(flangZFB)) {
 			flangZFB = "0";
 		}
 	}
    
	
	/**
	 * Loads the order for the given cart items. Userid is filled with the phone number, and the
	 * reply goes to handler.
	 */
	private void requestData(List<ShoporderpayRequestMode> list) {
		onLoading("加载中...");
		ShoporderpayproductRequest request = new ShoporderpayproductRequest();
		request.setCommcode(DataManager.getIntance(NewGoodPayActivity2.this).getCommcode());
		request.setPhone(DataManager.getIntance(NewGoodPayActivity2.this).getPhone());
		request.setUserid(DataManager.getIntance(NewGoodPayActivity2.this).getPhone());
		request.setList(list);		
        HttpConn.getIntance().shoporderpayproduct(handler, request);
	}
	
	//按订单号获取订单信息
	private void requestData(String orderId) {
		// Same request as the list overload, but it names the order by id instead of by product
		// list.
		onLoading("加载中...");
		ShoporderpayproductRequest request = new ShoporderpayproductRequest();
		request.setCommcode(DataManager.getIntance(NewGoodPayActivity2.this).getCommcode());
		request.setPhone(DataManager.getIntance(NewGoodPayActivity2.this).getPhone());
		request.setUserid(DataManager.getIntance(NewGoodPayActivity2.this).getPhone());
		request.setOrderid(orderId);
        HttpConn.getIntance().shoporderpayproduct(handler, request);
	}
	
	//支付订单应调用的接口
	private void requestPayData() {
		// Builds the prepay request. The receiver name and phone come from the edited fields, and
		// the estate comes from houseCode. The amount is split into inmoney (balance) and outmoney
		// (Alipay), tagged by a paytype code picked from flangJF and externalchannel. "offlinepay"
		// matches no branch, so no amounts or paytype are set for it.
		onLoading("加载中...");
		prepayorderprocessRequest request = new prepayorderprocessRequest();
		request.setCommcode(DataManager.getIntance(NewGoodPayActivity2.this).getCommcode());
		Log.i("test:",DataManager.getIntance(NewGoodPayActivity2.this).getCommcode());
		request.setPhone(DataManager.getIntance(NewGoodPayActivity2.this).getPhone());
		Log.i("test:",DataManager.getIntance(NewGoodPayActivity2.this).getPhone());
		request.setUserid(DataManager.getIntance(NewGoodPayActivity2.this).getPhone());
		Log.i("test:",DataManager.getIntance(NewGoodPayActivity2.this).getPhone());
		request.setVoucherid(response.getVoucherid());
		Log.i("test:",response.getVoucherid());
		request.setVouchercode(response.getVouchercode());
		Log.i("test:",response.getVouchercode());
		request.setReceivename(nameView.getText().toString().trim());
		Log.i("test:",response.getReceivename());
		request.setEstatecode(houseCode);
		Log.i("test:",String.valueOf(houseCode));
		request.setReceivephone(textPhone.getText().toString().trim());
		Log.i("test:",response.getReceivephone());
		Log.i("test:",response.getPaytype());
		request.setExternalchannel(externalchannel);
		Log.i("test:",externalchannel);
		Log.i("test:",response.getUserusableamt());
		BigDecimal yue = dingdongbiyue.add(shangpingjine);
		String lable = yue.toString();
		// Without points the codes are 20 Alipay, 10 dingdongbi, 30 both; with points (below) they
		// are 40, 12 and 50.
		if ("0".equals(flangJF)) {
			if (externalchannel=="alipayclient") {
				request.setOutmoney(response.getCost());
				request.setInmoney("0");
				request.setPaytype("20");
			}else if (externalchannel=="dingodngbi") {
				request.setPaytype("10");
				request.setInmoney(response.getEnoughamt());
				request.setOutmoney(response.getNotenoughamt());
			}else if (externalchannel=="all") {
				request.setPaytype("30");
				request.setInmoney(response.getEnoughamt());
				request.setOutmoney(response.getNotenoughamt());
			}
		}else if ("1".equals(flangJF)) {
			
			if (externalchannel=="alipayclient") {
				BigDecimal cost = new BigDecimal(response.getCost()).subtract(new BigDecimal (response.getSalemoney()));
				request.setOutmoney(String.valueOf(cost));
				request.setInmoney("0");
				request.setPaytype("40");
			}else if (externalchannel=="dingodngbi") {
				request.setPaytype("12");
				BigDecimal cost = new BigDecimal(response.getEnoughamt()).subtract(new BigDecimal(response.getSalemoney()));;
				request.setInmoney(String.valueOf(cost));
				request.setOutmoney(response.getNotenoughamt());
			}else if (externalchannel=="all") {
				request.setPaytype("50");
				request.setInmoney(response.getEnoughamt());
				// Points reduce the Alipay part of a combined payment. Example: notenoughamt
				// "40.00" and salemoney "5.00" give outmoney "35.00", while inmoney stays
				// enoughamt.
				BigDecimal cost =  new BigDecimal(response.getNotenoughamt()).subtract(new BigDecimal(response.getSalemoney()));;
				request.setOutmoney(String.valueOf(cost));
			}
		}
		Log.i("test:",response.getNotenoughamt());
		// Uses GlobalData.iscart, not the iscart field of this class.
		request.setIscart(GlobalData.iscart);
		List<PrepayMode> list = new ArrayList<PrepayMode>();
		System.out.println(" adapter.getLists() == "+adapter.getLists());
		// One PrepayMode per store group; an empty distype becomes "0" and an empty desc becomes
		// "".
		if (adapter.getLists()!=null&&adapter.getLists().size()!=0) {
			
			for(int i = 0; i < adapter.getLists().size(); i++){
				PrepayMode bean  = new PrepayMode();
				bean.setStoreid(adapter.getLists().get(i).getStoreid());
				if(TextUtils.isEmpty(adapter.getLists().get(i).getDistype()))
					bean.setDistype("0");
				else
					bean.setDistype(adapter.getLists().get(i).getDistype());
				if(TextUtils.isEmpty(adapter.getLists().get(i).getDesc()))
					bean.setDesc("");
				else 
					bean.setDesc(adapter.getLists().get(i).getDesc());
				list.add(bean);
			}
		}	
		request.setList(list);
        HttpConn.getIntance().prepayorderprocess(payHandle, request);
	}

	
	ExpandAdapter expandAdapter;
	/**
	 * Reply to the order load. On success it hides the placeholder and fills the UI with integral
	 * 0, so the discount starts off. On error both the placeholder and the scroll view are hidden,
	 * leaving only the toast.
	 */
	Handler handler = new  Handler(){
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				kongbai.setVisibility(View.GONE);
				response = (ShoporderpayproductResponse) msg.obj;
				uplateUI(response,0);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NewGoodPayActivity2.this);
				kongbai.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Receives the PayTask result string on the main thread with what 1. It then asks the server
	 * for the order state, and osHandler decides what follows. A parse exception is printed and no
	 * query is sent.
	 */
	private Handler alipayHandler = new Handler(){

		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
			case 1:
				String err = (String) msg.obj;
				try {
					Result result = new Result(err);
					result.getCode();
					OrderStateSearchRequest prr = new OrderStateSearchRequest();
					prr.setCommcode(DataManager.getIntance(NewGoodPayActivity2.this).getLe().getCommcode());
					prr.setPhone(DataManager.getIntance(NewGoodPayActivity2.this).getPhone());
					// The order is looked up by the voucher code shown as the order number.
					prr.setOrderid(response.getVouchercode());
					prr.setUserid(DataManager.getIntance(NewGoodPayActivity2.this).getPhone());
					HttpConn.getIntance().OrderStateSearch(osHandler,prr);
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
	
	/**
	 * A reply with a non-empty statecode opens PaySuccessActivity and finishes this screen.
	 * msg.arg1 is passed as the "score" extra. Any other reply leaves the screen open.
	 */
	private Handler osHandler = new Handler(){

		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				OrderStateSearchResponse prrResponse = (OrderStateSearchResponse) msg.obj;
				System.out.println(" prrResponse == "+prrResponse);
				if (prrResponse!=null&&prrResponse.getStatecode().length()>0) {
					GlobalData.orderType = "0";
					Intent intent = new Intent(NewGoodPayActivity2.this,PaySuccessActivity.class);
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
				ToastUtil.showToast(errmsg, NewGoodPayActivity2.this);
				scrollView.setVisibility(View.GONE);
				break;
			}
			super.handleMessage(msg);
		}		
	};
	
	/** 提交订单  */
	Handler payHandle = new  Handler(){
		// Alipay is started for "alipayclient" and "all". Other channels, dingodngbi and
		// offlinepay, skip Alipay and go straight to the order state query.
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:// 提交订单
				if (isOriginal) {
					MobclickAgent.onEvent(NewGoodPayActivity2.this, "OriginalNewGoodPaySuccessController", "onclick");
				} else {
					MobclickAgent.onEvent(NewGoodPayActivity2.this, "NewGoodPaySuccessController", "onclick");
				}
				payResponse = (prepayorderprocessResponse) msg.obj;//预订单信息
				if ("alipayclient".equals(externalchannel)) {
					alipayMethod(payResponse.getAlipayclient());
				}else if ("all".equals(externalchannel)) {
					alipayMethod(payResponse.getAlipayclient());
				}else {
					OrderStateSearchRequest prr = new OrderStateSearchRequest();
					prr.setCommcode(DataManager.getIntance(NewGoodPayActivity2.this).getLe().getCommcode());
					prr.setPhone(DataManager.getIntance(NewGoodPayActivity2.this).getPhone());
					prr.setOrderid(response.getVouchercode());
					prr.setUserid(DataManager.getIntance(NewGoodPayActivity2.this).getPhone());
					HttpConn.getIntance().OrderStateSearch(osHandler,prr);
					
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NewGoodPayActivity2.this);
				break;
			}
		}
	};
	
	 /**
	  * PayTask.pay blocks until Alipay returns, so it runs on a new thread. The result string is
	  * posted to alipayHandler with what 1.
	  */
	 private void alipayMethod(final String resultData){
  		 // 构造PayTask 对象
		 Runnable payRunnable = new Runnable() {   //启动支付过程
 			 @Override
 			 public void run() {
 				 PayTask alipay = new PayTask(NewGoodPayActivity2.this);
 				String result = alipay.pay(resultData, true);
 				Message msg = new Message();
				 msg.what = 1;
				 msg.obj = result;
				 alipayHandler.sendMessage(msg);
 			 }
 		 };
		 Thread payThread = new Thread(payRunnable);
 		 payThread.start();
  	}
	
	private TextView dingdongbiView;

	/**
	 * Adds two doubles through BigDecimal(double), which keeps their exact binary values, then
	 * rounds the sum back to a double.
	 */
	public static double add(double d1,double d2){
		BigDecimal b1 = new BigDecimal(d1);
		BigDecimal b2 = new BigDecimal(d2);
		return b1.add(b2).doubleValue();
	}
	
	/**
	 * Shows the estates in a DefineDialog. A tap sets the address text and houseCode, then marks
	 * only the tapped entry as selected in the adapter's list.
	 */
	private void showDialogLists(final List<HouseMode> houseList,String title){
		final Dialog dialog = new DefineDialog(NewGoodPayActivity2.this, R.style.customDialog, default_width);
		LayoutInflater inflater = LayoutInflater.from(NewGoodPayActivity2.this);
		
		View sudokulistView = inflater.inflate(
				R.layout.customdialog, null);
		final TextView mTitle = (TextView) sudokulistView.findViewById(R.id.title);
		final ListView mlv = (ListView) sudokulistView.findViewById(R.id.listView1);
		final ChooseHouseAdapter cdAdapter = new ChooseHouseAdapter(NewGoodPayActivity2.this, houseList) ;
		
		mTitle.setText(title);
		mlv.setAdapter(cdAdapter);
		mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				addressTextView.setText(houseList.get(position).getEstatename());
				houseCode = houseList.get(position).getEstatecode();
				dialog.cancel();
				ChooseHouseAdapter adapter = (ChooseHouseAdapter) parent.getAdapter();
				List<HouseMode> flagLable = adapter.getList();
				for(int i = 0; i<flagLable.size();i++){
					if(i==position){
						flagLable.get(i).setSelect(true);
					}else{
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
	 * Rebuilds listModes from the estates and makes the first one the default. It fills the
	 * receiver, order number, reward, store list and totals, then sets up the discount row. When
	 * salepoint and salemoney are both "" the row is hidden. When both are "0" or both null it
	 * shows disabled text. Any other mix, including one empty and one not, enables the row.
	 */
	private void uplateUI(ShoporderpayproductResponse response,double integral) {
		listModes = new ArrayList<HouseMode>();
		if (response.getEstates()!=null&&response.getEstates().size()!=0) {
			for(int i = 0;i<response.getEstates().size();i++){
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
		orderTextView.setText("订单号："+response.getVouchercode());
		awardTextView.setText("本次消费可获取"+response.getRewardpoint()+"个叮咚积分");
		listData = response.getList();
		adapter = new StoreAdapter(NewGoodPayActivity2.this, listData);
		listView.setAdapter(adapter);
		totalTextView.setText("共"+response.getProdallnum()+"件商品"+"  合计金额：￥"+response.getCost());
		dingdongBalanceTextView.setText("叮咚币余额"+response.getUserusableamt());
		System.out.println(" 支付订单 == "+response);
		if("".equals(response.getSalepoint())&&"".equals(response.getSalemoney())){  //不显示控件
			SaleLayout.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		}else if ("0".equals(response.getSalepoint())&&"0".equals(response.getSalemoney())) {  //不能使用积分
			SaleLayout.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			remainTextView.setText("无法使用积分抵扣");
			ChenckImg.setEnabled(false);
			remainTextView.setEnabled(false);
		}else if (response.getSalepoint()==null&&response.getSalemoney()==null) {
			SaleLayout.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			remainTextView.setText("无法使用积分抵扣");
			ChenckImg.setEnabled(false);
			remainTextView.setEnabled(false);
		}else { //有积分可使用
			SaleLayout.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			remainTextView.setText("可用"+response.getSalepoint()+"积分，抵扣"+response.getSalemoney()+"元。");
			ChenckImg.setEnabled(true);
			remainTextView.setEnabled(true);
		}
		// Must be set before getPayType, which compares the amount due against it.
		dingdongbiyue = new BigDecimal(response.getUserusableamt());
		getPayType(response,integral); //判断支付方式
	}
	
	//判断支付方式
	private void getPayType(ShoporderpayproductResponse response,double integral ) {
		// Only whether integral is zero matters: zero uses the full cost, anything else subtracts
		// salemoney. Example: balance 20.00 against cost 30.00 gives "1"; with a 5.00 discount the
		// amount due is 25.00, still "1"; a balance of 25.00 gives "0".
		if (integral==0) {
			shangpingjine = new BigDecimal(response.getCost());
		}else{
			shangpingjine = new BigDecimal(response.getCost()).subtract(new BigDecimal(response.getSalemoney()));
		}
		         
		// A zero balance disables the dingdongbi views and sets state "2". The nonzero branch does
		// not re-enable them.
		if(dingdongbiyue.compareTo(new BigDecimal("0.00"))==0){ // 不能使用叮咚币	
			pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_enableno);
			pay_type_dingdongbi.setEnabled(false);
			dingdongbiView.setTextColor(getResources().getColor(R.color.gray_color));
			dingdongbiView.setEnabled(false);
			 nengyongzhifu="2";
		}else{ //可以使用叮咚币
			// Equal values count as full payment, so 25.00 against 25.00 gives "0".
			if (dingdongbiyue.compareTo(shangpingjine)>=0) { //能全额支付
				nengyongzhifu = "0";
			}else if (dingdongbiyue.compareTo(shangpingjine)<0) { //不能全额支付
				nengyongzhifu = "1";
			}
		}
	}
}
