/*
 * Shows a house's unpaid charges in three tabs and pays them through an external POS payment
 * plugin app. On start, the house id from the launching intent drives a list request whose reply,
 * in crHandler, fills the totals, three static per-category lists and a uid list, then opens the
 * first tab. Paying sends those uids with the house codes to an order request; its reply, in
 * handler, launches the plugin for a result. onActivityResult reports the outcome and then tells
 * the plugin to exit.
 */
package com.dd.community.new_business.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseFragmentActivity;
import com.dd.community.custom.view.MyDialog;
import com.dd.community.mode.PayDetailListBean;
import com.dd.community.new_business.fragment.ParkingRateFragment;
import com.dd.community.new_business.fragment.PoolWaterFragment;
import com.dd.community.new_business.fragment.PropertyPaymentFragment;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.PayDetailRequest;
import com.dd.community.web.request.PropertyPayDetailsNEWRequest;
import com.dd.community.web.response.NoPayDetailListResponse;
import com.dd.community.web.response.PayUid;
import com.dd.community.web.response.PropertyPayDetailsNEWResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayDetailActivity extends BaseFragmentActivity implements View.OnClickListener{
	/**
	 * The plugin's package name; it is used both for the installed check and as the target package
	 * of every plugin intent.
	 */
	private static final String PLUGIN_PKGNAME = "cn.com.qdone.android.payment.xinefuplugin";// 插叙包名
	private static final String PLUGIN_CLASSNAME = "cn.com.qdone.android.payment.xinefuplugin.activity.emalls2d.NewWebViewHostActivity";// 插件唤起Activity
	private RelativeLayout mLeftLayout;
	private TextView mLeftText;
	private TextView mLeftLine;
	private RelativeLayout mMiddleLayout;
	private TextView mMiddleText;
	private TextView mMiddleLine;
	private RelativeLayout mRightLayout;
	private TextView mRightText;
	private TextView mRightLine;
	private FragmentManager fragmentManager;
	private PropertyPaymentFragment propertyPaymentFragment;
	private ParkingRateFragment parkingRateFragment;
	private PoolWaterFragment poolWaterFragment;
	private TextView mAllMoney;
	private TextView mHouseName;
	private NoPayDetailListResponse noPayListResponse;
	/**
	 * These static lists and amounts are shared by every instance of the activity and outlive it;
	 * crHandler clears and refills them on each successful list reply.
	 */
	public static ArrayList<PayDetailListBean> propertyPaymentList = new ArrayList<PayDetailListBean>();
	public static ArrayList<PayDetailListBean> parkingRateList = new ArrayList<PayDetailListBean>();;
	public static ArrayList<PayDetailListBean> poolWaterList = new ArrayList<PayDetailListBean>();;
	public MyDialog cDialog = null;
	public static String propertyMoney;
	public static String parkingMoney;
	public static String poolMoney;
	public static String houseID;
	private String commCode;
	private String houseCode;
	/**
	 * Reply of the order request, stored by handler before the plugin is launched.
	 */
	private PropertyPayDetailsNEWResponse response;
	/**
	 * One entry per unpaid item of every type, sent as the list of items to pay; crHandler appends
	 * to it on each successful list reply.
	 */
	private ArrayList<PayUid> uidList = new ArrayList<PayUid>();

	@Override
	public void setMyContentView() {
		// The house id must be read before the request, since requstRefreshData receives it as its
		// estate id.
		setContentView(R.layout.activity_my_money_pay_detail);
		((TextView) findViewById(R.id.menu_title)).setText("未缴列表");
		findViewById(R.id.menu_back).setOnClickListener(this);
		houseID = getIntent().getStringExtra("houseId");
		findUI();
		requstRefreshData(houseID);
	}

	@SuppressLint("NewApi")
	private void findUI() {
		fragmentManager = getSupportFragmentManager();
		mLeftLayout = (RelativeLayout) findViewById(R.id.left_layout);
		mLeftText = (TextView) findViewById(R.id.left_text);
		mLeftLine = (TextView) findViewById(R.id.left_line);
		mMiddleLayout = (RelativeLayout) findViewById(R.id.middle_layout);
		mMiddleText = (TextView) findViewById(R.id.middle_text);
		mMiddleLine = (TextView) findViewById(R.id.middle_line);
		mRightLayout = (RelativeLayout) findViewById(R.id.right_layout);
		mRightText = (TextView) findViewById(R.id.right_text);
		mRightLine = (TextView) findViewById(R.id.right_line);
		mAllMoney = (TextView) findViewById(R.id.all_money);
		mHouseName = (TextView) findViewById(R.id.house_name);
		mLeftLayout.setOnClickListener(this);
		mMiddleLayout.setOnClickListener(this);
		mRightLayout.setOnClickListener(this);
	}

	/**
	 * Shows the loading dialog and asks for the unpaid list of the given estate for the stored
	 * phone; the reply reaches crHandler, which closes the dialog.
	 */
	private void requstRefreshData(String rid) {
		onLoading("");
		PayDetailRequest cr = new PayDetailRequest();
		cr.setEstateid(rid);
		cr.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().notpaylist(crHandler, cr);
	}

	/**
	 * Index 1 to 3 selects the property, parking and pool tab: its underline is shown, its title
	 * turns 0xffff8156 and the others turn 0xff666666. Any other index matches no case, so
	 * fragment stays null and nothing changes.
	 */
	private void jumpToPage(int index) {
		Fragment fragment = null;
		switch (index) {
		case 1:
			mLeftLine.setVisibility(View.VISIBLE);
			mMiddleLine.setVisibility(View.GONE);
			mRightLine.setVisibility(View.GONE);
			// Each fragment is created on first use and kept, so later visits to its tab reuse the
			// same instance.
			if (propertyPaymentFragment == null) {
				propertyPaymentFragment = new PropertyPaymentFragment();
			}
			mLeftText.setTextColor(0xffff8156);
			mMiddleText.setTextColor(0xff666666);
			mRightText.setTextColor(0xff666666);
			fragment = propertyPaymentFragment;
			break;
		case 2:
			mLeftLine.setVisibility(View.GONE);
			mMiddleLine.setVisibility(View.VISIBLE);
			mRightLine.setVisibility(View.GONE);
			if (parkingRateFragment == null) {
				parkingRateFragment = new ParkingRateFragment();
			}
			mLeftText.setTextColor(0xff666666);
			mMiddleText.setTextColor(0xffff8156);
			mRightText.setTextColor(0xff666666);
			fragment = parkingRateFragment;
			break;
		case 3:
			mLeftLine.setVisibility(View.GONE);
			mMiddleLine.setVisibility(View.GONE);
			mRightLine.setVisibility(View.VISIBLE);
			if (poolWaterFragment == null) {
				poolWaterFragment = new PoolWaterFragment();
			}
			mLeftText.setTextColor(0xff666666);
			mMiddleText.setTextColor(0xff666666);
			mRightText.setTextColor(0xffff8156);
			fragment = poolWaterFragment;
			break;
		}
		// Skipping a fragment that is already added keeps a second click on the current tab from
		// replacing it with itself.
		if (fragment != null && !fragment.isAdded()) {
			fragmentManager.beginTransaction()
					.replace(R.id.frame_layout, fragment).commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.left_layout:
			jumpToPage(1);
			break;
		case R.id.middle_layout:
			jumpToPage(2);
			break;
		case R.id.right_layout:
			jumpToPage(3);
			break;
		case R.id.menu_txt:
			payfor();
			break;
		}
	}

	/**
	 * Builds the order from the codes saved by crHandler, so it needs a successful list reply
	 * first; the phone number is sent as both phone and user id. The reply goes to handler.
	 */
	private void payfor() {
		onLoading("");
		PropertyPayDetailsNEWRequest pr = new PropertyPayDetailsNEWRequest();
		pr.setCommcode(commCode);
		pr.setHousecode(houseCode);
		pr.setPhone(DataManager.getIntance(this).getPhone());
		pr.setUserid(DataManager.getIntance(this).getPhone());
		pr.setList(uidList);
		HttpConn.getIntance().shoporderpayproductnew(handler, pr);
	}

	/**
	 * Any open dialog is closed first, so at most one loading dialog is referenced; a blank
	 * message becomes the default loading text.
	 */
	private void onLoading(String msg) {
		dismissDialog();
		cDialog = new MyDialog(this, 0);
		cDialog.isBottom = true;
		if (StringUtils.isBlank(msg))
			msg = "加载中...";
		cDialog.setMessage(msg);
		cDialog.show();
	}

	private void dismissDialog() {
		// The reference is cleared only when the dialog is showing; a dialog that exists but is
		// hidden stays referenced.
		if (cDialog != null && cDialog.isShowing()) {
			cDialog.dismiss();
			cDialog = null;
		}
	}

	/**
	 * Handles the order reply: on success it prepares the response and hands off to the plugin,
	 * and on error it closes the dialog and shows the server message.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				response = (PropertyPayDetailsNEWResponse) msg.obj;
				// Empty cost point and money become "0", so an empty value is never passed on from
				// this response.
				if ("".equals(response.getCostpoint())) {
					response.setCostpoint("0");
				}
				if ("".equals(response.getMoney())) {
					response.setMoney("0");
				}
				// When the plugin app is missing, the dialog is closed here, because posPay, which
				// would close it, is not reached.
				if (isAvilible(PayDetailActivity.this, PLUGIN_PKGNAME)) {
					posPay(response);
				} else {
					dismissDialog();
					Toast.makeText(PayDetailActivity.this, "请预装中信银行POS支付应用",
							Toast.LENGTH_LONG).show();
				}
				break;
			case Constant.MSG_OTHER_ERROR: // 错误消息
				dismissDialog();
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PayDetailActivity.this);
				break;
			}
		}
	};

	/**
	 * Scans every installed package with a case-insensitive name match; a null package list gives
	 * false.
	 */
	public static boolean isAvilible(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> packageInfos = packageManager
				.getInstalledPackages(0);
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				if (packageInfos.get(i).packageName
						.equalsIgnoreCase(packageName))
					return true;
			}
		}
		return false;
	}

	/**
	 * The amount comes from getCost and the order number from getVouchercode of the order reply.
	 * The merchant id is read from noPayListResponse, so the list reply must have arrived before
	 * this runs.
	 */
	private void posPay(PropertyPayDetailsNEWResponse response) {
		dismissDialog();
		Intent intent = new Intent();
		String packageName = PLUGIN_PKGNAME;
		String className = PLUGIN_CLASSNAME;
		intent.setClassName(packageName, className);
		intent.putExtra("ENV", "0");
		intent.putExtra("pluginOperateType", 1);
		intent.putExtra("transMoney", response.getCost());
		intent.putExtra("thirdOrderNo", response.getVouchercode());
		intent.putExtra("userRealName", DataManager.getIntance(this).getLe().getNickname());
		intent.putExtra("userPhone", DataManager.getIntance(this).getPhone());
		intent.putExtra("userId", DataManager.getIntance(this).getPhone());
		intent.putExtra("merchantId", noPayListResponse.getBusynessid());
		intent.putExtra("mallId", "D10201");
		// 设备类型列表
		JSONArray deviceTypeList = new JSONArray();
		try {
			jo = new JSONObject();
			jo.put("deviceType", "1004");
			deviceTypeList.put(jo);
			jo = new JSONObject();
			jo.put("deviceType", "1006");
			deviceTypeList.put(jo);
			jo = new JSONObject();
			jo.put("deviceType", "1007");
			deviceTypeList.put(jo);
			jo = new JSONObject();
			jo.put("deviceType", "1008");
			deviceTypeList.put(jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		intent.putExtra("deviceTypeList", deviceTypeList.toString());
		intent.putExtra("channelType", "0019");
		intent.putExtra("appCode", "2100");
		intent.putExtra("SERVICE_ID", "1");
		intent.putExtra("SERVICE_NAME", "1");
		intent.putExtra("payType", "1");

		// Request code 11 is the code onActivityResult checks to recognise the plugin's answer.
		startActivityForResult(intent, 11);
	}

	private JSONObject jo;

	/**
	 * On success it shows a success toast, sets Constant.SHOW_ADVERT to "1" and closes the
	 * activity; on error it shows the message in msg.obj.
	 */
	private Handler rethandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ToastUtil.showToast("交易成功", PayDetailActivity.this);
				Constant.SHOW_ADVERT = "1";
				finish();
				break;
			case Constant.MSG_OTHER_ERROR: // 错误消息
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PayDetailActivity.this);
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Handles the unpaid-list reply; the dialog is closed first so both success and error end the
	 * loading state.
	 */
	private Handler crHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				noPayListResponse = (NoPayDetailListResponse) msg.obj;
				// The total is shown with a yuan sign in front, for example "120.00" is shown as
				// "￥120.00".
				mAllMoney.setText("￥".concat(noPayListResponse.getTotalmoney()));
				mHouseName.setText(noPayListResponse.getEstatename());
				propertyMoney = noPayListResponse.getThistotalmoney0();
				parkingMoney = noPayListResponse.getThistotalmoney1();
				poolMoney = noPayListResponse.getThistotalmoney2();
				commCode = noPayListResponse.getCommcode();
				houseCode = noPayListResponse.getHousecode();
				// The static lists are emptied before refilling, so a repeated reply does not add
				// the same rows twice to them.
				if (propertyPaymentList != null
						&& propertyPaymentList.size() > 0) {
					propertyPaymentList.clear();
				}
				if (parkingRateList != null && parkingRateList.size() > 0) {
					parkingRateList.clear();
				}
				if (poolWaterList != null && poolWaterList.size() > 0) {
					poolWaterList.clear();
				}
				if (noPayListResponse.getList() != null
						&& noPayListResponse.getList().size() > 0) {
					for (int i = 0; i < noPayListResponse.getList().size(); i++) {
						// Item type "0" goes to the property list, "1" to parking and "2" to pool;
						// an item of any other type is left out of all three lists.
						if ("0".equals(noPayListResponse.getList().get(i)
								.getType())) {
							PayDetailListBean itemBean = new PayDetailListBean();
							itemBean.setMoney(noPayListResponse.getList()
									.get(i).getMoney());
							itemBean.setTime(noPayListResponse.getList().get(i)
									.getTime());
							propertyPaymentList.add(itemBean);
						} else if ("1".equals(noPayListResponse.getList()
								.get(i).getType())) {
							PayDetailListBean itemBean = new PayDetailListBean();
							itemBean.setMoney(noPayListResponse.getList()
									.get(i).getMoney());
							itemBean.setTime(noPayListResponse.getList().get(i)
									.getTime());
							parkingRateList.add(itemBean);
						} else if ("2".equals(noPayListResponse.getList()
								.get(i).getType())) {
							PayDetailListBean itemBean = new PayDetailListBean();
							itemBean.setMoney(noPayListResponse.getList()
									.get(i).getMoney());
							itemBean.setTime(noPayListResponse.getList().get(i)
									.getTime());
							poolWaterList.add(itemBean);
						}
						// The uid is added for every item, including those of a type outside "0"
						// to "2", so the paid set can be larger than what the tabs show.
						PayUid payUid = new PayUid();
						payUid.setUid(noPayListResponse.getList().get(i)
								.getUid());
						uidList.add(payUid);
					}
				}
				// The property tab is opened only after the lists are filled, so the first tab is
				// shown only with data already in place.
				jumpToPage(1);
				break;
			case Constant.MSG_OTHER_ERROR: // 错误消息
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PayDetailActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the plugin request started by posPay is handled; the dialog is closed whatever the
		// result.
		if (requestCode == 11) {
			dismissDialog();
			// 支付结果值
			switch (resultCode) {
			// Result 21 means success: the toast is shown, Constant.SHOW_ADVERT is set to "1" and
			// the activity closes. Result 22 shows a failure toast, and any other code shows
			// nothing.
			case 21:
				ToastUtil.showToast("交易成功", PayDetailActivity.this);
				Constant.SHOW_ADVERT = "1";
				finish();
				break;
			case 22:
				Toast.makeText(PayDetailActivity.this, "交易失败",
						Toast.LENGTH_LONG).show();
				break;
			}
			// 调用插件关闭接口
			Intent intent = new Intent();
			String packageName = PLUGIN_PKGNAME;
			String className = PLUGIN_CLASSNAME;
			intent.setClassName(packageName, className);
			intent.putExtra("pluginOperateType", 3);// 3退出插件
			startActivity(intent);
		}
	}
}
