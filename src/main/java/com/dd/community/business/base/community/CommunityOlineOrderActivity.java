/*
 * Order form for paying for an activity enrollment. It reads the rows, the activity, the contact
 * details, the house and the enrollment id from the launching intent, lists the rows with a total,
 * and lets the user trade points for a discount before placing the order. On start it asks for the
 * "place" points rules; iRHandler keeps the rules the order total can cover and builds the dialog
 * labels. Picking a rule sets integrationCharges, integrations and ruleId, which countTotalMoney
 * and the order request both read, and tapping the checkbox image resets them. The pay button
 * checks the network and sends a create-order request, and payHandler passes the returned order to
 * GoodPayActivity.
 */
package com.dd.community.business.base.community;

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
import com.dd.community.adapter.CommunityOnlineApplyAdapter;
import com.dd.community.application.CommunityApplication;
import com.dd.community.business.base.shopping.GoodPayActivity;
import com.dd.community.mode.ApplySubmitEntity;
import com.dd.community.mode.CommunityCenterEntity;
import com.dd.community.mode.FormEntity;
import com.dd.community.mode.IntegrationRuleEntity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CommunityCreateOrderFormRequest;
import com.dd.community.web.request.IntegrationRuleRequest;
import com.dd.community.web.response.IntegrationRuleResponse;
import com.dd.community.web.response.OrderFormResponse;
import com.dd.community.web.response.PlaceRentPayResponse;
import com.dd.community.utils.Constant;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 社区，订单表单页 无供应商
 * 
 */
public class CommunityOlineOrderActivity extends BaseViewActivity implements View.OnClickListener {

	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	List<ApplySubmitEntity> payLists = new ArrayList<ApplySubmitEntity>();
	private CommunityOnlineApplyAdapter communityOAAdapter = null;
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
	 * Money discount of the chosen rule, 0 when none is chosen; it is subtracted from the gross
	 * sum both on screen and in the request.
	 */
	double integrationCharges = 0;
	/**
	 * Points spent by the chosen rule, "0" when none is chosen; it is sent as the order's
	 * integration value.
	 */
	String integrations = "0";
	private Button payBtn = null;
	/**
	 * Id of the chosen rule, "-1" when none is chosen.
	 */
	private String ruleId = "-1";
	CommunityApplication application = null;
	/**
	 * Dialog labels kept index-aligned with integrationRLists, so the dialog's which index picks
	 * both the label and its rule.
	 */
	String[] integrationList;
	OrderFormResponse orderResponse;
	PlaceRentPayResponse placeRR;
	private TextView houseTxt;
	private String houseDetail;
	private String houseCode;
	private String contact;
	private String phone;
	CommunityCenterEntity activityE;
	String enrollid;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.community_online_pay_money_view);
		findView();
		fillUi();
	}

	private void findView() {
		application = new CommunityApplication();
		// Either extra may be absent; fillUi skips the list and total when payLists is null.
		payLists = (List<ApplySubmitEntity>) getIntent().getSerializableExtra("orderLists");
		activityE = (CommunityCenterEntity)getIntent().getSerializableExtra("activityE");
		contact = getIntent().getStringExtra("contact");
		phone = getIntent().getStringExtra("phone");
		houseDetail = getIntent().getStringExtra("houseDetail");
		houseCode = getIntent().getStringExtra("houseCode");
		enrollid = getIntent().getStringExtra("enrollid");

		orderName = (TextView) findViewById(R.id.use_name);
		orderPhone = (TextView) findViewById(R.id.use_phone);
		houseTxt = (TextView) findViewById(R.id.house_code);
		if (houseDetail != null) {
			houseTxt.setText(houseDetail);
		}
		if (contact != null) {
			orderName.setText(contact);
		}
		if (phone != null) {
			orderPhone.setText(phone);
		}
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

		titleTxt.setText(getResources().getString(R.string.order_form_title));
		// fillUi runs after findView, so a non-null nickname and phone from DataManager replace
		// the contact and phone extras shown above.
		if (DataManager.getIntance(this).getLe().getNickname() != null) {
			orderName.setText(DataManager.getIntance(this).getLe().getNickname());
		}

		if (DataManager.getIntance(this).getPhone() != null) {
			orderPhone.setText(DataManager.getIntance(this).getPhone());
		}

		if (payLists != null) {
			communityOAAdapter = new CommunityOnlineApplyAdapter(this, payLists);
			orderListView.setAdapter(communityOAAdapter);
			countTotalMoney();
		}
		
		// The points row is shown only when the activity's flag is "Y"; when activityE is null,
		// the layout's own visibility stays.
		if(activityE!=null){
			if ("Y".equals(activityE.getIsintegration())) {
				integrationLayout.setVisibility(View.VISIBLE);
			} else {
				integrationLayout.setVisibility(View.GONE);
			}
		}
		// The rule request is sent even when the points row is hidden; iRHandler closes the
		// loading dialog.
		onLoading(getResources().getString(R.string.loading_data));
		IntegrationRuleRequest irr = new IntegrationRuleRequest();
		irr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		irr.setPhone(DataManager.getIntance(this).getPhone());
		irr.setRuletype("place");
		HttpConn.getIntance().getIntegrationRuleList(iRHandler, irr);
	}

	/**
	 * Sums costmoney over all rows and shows the count and total. While a rule label is shown, it
	 * shows the net amount and the points instead. For example, rows of 50.00 and 30.50 with a
	 * rule of 10 money for 1000 points show 2 records, 70.50 and 1000 points. Nothing is written
	 * for an empty list.
	 */
	private void countTotalMoney() {
		double totalM = 0;
		for (int i = 0; i < payLists.size(); i++) {
			totalM = totalM + Double.parseDouble(payLists.get(i).getCostmoney());
		}
		if (payLists.size() > 0) {
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			if ("".equals(showIntegrationTxt.getText())) {
				totalTxt.setText("共计:" + payLists.size() + "条记录,"
						+ decimalFormat.format(totalM) + "元");
				
			} else {
				totalTxt.setText("共计:" + payLists.size() + "条记录,"
						+ decimalFormat.format(totalM - integrationCharges)
						+ "元" + integrations + "积分");
			}

		}
	}

	/**
	 * Same gross sum with no display; used for the request amounts and to filter affordable rules.
	 */
	private double countMoney() {
		double totalM = 0;
		for (int i = 0; i < payLists.size(); i++) {
			totalM = totalM + Double.parseDouble(payLists.get(i).getCostmoney());
		}
		return totalM;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		// Clears the chosen rule by restoring all three fields to their none values, then redraws
		// the total.
		case R.id.integration_charge_image:
			selectImage.setBackgroundResource(R.drawable.com_checkbox_normal);
			showIntegrationTxt.setText("");
			integrations = "0";
			integrationCharges = 0;
			ruleId = "-1";
			countTotalMoney();
			break;
		case R.id.integration_txt:
			// The dialog opens only when at least one affordable rule was loaded.
			if (integrationRLists.size() > 0) {
				showDialogLists();
			}
			break;
		case R.id.goods_ok_btn:
			// The network is checked before any loading dialog appears, so an offline tap only
			// shows a toast.
			if (!CommunityUtil.checkNetwork(this)) {
				ToastUtil.showToast(getResources().getString(R.string.net_error), this);
				return;
			} else {
				// With no rows, nothing is sent and no dialog opens.
				if (payLists != null && payLists.size() > 0) {
					onLoading("");
					CommunityCreateOrderFormRequest ccof = new CommunityCreateOrderFormRequest();
					ccof.setCommcode(DataManager.getIntance(this).getCommcode());
					// cost is the gross sum and money is the amount left to pay, e.g. 80.50 - 10 =
					// 70.50. Both are rounded to two decimals.
					ccof.setCost(formatMoney(countMoney()));
					ccof.setHousecode(houseCode);
					ccof.setIntegration(integrations);
					ccof.setList(setApplySubmitPayData());
					ccof.setMoney(formatMoney(countMoney() - integrationCharges));
					ccof.setOrdertype("acty");
					ccof.setPhone(DataManager.getIntance(this).getPhone());
					ccof.setRuleid(ruleId);
					// The phone number serves as both phone and user id.
					ccof.setUserid(DataManager.getIntance(this).getPhone());
					HttpConn.getIntance().ddorderpayproduct(payHandler, ccof, this);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds one entry for the enrollment: enrollid as the product id, the gross sum as its cost
	 * and quantity "1", however many rows payLists holds.
	 */
	private List<FormEntity> setApplySubmitPayData() {
		List<FormEntity> list = new ArrayList<FormEntity>();
		FormEntity ppe = new FormEntity();
		ppe.setProductid(enrollid);
		ppe.setProductcost(formatMoney(countMoney()));
		ppe.setProductnum("1");
		list.add(ppe);
		return list;
	}

	/**
	 * BigDecimal.valueOf uses the double's shortest decimal form, then HALF_UP to two places:
	 * 70.499999 gives "70.50" and 3 gives "3.00". toPlainString keeps it out of exponent notation.
	 */
	private String formatMoney(double value) {
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				orderResponse = (OrderFormResponse) msg.obj;

				if (orderResponse != null) {
					Intent intent = new Intent(CommunityOlineOrderActivity.this, GoodPayActivity.class);
					// The order response travels as the "type" extra, with the list screen's class
					// name as the "class" extra.
					intent.putExtra("type", orderResponse);
					intent.putExtra("class","com.dd.community.business.base.community.CommunityCenterMainActivity");
					startActivity(intent);
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CommunityOlineOrderActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void showDialogLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.integration_title));
		dialog.setItems(integrationList, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which indexes both integrationList and integrationRLists, so the label and the
				// stored rule match.
				showIntegrationTxt.setText(integrationList[which]);
				integrationCharges = Double.parseDouble(integrationRLists.get(
						which).getMoney());
				integrations = integrationRLists.get(which).getIntegration();
				ruleId = integrationRLists.get(which).getRuleid();
				selectImage.setBackgroundResource(R.drawable.com_checkbox_select);
				countTotalMoney();
			}
		});
		dialog.show();
	}

	private Handler iRHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				IntegrationRuleResponse integrationRResponse = (IntegrationRuleResponse) msg.obj;
				// The dialog data is built only when at least one rule comes back.
				if (integrationRResponse != null && integrationRResponse.getList().size() > 0) {
					setDialogListData(integrationRResponse);
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, CommunityOlineOrderActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Keeps rules whose money does not exceed the gross sum and adds them to integrationRLists,
	 * then builds one label per kept rule. With a total of 80.50 and rules worth 10 and 100, only
	 * the 10 rule is kept.
	 */
	private void setDialogListData(IntegrationRuleResponse integrationRResponse) {
		for (int i = 0; i < integrationRResponse.getList().size(); i++) {
			if (Double.parseDouble(integrationRResponse.getList().get(i).getMoney()) <= countMoney()) {
				integrationRLists.add(integrationRResponse.getList().get(i));
			}
		}
		integrationList = new String[integrationRLists.size()];
		for (int i = 0; i < integrationRLists.size(); i++) {
			integrationList[i] = integrationRLists.get(i).getIntegration()+ "积分兑换" + integrationRLists.get(i).getMoney() + "元";
		}
	}
}
