/*
 * Shows a property-fee order loaded from the server and lets the user pay it from the coin
 * balance, the Alipay client, the icbcpay bank page, a points voucher, or a mix of these. getData
 * requests the order, handler stores the reply in response, and fillUi parses the balance, cost
 * and voucher amount into BigDecimal fields. Each later tap on a pay row or the voucher card
 * toggles string flags and calls haveMoney or useVouchers to re-derive externalchannel and the
 * shown amounts. The confirm dialog's positive button calls requestPayData, which turns the flags
 * into paytype, inmoney and outmoney for the prepay request. payHandle then starts Alipay, opens
 * the bank page or queries the order state, and osHandler opens the success screen. fillUi must
 * have run before any tap is handled, because the click code reads the BigDecimal fields and
 * response, which are null until then.
 */
package com.ralterix.dd.community.paymoney;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.PrepayMode;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.Result;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.OrderStateSearchRequest;
import com.dd.community.web.request.PropertyPayDetailsNEWRequest;
import com.dd.community.web.request.prepayorderprocessRequest;
import com.dd.community.web.response.OrderStateSearchResponse;
import com.dd.community.web.response.PayUid;
import com.dd.community.web.response.PropertyPayDetailsNEWResponse;
import com.dd.community.web.response.prepayorderprocessResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.estate.ActivityManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own View.OnClickListener, so the back button, the confirm button, the three
 * pay rows and, when the points suffice, the voucher card all go through the single onClick switch
 * below.
 */
public class PropertyPayDetailsActivity extends BaseViewActivity implements
		View.OnClickListener {

	/**
	 * Equals the what value 1 that the Alipay worker thread posts, so alipayHandler acts only on
	 * that message.
	 */
	private static final int RQF_PAY = 1;
	private LinearLayout dingdong_linear;
	private LinearLayout zhifubao_linear;
	private LinearLayout icbc_linear;
	private TextView    text_zhifubao_money;
	private TextView    text_icbc_money;
	private TextView 	mProdid;   
	private TextView 	mName;
	private TextView 	mAdd;
	private TextView 	mPhone;
	private TextView 	mPayMoney;
	private TextView 	mHavePoint;
	private TextView    mCost;
	private TextView 	mAmountVouchers;
	private TextView	mConsumptionIntegral;
	private ImageView 	isVouchers;
	private TextView 	mAllIntegral;
	private LinearLayout jf_cark;
	private TextView    dingdongBalanceTextView;
	private TextView    remainTextView;
	private ImageView	pay_type_dingdongbi;
	private ImageView	pay_type_zhifubao;
	private ImageView  pay_type_icbc;
	private TextView    defaultLayout;
	private ScrollView  scrollView;
	private TextView    menuTitle;
	private ImageButton back;
	private TextView    nextButton;
	private TextView    dingdongbiView;
	private TextView    pay_type_tet;
	private PropertyPayDetailsNEWResponse response;
	/**
	 * Channel name sent to the server and used to pick the dialog text and the step after the
	 * prepay reply. The values used are "", "dingodngbi", "alipayclient", "icbcpay", "all" and
	 * "Vouchers", and every comparison in this class uses that exact spelling of "dingodngbi".
	 */
	private String externalchannel = "";
	private LinearLayout kongbai;
	/**
	 * Set to "1" by a voucher-card tap. requestPayData resets it to "0" except for the
	 * coin-plus-external mix, and with the voucher on it chooses between the full-external
	 * branches (paytype 40) and the mixed branches (paytype 50).
	 */
	private String diyongquan = "0";
	/**
	 * True only when requestPayData has folded the coin-plus-external choice into alipayclient or
	 * icbcpay, which makes the request use the split amounts from the server.
	 */
	private boolean allFlag = false;
	private prepayorderprocessResponse payResponse;
	/**
	 * Passed as the "class" extra to the success screen.
	 */
	private String classStr = "com.ralterix.dd.community.paymoney.PayMoneyMainActivityNew";
	/**
	 * Coin balance state against the amount due: "0" means the balance covers it, "1" means it
	 * falls short and "2" means the balance is zero. nengyongicbc is set to the same value in
	 * every assignment in fillUi and haveMoney.
	 */
	private String nengyongzhifu = "";
	private String nengyongicbc = "";
	/**
	 * True after the bank row was tapped last and false after the Alipay row. It decides whether
	 * iszhifubo or isicbc is paired with the coin flag when the channel is derived.
	 */
	private boolean icbc_flag = false;
	BigDecimal dingdongbiyue ;//账户总币
	BigDecimal shangpingjine ;//商品金额
	BigDecimal diyongquanjine ;//抵用券金额
	/**
	 * flangZFB, flangICBC, flangDDB and flangDYQ are "0"/"1" toggles for the Alipay row, the bank
	 * row, the coin row and the voucher card, flipped by the clicktype helpers.
	 */
	String flangZFB = "0";
	String flangICBC = "0";
	String flangDYQ = "0";//是否使用抵用券，0：不使用，1：使用
	/**
	 * iszhifubo, isicbc and isdingdongbi hold "1" while the matching row is selected in the
	 * short-balance state and "" otherwise. The channel logic tests only for the empty string.
	 */
	private String iszhifubo = "";
	private String isicbc = "";
	String flangDDB = "0";
	private String isdingdongbi = "";
	/**
	 * Non-empty only after useVouchers, when the voucher alone covers the cost. While it is set,
	 * onClick, haveMoney and requestPayData all derive the channel "Vouchers".
	 */
	private String isfull = "";
	private String houseCode;
	private String payType = "";
	/**
	 * PayUid list taken from the caller's intent and forwarded in the order-details request.
	 */
	private ArrayList<PayUid> Uidlist;

	/**
	 * Shared activity stack; this screen pushes itself onto it in setMyContentView.
	 */
	ActivityManager activityManager;
	/**
	 * Reads houseCode, paytype and uidlist from the intent before getData runs, because the
	 * request is built from them. The activity is pushed onto ActivityManager whether or not the
	 * order is loaded.
	 */
	@Override
	public void setMyContentView() {
		setContentView(R.layout.property_pay_money_new_view);
		houseCode = getIntent().getStringExtra("houseCode");
		System.out.println("houseCodehave" + houseCode);
		payType = getIntent().getStringExtra("paytype");
		Uidlist = (ArrayList<PayUid>) getIntent().getSerializableExtra("uidlist");
		findView();
		// Without a network only CommunityUtil.setNetworkMethod is called, so no request is sent,
		// response stays null and fillUi never runs.
		if (!CommunityUtil.checkNetwork(this)) {
			CommunityUtil.setNetworkMethod(this);
		} else {
			getData();
		}
		activityManager = ActivityManager.getInstance();
		activityManager.pushActivity(this);
	}
	
	/**
	 * Shows the loading dialog and sends the order-details request, whose reply arrives in
	 * handler; handler dismisses the dialog first for every message. Both branches of the payType
	 * test set the same Uidlist, so payType does not change the request.
	 */
	private void getData(){
		onLoading("");
		PropertyPayDetailsNEWRequest pr = new PropertyPayDetailsNEWRequest();
		pr.setCommcode(DataManager.getIntance(PropertyPayDetailsActivity.this).getCommcode());
		pr.setHousecode(houseCode);
		pr.setPhone(DataManager.getIntance(this).getPhone());
		// The user id field is filled with the phone number, as in the other requests built in
		// this class.
		pr.setUserid(DataManager.getIntance(this).getPhone());
		if("left".equals(payType)){
			pr.setList(Uidlist);
		}else{
			pr.setList(Uidlist);
		}
		HttpConn.getIntance().shoporderpayproductnew(handler, pr);
	
	}
	/**
	 * Binds the views and registers this activity as listener for the back button, the confirm
	 * button and the three pay rows. The voucher card gets its listener later in fillUi, depending
	 * on the user's points.
	 */
	private void findView(){

		dingdong_linear = (LinearLayout) findViewById(R.id.dingdong_linear);
		dingdong_linear.setOnClickListener(this);

		zhifubao_linear = (LinearLayout) findViewById(R.id.zhifubao_linear);
		zhifubao_linear.setOnClickListener(this);
		
		icbc_linear = (LinearLayout) findViewById(R.id.icbc_linear);
		icbc_linear.setOnClickListener(this);
		
		text_zhifubao_money = (TextView) findViewById(R.id.text_zhifubao_money);
		text_icbc_money = (TextView) findViewById(R.id.text_icbc_money);
		mAmountVouchers = (TextView) findViewById(R.id.jifen_quan);
		mConsumptionIntegral = (TextView) findViewById(R.id.consumption_integral);
		isVouchers = (ImageView) findViewById(R.id.pay_ji);
		mAllIntegral = (TextView) findViewById(R.id.all_integral);

		jf_cark = (LinearLayout) findViewById(R.id.jf_cark);

		kongbai = (LinearLayout) findViewById(R.id.kongbai);
		dingdongbiView = (TextView) findViewById(R.id.dingdong_desc);
		mProdid = (TextView) findViewById(R.id.prodid);
		mName = (TextView) findViewById(R.id.name);
		mAdd = (TextView) findViewById(R.id.add);
		mPhone = (TextView) findViewById(R.id.phone);
		mPayMoney = (TextView) findViewById(R.id.paymoney_msg);
		mHavePoint = (TextView) findViewById(R.id.havePoint);
		mCost = (TextView) findViewById(R.id.cost);
		dingdongBalanceTextView = (TextView) findViewById(R.id.text_dingdong_balance);
		remainTextView = (TextView) findViewById(R.id.text_remain);
		pay_type_dingdongbi = (ImageView) findViewById(R.id.pay_type_dingdongbi);
		pay_type_zhifubao = (ImageView) findViewById(R.id.pay_type_zhifubao);
		pay_type_icbc = (ImageView) findViewById(R.id.pay_type_icbc);
		pay_type_tet = (TextView) findViewById(R.id.alipay_desc);
		defaultLayout = (TextView) findViewById(R.id.default_layout);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		menuTitle = (TextView) findViewById(R.id.menu_title);
		menuTitle.setText("订单详情");
		menuTitle.setTextColor(Color.WHITE);
		back = (ImageButton) findViewById(R.id.menu_back);
		back.setOnClickListener(this);
		nextButton = (TextView) findViewById(R.id.ok);
		nextButton.setOnClickListener(this);
	}
	/**
	 * Created with the no-argument constructor while the activity is built, so it runs on that
	 * thread's looper and may update views. It receives the order-details reply.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				response = (PropertyPayDetailsNEWResponse) msg.obj;
				defaultLayout.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
				// Empty costpoint and money are replaced by "0" before fillUi, which parses them
				// with Integer.valueOf, new BigDecimal and Double.valueOf; each of these throws
				// NumberFormatException on an empty string.
				if("".equals(response.getCostpoint())){
					response.setCostpoint("0");
				}
				if("".equals(response.getMoney())){
					response.setMoney("0");
				}
				fillUi(response);

				kongbai.setVisibility(View.GONE);
				break;
			// Message code 101 carries a bank payment URL string, which is handed to
			// BankPayActivity.
			case 101:
				Intent intent = new Intent(PropertyPayDetailsActivity.this,BankPayActivity.class);
				intent.putExtra("url", (String) msg.obj);
				System.out.println(" 传递的值 == " + (String) msg.obj);
				startActivity(intent);
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,PropertyPayDetailsActivity.this);
				kongbai.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
				defaultLayout.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Parses the coin balance, cost and voucher amount into the fields that the click handlers
	 * use, sets up the voucher card and bank row, fills the labels and derives the first coin
	 * balance state. A non-numeric userusableamt, cost, mypoints or notenoughamt throws here,
	 * since handler defaults only costpoint and money.
	 */
	private void fillUi(PropertyPayDetailsNEWResponse response) {
		
		dingdongbiyue = new BigDecimal(response.getUserusableamt());//账户总币
		shangpingjine = new BigDecimal(response.getCost());//商品金额
		diyongquanjine = new BigDecimal(response.getMoney());//抵用券金额
		
		int All_integral = Integer.valueOf(response.getMypoints());//我的积分
		int Con_integral = Integer.valueOf(response.getCostpoint());//消耗积分
		// The voucher card appears only when pointrule is "Y". With enough points its tap goes to
		// the jf_cark case of onClick; otherwise a separate listener only shows a
		// not-enough-points toast and the voucher never turns on. For example 500 points against a
		// cost of 800 points gets the toast listener.
		if ("Y".equals(response.getPointrule())) {
			jf_cark.setVisibility(View.VISIBLE);
			if(All_integral >= Con_integral){
				isVouchers.setBackgroundResource(R.drawable.pay_default);
				jf_cark.setOnClickListener(this);
			}else{
				isVouchers.setBackgroundResource(R.drawable.pay_enableno);
				jf_cark.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						ToastUtil.showToast("您的积分不足，无法使用积分抵用券", PropertyPayDetailsActivity.this);
					}
				});
			}
			}else {
				jf_cark.setVisibility(View.GONE);
		}
		// getIcbcchannel() is dereferenced directly, so a null value throws NullPointerException
		// here.
		if(response.getIcbcchannel().equals("icbcpay")){
			icbc_linear.setVisibility(View.VISIBLE);
		}else{
			icbc_linear.setVisibility(View.GONE);
		}
		
		// The voucher amount is shown rounded to a whole number, e.g. money "19.5" is displayed as
		// 20, while the calculations keep the exact BigDecimal.
		mAmountVouchers.setText(""+Math.round(Double.valueOf(response.getMoney())));
		mConsumptionIntegral.setText("使用"+response.getCostpoint()+"积分兑换");
		mAllIntegral.setText(response.getMypoints());
		mProdid.setText("订单号：   " + response.getVouchercode());
		mName.setText("缴费人：   " + response.getReceivename());
		mPhone.setText(response.getReceivephone());
		mAdd.setText(response.getEstatename());
		mPayMoney.setText(response.getPropdesc());
		mHavePoint.setText("本次消费可获得" + response.getRewardpoint() + "个叮咚积分");
		mCost.setText("合计：￥" + response.getCost());
		dingdongBalanceTextView.setText("叮咚币余额" + response.getUserusableamt()
				+ "元");
		BigDecimal moneyRemains = new BigDecimal(response.getNotenoughamt());

		// compareTo ignores scale, so "0", "0.0" and "0.00" all count as an empty balance, and the
		// coin row is then disabled. Otherwise a balance of 60 against a cost of 50 gives state
		// "0" (coins alone can pay) and a balance of 30 gives state "1" (coins can pay only part).
		if(dingdongbiyue.compareTo(new BigDecimal("0.00"))==0){
			pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_enableno);
			dingdong_linear.setEnabled(false);
			dingdongbiView.setTextColor(getResources().getColor(
					R.color.gray_color));
			nengyongzhifu = "2";
			nengyongicbc = "2";
		}else
		if (dingdongbiyue.compareTo(shangpingjine) >= 0) { // 叮叮币有没有钱
			nengyongzhifu = "0";
			nengyongicbc = "0";
		} else if (dingdongbiyue.compareTo(shangpingjine) < 0) {
			nengyongzhifu = "1";
			nengyongicbc = "1";
		} 
}

	/**
	 * Single dispatcher for every tap. The pay rows and the voucher card update flags and refresh
	 * the amounts; the confirm button re-derives the channel, validates it and opens the
	 * confirmation dialog.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.ok:
			// Re-derives externalchannel from the current flags the same way haveMoney does. When
			// the balance state is "0" or "2", the value set directly by the last row tap is kept.
			if(!"".equals(isfull)){//积分点击了
				externalchannel = "Vouchers";
			} else{
			if(icbc_flag == false){
				if ("1".equals(nengyongzhifu)) {
					if("".equals(isdingdongbi)&&"".equals(iszhifubo)){
						externalchannel = "";
					}else if(!"".equals(isdingdongbi)&&"".equals(iszhifubo)){
						externalchannel = "dingodngbi";
					}else if("".equals(isdingdongbi)&&!"".equals(iszhifubo)){
						externalchannel = "alipayclient";
					}else{
						externalchannel = "all";
					}
				} 
			}else if(icbc_flag == true){
				if ("1".equals(nengyongicbc)) {
					if("".equals(isdingdongbi)&&"".equals(isicbc)){
						externalchannel = "";
					}else if(!"".equals(isdingdongbi)&&"".equals(isicbc)){
						externalchannel = "dingodngbi";
					}else if("".equals(isdingdongbi)&&!"".equals(isicbc)){
						externalchannel = "icbcpay";
					}else{
						externalchannel = "all";
					}
				}
			}
		}
			System.out.println(" externalchannel == " + externalchannel);
			// A coin-only payment is rejected when the balance is below the amount due, which is
			// the cost minus the voucher when the voucher is on. For example balance 30, cost 50
			// and voucher 20 pass, because 30 equals 50 - 20. The break leaves the switch without
			// opening the dialog.
			if("dingodngbi".equals(externalchannel)){
				if("0".equals(flangDYQ)){
					if(dingdongbiyue.compareTo(shangpingjine)<0){
						ToastUtil.showToast("叮咚币余额不足，请选择其他支付方式", PropertyPayDetailsActivity.this);
						break;
					}
				}else if("1".equals(flangDYQ)){
					if(dingdongbiyue.compareTo(shangpingjine.subtract(diyongquanjine))<0){
						ToastUtil.showToast("叮咚币余额不足，请选择其他支付方式", PropertyPayDetailsActivity.this);
						break;
					}
				}
			}else if("".equals(externalchannel)){
				if("0".equals(flangDYQ)){
				ToastUtil.showToast("请选择支付方式", PropertyPayDetailsActivity.this);
				break;
				}else{
					if("".equals(externalchannel)&&diyongquanjine.compareTo(shangpingjine)<0){
						ToastUtil.showToast("抵用券不足以支付，请选择其他支付方式", PropertyPayDetailsActivity.this);
						break;
					}
				}
				
			}
			// The message depends on the channel and icbc_flag; a channel with no matching case
			// gets a dialog with only its title. The payment is sent only from the positive
			// button.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			if("alipayclient".equals(externalchannel)){
				builder.setMessage("本次消费将从支付宝中扣除，是否确认支付");
			}else if("dingodngbi".equals(externalchannel)){
				builder.setMessage("本次消费将从叮咚币余额中扣除，是否确认支付");
			}else if("all".equals(externalchannel) && icbc_flag == false){
				builder.setMessage("本次消费将从叮咚币、支付宝中分别扣除，是否确认支付");
			}else if("all".equals(externalchannel) && icbc_flag == true){
				builder.setMessage("本次消费将从叮咚币、工商银行中分别扣除，是否确认支付");
			}else if("Vouchers".equals(externalchannel)){
				builder.setMessage("本次消费将从积分中扣除，是否确认支付");
			}else if("icbcpay".equals(externalchannel)){
				builder.setMessage("是否确定支付");
			}
			builder.setTitle("提示");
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
			break;
		// Voucher card tap: it first clears every row selection and the channel, then toggles
		// flangDYQ, so the first tap turns the voucher on and the next one turns it off.
		case R.id.jf_cark:
			flangDDB = "0";
			flangZFB = "0";
			flangICBC = "0";
			isdingdongbi = "";
			iszhifubo = "";
			isicbc = "";
			externalchannel = "";
			diyongquan = "1";
			// The coin icon is reset; a zero balance keeps the coin row disabled as in fillUi.
			if(dingdongbiyue.compareTo(new BigDecimal("0.00"))==0){
				pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_enableno);
				dingdong_linear.setEnabled(false);
				dingdongbiView.setTextColor(getResources().getColor(
						R.color.gray_color));
			}else{
				pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_default);
			}
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
			text_zhifubao_money.setText("");
			pay_type_icbc.setBackgroundResource(R.drawable.pay_default);
			text_icbc_money.setText("");
			quanclicktype();
			// Voucher just turned off. If the voucher had covered the full cost, useVouchers had
			// disabled the other rows, so they are enabled again here. The total goes back to the
			// full cost, and haveMoney recomputes against it.
			if ("0".equals(flangDYQ)) {//不使用抵用券的情况下
				if(diyongquanjine.compareTo(shangpingjine)>=0){
					//全积分
					pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_default);
					pay_type_dingdongbi.setEnabled(true);
					dingdongbiView.setEnabled(true);
					dingdongbiView.setTextColor(getResources().getColor(R.color.black));
					pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
					pay_type_zhifubao.setEnabled(true);
					pay_type_icbc.setBackgroundResource(R.drawable.pay_default);
					pay_type_icbc.setEnabled(true);
					pay_type_tet.setEnabled(true);
					pay_type_tet.setTextColor(getResources().getColor(R.color.black));
					isVouchers.setBackgroundResource(R.drawable.pay_default);
					mCost.setText("合计：￥" + response.getCost());
				}else{
				isVouchers.setBackgroundResource(R.drawable.pay_default);
				mCost.setText("合计：￥" + response.getCost());
				}
				isfull = "";
				haveMoney(shangpingjine);
			} else if("1".equals(flangDYQ)){
				int All_integral = Integer.valueOf(response.getMypoints());//我的积分
				int Con_integral = Integer.valueOf(response.getCostpoint());//消耗积分
				if(diyongquanjine.compareTo(shangpingjine)>=0){
					//全积分
					useVouchers();
				}else{
					isVouchers.setBackgroundResource(R.drawable.pay_press);
					String money = String.valueOf(shangpingjine.subtract(diyongquanjine));
					mCost.setText("合计：￥" + money);
					isfull = "";
					BigDecimal shangpingjinenew = shangpingjine.subtract(diyongquanjine);
					haveMoney(shangpingjinenew);
				}
			}	
			break;
		
		// Coin row: in state "0" it is selected alone and the external rows are cleared. In state
		// "1" flangDDB toggles, so it can combine with an external row. The amount passed to
		// haveMoney is the cost minus the voucher whenever flangDYQ is not "0".
		case R.id.dingdong_linear:
			if("0".equals(nengyongzhifu)||"0".equals(nengyongicbc)){
				pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_press);
				pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
				pay_type_icbc.setBackgroundResource(R.drawable.pay_default);
				externalchannel = "dingodngbi";
			}else if("1".equals(nengyongzhifu)||"1".equals(nengyongicbc)){
				onclicktype();
				if ("0".equals(flangDDB)) {
						pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_default);
						isdingdongbi = "";
						externalchannel = "";
				} else if("1".equals(flangDDB)){
						pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_press);
						isdingdongbi = "1";
						externalchannel = "dingodngbi";
				}
			}
			if(!"0".equals(flangDYQ)){
			BigDecimal shangpingjinenew = shangpingjine.subtract(diyongquanjine);
				haveMoney(shangpingjinenew);
			}else{
				haveMoney(shangpingjine);
			}
			break;
		// Alipay row: selecting it clears the bank row and icbc_flag. In state "0" it is selected
		// alone without touching flangZFB; in any other state flangZFB toggles and iszhifubo
		// follows it.
		case R.id.zhifubao_linear:
			icbc_flag = false;
			pay_type_icbc.setBackgroundResource(R.drawable.pay_default);
			text_icbc_money.setVisibility(View.GONE);
			flangICBC = "0";
			if("0".equals(nengyongzhifu)){
				pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
				pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_default);
				externalchannel = "alipayclient";
			}else if("1".equals(nengyongzhifu)){
				pnclicktype();
				if ("0".equals(flangZFB)) {
					pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
					iszhifubo = "";
					externalchannel = "";
					text_zhifubao_money.setVisibility(View.GONE);
					text_zhifubao_money.setText("");
				} else if("1".equals(flangZFB)){
					pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
					iszhifubo = "1";
					externalchannel = "alipayclient";
				}
				
			}else{
				pnclicktype();
				if ("0".equals(flangZFB)) {
					pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
					iszhifubo = "";
					externalchannel = "";
					text_zhifubao_money.setVisibility(View.GONE);
					text_zhifubao_money.setText("");
				} else if("1".equals(flangZFB)){
					pay_type_zhifubao.setBackgroundResource(R.drawable.pay_press);
					iszhifubo = "1";
					externalchannel = "alipayclient";
				}
			}
			if(!"0".equals(flangDYQ)){
				BigDecimal shangpingjinenew = shangpingjine.subtract(diyongquanjine);
					haveMoney(shangpingjinenew);
			}else{
				haveMoney(shangpingjine);
			}
			break;
		// Bank row, mirroring the Alipay row with flangICBC and isicbc, and setting icbc_flag to
		// true.
		case R.id.icbc_linear:
			icbc_flag = true;
			pay_type_zhifubao.setBackgroundResource(R.drawable.pay_default);
			text_zhifubao_money.setVisibility(View.GONE);
			flangZFB = "0";
			if("0".equals(nengyongicbc)){
				pay_type_icbc.setBackgroundResource(R.drawable.pay_press);
				pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_default);
				externalchannel = "icbcpay";
			}else if("1".equals(nengyongicbc)){
				icbcClicktype();
				if ("0".equals(flangICBC)) {
					pay_type_icbc.setBackgroundResource(R.drawable.pay_default);
					isicbc = "";
					externalchannel = "";
					text_icbc_money.setVisibility(View.GONE);
					text_icbc_money.setText("");
				} else if("1".equals(flangICBC)){
					pay_type_icbc.setBackgroundResource(R.drawable.pay_press);
					isicbc = "1";
					externalchannel = "icbcpay";
				}
				
			}else{
				icbcClicktype();
				if ("0".equals(flangICBC)) {
					pay_type_icbc.setBackgroundResource(R.drawable.pay_default);
					isicbc = "";
					externalchannel = "";
					text_icbc_money.setVisibility(View.GONE);
					text_icbc_money.setText("");
				} else if("1".equals(flangICBC)){
					pay_type_icbc.setBackgroundResource(R.drawable.pay_press);
					isicbc = "1";
					externalchannel = "icbcpay";
				}
			}
			if(!"0".equals(flangDYQ)){
				BigDecimal shangpingjinenew = shangpingjine.subtract(diyongquanjine);
					haveMoney(shangpingjinenew);
			}else{
				haveMoney(shangpingjine);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Full-voucher mode. It disables and greys the coin, Alipay and bank rows and shows the total
	 * as cost minus voucher, floored at zero (cost 50 and voucher 60 give 0.00). It also clears
	 * the three row toggles and sets isfull, so the channel becomes "Vouchers" everywhere.
	 */
	protected void useVouchers() {
		text_zhifubao_money.setText("");
		text_icbc_money.setText("");
		int All_integral = Integer.valueOf(response.getMypoints());//我的积分
		int Con_integral = Integer.valueOf(response.getCostpoint());//消耗积分
		pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_enableno);
		pay_type_dingdongbi.setEnabled(false);
		dingdongbiView.setEnabled(false);
		dingdongbiView.setTextColor(getResources().getColor(R.color.gray_color));
		pay_type_zhifubao.setBackgroundResource(R.drawable.pay_enableno);
		pay_type_zhifubao.setEnabled(false);
		pay_type_icbc.setBackgroundResource(R.drawable.pay_enableno);
		pay_type_icbc.setEnabled(false);
		pay_type_tet.setEnabled(false);
		pay_type_tet.setTextColor(getResources().getColor(R.color.gray_color));
		isVouchers.setBackgroundResource(R.drawable.pay_press);
		BigDecimal money = shangpingjine.subtract(diyongquanjine);
		String jifen = String.valueOf(All_integral - Con_integral);
		if(money.compareTo(new BigDecimal("0.00"))<=0){
			money= new BigDecimal("0.00");
		}
		mCost.setText("合计：￥" + money);
		flangDDB = "0";
		flangZFB = "0";
		flangICBC = "0";
		isfull = "1";
	}
	/**
	 * Re-checks the coin balance state against the amount still due after any voucher, re-derives
	 * externalchannel, then updates the amount labels beside the Alipay and bank rows. It is
	 * called at the end of the coin, Alipay and bank taps, and of the voucher taps that do not go
	 * to useVouchers.
	 */
	private void haveMoney(BigDecimal shangpingjinenew) {
		if(dingdongbiyue.compareTo(new BigDecimal("0.00"))==0){
			pay_type_dingdongbi.setBackgroundResource(R.drawable.pay_enableno);
			pay_type_dingdongbi.setEnabled(false);
			dingdongbiView.setEnabled(false);
			dingdongbiView.setTextColor(getResources().getColor(
					R.color.gray_color));
			nengyongzhifu = "2";
			nengyongicbc = "2";
		}else
		if (dingdongbiyue.compareTo(shangpingjinenew) >= 0) { // 叮叮币有没有钱
			nengyongzhifu = "0";
			nengyongicbc = "0";
		} else if (dingdongbiyue.compareTo(shangpingjinenew) < 0) {
			nengyongzhifu = "1";
			nengyongicbc = "1";
		}
		// The channel is recomputed only in the short-balance state "1"; in states "0" and "2" it
		// keeps the value set by the tapped row.
		if(!"".equals(isfull)){//积分点击了
			externalchannel = "Vouchers";
		}else{
		if(icbc_flag == false){
				if ("1".equals(nengyongzhifu)) {
					if("".equals(isdingdongbi)&&"".equals(iszhifubo)){
						externalchannel = "";
					}else if(!"".equals(isdingdongbi)&&"".equals(iszhifubo)){
						externalchannel = "dingodngbi";
					}else if("".equals(isdingdongbi)&&!"".equals(iszhifubo)){
						externalchannel = "alipayclient";
					}else{
						externalchannel = "all";
					}
				}  
		}else{
			if ("1".equals(nengyongicbc)) {
				if("".equals(isdingdongbi)&&"".equals(isicbc)){
					externalchannel = "";
				}else if(!"".equals(isdingdongbi)&&"".equals(isicbc)){
					externalchannel = "dingodngbi";
				}else if("".equals(isdingdongbi)&&!"".equals(isicbc)){
					externalchannel = "icbcpay";
				}else{
					externalchannel = "all";
				}
			}
		}
		}
		if("alipayclient".equals(externalchannel)){
			text_zhifubao_money.setVisibility(View.VISIBLE);
			text_icbc_money.setVisibility(View.GONE);
			if("0".equals(flangDYQ)){
			// Without the voucher the label shows the server's cost string; with the voucher it
			// shows the computed remainder.
			text_zhifubao_money.setText("￥"+response.getCost());
			}else{
				text_zhifubao_money.setText("￥"+shangpingjinenew);
			}
		}else if("icbcpay".equals(externalchannel)){
			text_icbc_money.setVisibility(View.VISIBLE);
			text_zhifubao_money.setVisibility(View.GONE);
			if("0".equals(flangDYQ)){
				text_icbc_money.setText("￥"+response.getCost());
				}else{
					text_icbc_money.setText("￥"+shangpingjinenew);
				}
			
		}else if("dingodngbi".equals(externalchannel)){
			text_zhifubao_money.setVisibility(View.GONE);
			text_zhifubao_money.setText("");
			text_icbc_money.setVisibility(View.GONE);
			text_icbc_money.setText("");
		}else if("all".equals(externalchannel)){
			if(icbc_flag == false){
				text_zhifubao_money.setVisibility(View.VISIBLE);
			}else{
				text_icbc_money.setVisibility(View.VISIBLE);
			}
			if("0".equals(flangDYQ)){
				if("1".equals(flangDDB)){
					String jine = String.valueOf(shangpingjine.subtract(dingdongbiyue));
					text_zhifubao_money.setText("￥"+jine);
					text_icbc_money.setText("￥"+jine);
				}else{
					text_zhifubao_money.setText("￥"+response.getCost());
					text_icbc_money.setText("￥"+response.getCost());
				}
			}else{
				if("1".equals(flangDDB)){
					String jine = String.valueOf(shangpingjinenew.subtract(dingdongbiyue));
					text_zhifubao_money.setText("￥"+jine);
					text_icbc_money.setText("￥"+jine);
				}else{
					text_zhifubao_money.setText("￥"+shangpingjinenew);
					text_icbc_money.setText("￥"+shangpingjinenew);
				}
			}
			
		}else if("Vouchers".equals(externalchannel)){
			
		}
		
	}

	/**
	 * onclicktype, pnclicktype, quanclicktype and icbcClicktype each flip their flag between "0"
	 * and "1" and leave any other value unchanged.
	 */
	private void onclicktype() {
		if ("0".equals(flangDDB)) {
			flangDDB = "1";
		} else if("1".equals(flangDDB)){
			flangDDB = "0";
		}
	}
	private void pnclicktype() {
		if ("0".equals(flangZFB)) {
			flangZFB = "1";
		} else if("1".equals(flangZFB)){
			flangZFB = "0";
		}
		
	}
	private void quanclicktype() {
		if ("0".equals(flangDYQ)) {
			flangDYQ = "1";
		} else if("1".equals(flangDYQ)){
			flangDYQ = "0";
		}
		
	}
	
	private void icbcClicktype() {
		if ("0".equals(flangICBC)) {
			flangICBC = "1";
		} else if("1".equals(flangICBC)){
			flangICBC = "0";
		}
		
	}
	

	/**
	 * Builds and sends the prepay request. The channel is derived as in onClick, except that the
	 * coin-plus-external case is sent as alipayclient or icbcpay with allFlag true and diyongquan
	 * "1", so the amount branches below can tell a mixed payment apart.
	 */
	private void requestPayData() {
		if(!"".equals(isfull)){//积分点击了
			externalchannel = "Vouchers";
			System.out.println("000000000000000000");
		}else{
			System.out.println("111111111111111111");
			allFlag = false;
				diyongquan = "0";
				// When the balance state is not "1", externalchannel keeps the value left by the
				// row taps.
				if(icbc_flag == false){
					if ("1".equals(nengyongzhifu)) {
						if("".equals(isdingdongbi)&&"".equals(iszhifubo)){
							externalchannel = "";
						}else if(!"".equals(isdingdongbi)&&"".equals(iszhifubo)){
							externalchannel = "dingodngbi";
						}else if("".equals(isdingdongbi)&&!"".equals(iszhifubo)){
							externalchannel = "alipayclient";
						}else{
							externalchannel = "alipayclient";
							allFlag = true;
							diyongquan = "1";
						}
					}
				}else{
					if ("1".equals(nengyongicbc)) {
						if("".equals(isdingdongbi)&&"".equals(isicbc)){
							externalchannel = "";
						}else if(!"".equals(isdingdongbi)&&"".equals(isicbc)){
							externalchannel = "dingodngbi";
						}else if("".equals(isdingdongbi)&&!"".equals(isicbc)){
							externalchannel = "icbcpay";
						}else{
							externalchannel = "icbcpay";
							allFlag = true;
							diyongquan = "1";
						}
					}
				}
			
		}
		onLoading("加载中...");
		System.out.println(" 111111externalchannel == " + externalchannel);
		prepayorderprocessRequest request = new prepayorderprocessRequest();
        request.setCommcode(DataManager.getIntance(this).getCommcode());
        Log.i("test:",DataManager.getIntance(this).getCommcode());
        request.setPhone(DataManager.getIntance(this).getPhone());
        Log.i("test:",DataManager.getIntance(this).getPhone());
        request.setUserid(DataManager.getIntance(this).getPhone());
        Log.i("test:",DataManager.getIntance(this).getPhone());
        request.setVoucherid(response.getVoucherid());
        Log.i("test:",response.getVoucherid());
        request.setVouchercode(response.getVouchercode());
        Log.i("test:",response.getVouchercode());
        request.setReceivename(response.getReceivename());
        Log.i("test:",response.getReceivename());
        request.setEstatecode(houseCode);
        Log.i("test:",houseCode);
        // The receive phone is read back from the label that fillUi filled from
        // response.getReceivephone().
        request.setReceivephone(mPhone.getText().toString().trim());
        Log.i("test:",response.getReceivephone());
        request.setPaytype(response.getPaytype());
        Log.i("test:",response.getPaytype());
        request.setExternalchannel(externalchannel);
        Log.i("test:",externalchannel);
        // Without the voucher: paytype 20 sends the full cost externally, 10 takes all of it from
        // coins, and 30 splits it, using the server's enoughamt as inmoney and notenoughamt as
        // outmoney. For example a coin-only payment with cost 50 sends inmoney "50" and outmoney
        // "0". If no branch matches, the paytype from the order response stays in the request.
        if("0".equals(flangDYQ)){
        	System.out.println(" 不用抵用券 ");
        	if("alipayclient".equals(externalchannel)&&!allFlag){//全是支付宝
        		request.setOutmoney(response.getCost());
                request.setInmoney("0");
                request.setPaytype("20");
        	}else if("icbcpay".equals(externalchannel)&&!allFlag){//全是工商银行
          		request.setOutmoney(response.getCost());
                  request.setInmoney("0");
                  request.setPaytype("20");
          	}else if("dingodngbi".equals(externalchannel)){//全是叮币
        	 String jine = String.valueOf(shangpingjine);
        	 request.setPaytype("10");
             request.setInmoney(jine);
             request.setOutmoney("0");
        	}else if("alipayclient".equals(externalchannel)&&allFlag){//部分叮币
        		request.setPaytype("30");
                request.setInmoney(response.getEnoughamt());
                request.setOutmoney(response.getNotenoughamt());
        	}else if("icbcpay".equals(externalchannel)&&allFlag){//部分叮币
        		request.setPaytype("30");
                request.setInmoney(response.getEnoughamt());
                request.setOutmoney(response.getNotenoughamt());
        	}
        	request.setRuleid("");
            request.setPointmoney("0");
            request.setCostpoint("0");
        }else if("1".equals(flangDYQ)){
        	System.out.println(" 使用抵用券");
        	BigDecimal mALLZFB = new BigDecimal(response.getNotenoughamt());
        	if("alipayclient".equals(externalchannel) && diyongquan.equals("0")){//全是支付宝
        		String jine = String.valueOf(shangpingjine.subtract(diyongquanjine));
        		request.setOutmoney(jine);
                request.setInmoney("0");
                request.setPaytype("40");
        	}else if("icbcpay".equals(externalchannel) && diyongquan.equals("0")){//全是工商银行
        		String jine = String.valueOf(shangpingjine.subtract(diyongquanjine));
        		request.setOutmoney(jine);
                request.setInmoney("0");
                request.setPaytype("40");
        	}else if("dingodngbi".equals(externalchannel)){//全是叮币
        	 String jine = String.valueOf(shangpingjine.subtract(diyongquanjine));
        	 request.setPaytype("12");
             request.setInmoney(jine);
             request.setOutmoney("0");
        	}else if("alipayclient".equals(externalchannel)&&allFlag&&diyongquan.equals("1")){//部分叮币
        		System.out.println(" All?? ");
        		String jine = String.valueOf(mALLZFB.subtract(diyongquanjine));
        		request.setPaytype("50");
                request.setInmoney(response.getEnoughamt());
                request.setOutmoney(jine);
        	}else if("icbcpay".equals(externalchannel)&&allFlag && diyongquan.equals("1")){//部分叮币
        		System.out.println(" All?? ");
        		String jine = String.valueOf(mALLZFB.subtract(diyongquanjine));
        		request.setPaytype("50");
                request.setInmoney(response.getEnoughamt());
                request.setOutmoney(jine);
        	}else if("Vouchers".equals(externalchannel)){//全是积分
        		request.setPaytype("11");
        		request.setInmoney("0");
                request.setOutmoney("0");
        	}
        	request.setRuleid(response.getRuleid());
            request.setPointmoney(response.getMoney());
            request.setCostpoint(response.getCostpoint());
        }
        request.setUsetimes(response.getUsetimes());
        request.setIscart(GlobalData.iscart);
        // The request carries a one-element list whose store id and description are empty.
        List<PrepayMode> list = new ArrayList<PrepayMode>();
        PrepayMode bean = new PrepayMode();
        bean.setStoreid("");
        bean.setDesc("");
        list.add(bean);
        request.setList(list);
        HttpConn.getIntance().prepayorderprocess(payHandle, request);
	}
	/**
	 * Reply to the prepay request. alipayclient and all launch the Alipay client with the returned
	 * order string, and icbcpay opens BankPayActivity with the returned URL. Any other channel,
	 * such as coins or voucher, goes straight to the order-state query.
	 */
	Handler payHandle = new Handler() {

		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				payResponse = (prepayorderprocessResponse) msg.obj;
				
				System.out.println(" externalchannel == " + externalchannel);
				if("alipayclient".equals(externalchannel)){
					alipayMethod(payResponse.getAlipayclient());
				}else if("icbcpay".equals(externalchannel)){
					Intent intent = new Intent(PropertyPayDetailsActivity.this, BankPayActivity.class);
					intent.putExtra("url",payResponse.getIcbcpay());
					startActivity(intent);
				}else if("all".equals(externalchannel)){
					alipayMethod(payResponse.getAlipayclient());
				}else{
					OrderStateSearchRequest prr = new OrderStateSearchRequest();
					prr.setCommcode(DataManager.getIntance(PropertyPayDetailsActivity.this).getLe().getCommcode());
					prr.setPhone(DataManager.getIntance(PropertyPayDetailsActivity.this).getPhone());
					prr.setOrderid(response.getVouchercode());
					prr.setUserid(DataManager.getIntance(PropertyPayDetailsActivity.this).getPhone());
					HttpConn.getIntance().OrderStateSearch(osHandler, prr);
				}
				
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,PropertyPayDetailsActivity.this);
				break;

			default:
				break;
			}

		}
	};
	/**
	 * Opens PropertyPaySuccessActivity and finishes this screen only when the order-state response
	 * is non-null and has a non-empty statecode; otherwise the screen stays as it is. The score
	 * extra is msg.arg1 converted to text.
	 */
	private Handler osHandler = new Handler() {

		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				OrderStateSearchResponse prrResponse = (OrderStateSearchResponse) msg.obj;
				if (prrResponse != null&&prrResponse.getStatecode().length() > 0) {
					Intent intent = new Intent(PropertyPayDetailsActivity.this,PropertyPaySuccessActivity.class);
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
				ToastUtil.showToast(errmsg,PropertyPayDetailsActivity.this);
				defaultLayout.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * 支付宝支付
	 * 
	 * @param resultData
	 */
	private void alipayMethod(final String resultData) {
		// The blocking PayTask result string is posted with what 1, equal to RQF_PAY, so
		// alipayHandler processes it on the activity's thread.
		Runnable payRunnable = new Runnable() { // 这里注意要放在子线程

			@Override
			public void run() {
				PayTask alipay = new PayTask(PropertyPayDetailsActivity.this);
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

	/**
	 * Parses the Alipay result with Result. Only the deal code "9000" continues to the order-state
	 * query; any other code shows the pay_faile_txts toast. A parsing exception is printed and
	 * otherwise ignored, leaving the screen unchanged.
	 */
	private Handler alipayHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case RQF_PAY:
				String err = (String) msg.obj;
				try {
					Result result = new Result(err);
					if ("9000".equals(result.getCode().getDealCode())){
						OrderStateSearchRequest prr = new OrderStateSearchRequest();
						prr.setCommcode(DataManager.getIntance(PropertyPayDetailsActivity.this).getLe().getCommcode());
						prr.setPhone(DataManager.getIntance(PropertyPayDetailsActivity.this).getPhone());
						prr.setOrderid(response.getVouchercode());
						prr.setUserid(DataManager.getIntance(PropertyPayDetailsActivity.this).getPhone());
						HttpConn.getIntance().OrderStateSearch(osHandler, prr);
					}else{
						ToastUtil.showToast(getResources().getString(R.string.pay_faile_txts), PropertyPayDetailsActivity.this);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};
}
