/*
 * Builds and submits a points-mall exchange order for the goods passed in the launching Intent.
 * setMyContentView reads the Intent extras, fills the receiver name, phone and house from
 * DataManager's login data, and calls showAll to compute the total quantity and points. If any
 * item is marked "Y" for integration, it then asks the server for points rules. iRHandler keeps
 * only the rules whose money fits within totAmt, so showAll has to run before that reply arrives.
 * Confirming the OK button validates the receiver fields and posts an IntegraMallGoodPayRequest;
 * on success mpHandler logs an analytics event, opens PayForMainActivity, drops the bought goods
 * from MallCartData and closes this screen.
 */
package com.dd.community.business.base.integralmall;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.IntegraMallGoodOrderAdapter;
import com.dd.community.mode.HouseEntity;
import com.dd.community.mode.IntegrationRuleEntity;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.mode.ShopBean;
import com.dd.community.utils.Arith;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CommunityCreateOrderFormRequest;
import com.dd.community.web.request.IntegraMallGoodPayBean;
import com.dd.community.web.request.IntegraMallGoodPayRequest;
import com.dd.community.web.request.IntegrationRuleRequest;
import com.dd.community.web.response.IntegrationRuleResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Acts as its own click listener, so the back button, house label, OK button and points check box
 * all go through the single switch in onClick.
 */
public class IntegraMallGoodOrderActivity extends BaseViewActivity implements
		View.OnClickListener{
	/**
	 * 商铺数组
	 */
	private ArrayList<ShopBean> sbs;
	private ListView mList;
	/**
	 * 是否是立即购买
	 */
	private String buyType;
	/**
	 * Renders sbs, the same list that showAll and the pay request read, so quantities shown and
	 * quantities sent come from the same beans.
	 */
	IntegraMallGoodOrderAdapter goAdapter;
	private DataManager mDataManager;
	private EditText mName;
	private EditText mPhone;
	private Button mOkBtn;
	/**
	 * Parallel to houseList: houseL[i] is the name of houseList.get(i), and showDialogLists relies
	 * on that shared index to pick the housecode.
	 */
	private String[] houseL;
	private List<HouseEntity> houseList = null;
	private TextView houseBuinessTxts = null;
	private TextView mTotalTxt;
	/**
	 * 活动的id
	 */
	private String enrollid = "";
	/**
	 * Only checked for null in initData: null asks for "shop" rules, and any other value, even an
	 * empty string, asks for "activity" rules.
	 */
	private String orderType = "";
	private TextView addressView;
	private TextView personView;
	private TextView invoiceTxtView; // 是否开票信息
	private TextView checkBox; // 是否使用积分信息
	private String invoiceTag = "noselect";// 是否开票的标志
	private ImageView invoiceView; // 是否开票
	ArrayList<HouseEntity> houses;
	/**
	 * Serves here as holder of the chosen housecode; the pay request copies its housecode when the
	 * order is submitted.
	 */
	private CommunityCreateOrderFormRequest createOrderFormRequest;
	private String[] activity_column;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.shopping_goodorder_view_new);
		// Only used by mpHandler to choose which analytics event name to record.
		isOriginal=getIntent().getBooleanExtra("isoriginal", false);
		// "0" means no points rule is chosen and "1" means one is; showAll reads inEntity only
		// when the flag is "1".
		selectFlag="0";
		mDataManager = DataManager.getIntance(this);
		buyType = this.getIntent().getStringExtra("nowbuy");
		orderType = getIntent().getStringExtra("ordertype");
		enrollid = this.getIntent().getStringExtra("enrollid");
		// Required extra: initData, showAll and the pay path all iterate sbs without a null check.
		sbs = (ArrayList<ShopBean>) getIntent()
				.getSerializableExtra("type");
		activity_column = this.getResources().getStringArray(
				R.array.activity_pay_l);

		// Created before initData sends the rule request, because iRHandler clears and refills
		// this list when the reply arrives.
		integrationRLists = new ArrayList<IntegrationRuleEntity>();
		createOrderFormRequest = new CommunityCreateOrderFormRequest();
		createOrderFormRequest.setCommcode(mDataManager.getCommcode());
		createOrderFormRequest.setPhone(mDataManager.getPhone());
		createOrderFormRequest.setUserid(mDataManager.getPhone());

		mTotalTxt = (TextView) this.findViewById(R.id.total_txt);
		checkBox = (TextView) this.findViewById(R.id.check_box);
		checkBox.setOnClickListener(this);
		addressView = (TextView) findViewById(R.id.shop_address);
		personView = (TextView) findViewById(R.id.purchname);
		TextView mTitle = (TextView) this.findViewById(R.id.menu_title);

		invoiceView = (ImageView) findViewById(R.id.invoice_bt);
		invoiceView.setVisibility(View.GONE);
		invoiceView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("select".equals(invoiceTag)) {
					invoiceView.setBackgroundResource(R.drawable.com_checkbox_normal);
					invoiceTag = "noselect";
				} else {
					invoiceView.setBackgroundResource(R.drawable.com_checkbox_select);
					invoiceTag = "select";
				}
			}
		});

		invoiceTxtView = (TextView) findViewById(R.id.i_want_invoice_txt);
		invoiceTxtView.setVisibility(View.GONE);
		invoiceTxtView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ("select".equals(invoiceTag)) {
					invoiceView
							.setBackgroundResource(R.drawable.com_checkbox_normal);
					invoiceTag = "noselect";
				} else {
					invoiceView
							.setBackgroundResource(R.drawable.com_checkbox_select);
					invoiceTag = "select";
				}
			}
		});

		mList = (ListView) this.findViewById(R.id.add_llt);
		goAdapter = new IntegraMallGoodOrderAdapter(this, sbs);
		mList.setAdapter(goAdapter);
		mOkBtn = (Button) this.findViewById(R.id.goods_ok_btn);
		mOkBtn.setText("立即兑换");
		this.findViewById(R.id.menu_back).setOnClickListener(this);
		mTitle.setText(R.string.order_sure);
		mOkBtn.setOnClickListener(this);
		houseBuinessTxts = (TextView) this.findViewById(R.id.house_buiness_edit);
		mName = (EditText) this.findViewById(R.id.name);
		mPhone = (EditText) this.findViewById(R.id.phone);

		// Assumes a logged-in user; getLe() is dereferenced here without a check.
		LoginReponseEntity le = DataManager.getIntance(this).getLe();
		mName.setText(le.getNickname());
		mPhone.setText(DataManager.getIntance(this).getPhone());
		houses = mDataManager.getLe().getHouses();
		// With no houses, houseL stays null and no housecode is set on createOrderFormRequest.
		if (houses != null && houses.size() > 0) {
			houseList = houses;
			houseL = new String[houseList.size()];
			for (int i = 0; i < houseList.size(); i++) {
				houseL[i] = houseList.get(i).getHousename();
			}
			houseBuinessTxts.setText(houseL[0]);
			createOrderFormRequest.setHousecode(houseList.get(0).getHousecode());
			// Only with two or more houses does the label get a drop-down arrow and a click
			// listener; a single house is shown fixed.
			if (houses.size() > 1) {
				houseBuinessTxts.setCompoundDrawablesWithIntrinsicBounds(null,
						null, getResources().getDrawable(R.drawable.btn_triangle),
						null);
				houseBuinessTxts.setOnClickListener(this);
			}
		}
		// showAll must come first: it sets totAmt, which removeData later compares each rule's
		// money against.
		showAll();
		initData();
	}
	
	
	/**
	 * Sends at most one rule request, triggered by the first item whose isintegration is "Y", then
	 * breaks. If no item qualifies, no request is made and the check box keeps its layout
	 * visibility.
	 */
	private void initData(){
		int size=sbs.size();
		for (int i = 0; i < size; i++) {
			ShopBean sb=sbs.get(i);
			if(sb.getIsintegration()!=null&&sb.getIsintegration().equals("Y")){
				// Shows a loading indicator; iRHandler dismisses it whatever the outcome.
				onLoading("");
				IntegrationRuleRequest irr=new IntegrationRuleRequest();
				irr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
				irr.setPhone(DataManager.getIntance(this).getPhone());
				irr.setRuletype(orderType==null?"shop":"activity");
				HttpConn.getIntance().getIntegrationRuleList(iRHandler, irr);
				break;
			}
		}
		
	}
	
	private ArrayList<IntegraMallGoodPayBean> imgpbs;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			this.finish();
			break;
		case R.id.house_buiness_edit:
			if (houseList != null && houseList.size() > 1) {
				showDialogLists();
			}
			break;
		case R.id.goods_ok_btn:
			// Validation and submission happen only after the user confirms in this dialog;
			// cancelling just dismisses it.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定要兑换吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String name = mName.getText().toString();
					String phone = mPhone.getText().toString();
					if (StringUtils.isBlank(name)) {
						ToastUtil.showToast(getResources().getString(
								R.string.customer_hint_name).toString(), IntegraMallGoodOrderActivity.this);
						return;
					}
					// The phone must be exactly 11 characters long; only length is checked. For
					// example, a 10-character entry shows the error toast and stops.
					if (StringUtils.isBlank(phone) || phone.length() != 11) {
						ToastUtil.showToast(getResources().getString(
								R.string.input_phone_sucess).toString(),
								IntegraMallGoodOrderActivity.this);
						return;
					}

					// Sums the points as points × num per item. For items (100 points, 2) and (50
					// points, 1) this gives 100×2 + 50×1 = 250. This local curt shadows the field
					// of the same name.
					int size=sbs.size();
		    		String curt = "0";
		    		String allNum = "0";
		    		imgpbs=new ArrayList<IntegraMallGoodPayBean>();
		    		for (int i = 0; i < size; i++) {
		    			// Copies the field count, the total quantity from the last showAll, rather
		    			// than recounting; every iteration writes the same value.
		    			allNum=String.valueOf(count);
						ShopBean sb=sbs.get(i);
						curt =Arith.add(curt, Arith.mul(sb.getPoints(), sb.getNum()));
						IntegraMallGoodPayBean imgpb=new IntegraMallGoodPayBean();
						imgpb.setProdid(sb.getUid());
						imgpb.setProdpoint(sb.getPoints());
						imgpb.setProdnum(sb.getNum());
						imgpbs.add(imgpb);
					}
		    		IntegraMallGoodPayRequest imgprs=new IntegraMallGoodPayRequest();
		    		imgprs.setCommcode(DataManager.getIntance(IntegraMallGoodOrderActivity.this).getLe().getCommcode());
		    		imgprs.setUserid(DataManager.getIntance(IntegraMallGoodOrderActivity.this).getPhone());
		    		imgprs.setPhone(DataManager.getIntance(IntegraMallGoodOrderActivity.this).getPhone());
		    		imgprs.setHousecode(createOrderFormRequest.getHousecode());
		    		imgprs.setReceivename(mName.getText().toString());
		    		imgprs.setReceivephone(mPhone.getText().toString());
		    		imgprs.setTolnum(allNum);
		    		// Sends the full points sum; a rule chosen through the check box does not
		    		// change what is sent here.
		    		imgprs.setTolpoint(curt);
		    		imgprs.setList(imgpbs);
		    		imgprs.setIscart(GlobalData.iscart);
					HttpConn.getIntance().IntegraMallPay(mpHandler, imgprs);
					
					// Dismissed right after the request is dispatched; the outcome arrives later
					// through mpHandler.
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
		case R.id.check_box:
			select_jf();
			break;
		}

	}
	private ArrayList<IntegrationRuleEntity> integrationRLists;
	private String selectFlag;

	/**
	 * Toggles the check box: with no rule chosen it opens the rule list, otherwise it clears the
	 * choice.
	 */
	private void select_jf() {
		if ("0".equals(selectFlag)) {
			showDialogJFLists();
		} else {
			unSelect();
		}
	}

	/**
	 * 取消选择
	 */
	private void unSelect() {
		// Restores the default label, recomputes the totals and switches the box drawable back to
		// unchecked.
		checkBox.setText(R.string.shop_f_cost);
		showAll();
		Drawable drawable = getResources().getDrawable(
				R.drawable.com_checkbox_normal);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		checkBox.setCompoundDrawables(drawable, null, null, null);
		selectFlag = "0";
	}

	/**
	 * 数量选择
	 */
	private void showCountDialog(final ShopBean sb, final TextView mShopCount,
			final TextView mItemCount, final TextView mCount) {

		// The pending count lives as a String tag on the count TextView, and the three buttons
		// carry that view as their own tag. The bean is updated only when OK is pressed; cancel
		// drops the change.
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_content_view, null);
		Button addBtn = (Button) view.findViewById(R.id.add_btn);
		Button delBtn = (Button) view.findViewById(R.id.del_btn);
		Button mSureBtn = (Button) view.findViewById(R.id.ok_btn);
		Button mCancelBtn = (Button) view.findViewById(R.id.cancel_btn);
		TextView count = (TextView) view.findViewById(R.id.count_txt);

		count.setText(sb.getCount());
		count.setTag(sb.getCount());
		addBtn.setTag(count);
		delBtn.setTag(count);
		mSureBtn.setTag(count);

		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		mSureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				TextView mcount = (TextView) v.getTag();
				String count = (String) mcount.getTag();
				sb.setCount(count);
				mItemCount.setText(count);
				mCount.setText(count);
				// Line price comes from curtprice × count, and showAll then refreshes the order
				// totals.
				mShopCount.setText(String.format(
						getString(R.string.pay_rmb),
						Arith.mul(sb.getCurtprice(), count)));
				showAll();
			}
		});
		delBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView mcount = (TextView) v.getTag();
				String count = (String) mcount.getTag();
				int num = Integer.valueOf(count);
				// The count never goes below 1; pressing minus at 1 does nothing.
				if (num > 1) {
					num = num - 1;
					mcount.setText(String.valueOf(num));
					mcount.setTag(String.valueOf(num));
				}

			}
		});
		addBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView mcount = (TextView) v.getTag();
				String count = (String) mcount.getTag();
				int num = Integer.valueOf(count);
				// No upper bound is applied when adding.
				num = num + 1;
				mcount.setText(String.valueOf(num));
				mcount.setTag(String.valueOf(num));
			}
		});

		dialog.setContentView(view,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		dialog.show();
	}

	private void showDialogLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.select_house));
		// The tapped index picks both the shown name from houseL and the housecode from houseList.
		dialog.setItems(houseL, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						houseBuinessTxts.setText(houseL[which]);
						createOrderFormRequest.setHousecode(houseList.get(which)
								.getHousecode());
					}

				});
		dialog.show();
	}

	String curt = "0";
	int count = 0;
	private IntegrationRuleEntity inEntity;
	private boolean isOriginal = false;
	/**
	 * Recomputes total quantity and total points from sbs. An empty or null num counts as 0 and
	 * skips that item's points; a non-numeric num makes parseInt throw.
	 */
	private void showAll() {
		count = 0;
		curt = "0";
		int size=sbs.size();
		for (int i = 0; i < size; i++) {
			ShopBean sb=sbs.get(i);
			int co=0;
			if(sb.getNum() != null && !sb.getNum().equals("")){
				co=Integer.parseInt(sb.getNum());
			}
			count +=co;
			if(sb.getPoints()!=null&&!sb.getPoints().equals("")&&sb.getNum()!=null&&!sb.getNum().equals("")){
				curt =Arith.add(curt, Arith.mul(sb.getPoints(), sb.getNum()));
			}
		}
		// Snapshot used by removeData to decide which points rules the order can afford.
		totAmt = curt;
		// With a rule chosen, the label shows the quantity, the points minus the rule's money, and
		// the rule's integration. For example, 250 points with money 50 shows 200.
		if ("1".equals(selectFlag)) {

			mTotalTxt.setText(String.format(getString(R.string.good_total_pay_jf),
							count, Arith.sub(curt, inEntity.getMoney()),
							inEntity.getIntegration()));
		} else {
			mTotalTxt.setText(String.format(getString(R.string.good_total_jf),
					count, curt));
		}
	}
	private String totAmt = "0";
	/**
	 * Handles the rule-list reply on the main thread. The check box is shown only when at least
	 * one affordable rule remains; errors and timeouts hide it.
	 */
	private Handler iRHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				IntegrationRuleResponse integrationRResponse = (IntegrationRuleResponse) msg.obj;
				if (integrationRResponse != null) {
					ArrayList<IntegrationRuleEntity> lr = integrationRResponse
							.getList();
					// A null or empty list leaves integrationRLists unchanged, so it keeps
					// whatever the last non-empty reply stored.
					if (lr != null && lr.size() > 0) {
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
				break;
			case Constant.MSG_OTHER_ERROR:
				checkBox.setVisibility(View.INVISIBLE);
				break;
			case Constant.MSG_OUT_TIME:
				checkBox.setVisibility(View.INVISIBLE);
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Builds labels parallel to integrationRLists so that the tapped index selects both the label
	 * text and inEntity.
	 */
	private void showDialogJFLists() {
		integrationList = new String[integrationRLists.size()];
		for (int i = 0; i < integrationRLists.size(); i++) {
			integrationList[i] = String.format(
					getString(R.string.ji_f_duihuan), integrationRLists.get(i)
							.getIntegration(), integrationRLists.get(i)
							.getMoney());
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.integration_title));
		dialog.setItems(integrationList,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						checkBox.setText(integrationList[which]);
						inEntity = integrationRLists.get(which);
						showAll();
						dialog.cancel();
						Drawable drawable = getResources().getDrawable(
								R.drawable.com_checkbox_select);
						drawable.setBounds(0, 0,
								drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						checkBox.setCompoundDrawables(drawable, null, null,
								null);
						selectFlag = "1";
					}
				});
		dialog.show();
	}
	private String[] integrationList;
	/**
	 * Handles the pay reply. The success path picks one of three analytics events, from
	 * Constant.ISJIFEN first and then isOriginal.
	 */
	private Handler mpHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				if (Constant.ISJIFEN) {
					MobclickAgent.onEvent(IntegraMallGoodOrderActivity.this,
							"ConversionNum", "onclick");
				} else {
					if(isOriginal){
						MobclickAgent.onEvent(IntegraMallGoodOrderActivity.this,
								"OriginalNewGoodPaySuccessController", "onclick");
					}else{
						MobclickAgent.onEvent(IntegraMallGoodOrderActivity.this,
								"NewGoodPaySuccessController", "onclick");
					}
				}
				Intent it = new Intent(IntegraMallGoodOrderActivity.this,
						PayForMainActivity.class);
				startActivity(it);

				ArrayList<ShopBean> sbs1 = MallCartData.getIntance()
						.getShopBeans();
				// Removes from the shared MallCartData list the entries whose uid matches an
				// ordered item, so the bought goods leave the cart.
				for (int i = 0; i < sbs.size(); i++) {
					for (int j = 0; j < sbs1.size(); j++) {
						if (sbs.get(i).getUid().equals(sbs1.get(j).getUid())) {
							sbs1.remove(j);
						}
					}
				}
				// Finishes after starting PayForMainActivity, so going back from the result does
				// not return to this order.
				finish();
				break;
			// On an error, shows the server's message from msg.obj and stays on screen so the user
			// can resubmit.
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, IntegraMallGoodOrderActivity.this);
				break;
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * Keeps only the rules where totAmt minus money is zero or more. With totAmt 250, rules with
	 * money 200 and 300 leave only the 200 rule.
	 */
	private ArrayList<IntegrationRuleEntity> removeData(
			ArrayList<IntegrationRuleEntity> entity) {
		ArrayList<IntegrationRuleEntity> result = new ArrayList<IntegrationRuleEntity>();
		for (int i = 0; i < entity.size(); i++) {
			IntegrationRuleEntity detail = entity.get(i);
			Double remaining = Arith.sub(totAmt, detail.getMoney());
			if (remaining >= 0) {
				result.add(detail);
			}
		}
		return result;
	}
	/**
	 * 全角转半角
	 */
	public static String ToDBC(String input) {
		// Converts full-width characters to half-width. The ideographic space (12288) becomes an
		// ASCII space, and characters 65281–65374 shift down by 65248 into ASCII 33–126; for
		// example full-width 'Ａ' (65313) becomes 'A' (65). A null input throws.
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
}
