/*
 * Builds the payment confirmation screen for a set of fee items passed in through the launching
 * Intent, showing payer details, the item list and a running total. After the layout is set,
 * findView reads the extras and binds views, then fillUi fills them and requests the points rules
 * for this community; iRHandler keeps only the rules that fit within the total and builds the
 * picker labels. Picking a rule in showDialogLists sets integrationCharges, integrations and
 * ruleId, which countTotalMoney and the pay button both read. The pay button sends an order
 * through HttpConn, and payHandler opens GoodPayActivity with the created order.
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

/**
 * Description 信息(缴费页）
 *
 */
public class FuturePayActivity extends BaseViewActivity implements
		View.OnClickListener {

	private ImageButton backBtn = null;// 返回按钮
	private TextView titleTxt = null;// 标题
	/**
	 * Items to pay, replaced in findView by the "payLists" extra; it becomes null if the extra is
	 * absent, which fillUi and the pay button both check for.
	 */
	List<PayMentBean> payLists = new ArrayList<PayMentBean>();
	private PropertyPayAdapter placeOPAdapter = null;
	private ListView orderListView = null;
	private TextView totalTxt = null;// 总共几个项目，共计多少钱
	private TextView orderName = null;// 缴费人
	private TextView orderPhone = null;// 缴费人手机号码
	private ListView payTListView = null;// 选择优惠券和积分
	private List<IntegrationRuleEntity> integrationRLists = new ArrayList<IntegrationRuleEntity>();// 积分规则
	private TextView showIntegrationTxt = null;// 选择积分规则显示的文本
	private TextView integrationTxt = null;// 积分规则
	private LinearLayout integrationLayout = null;// 积分
	
	/**
	 * Labels for the rule picker, built in setDialogListData; entry i describes integrationRLists
	 * entry i, so the dialog's which index picks the matching rule.
	 */
	String[] integrationList;
	private ImageView selectImage = null;// 选择按钮
	/**
	 * Discount in yuan from the chosen rule; together with integrations and ruleId it is reset by
	 * a tap on selectImage to 0.00, "0" and "-1", the state with no rule chosen that the order
	 * request then carries.
	 */
	double integrationCharges = 0.00;// 优惠金额
	private String houseName;
	String integrations = "0";// 使用积分
	private Button payBtn = null;// 缴费按钮
	private String payTypeId = "dd";// 支付方式
	private String houseCode;
	private String isintegration;
	private String ruleId="-1";
	private TextView houseNameTxt = null;
	CommunityApplication application=null;
	OrderFormResponse orderResponse;
	@Override
	public void setMyContentView() {
		setContentView(R.layout.property_pay_money_view);

		// findView must run first: it loads the extras and binds the views that fillUi writes
		// into.
		findView();
		fillUi();
	}

	/**
	 * 查找控件，并初始化
	 */
	private void findView() {
		application=new CommunityApplication();
		payLists = (List<PayMentBean>) getIntent().getSerializableExtra(
				"payLists");
		houseName = getIntent().getStringExtra("houseName");
		isintegration = getIntent().getStringExtra("isintegration");
		houseCode = getIntent().getStringExtra("houseCode");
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
		houseNameTxt=(TextView)findViewById(R.id.house_name);
	}

	/**
	 * UI赋值
	 */
	private void fillUi() {
		houseNameTxt.setText(houseName);
		titleTxt.setText(getResources().getString(R.string.ok_pay_money));
		if (DataManager.getIntance(this).getLe().getNickname()!=null) {
			orderName.setText(DataManager.getIntance(this).getLe().getNickname());
		}
		if (DataManager.getIntance(this).getPhone()!= null) {
			orderPhone.setText(DataManager.getIntance(this).getPhone());
		}
		// The adapter and total are only set up when items arrived; with a null list the list view
		// stays empty and the total text is left unchanged.
		if (payLists != null) {
			placeOPAdapter = new PropertyPayAdapter(this, payLists);
			orderListView.setAdapter(placeOPAdapter);
			countTotalMoney();
		}
		
		// Without the extra, the points row keeps the visibility given in the layout; only "Y"
		// shows it.
		if (isintegration != null) {
			if ("Y".equals(isintegration)) {
				integrationLayout.setVisibility(View.VISIBLE);
			} else {
				integrationLayout.setVisibility(View.GONE);
			}
		}
		// The rules request is sent whatever isintegration says; the loading dialog opened here is
		// closed in iRHandler when the reply arrives.
		onLoading(getResources()
				.getString(
						R.string.loading_data));
		IntegrationRuleRequest irr = new IntegrationRuleRequest();
		irr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		irr.setPhone(DataManager.getIntance(this).getPhone());
		irr.setRuletype("property");
		HttpConn.getIntance().getIntegrationRuleList(iRHandler, irr);
	}

	/**
	 * Sums item costs as doubles and shows the result with two decimals; each cost must parse as a
	 * number or Double.parseDouble throws. With no rule text shown it prints the plain total;
	 * after a rule is picked the discount is subtracted and the points are appended. For example,
	 * items of 100 and 50 with a rule of 200 points for 10 yuan give "共计:2个项目,140.00元200积分". An
	 * empty list leaves the text as it was.
	 */
	private void countTotalMoney() {
		double totalM = 0.00;
		for (int i = 0; i < payLists.size(); i++) {
			totalM = totalM + Double.parseDouble(payLists.get(i).getCost());
		}
		if (payLists.size() > 0) {
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			if ("".equals(showIntegrationTxt.getText())) {
				totalTxt.setText("共计:" + payLists.size() + "个项目,"
						+ decimalFormat.format(totalM) + "元");
			} else {
				totalTxt.setText("共计:" + payLists.size() + "个项目,"
						+ decimalFormat.format(totalM - integrationCharges)
						+ "元" + integrations + "积分");
			}
		}
	}
	
	/**
	 * Same sum as countTotalMoney, but added through BigDecimal.valueOf so that per-item rounding
	 * does not pile up: costs "0.1" and "0.2" give 0.3, where a plain double sum gives
	 * 0.30000000000000004. It feeds the order's cost and money and the rule filter.
	 */
	private double countMoney(){
		 BigDecimal totalM = BigDecimal.ZERO;
		 for (int i = 0; i < payLists.size(); i++) {
				totalM = totalM.add(BigDecimal.valueOf(Double.parseDouble(payLists.get(i).getCost())));
			}
		 return totalM.doubleValue();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		// Tapping the checkbox image clears the chosen rule and redraws the total without the
		// discount.
		case R.id.integration_charge_image:
			selectImage.setBackgroundResource(R.drawable.com_checkbox_normal);
			showIntegrationTxt.setText("");
			integrations = "0";
			integrationCharges = 0.00;
			ruleId="-1";
			countTotalMoney();
			break;
		// The picker opens only after at least one fitting rule was loaded, so integrationList is
		// set before showDialogLists reads it.
		case R.id.integration_txt:
			if (integrationRLists.size() > 0) {
				showDialogLists();
			}
			break;
		case R.id.goods_ok_btn:
			if (payLists != null && payLists.size() > 0) {
				onLoading("");
				CommunityCreateOrderFormRequest ccof=new CommunityCreateOrderFormRequest();
				ccof.setCommcode(DataManager.getIntance(this).getCommcode());
				ccof.setCost(String.valueOf(String.valueOf(countMoney())));
				ccof.setHousecode(houseCode);
				ccof.setIntegration(integrations);
				ccof.setList(setPlacePayData(payLists));
				// Money is the total after the discount, computed by Arith.sub on the string
				// forms, for example "150.0" and "10.0" for a 150 yuan bill with a 10 yuan rule;
				// cost keeps the undiscounted 150.0.
				ccof.setMoney(String.valueOf(Arith.sub(String.valueOf(countMoney()), String.valueOf(integrationCharges))));
				ccof.setOrdertype("ppay");
				ccof.setPhone(DataManager.getIntance(this).getPhone());
				ccof.setRuleid(ruleId);
				ccof.setUserid(DataManager.getIntance(this).getPhone());
				HttpConn.getIntance().ddorderpayproduct(payHandler, ccof, this);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Maps each fee item, in list order, to one order line with its cost and a quantity of "1".
	 */
	private List<FormEntity> setPlacePayData(List<PayMentBean> prD) {
		List<FormEntity> list = new ArrayList<FormEntity>();
		for (int i = 0; i < prD.size(); i++) {
			FormEntity ppe = new FormEntity();
			ppe.setProductcost(prD.get(i).getCost());
			ppe.setProductnum("1");
			list.add(ppe);
		}
		return list;
	}

	private Handler iRHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Closes the loading dialog opened in fillUi before handling either outcome.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				IntegrationRuleResponse integrationRResponse = (IntegrationRuleResponse) msg.obj;
				if (integrationRResponse != null) {
					// getList() must not be null here; an empty list leaves integrationRLists
					// empty, so the picker never opens.
					if (integrationRResponse.getList().size() > 0) {
						setDialogListData(integrationRResponse);
					}
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,FuturePayActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * which indexes both integrationList and integrationRLists; the chosen rule's money, points
	 * and id replace the current selection, then the checkbox is shown as checked and the total is
	 * redrawn.
	 */
	private void showDialogLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.integration_title));
		dialog.setItems(integrationList,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showIntegrationTxt.setText(integrationList[which]);
						integrationCharges = Double
								.parseDouble(integrationRLists.get(which)
										.getMoney());
						integrations = integrationRLists.get(which)
								.getIntegration();
						ruleId=integrationRLists.get(which).getRuleid();
						selectImage
								.setBackgroundResource(R.drawable.com_checkbox_select);
						countTotalMoney();
					}
				});

		dialog.show();
	}

	/**
	 * 只保留兑换金额不超过应缴总额的积分规则
	 */
	private void setDialogListData(
			IntegrationRuleResponse integrationRResponse) {
		// Rule money must parse as a number; a rule equal to the total is kept, for example a 150
		// yuan rule on a 150 yuan bill, while a 200 yuan rule on that bill is dropped.
		for (int i = 0; i < integrationRResponse.getList().size(); i++) {
				if (Double.parseDouble(integrationRResponse.getList().get(i)
						.getMoney()) <= countMoney()) {
					integrationRLists.add(integrationRResponse.getList().get(i));
				}
		}
		// Labels read like "200积分兑换10元", built from each rule's points and money.
		integrationList = new String[integrationRLists.size()];
		for (int i = 0; i < integrationRLists.size(); i++) {
			integrationList[i] = integrationRLists.get(i).getIntegration()
					+ "积分兑换" + integrationRLists.get(i).getMoney()
					+ "元";
		}
	}
	
	private Handler payHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// The response is kept in orderResponse and passed whole to GoodPayActivity under
				// "type"; "class" carries a fully qualified activity name as a plain string.
				orderResponse = (OrderFormResponse) msg.obj;
				if (orderResponse != null) {
					Intent intent = new Intent(FuturePayActivity.this,GoodPayActivity.class);
					intent.putExtra("type", orderResponse);
					intent.putExtra("class", "com.dd.community.business.base.paymoney.PayMoneyMainActivity");
					startActivity(intent);
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,FuturePayActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
}
