/*
 * Shows an order confirmation screen for the items passed in the intent, and lets the user pick a
 * house, toggle an invoice and apply a points-for-money rule before submitting the order.
 * setMyContentView reads the intent, prepares two request objects and computes the total through
 * showAll before initData fetches points rules; their handler filters the rules against that
 * total. The confirm button validates name and phone, rebuilds the item list and sends it through
 * one of two order calls, chosen by the items' offline flag. Each success handler opens the
 * matching payment screen, drops the ordered items from the shared CartData list and closes this
 * screen.
 */
package com.dd.community.business.base.shopping;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.GoodOrderAdapter;
import com.dd.community.business.base.neighborshop.NeighborGoodPayActivity;
import com.dd.community.mode.FormEntity;
import com.dd.community.mode.HouseEntity;
import com.dd.community.mode.IntegrationRuleEntity;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.mode.ShopBean;
import com.dd.community.utils.Arith;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CommunityCreateOrderFormRequest;
import com.dd.community.web.request.IntegrationRuleRequest;
import com.dd.community.web.request.NeighborShopOrderFormRequest;
import com.dd.community.web.response.IntegrationRuleResponse;
import com.dd.community.web.response.OrderFormResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class GoodOrderActivity extends BaseViewActivity implements
		OnClickListener {

	/**
	 * Items being ordered, read from the intent extra "type"; totals and the submitted item list
	 * are built from these, not from CartData.
	 */
	private ArrayList<ShopBean> sbs;
	private TextView mTotalTxt,addressView , personView;
	private TextView  invoiceTxtView;
	private ImageView  invoiceView;
	private String activity_column[];// 选择框列表
	private ListView mList;
	private GoodOrderAdapter goAdapter;
	private DataManager mDataManager;
	/**
	 * Request for the community order call; filled partly in setMyContentView and the house
	 * dialog, and completed when the confirm button is pressed.
	 */
	private CommunityCreateOrderFormRequest createOrderFormRequest;
	/**
	 * Request for the neighbor-shop order call, used when some item has offline flag "1" and none
	 * has "0".
	 */
	private NeighborShopOrderFormRequest createOrderFormRequestnew;
	private TextView checkBox;
	 
	private List<HouseEntity> houseList = null;
	private TextView houseBuinessTxts = null;
	private String houseL[];
	private ArrayList<IntegrationRuleEntity> integrationRLists;
	private String integrationList[];
	/**
	 * Holds "1" while a points rule is applied and "0" otherwise; showAll and the confirm handler
	 * branch on it.
	 */
	private String selectFlag;// 选择积分
	private EditText mName, mPhone;
	/**
	 * Points rule chosen in the dialog; read only while selectFlag is "1".
	 */
	private IntegrationRuleEntity inEntity;
	private Button mOkBtn;
	private String enrollid="";
	private String orderType="";
	/**
	 * Either "select" or "noselect"; toggled by the invoice icon and by its label, and sent as
	 * isinvoice "1" or "0".
	 */
	private  String invoiceTag="noselect";
	private String buyType;
	/**
	 * Latest order total as a decimal string, written by showAll and used by removeData to filter
	 * points rules.
	 */
	private String totAmt="0";
	
	//去除超出部分的数据
	private ArrayList<IntegrationRuleEntity> removeData(ArrayList<IntegrationRuleEntity> entity){
		ArrayList<IntegrationRuleEntity> result=new ArrayList<IntegrationRuleEntity>();
		for(int i=0;i<entity.size();i++){
			IntegrationRuleEntity detail=entity.get(i);
			Double remaining=Arith.sub(totAmt, detail.getMoney());
			if(remaining>=0)
			result.add(detail);	
		}
		return result;
	}
	


	/**
	 * Returns a copy of input in which each char equal to 12288 becomes a space and each char
	 * strictly between 65280 and 65375 is moved down by 65248, for example 65281 to 33; other
	 * chars stay unchanged.
	 */
	public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }if (c[i]> 65280&& c[i]< 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

	/**
	 * Receives the points rule list requested by initData and decides whether the points option is
	 * shown.
	 */
	private Handler iRHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Closes the loading indicator opened by onLoading in initData before any branch runs.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:

				IntegrationRuleResponse integrationRResponse = (IntegrationRuleResponse) msg.obj;
				if (integrationRResponse != null) {
					ArrayList<IntegrationRuleEntity> lr = integrationRResponse
							.getList();
					// A non-empty reply replaces the old rules with those the current total can
					// cover; an empty or null list leaves the earlier rules in place.
					if (lr != null && lr.size() > 0) {
						integrationRLists.clear();
						
						ArrayList<IntegrationRuleEntity>list=removeData(lr);
						integrationRLists.addAll(list);
					}
					// The option is shown only when at least one affordable rule remains.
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
			default:
				break;
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Handles the reply of the neighbor-shop order call and moves on to NeighborGoodPayActivity.
	 */
	private Handler foHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				OrderFormResponse ofr = (OrderFormResponse) msg.obj;
				Intent intent = new Intent(GoodOrderActivity.this,
						NeighborGoodPayActivity.class);
				
				// The "class" extra names the screen to return to: the community centre screen for
				// orderType "acty", the shopping main screen otherwise.
				if ("acty".equals(orderType)) {
					intent.putExtra("class",
							"com.dd.community.business.base.community.CommunityCenterMainActivity");
				} else {
					intent.putExtra("class",
							"com.dd.community.business.base.shopping.ShoppingMainActivity");
				}
				intent.putExtra("nowbuy", buyType);
				intent.putExtra("type", ofr);

				startActivity(intent);
				// Drops from the shared cart each bean whose uid matches an ordered item, so
				// ordered goods leave the cart after checkout; the list is edited in place.
				ArrayList<ShopBean> beans =CartData.getIntance().getShopBeans();
				for(int i=0;i<sbs.size();i++){
					for(int j=0;j<beans.size();j++){
						if(sbs.get(i).getUid().equals(beans.get(j).getUid())){
							beans.remove(j);
						}
					}
				}
				finish();
				break;
			case Constant.MSG_OTHER_ERROR:
				// Error replies only show msg.obj as text and keep this screen open, so the user
				// can press confirm again.
				ToastUtil.showToast(String.valueOf(msg.obj), GoodOrderActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				ToastUtil.showToast(String.valueOf(msg.obj), GoodOrderActivity.this);
				break;
			default:
				ToastUtil.showToast(String.valueOf(msg.obj), GoodOrderActivity.this);
				break;
			}
			super.handleMessage(msg);
		}

	};
	/**
	 * Same flow as foHandler, but for the community order call, and the payment screen opened is
	 * GoodPayActivity.
	 */
	private Handler fiHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				OrderFormResponse ofr = (OrderFormResponse) msg.obj;
				Intent intent = new Intent(GoodOrderActivity.this,
						GoodPayActivity.class);
				if ("acty".equals(orderType)) {
					intent.putExtra("class",
							"com.dd.community.business.base.community.CommunityCenterMainActivity");
				} else {
					intent.putExtra("class",
							"com.dd.community.business.base.shopping.ShoppingMainActivity");
				}
				intent.putExtra("nowbuy", buyType);
				intent.putExtra("type", ofr);

				startActivity(intent);
				ArrayList<ShopBean> beans =CartData.getIntance().getShopBeans();
				for(int i=0;i<sbs.size();i++){
					for(int j=0;j<beans.size();j++){
						if(sbs.get(i).getUid().equals(beans.get(j).getUid())){
							beans.remove(j);
						}
					}
				}
				finish();
				break;
			case Constant.MSG_OTHER_ERROR:
				ToastUtil.showToast(String.valueOf(msg.obj), GoodOrderActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				ToastUtil.showToast(String.valueOf(msg.obj), GoodOrderActivity.this);
				break;
			default:
				ToastUtil.showToast(String.valueOf(msg.obj), GoodOrderActivity.this);
				break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	public void setMyContentView() {

		setContentView(R.layout.shopping_goodorder_view_new);
		// Starts with no points rule applied.
		selectFlag = "0";
		mDataManager = DataManager.getIntance(this);
		// buyType, orderType and enrollid come from the intent and may be null; a null orderType
		// means a shop order in initData and in the confirm handler.
		buyType=getIntent().getStringExtra("nowbuy");
		orderType=getIntent().getStringExtra("ordertype");
		enrollid=getIntent().getStringExtra("enrollid");
		sbs = (ArrayList<ShopBean>) getIntent().getSerializableExtra("type");
		activity_column = getResources().getStringArray(R.array.activity_pay_l);
		integrationRLists = new ArrayList<IntegrationRuleEntity>();
		// Both requests get the community code and phone up front; userid is set to the phone
		// number.
		createOrderFormRequest=new CommunityCreateOrderFormRequest();
		createOrderFormRequest.setCommcode(mDataManager.getCommcode());
		createOrderFormRequest.setPhone(mDataManager.getPhone());
		createOrderFormRequest.setUserid(mDataManager.getPhone());
		
		createOrderFormRequestnew=new NeighborShopOrderFormRequest();
		createOrderFormRequestnew.setCommcode(mDataManager.getCommcode());
		createOrderFormRequestnew.setPhone(mDataManager.getPhone());
		createOrderFormRequestnew.setUserid(mDataManager.getPhone());
		mTotalTxt = (TextView) findViewById(R.id.total_txt);
		checkBox = (TextView) findViewById(R.id.check_box);
		checkBox.setOnClickListener(this);
		addressView=(TextView) findViewById(R.id.shop_address);
		personView=(TextView) findViewById(R.id.purchname);
		TextView mTitle = (TextView) findViewById(R.id.menu_title);
		invoiceView = (ImageView) findViewById(R.id.invoice_bt);
		// The icon and its label below toggle the same invoiceTag, so tapping either has the same
		// effect.
		invoiceView.setOnClickListener(new OnClickListener() {
			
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
		invoiceTxtView.setOnClickListener(new OnClickListener() {
			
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
		goAdapter = new GoodOrderAdapter(this, sbs);
		mList = (ListView) findViewById(R.id.add_llt);
		mList.setAdapter(goAdapter);
		mOkBtn = (Button) findViewById(R.id.goods_ok_btn);

		findViewById(R.id.menu_back).setOnClickListener(this);
		mTitle.setText(R.string.order_sure);
		mOkBtn.setOnClickListener(this);
		houseBuinessTxts = (TextView) findViewById(R.id.house_buiness_edit);
		mName = (EditText) findViewById(R.id.name);
		mPhone = (EditText) findViewById(R.id.phone);
		LoginReponseEntity le = DataManager.getIntance(GoodOrderActivity.this)
				.getLe();
		mName.setText(le.getNickname());
		mPhone.setText(DataManager.getIntance(GoodOrderActivity.this)
				.getPhone());
		ArrayList<HouseEntity> houses = mDataManager
				.getLe().getHouses();
		// The first house is preselected into both requests; the picker arrow and click handler
		// are added only when there is more than one house, and with no houses houseL stays null
		// and no housecode is set.
		if (houses != null && houses.size() > 0) {
			houseList = (List<HouseEntity>) houses;
			houseL = new String[houseList.size()];
			for (int i = 0; i < houseList.size(); i++) {
				houseL[i] = houseList.get(i).getHousename();
			}
			houseBuinessTxts.setText(houseL[0]);
			createOrderFormRequest.setHousecode(houseList.get(0).getHousecode());
			createOrderFormRequestnew.setHousecode(houseList.get(0).getHousecode());
			if (houses.size() > 1) {
				houseBuinessTxts.setCompoundDrawablesWithIntrinsicBounds(null,
						null,
						getResources().getDrawable(R.drawable.btn_triangle),
						null);
				houseBuinessTxts.setOnClickListener(this);
			}

		}
		// showAll must run before initData: it sets totAmt, which removeData uses when the rules
		// reply arrives.
		showAll();
		initData();
	}

	/**
	 * Sends at most one rules request, for the first item whose isintegration is "Y", with
	 * ruletype "shop" when orderType is null and "activity" otherwise; with no such item no
	 * request is sent.
	 */
	private void initData() {
		int size = sbs.size();
		for (int i = 0; i < size; i++) {
			ShopBean sb = sbs.get(i);
			if (sb.getIsintegration() != null
					&& sb.getIsintegration().equals("Y")) {
				onLoading("");
				IntegrationRuleRequest irr = new IntegrationRuleRequest();
				irr.setCommcode(DataManager.getIntance(this).getLe()
						.getCommcode());
				irr.setPhone(DataManager.getIntance(this).getPhone());
				irr.setRuletype(orderType==null?"shop":"activity");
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
			if (houseList != null && houseList.size() > 1)
				showDialogLists();
			break;
		case R.id.goods_ok_btn:
			String name = mName.getText().toString();
			String phone = mPhone.getText().toString();
			// Input checks stop the order before anything is built: a blank name, or a phone that
			// is blank or not exactly 11 characters, shows a hint and returns.
			if (StringUtils.isBlank(name)) {
				ToastUtil.showToast(getResources().getString(R.string.customer_hint_name), GoodOrderActivity.this);
				return;
			}
			if (StringUtils.isBlank(phone) || phone.length() != 11) {
				ToastUtil.showToast(getResources().getString(R.string.input_phone_sucess), GoodOrderActivity.this);
				return;
			}
			
			String isInvoice;
			
			if (invoiceTag.equals("select")) {
				isInvoice = "1";
			} else {
				isInvoice = "0";
			}

			ArrayList<FormEntity> forms = new ArrayList<FormEntity>();
			int size = sbs.size();
			String curt = "0";
			// Recomputes the total from sbs and builds one FormEntity per item; for example, price
			// 10 with count 2 plus price 5 with count 1 gives curt 25.
			for (int i = 0; i < size; i++) {
				ShopBean sb = sbs.get(i);
				curt=Arith.add(curt, Arith.mul(sb.getCurtprice(), sb.getCount()));
				FormEntity fe = new FormEntity();
				fe.setProductid(sb.getUid());
				fe.setProductcost(sb.getCurtprice());
				fe.setProductnum(sb.getCount());
				forms.add(fe);
			}

			// 积分被选中时扣除对应金额
			if ("1".equals(selectFlag)) {
				createOrderFormRequest.setIntegration(inEntity.getIntegration());
			
				Double remaining=Arith.sub(curt,inEntity.getMoney());
				if(remaining<=0){
					ToastUtil.showToast(R.string.jifen_error, GoodOrderActivity.this);
					unSelect();
					return;
				}

				
				createOrderFormRequest.setRuleid(inEntity.getRuleid());
				createOrderFormRequest.setMoney(Double.toString(remaining));
			} else {
				createOrderFormRequest.setIntegration("0");
				createOrderFormRequest.setRuleid("-1");
				createOrderFormRequest.setMoney(curt);
			}
			
			// flag1 marks an item with offline flag "1", flag2 one with "0", and other values set
			// neither. Items with "0" and none with "1" go to the community call; items with "1"
			// and none with "0" go to the neighbor-shop call; a mix, or no item with either value,
			// shows a toast and sends nothing.
			Integer flag1=0;
			Integer flag2=0;
			for(int i=0;i<sbs.size();i++){
			   if("1".equals(sbs.get(i).getIsoffline())){
				   flag1=1;
			   }else{
				 if("0".equals(sbs.get(i).getIsoffline())){
					 flag2=1;
				   }		
			   }
			}
                 if(flag1==0&&flag2==1){
                	 Log.i("＊＊＊＊＊＊＊＊＊",curt+":::"+forms+":::"+isInvoice+":::"+name+":::"+phone);
						createOrderFormRequest.setOrdertype(orderType==null?"shop":orderType);
						createOrderFormRequest.setCost(curt);
						createOrderFormRequest.setList(forms);
						// A null enrollid is sent as an empty string.
						createOrderFormRequest.setEnrollid(enrollid==null?"":enrollid);
						createOrderFormRequest.setIsinvoice(isInvoice);
						createOrderFormRequest.setReceivename(name);
						createOrderFormRequest.setReceivephone(phone);
						onLoading("");
						HttpConn.getIntance().ddorderpayproduct(fiHandler, createOrderFormRequest,GoodOrderActivity.this);
                 }else if(flag1==1&&flag2==0){
                	 Log.i("＊＊＊＊＊＊＊＊＊",curt+":::"+forms+":::"+isInvoice+":::"+name+":::"+phone);
					    createOrderFormRequestnew.setCost(curt);
					    createOrderFormRequestnew.setList(forms);
					    createOrderFormRequestnew.setIsinvoice(isInvoice);
					    createOrderFormRequestnew.setReceivename(name);
					    createOrderFormRequestnew.setReceivephone(phone);
						onLoading("");
						HttpConn.getIntance().NeighborShopddorderpayproduct(foHandler, createOrderFormRequestnew,GoodOrderActivity.this);
                 }else{
                	 ToastUtil.showToast("不能同时购买线上线下商品",GoodOrderActivity.this);
                	 return;
                 }

			break;
		case R.id.check_box:
			select_jf();
			break;
		default:
			break;
		}
	}

	/**
	 * Tapping the points option opens the rule list when no rule is applied, and removes the
	 * applied rule otherwise.
	 */
	private void select_jf() {
		// 判断该项是否被选中
		if ("0".equals(selectFlag)) {
			showDialogJFLists();
		} else {
			unSelect();
		}
	}

	/**
	 * Restores the unchecked icon and the default text, clears selectFlag and redraws the total
	 * without a discount.
	 */
	private void unSelect() {
		checkBox.setText(R.string.shop_f_cost);
		// 将复选框置位
		Drawable drawable = getResources().getDrawable(
				R.drawable.com_checkbox_normal);
		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());

		checkBox.setCompoundDrawables(drawable, null, null, null);
		selectFlag = "0";
		showAll();
	}

	/**
	 * Edits one item's count in a dialog: the working count lives as a string in the tag of
	 * count_txt, and each button carries that TextView as its tag; only the confirm button writes
	 * it back into sb and the three passed views, then refreshes the total.
	 */
	private void showCountDialog(final ShopBean sb, final TextView mShopCount,
			final TextView mItemCount, final TextView mCount) {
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
				mItemCount.setText(count);
				mCount.setText(count);
				mShopCount.setText(String.format(
						getString(R.string.pay_rmb),
						Arith.mul(sb.getCurtprice(),
								count)));
				showAll();
			}
		});
		delBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TextView mcount = (TextView) v.getTag();
				String count = (String) mcount.getTag();
				int num = Integer.valueOf(count);
				// The count never drops below 1: from "1" a tap leaves it unchanged, from "3" it
				// becomes "2".
				if (num > 1) {
					--num;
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
				// Raising the count has no upper limit.
				++num;
				mcount.setText(String.valueOf(num));
				mcount.setTag(String.valueOf(num));
			}
		});
		dialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		dialog.show();
	}

	/**
	 * Lists house names; picking index which writes that house's code into both requests.
	 */
	private void showDialogLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.select_house));
		dialog.setItems(houseL, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				houseBuinessTxts.setText(houseL[which]);
				createOrderFormRequest.setHousecode(houseList.get(which).getHousecode());
				createOrderFormRequestnew.setHousecode(houseList.get(which).getHousecode());
			}
		});
		dialog.show();
	}

	/**
	 * Sums counts and price times count over sbs, stores the total in totAmt and displays it; for
	 * example, counts 2 and 1 at prices 10 and 5 give 3 items and 25. With a rule applied, it
	 * shows the total minus the rule's money, plus the points used.
	 */
	private void showAll() {
		int size = sbs.size();
		String curt = "0";
		int count = 0;
		for (int i = 0; i < size; i++) {
			ShopBean sb = sbs.get(i);
			// Integer.parseInt throws NumberFormatException if a count is not a whole number.
			int co = Integer.parseInt(sb.getCount());
			count += co;
			curt = Arith.add(curt,Arith.mul(sb.getCurtprice(), sb.getCount()));
		}
		totAmt=curt;

		if ("1".equals(selectFlag)) {
			mTotalTxt.setText(String.format(
					getString(R.string.good_total_pay_jf), count,Arith.sub(curt, inEntity.getMoney()), inEntity.getIntegration()));
		} else {
			mTotalTxt.setText(String.format(
					getString(R.string.good_total_pay), count,
					curt));
		}
	}

	/**
	 * Builds one label per rule from its points and money, in list order, so index which matches
	 * integrationRLists.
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
		dialog.setItems(integrationList, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				checkBox.setText(integrationList[which]);
				// The chosen rule is stored in inEntity before selectFlag becomes "1", so showAll
				// can read its money.
				inEntity = integrationRLists.get(which);
				dialog.cancel();
				// 将复选框置位
				Drawable drawable = getResources().getDrawable(
						R.drawable.com_checkbox_select);
				// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());

				checkBox.setCompoundDrawables(drawable, null, null, null);
				selectFlag = "1";
				showAll();
			}
		});

		dialog.show();
	}

}
