/*
 * An order confirmation screen for the goods passed in through the intent. It shows each item's
 * line amount, lets the user change quantities, pick a house, toggle an invoice and optionally
 * apply a points-redemption rule, then submits an order request. setMyContentView reads the
 * extras, seeds the shared request, builds the rows with getGood and the total with showAll, and
 * then calls initData, which may ask the server for rules. Server results arrive on two handlers:
 * iRHandler filters the rules against the current total and shows the points toggle, and fiHandler
 * opens the pay screen on success. The fields sbs, totAmt, selectFlag and inEntity tie together
 * the total display, the rule filter and the submit checks.
 */
package com.dd.community.business.base.neighborshop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.base.shopping.CartData;
import com.dd.community.mode.FormEntity;
import com.dd.community.mode.HouseEntity;
import com.dd.community.mode.IntegrationRuleEntity;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.mode.ShopBean;
import com.dd.community.utils.Arith;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.IntegrationRuleRequest;
import com.dd.community.web.request.NeighborShopOrderFormRequest;
import com.dd.community.web.response.IntegrationRuleResponse;
import com.dd.community.web.response.OrderFormResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NeighborShopGoodOrderActivity extends BaseViewActivity implements
		OnClickListener {

	private TextView mTotalTxt,addressView,personView;

	private ArrayList<ShopBean> sbs;
	private LinearLayout mList;
	private Button mOkBtn;
	private EditText mName, mPhone;
	private DataManager mDataManager;
	/**
	 * Built up in stages: community code, phone, userid and housecode on create, housecode again
	 * from the house dialog, and cost, items, invoice and receiver on confirm. The same object is
	 * reused if a submit fails and the user retries.
	 */
	private NeighborShopOrderFormRequest createOrderFormRequestnew;
	private List<HouseEntity> houseList = null;
	/**
	 * House names kept in the same order as houseList, so the dialog's selected index maps
	 * straight back to a housecode.
	 */
	private String[] houseL;
	private TextView houseBuinessTxts = null;
	private String enrollid = "",orderType = "";
	private TextView checkBox ;
	/**
	 * selectFlag is "1" while a points rule is applied and "0" otherwise. buyType is only passed
	 * on to the pay screen as "nowbuy".
	 */
	private String selectFlag,buyType ;
	private ArrayList<IntegrationRuleEntity> integrationRLists;
	/**
	 * Holds "select" or "noselect"; both the checkbox image and its label toggle it, and on submit
	 * it becomes isinvoice "1" or "0".
	 */
	private String invoiceTag = "noselect";
	private ImageView invoiceView;
	private TextView invoiceTxtView;
	/**
	 * The chosen points rule; showAll and the submit check read it only while selectFlag is "1".
	 */
	private IntegrationRuleEntity inEntity;
	private String[] integrationList ,activity_column;
	/**
	 * The last total computed by showAll, as a decimal string; removeData filters rules against
	 * this value at the moment the response arrives.
	 */
	private String totAmt = "0";
	/**
	 * Dismisses the loading dialog and then handles the rule list. A non-empty list replaces the
	 * stored rules, while a null or empty list leaves the previous rules in place. The points
	 * toggle is visible only when at least one rule survives filtering, and errors or timeouts
	 * hide it.
	 */
	private Handler iRHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1: {
				IntegrationRuleResponse integrationRResponse = (IntegrationRuleResponse) msg.obj;
				if (integrationRResponse != null) {
					ArrayList<IntegrationRuleEntity> lr = integrationRResponse.getList();
					if (lr != null && lr.size() > 0) {
						// Cleared before adding so that a repeated response does not duplicate
						// entries.
						integrationRLists.clear();
						ArrayList<IntegrationRuleEntity> list = removeData(lr);
						integrationRLists.addAll(list);
					}
					if (integrationRLists.size() > 0) {
						checkBox.setVisibility(View.VISIBLE);
					} else {
						checkBox.setVisibility(View.INVISIBLE);
					}
				} else {
					checkBox.setVisibility(View.INVISIBLE);
				}
			}
				break;
			case Constant.MSG_OTHER_ERROR:
				checkBox.setVisibility(View.INVISIBLE);
				break;
			case Constant.MSG_OUT_TIME:
				checkBox.setVisibility(View.INVISIBLE);
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}

	};


	/**
	 * On success, opens the pay screen with the class of the main screen to return to, the
	 * "nowbuy" flag and the response as "type", then clears the cart and finishes. Any other
	 * result shows msg.obj as a toast and keeps the form open for another try.
	 */
	private Handler fiHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1: {
				OrderFormResponse ofr = (OrderFormResponse) msg.obj;
				Intent intent = new Intent(NeighborShopGoodOrderActivity.this,
						NeighborGoodPayActivity.class);
				if("acty".equals(orderType)) {
					intent.putExtra("class","com.dd.community.business.base.community.CommunityCenterMainActivity");
				}else {
					intent.putExtra("class","com.dd.community.business.base.shopping.ShoppingMainActivity");
				}
				intent.putExtra("nowbuy", buyType);
				intent.putExtra("type", ofr);
				startActivity(intent);
				CartData.getIntance().clearBean();
				finish();
			}
				break;
			case Constant.MSG_OTHER_ERROR:
				ToastUtil.showToast(String.valueOf(msg.obj),
						NeighborShopGoodOrderActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				ToastUtil.showToast(String.valueOf(msg.obj),
						NeighborShopGoodOrderActivity.this);
				break;
			default:
				ToastUtil.showToast(String.valueOf(msg.obj),
						NeighborShopGoodOrderActivity.this);
				break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	public void setMyContentView() {
		setContentView(R.layout.shopping_goodorder_view);
		// Set before showAll runs, so the first total uses the plain format without a points
		// deduction.
		this.selectFlag = "0";
		mDataManager = DataManager.getIntance(this);
		this.buyType = getIntent().getStringExtra("nowbuy");
		this.orderType = getIntent().getStringExtra("ordertype");
		this.enrollid = getIntent().getStringExtra("enrollid");
		this.sbs = (ArrayList<ShopBean>) getIntent().getSerializableExtra(
				"type");
		this.activity_column = getResources().getStringArray(R.array.activity_pay_l);
		integrationRLists = new ArrayList<IntegrationRuleEntity>();
		createOrderFormRequestnew = new NeighborShopOrderFormRequest();
		createOrderFormRequestnew
				.setCommcode(mDataManager.getCommcode());
		createOrderFormRequestnew.setPhone(mDataManager.getPhone());
		// The user id sent with the order is the phone number.
		createOrderFormRequestnew.setUserid(mDataManager.getPhone());
		mTotalTxt = (TextView) findViewById(R.id.total_txt);
		this.addressView = (TextView) findViewById(R.id.shop_address);
		this.personView = (TextView) findViewById(R.id.purchname);
		TextView mTitle = (TextView) findViewById(R.id.menu_title);
		this.invoiceView = (ImageView) findViewById(R.id.invoice_bt);
		invoiceView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if("select".equals(invoiceTag)) {
					invoiceView.setBackgroundResource(R.drawable.com_checkbox_normal);
					invoiceTag = "noselect";
				}else {
					invoiceView.setBackgroundResource(R.drawable.com_checkbox_select);
					invoiceTag = "select";
				}
			}
		});
		this.invoiceTxtView = (TextView) findViewById(R.id.i_want_invoice_txt);
		invoiceTxtView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if("select".equals(invoiceTag)) {
					invoiceView.setBackgroundResource(R.drawable.com_checkbox_normal);
					invoiceTag = "noselect";
				}else {
					invoiceView.setBackgroundResource(R.drawable.com_checkbox_select);
					invoiceTag = "select";
				}
			}
		});
		mList = (LinearLayout) findViewById(R.id.add_llt);
		mOkBtn = (Button) findViewById(R.id.goods_ok_btn);
		findViewById(R.id.menu_back).setOnClickListener(this);
		mTitle.setText(R.string.order_sure);
		mOkBtn.setOnClickListener(this);
		houseBuinessTxts = (TextView) findViewById(R.id.house_buiness_edit);
		mName = (EditText) findViewById(R.id.name);
		mPhone = (EditText) findViewById(R.id.phone);
		LoginReponseEntity le = DataManager.getIntance(this).getLe();
		mName.setText(le.getNickname());
		mPhone.setText(DataManager.getIntance(this).getPhone());
		// Each of the three header columns is a third of the display width, rounded down, minus 3;
		// for example, 1080 gives 357. The rows in getGood use the same third without the minus 3.
		int detailWidth_3 = (int) Math.floor(mDisplayWidth / 3.0) - 3;
		TextView _prdName = (TextView) findViewById(R.id.prdname);
		TextView _prdNum = (TextView) findViewById(R.id.purchnum);
		TextView _prdAmt = (TextView) findViewById(R.id.purchamt);
		_prdName.setWidth(detailWidth_3);
		_prdNum.setWidth(detailWidth_3);
		_prdAmt.setWidth(detailWidth_3);
		// Activity orders relabel the header from the first three entries of activity_pay_l,
		// rename the address and person labels, and hide the invoice controls.
		if("acty".equals(orderType)) {
			_prdName.setText(activity_column[0]);
			_prdNum.setText(activity_column[1]);
			_prdAmt.setText(activity_column[2]);
			this.addressView.setText(R.string.customer_house_name);
			this.personView.setText(R.string.applicant);
			this.invoiceView.setVisibility(View.GONE);
			this.invoiceTxtView.setVisibility(View.GONE);
		}
		ArrayList<HouseEntity> houses = mDataManager
				.getLe().getHouses();
		// The first house is preselected. The triangle icon and click listener are added only when
		// there is more than one house, which matches the size check in onClick.
		if (houses != null && houses.size() > 0) {
			houseList = houses;
			houseL = new String[houseList.size()];
			for (int i = 0; i < this.houseList.size(); i++) {
				houseL[i] = houseList.get(i).getHousename();
			}
			houseBuinessTxts.setText(houseL[0]);
			createOrderFormRequestnew.setHousecode(houseList.get(0)
					.getHousecode());
			if (houses.size() > 1) {
				houseBuinessTxts
						.setCompoundDrawablesWithIntrinsicBounds(
								null,
								null,
								getResources().getDrawable(
										R.drawable.btn_triangle), null);
				houseBuinessTxts.setOnClickListener(this);
			}
		}
		// The order matters: showAll sets totAmt before initData sends its request, and checkBox
		// is bound first because iRHandler changes its visibility.
		getGood(sbs);
		this.checkBox = (TextView) findViewById(R.id.check_box);
		checkBox.setOnClickListener(this);
		showAll();
		initData();
	}

	/**
	 * Keeps rules whose money does not exceed the total, using Arith.sub(total, money) >= 0. For
	 * example, with a total of 50, a rule of 50 is kept and a rule of 60 is dropped.
	 */
	private ArrayList<IntegrationRuleEntity> removeData(ArrayList<IntegrationRuleEntity> entity) {
		ArrayList<IntegrationRuleEntity> result = new ArrayList<IntegrationRuleEntity>();
		for (int i = 0; i < entity.size(); i++) {
			IntegrationRuleEntity detail = entity.get(i);
			Double remaining = Arith.sub(totAmt, detail.getMoney());
			if(remaining >= 0){
				result.add(detail);
			}
		}
		return result;
	}

	/**
	 * Sends at most one rule request, triggered by the first item whose isintegration is "Y"; if
	 * no item qualifies, nothing is requested and the toggle keeps its layout visibility.
	 */
	private void initData() {
		int size = sbs.size();
		for (int i = 0; i < size; i++) {
			ShopBean sb = sbs.get(i);
			if(sb.getIsintegration() != null && sb.getIsintegration().equals("Y")){
				this.onLoading("");
				IntegrationRuleRequest irr = new IntegrationRuleRequest();
				irr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
				irr.setPhone(DataManager.getIntance(this).getPhone());
				// Any non-null orderType, not only "acty", asks for "activity" rules; a null
				// orderType asks for "shop" rules.
				irr.setRuletype(orderType == null ? "shop"  :"activity");
				HttpConn.getIntance().getIntegrationRuleList(iRHandler, irr);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.house_buiness_edit:
			if (houseList != null && houseList.size() > 1) {
				showDialogLists();
			}
			break;
		// Validation requires a non-blank name and a phone of exactly 11 characters; only the
		// length is checked, not the digits.
		case R.id.goods_ok_btn: {
			String name = mName.getText().toString();
			String phone = mPhone.getText().toString();
			if (StringUtils.isBlank(name)) {
				ToastUtil.showToast(
						getResources()
								.getString(R.string.customer_hint_name),
					this);
				return;
			}
			if (StringUtils.isBlank(phone) || phone.length() != 11) {
				ToastUtil.showToast(
						getResources().getString(
								R.string.input_phone_sucess),
					this);
				return;
			}
			String isInvoice;
			if(invoiceTag.equals("select")){
				isInvoice = "1";
			}else{
				isInvoice = "0";
			}
			// Cost and item lines are rebuilt from the current counts. For example, items priced
			// 12.5 x 2 and 3 x 1 give a cost of 28.
			ArrayList<FormEntity> forms = new ArrayList<FormEntity>();
			int size = sbs.size();
			String curt = "0";
			for (int i = 0; i < size; i++) {
				ShopBean sb = sbs.get(i);
				curt = Arith.add(curt,
						Arith.mul(sb.getCurtprice(), sb.getCount()));
				FormEntity fe = new FormEntity();
				fe.setProductid(sb.getUid());
				fe.setProductcost(sb.getCurtprice());
				fe.setProductnum(sb.getCount());
				forms.add(fe);
			}
			// With a rule applied, the total minus the rule's money must stay above zero. A rule
			// equal to the total passes removeData but is rejected here, which shows a toast and
			// removes the rule.
			if("1".equals(selectFlag)) {
				Double remaining = Arith.sub(curt, inEntity.getMoney());
				if(remaining <= 0){
					ToastUtil.showToast(R.string.jifen_error, this);
					unSelect();
					return;
				}
			}
			this.createOrderFormRequestnew.setCost(curt);
			this.createOrderFormRequestnew.setList(forms);
			this.createOrderFormRequestnew.setIsinvoice(isInvoice);
			this.createOrderFormRequestnew.setReceivename(name);
			this.createOrderFormRequestnew.setReceivephone(phone);
			// The loading dialog shown here is dismissed by fiHandler whatever the result.
			onLoading("");
			HttpConn.getIntance().NeighborShopddorderpayproduct(fiHandler,
					createOrderFormRequestnew, this);
		}
			break;
		case R.id.check_box:
			select();
			break;
		default:
			break;
		}
	}

	/**
	 * Toggles the rule: when none is applied it opens the picker; otherwise it removes the current
	 * rule.
	 */
	private void select() {
		if("0".equals(selectFlag)) {
			showDialogJFLists();
		}else {
			unSelect();
		}
	}

	private void unSelect() {
		this.checkBox.setText(R.string.shop_f_cost);
		showAll();
		Drawable drawable = getResources().getDrawable(R.drawable.com_checkbox_normal);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
		// to its minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
		checkBox.setCompoundDrawables(drawable, null, null, null);
		selectFlag = "0";
	}

	/**
	 * Rebuilds one row per item. Tapping a row's count area opens the quantity dialog, which is
	 * bound to that item and its row views. In activity mode the middle column shows
	 * price/potname; otherwise it shows the count. The line amount is price times count.
	 */
	private void getGood(ArrayList<ShopBean> sbs) {
		int count = sbs.size();
		mList.removeAllViews();
		int detailWidth_3 = (int) Math.floor(mDisplayWidth / 3.0);
		for (int i = 0; i < count; i++) {
			final ShopBean sb = sbs.get(i);
			View view = LayoutInflater.from(this).inflate(
					R.layout.shopping_goodorder_item, null);
			final TextView mShopCount = (TextView) view
					.findViewById(R.id.shopcount);
			final TextView mGoodName = (TextView) view.findViewById(R.id.name);
			final TextView mItemCount = (TextView) view
					.findViewById(R.id.item_count);
			final TextView mCount = (TextView) view.findViewById(R.id.count);
			RelativeLayout lr = (RelativeLayout) view
					.findViewById(R.id.count_rlt);
			mGoodName.setWidth(detailWidth_3);
			mItemCount.setWidth(detailWidth_3);
			mShopCount.setWidth(detailWidth_3);
			lr.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showCountDialog(sb, mShopCount, mItemCount, mCount);
				}

			});
			mGoodName.setText(ToDBC(sb.getName()));
			if("acty".equals(orderType)) {
				mItemCount.setText(sb.getCurtprice() + "/" + sb.getPotname());
			}else {
				mItemCount.setText(sb.getCount());
			}
			mCount.setText(sb.getCount());
			String amt = Arith.mul(sb.getCurtprice(), sb.getCount());
			mShopCount.setText(amt);
			mList.addView(view);
		}
	}

	/**
	 * Converts full-width characters to half-width. U+3000 becomes a space, and U+FF01 to U+FF5E
	 * shift down by 65248 to ASCII 33 to 126; for example, 'Ａ' (65313) becomes 'A' (65). Other
	 * characters are unchanged.
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}

	/**
	 * The pending quantity lives as a String in the count view's tag, and each button carries that
	 * view as its own tag. Plus and minus change only the pending value; OK writes it to the item,
	 * updates the row and recalculates the total, while Cancel discards it.
	 */
	private void showCountDialog(final ShopBean sb,
			final TextView mShopCount, final TextView mItemCount,
			final TextView mCount) {
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_content_view, null);
		Button addBtn = (Button) view.findViewById(R.id.add_btn);
		Button delBtn = (Button) view.findViewById(R.id.del_btn);
		Button mSureBtn = (Button) view.findViewById(R.id.ok_btn);
		Button mCancelBtn = (Button) view.findViewById(R.id.cancel_btn);
		final TextView count = (TextView) view.findViewById(R.id.count_txt);
		count.setText(sb.getCount());
		count.setTag(sb.getCount());
		addBtn.setTag(count);
		delBtn.setTag(count);
		mSureBtn.setTag(count);
		mCancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		mSureBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
				TextView mcount = (TextView) v.getTag();
				String count = (String) mcount.getTag();
				sb.setCount(count);
				if(!"acty".equals(orderType)) {
					mItemCount.setText(count);
				}
				mCount.setText(count);
				// After an edit the line amount is formatted with pay_rmb, whereas getGood shows
				// the raw product.
				mShopCount.setText(String.format(
						getString(R.string.pay_rmb),
						Arith.mul(sb.getCurtprice(), count)));
				NeighborShopGoodOrderActivity.this.showAll();
			}
		});
		delBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView mcount = (TextView) v.getTag();
				String count = (String) mcount.getTag();
				int num = Integer.valueOf(count);
				// Minus stops at 1, so the quantity never reaches zero.
				if (num > 1) {
					num -= 1;
					mcount.setText(String.valueOf(num));
					mcount.setTag(String.valueOf(num));
				}
			}
		});
		addBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView mcount = (TextView) v.getTag();
				String count = (String) mcount.getTag();
				int num = Integer.valueOf(count);
				num += 1;
				mcount.setText(String.valueOf(num));
				mcount.setTag(String.valueOf(num));
			}
		});
		dialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		dialog.show();
	}

	/**
	 * The selected index picks from houseL and houseList together, updating both the shown name
	 * and the request's housecode.
	 */
	private void showDialogLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.select_house));
		dialog.setItems(houseL,
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						houseBuinessTxts.setText(houseL[which]);
						createOrderFormRequestnew.setHousecode(houseList.get(
								which).getHousecode());
					}
				});
		dialog.show();
	}

	/**
	 * Sums the item counts and the line amounts and stores the sum in totAmt. For example, counts
	 * 2 and 1 at prices 12.5 and 3 show 3 items and 28. With a rule applied, it shows the total
	 * minus the rule's money together with the rule's points.
	 */
	private void showAll() {
		int size = sbs.size();
		String curt = "0";
		int count = 0;
		for (int i = 0; i < size; i++) {
			ShopBean sb = sbs.get(i);
			// parseInt throws if an item's count is not an integer string.
			int co = Integer.parseInt(sb.getCount());
			count += co;
			curt = Arith.add(curt,
					Arith.mul(sb.getCurtprice(), sb.getCount()));
		}
		this.totAmt = curt;
		if("1".equals(selectFlag)) {
			mTotalTxt.setText(String.format(
					getString(R.string.good_total_pay_jf),
					count, Arith.sub(curt,inEntity.getMoney()), inEntity.getIntegration()));
		}else {
			mTotalTxt.setText(String.format(
				getString(R.string.good_total_pay),
				count, curt));
		}
	}

	/**
	 * Builds labels from ji_f_duihuan using each rule's points and money, in the same order as
	 * integrationRLists, so the index selects the matching rule.
	 */
	private void showDialogJFLists() {
		this.integrationList = new String[integrationRLists.size()];
		for (int i = 0; i < integrationRLists.size(); i++) {
			this.integrationList[i] = String.format(getString(R.string.ji_f_duihuan), 
					integrationRLists.get(i).getIntegration(),
					integrationRLists.get(i).getMoney());
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.integration_title));
		dialog.setItems(integrationList,
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						checkBox.setText(integrationList[which]);
						inEntity = integrationRLists.get(which);
						// Set before showAll so that the total is redrawn with the points
						// deduction.
						selectFlag = "1";
						showAll();
						dialog.cancel();
						Drawable drawable = getResources().getDrawable(R.drawable.com_checkbox_select);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
						checkBox.setCompoundDrawables(drawable, null, null, null);
						selectFlag = "1";
					}
				});
		dialog.show();
	}



}
