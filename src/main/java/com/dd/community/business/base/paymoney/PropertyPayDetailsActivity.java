/*
 * Shows a checkout for selected property bills, lets the user redeem points against the total, and
 * then creates a payment order on the server. The bills, house code and a points flag arrive as
 * Intent extras; fillUi shows them, computes the total and requests the points-redemption rules.
 * When the rules come back, iRHandler keeps only those whose cash value does not exceed the bill
 * total and builds the dialog labels from them. Picking a rule updates integrationCharges,
 * integrations and ruleId, which both the shown total and the order request read. The pay button
 * sends the order, and payHandler opens the payment screen with the response.
 */
package com.dd.community.business.base.paymoney;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.PropertyPayAdapter;
import com.dd.community.application.CommunityApplication;
import com.dd.community.business.base.shopping.GoodPayActivity;
import com.dd.community.mode.FormEntity;
import com.dd.community.mode.IntegrationRuleEntity;
import com.dd.community.mode.PayMentBean;
import com.dd.community.utils.Arith;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CommunityCreateOrderFormRequest;
import com.dd.community.web.request.IntegrationRuleRequest;
import com.dd.community.web.response.IntegrationRuleResponse;
import com.dd.community.web.response.OrderFormResponse;
import com.dd.community.utils.Constant;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PropertyPayDetailsActivity extends BaseViewActivity implements
		View.OnClickListener {

	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	List<PayMentBean> payLists = new ArrayList<PayMentBean>();
	private PropertyPayAdapter placeOPAdapter = null;
	private ListView orderListView = null;
	private TextView totalTxt = null;

	private TextView orderName = null;
	private TextView orderPhone = null;
	private List<IntegrationRuleEntity> integrationRLists = new ArrayList<IntegrationRuleEntity>();
	private TextView showIntegrationTxt = null;
	private TextView integrationTxt = null;
	private LinearLayout integrationLayout = null;
	private ImageView selectImage = null;
	/**
	 * Cash value of the chosen redemption rule, subtracted from the total; it is 0 while no rule
	 * is chosen.
	 */
	double integrationCharges = 0;
	OrderFormResponse orderResponse;
	/**
	 * Points spent by the chosen rule, kept as a string and reset to "0" when the choice is
	 * cleared.
	 */
	String integrations = "0";
	private Button payBtn = null;
	/**
	 * "-1" marks that no redemption rule is chosen, and that value is sent as is in the order
	 * request.
	 */
	private String ruleId = "-1";
	private String houseName;
	private String houseCode;
	/**
	 * Dialog labels, parallel by index to integrationRLists, so a tapped position maps to the same
	 * rule.
	 */
	String[] integrationList;
	CommunityApplication application = null;
	
	private String isintegration;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.property_pay_money_view);
		findView();
		fillUi();
	}

	private void findView() {
		application = new CommunityApplication();
		// The extra replaces the empty list from the field initializer; if the extra is absent,
		// payLists becomes null, which is why fillUi and iRHandler test it.
		payLists=(List<PayMentBean>) getIntent().getSerializableExtra("payLists");
		houseName=getIntent().getStringExtra("houseName");
		houseCode=getIntent().getStringExtra("houseCode");
		isintegration=getIntent().getStringExtra("isintegration");
		orderName = (TextView) findViewById(R.id.use_name);
		orderPhone = (TextView) findViewById(R.id.use_phone);
		orderListView = (ListView) findViewById(R.id.order_listview);
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		totalTxt = (TextView) findViewById(R.id.total_txt);
		integrationLayout = (LinearLayout) findViewById(R.id.integration_layout);
		integrationTxt = (TextView) findViewById(R.id.integration_txt);
		integrationTxt.setOnClickListener(this);
		showIntegrationTxt = (TextView) findViewById(R.id.show_integration_txt);
		showIntegrationTxt.setOnClickListener(this);
		selectImage = (ImageView) findViewById(R.id.integration_charge_image);
		selectImage.setOnClickListener(this);
		payBtn = (Button) findViewById(R.id.goods_ok_btn);
		payBtn.setOnClickListener(this);
	}

	private void fillUi() {
		titleTxt.setText(getResources().getString(R.string.ok_pay_money));
		if (DataManager.getIntance(this).getLe().getNickname() != null) {
			orderName
					.setText(DataManager.getIntance(this).getLe().getNickname());
		}
		if (DataManager.getIntance(this).getPhone() != null) {
			orderPhone.setText(DataManager.getIntance(this).getPhone());
		}
		
		// With null bills, no adapter is attached and the total label keeps its layout text.
		if(payLists != null){
			placeOPAdapter = new PropertyPayAdapter(this, payLists);
			orderListView.setAdapter(placeOPAdapter);
			countTotalMoney();
		}
		// Only exactly "Y" shows the points row; a null flag leaves the row at its layout default.
		if(isintegration !=null){
			if ("Y".equals(isintegration)) {
				integrationLayout.setVisibility(View.VISIBLE);
			} else {
				integrationLayout.setVisibility(View.GONE);
			}
		}
		// The rule request is sent even when the points row is hidden; the loading dialog stays
		// open until iRHandler dismisses it.
		onLoading(getResources().getString(R.string.loading_data));
		IntegrationRuleRequest irr =new IntegrationRuleRequest();
		irr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		irr.setPhone(DataManager.getIntance(this).getPhone());
		irr.setRuletype("property");
		HttpConn.getIntance().getIntegrationRuleList(iRHandler, irr);
	}

	/**
	 * Sums the bill costs parsed as doubles and writes the summary line. An empty redemption label
	 * gives the plain total; otherwise it shows the total minus integrationCharges followed by the
	 * points. Example: costs "120.50" and "79.50" with a 10-yuan rule for 500 points show 200.00,
	 * then 190.00 with 500 points appended. A non-numeric cost throws NumberFormatException, and
	 * an empty list writes nothing.
	 */
	private void countTotalMoney() {
		double totalM = 0;
        for (int i = 0; i < payLists.size(); i++) {        	
        	totalM += Double.parseDouble(payLists.get(i).getCost());
		}
        if (payLists.size() > 0) {
        	DecimalFormat  decimalFormat=new DecimalFormat("0.00");
        	if("".equals(showIntegrationTxt.getText())){
        		totalTxt.setText("共计:" + payLists.size()+ "件商品," 
				+ decimalFormat.format(totalM) + "元");
        	}else {
        		totalTxt.setText("共计:" + payLists.size()+ "件商品," 
  				+ decimalFormat.format(totalM-integrationCharges) + "元"+integrations+"积分");
        		}
		}
	}
	/**
	 * Same sum as countTotalMoney, but accumulated in BigDecimal, so costs 0.1 and 0.2 return 0.3
	 * rather than 0.30000000000000004. Its result is used for the order cost and for filtering the
	 * rules.
	 */
	private double countMoney() {
		BigDecimal totalM = BigDecimal.ZERO;
        for (int i =0; i < payLists.size(); i++) {        	
        	totalM = totalM.add(BigDecimal.valueOf(Double.parseDouble(payLists.get(i).getCost())));
		}
		return totalM.doubleValue();	
	}
	
	private Handler iRHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Closes the loading dialog from fillUi before any branch runs, including for unknown
			// message codes.
			dismissDialog();
			switch (msg.what) {
				case Constant.MSG_OK_1:
					IntegrationRuleResponse integrationRResponse = (IntegrationRuleResponse) msg.obj;
					// Rules are collected only when the bills exist and the list is non-empty;
					// otherwise integrationRLists stays empty and the points picker never opens.
					if (integrationRResponse != null&&payLists != null&&integrationRResponse.getList().size()>0) {
						setDialogListData(integrationRResponse);
					}
					break;
				case Constant.MSG_OTHER_ERROR:
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, PropertyPayDetailsActivity.this);
					break;
			}
			super.handleMessage(msg);
		}
	};

	private Handler payHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
				case Constant.MSG_OK_1:
					orderResponse = (OrderFormResponse) msg.obj;
					if(orderResponse != null){
	                    Intent intent = new Intent(PropertyPayDetailsActivity.this, GoodPayActivity.class);
	                    // The order response is passed as the "type" extra, and the main payment
	                    // screen's class name as the "class" extra.
	                    intent.putExtra("type", orderResponse);
	                    intent.putExtra("class", "com.dd.community.business.base.paymoney.PayMoneyMainActivity");
	                    startActivity(intent);
					}
					break;
				case Constant.MSG_OTHER_ERROR:
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, PropertyPayDetailsActivity.this);
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		// Tapping the checkbox only clears the redemption and never turns it on; a rule can be
		// chosen only through the dialog, which sets the checkbox to selected.
		case R.id.integration_charge_image:
			selectImage.setBackgroundResource(R.drawable.com_checkbox_normal);
			showIntegrationTxt.setText(""); 
			integrations = "0";
			integrationCharges =0;
			ruleId ="-1";
			countTotalMoney();
			break;
		case R.id.integration_txt:
			// The dialog opens only after at least one affordable rule has been loaded.
			if(integrationRLists.size()>0){
				showDialogLists();
			}
			break;
		case R.id.goods_ok_btn:
			// Without a network the button shows a toast and sends nothing.
			if (!CommunityUtil.checkNetwork(PropertyPayDetailsActivity.this)) {
				ToastUtil.showToast(getResources().getString(R.string.net_error), PropertyPayDetailsActivity.this);
				break;
			}
			if(payLists !=null&&payLists.size()>0){
				onLoading("");
				CommunityCreateOrderFormRequest ccof = new CommunityCreateOrderFormRequest();
				ccof.setCommcode(DataManager.getIntance(this).getCommcode());
				// cost is the gross sum of all bills, while money below is that sum minus the
				// redeemed cash, computed by Arith.sub on string forms. Example: a 200.0 total
				// with a 10.0 rule sends cost "200.0" and money as Arith.sub("200.0", "10.0").
				ccof.setCost(String.valueOf(String.valueOf(countMoney())));
				ccof.setHousecode(houseCode);
				ccof.setIntegration(integrations);
				ccof.setList(setPlacePayData(payLists));
				ccof.setMoney(String.valueOf(Arith.sub(String.valueOf(countMoney()), String.valueOf(integrationCharges))));
				ccof.setOrdertype("ppay");
				ccof.setPhone(DataManager.getIntance(this).getPhone());
				ccof.setRuleid(ruleId);
				ccof.setUserid(DataManager.getIntance(this).getPhone());
				HttpConn.getIntance().ddorderpayproduct(payHandler,ccof,this);
			}
			break;
		}
	}
	
	/**
	 * Turns each bill into an order line, with its uid as the product id, its cost as the product
	 * cost and a quantity fixed at "1".
	 */
	private List<FormEntity> setPlacePayData(List<PayMentBean> prD) {
		List<FormEntity> list = new ArrayList<FormEntity>();
		for (int i = 0; i < prD.size(); i++) {
			FormEntity ppe = new FormEntity();
			ppe.setProductid(prD.get(i).getUid());
			ppe.setProductcost(prD.get(i).getCost());
			ppe.setProductnum("1");
			list.add(ppe);
		}
		return list;
	}
	
	private void showDialogLists(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.integration_title));
		dialog.setItems(integrationList, new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				showIntegrationTxt.setText(integrationList[which]); 
				integrationCharges = Double.parseDouble(integrationRLists.get(which).getMoney());
			    integrations = integrationRLists.get(which).getIntegration();
			    ruleId = integrationRLists.get(which).getRuleid();
				selectImage.setBackgroundResource(R.drawable.com_checkbox_select);
				countTotalMoney();
			}
		});
		dialog.show();
	}
	
	/**
	 * Keeps each rule whose cash value is at most countMoney(), so a rule equal to the total can
	 * bring the amount to zero. Rules are appended to integrationRLists, and the label array is
	 * rebuilt from the whole list. Example: a rule with 500 points and money "5" gets the label
	 * "500积分兑换5元".
	 */
	private void setDialogListData(IntegrationRuleResponse integrationRResponse){
		for (int i = 0; i < integrationRResponse.getList().size(); i++) {
			if (Double.parseDouble(integrationRResponse.getList().get(i).getMoney()) <= countMoney()) {
				integrationRLists.add(integrationRResponse.getList().get(i));
			}
		}
		integrationList = new String[integrationRLists.size()];
		for (int i = 0; i < integrationRLists.size(); i++) {
			integrationList[i] = integrationRLists.get(i).getIntegration()
					+ "积分兑换" + integrationRLists.get(i).getMoney() + "元";
		}
	}
}
