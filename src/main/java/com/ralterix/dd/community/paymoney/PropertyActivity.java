/*
 * Shows the charges owed for a chosen house in two tabs, lets the user tick groups of charges and
 * passes the picked items to PropertyPayDetailsNEWActivity. The left tab requests one row per
 * chargeid through ppayrcvlistnew and fills six fixed sections. The right tab requests grouped
 * item lists through ppayrsrform, stores them in the static GlobalData.temp* lists and shows them
 * in six list views. Replies come back on newppayHandler and yuShouHandler, and payType and
 * houseCode decide what onResume, the house picker and the order button request or send. On the
 * left tab the property and utilities sections toggle as one group, and picking parking drops
 * them, and the reverse.
 */
package com.ralterix.dd.community.paymoney;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.base.paymoney.PropertyPayHistoryActivity;
import com.dd.community.communityFinance.DefineDialog;
import com.dd.community.im.widget.MyListView;
import com.dd.community.mode.HouseEntity;
import com.dd.community.mode.NewPayMentBean;
import com.dd.community.mode.PayMentBean;
import com.dd.community.mode.PpayrsrformBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.StringUtils;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.PpayrcvRequestNEW;
import com.dd.community.web.request.PpayrsrformRequest;
import com.dd.community.web.response.PayUid;
import com.dd.community.web.response.PpayrcvlistReponse;
import com.dd.community.web.response.PpayrsrformResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.adapter.ChooseHouseAdapterTwo;
import com.ralterix.dd.community.adapter.WuYeRightAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The HandlerLeak suppression covers the two anonymous Handler fields below, which as inner
 * classes hold a reference to this activity.
 */
@SuppressLint({ "HandlerLeak", "CutPasteId" })
public class PropertyActivity extends BaseViewActivity implements View.OnClickListener {

	private final static int SHOW_DIALOG = 1122305;
	// Created in uplateYuShouView only for list types present in a right-tab response, so any of
	// them can still be null, and every notifyDataSetChanged call on them is guarded. A later
	// response replaces an adapter only for the types it contains and leaves older ones in place.
	private WuYeRightAdapter wuYeAdapter, commonAdapter, parkAdapter,wuYeRestAdapter, commonRestAdapter, parkRestAdapter;// 物业、公共费用、车位适配器
	// The left tab keeps its selection in wuyeFlag, parkFlag and the two select lists; these boxes
	// only mirror it through setBackgroundResource, switching between com_checkbox_normal and
	// com_checkbox_select.
	ImageView check_box_wy, check_box_wy_rest, check_box_park, check_box_park_rest;// 物业、车位选中框
	private ImageView check_box_common, check_box_common_rest;// 公共费选中框
	private ImageView showIcon;// 房号选择
	// Filled by the init helpers from one NewPayMentBean each: project name, cost cycle and cost.
	private TextView item_name_wy, price_time_wy, price_pay_wy, item_name_wy_rest, price_time_wy_rest, price_pay_wy_rest,
			item_name_park, price_time_park, price_pay_park, item_name_park_rest, price_time_park_rest,
			price_pay_park_rest;// 应收物业、车位
	private TextView item_name_common, price_time_common, price_pay_common, item_name_common_rest,
			price_time_common_rest, price_pay_common_rest;// 应收公共费
	// Copy of the latest left-tab response. leftDataAdd and leftParkDataAdd pick the rows to pay
	// from it, so onResume clears it before requesting again.
	private ArrayList<NewPayMentBean> yinshouList;// 应收
	private TextView leftTextView, rightTextView;
	// Underline the active tab: VISIBLE under the active one, INVISIBLE under the other, so the
	// layout keeps its space.
	private TextView leftLine, rightLine;
	private TextView houseBuiness;// 房号
	private TextView houseBuinessTxts;// 当前房号
	// Code of the chosen house, sent with both requests and passed on to the history and payment
	// screens. It stays null when DataManager lists no houses.
	private String houseCode;
	private RelativeLayout leftLayout, rightLayout;
	private LinearLayout wuye_layout, wuye_rest_layout, park_layout, park_rest_layout, common_layout,
			common_rest_layout;// 应收的物业、车位、公共费
	private LinearLayout wuye_right_layout, wuye_rest_right_layout, park_right_layout, park_rest_right_layout,
			common_right_layout, common_rest_right_layout;// 右边的预收物业、车位、公共费
	private MyListView wuyeListview, wuyeRestListview, parkListview, parkRestListview, commonListview,
			commonRestListview;// 预收物业、车位、公共费列表
	// Shared by both tabs; each handler enables or disables it according to whether its latest
	// response was empty.
	private Button orderBtn;// 下单
	private TextView title;
	// Either "left" or "right". onResume, the delayed refresh after a house is picked and the
	// order button branch on it, and the tab header cases set it.
	private String payType = "left";
	private ImageView check_box_wuye_right, check_box_common_right, check_box_wuye_rest_right, check_box_common_rest_right, check_box_park_right, check_box_park_rest_right;
	// Left-tab toggles: true means the group is not picked and the next tap picks it, false means
	// it is picked. wuyeFlag covers the property and utilities sections together, parkFlag the two
	// parking sections, and uplateView sets both back to true.
	private boolean wuyeFlag = true;
	private boolean parkFlag = true;
	// Same convention for the right-tab header rows: wuyeRightFlag is shared by both property
	// headers, parkRightFlag by both parking headers.
	private boolean wuyeRightFlag = true;
	private boolean parkRightFlag = true;

	// Receives the left-tab reply. A Handler built with no Looper argument binds to the thread
	// creating it, here the one constructing the activity, so the view updates below run on that
	// thread. dismissDialog closes the loading view that requstRefreshData opened before the call.
	private Handler newppayHandler = new Handler() {// 新应收款查询
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1: // 成功
				PpayrcvlistReponse pr = (PpayrcvlistReponse) msg.obj;
				// A null response only closes the dialog; a non-null one must carry a non-null
				// list, since size() is called on it.
				if (pr != null) {
					// An empty list hides the whole left content and disables ordering, so nothing
					// can be sent for a house with no receivable rows.
					if (pr.getList().size() == 0) {
						scrollview_left.setVisibility(View.GONE);
						orderBtn.setEnabled(false);
					} else {
						scrollview_left.setVisibility(View.VISIBLE );
						orderBtn.setEnabled(true);
					// Only a non-empty list reaches uplateView, which rebuilds the sections and
					// resets the selection.
					uplateView(pr.getList());
					}
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				// For this what-code msg.obj is expected to be the error text; any other code is
				// passed on with no feedback.
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PropertyActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	// Receives the right-tab reply under the same thread rule as newppayHandler and closes the
	// loading view opened by requstRefreshData2.
	private Handler yuShouHandler = new Handler() {// 预收款查询
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1: // 成功
				PpayrsrformResponse pr = (PpayrsrformResponse) msg.obj;
				if (pr != null) {
					// getProlist() must be non-null for a non-null response. Empty means nothing
					// can be prepaid: the right content is hidden and the order button disabled.
					if (pr.getProlist().size() == 0) {
						scrollview_right.setVisibility(View.GONE);
						orderBtn.setEnabled(false);
					} else {
						scrollview_right.setVisibility(View.VISIBLE);
						orderBtn.setEnabled(true);
						System.out.println(" pr.getProlist() 更新 == " + pr.getProlist());
						// Rebuilds the six right-tab lists from the groups in this response.
						uplateYuShouView(pr.getProlist());
					}
				}

				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, PropertyActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	// Display names of the houses in list order; houseL[0] gives the initial label.
	private String[] houseL;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_property);
		init();
	}

	@Override
	protected void onResume() {
		// Without a network connection no request is made and nothing on screen is changed here;
		// CommunityUtil.setNetworkMethod is called instead.
		if (!CommunityUtil.checkNetwork(this)) {
			CommunityUtil.setNetworkMethod(this);
		} else {
			// Re-requests the current tab on every resume, including on return from the payment or
			// history screen. Both scroll views stay hidden until the handler decides from the
			// reply which one to show.
			if ("left".equals(payType)) {
				leftTextView.setTextColor(getResources().getColor(R.color.orage_color));
				rightTextView.setTextColor(getResources().getColor(R.color.pay_bg_1));
				leftLine.setVisibility(View.VISIBLE);
				rightLine.setVisibility(View.INVISIBLE);
				scrollview_right.setVisibility(View.GONE);
				scrollview_left.setVisibility(View.GONE);

				// Clears the rows and both selections before the request, so a pick made before
				// leaving the screen cannot be ordered against rows the new response may no longer
				// contain.
				yinshouList.clear();
				yinshouParkSelectList.clear();
				yinshouSelectList.clear();
				requstRefreshData(houseCode);
			} else if ("right".equals(payType)) {
				rightTextView.setTextColor(getResources().getColor(R.color.orage_color));
				leftTextView.setTextColor(getResources().getColor(R.color.pay_bg_1));
				rightLine.setVisibility(View.VISIBLE);
				leftLine.setVisibility(View.INVISIBLE);
				scrollview_right.setVisibility(View.GONE);
				scrollview_left.setVisibility(View.GONE);

				// The right tab keeps no selection list of its own here; requstRefreshData2
				// empties the GlobalData lists that hold its select strings.
				requstRefreshData2(houseCode);
			}
		}
		super.onResume();
	}

	private ArrayList<PayMentBean> putLists;// 预收
	// The tab cases in onClick show one of these and hide the other; each handler shows or hides
	// its own one from the reply.
	private ScrollView scrollview_left;
	private ScrollView scrollview_right;

	// Creates the selection lists, finds the views, registers click listeners and picks the first
	// house. The left-tab check boxes and text views are found only at the end in initView, so
	// nothing before that call may touch them.
	private void init() {
		yinshouList = new ArrayList<NewPayMentBean>();// 应收
		yinshouSelectList = new ArrayList<NewPayMentBean>();// 应收
		yinshouParkSelectList = new ArrayList<NewPayMentBean>();// 应收停车位
		yushouSelectList = new ArrayList<PayUid>();// 预收

		title = (TextView) findViewById(R.id.menu_title);
		title.setText(StringUtils.property_pay);
		findViewById(R.id.menu_back).setOnClickListener(this);
		ImageView img = (ImageView) findViewById(R.id.menu_next1);
		img.setImageResource(R.drawable.comment_tag);
		img.setOnClickListener(this);

		scrollview_left = (ScrollView) findViewById(R.id.scrollview_left);
		scrollview_right = (ScrollView) findViewById(R.id.scrollview_right);
		// The screen opens on the left tab, matching payType's initial value of "left".
		scrollview_right.setVisibility(View.GONE);

		// 物业
		wuye_layout = (LinearLayout) findViewById(R.id.wuye_layout);
		// The whole row of each left section acts as its check box; the matching cases in onClick
		// do the toggling.
		wuye_layout.setOnClickListener(this);
		wuye_rest_layout = (LinearLayout) findViewById(R.id.wuye_rest_layout);
		wuye_rest_layout.setOnClickListener(this);
		// 车位
		park_layout = (LinearLayout) findViewById(R.id.park_layout);
		park_layout.setOnClickListener(this);
		park_rest_layout = (LinearLayout) findViewById(R.id.park_rest_layout);
		park_rest_layout.setOnClickListener(this);
		// 公共费
		common_layout = (LinearLayout) findViewById(R.id.common_layout);
		common_layout.setOnClickListener(this);
		common_rest_layout = (LinearLayout) findViewById(R.id.common_rest_layout);
		common_rest_layout.setOnClickListener(this);

		leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
		leftLayout.setOnClickListener(this);
		rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
		rightLayout.setOnClickListener(this);
		leftTextView = (TextView) findViewById(R.id.left_text);
		leftLine = (TextView) findViewById(R.id.left_line);
		rightTextView = (TextView) findViewById(R.id.right_text);
		rightLine = (TextView) findViewById(R.id.right_line);
		orderBtn = (Button) findViewById(R.id.order_btn);
		orderBtn.setOnClickListener(this);

		// 预收
		wuye_right_layout = (LinearLayout) findViewById(R.id.wuye_right_layout);
		wuye_rest_right_layout = (LinearLayout) findViewById(R.id.wuye_rest_right_layout);
		
		wuyeListview = (MyListView) findViewById(R.id.wuyeListview);
		wuyeRestListview= (MyListView) findViewById(R.id.wuyeRestListview);
		
		parkListview = (MyListView) findViewById(R.id.parkListview);
		parkRestListview = (MyListView) findViewById(R.id.parkRestListview);
		
		commonListview = (MyListView) findViewById(R.id.commonListview);
		commonRestListview = (MyListView) findViewById(R.id.commonRestListview);
		
		park_right_layout = (LinearLayout) findViewById(R.id.park_right_layout);
		park_rest_right_layout = (LinearLayout) findViewById(R.id.park_rest_right_layout);
		
		common_right_layout = (LinearLayout) findViewById(R.id.common_right_layout);
		common_rest_right_layout = (LinearLayout) findViewById(R.id.common_rest_right_layout);
		
		
		check_box_common_right = (ImageView) findViewById(R.id.check_box_common_right);
		check_box_common_rest_right = (ImageView) findViewById(R.id.check_box_common_rest_right);
		// The item listeners read the right-tab check boxes only when a row is tapped, so finding
		// those boxes after this call is enough.
		initItemClick();

		check_box_wuye_right = (ImageView) findViewById(R.id.check_box_wuye_right);
		check_box_wuye_rest_right = (ImageView) findViewById(R.id.check_box_wuye_rest_right);
		check_box_park_right = (ImageView) findViewById(R.id.check_box_park_right);
		check_box_park_rest_right = (ImageView) findViewById(R.id.check_box_park_rest_right);

		showIcon = (ImageView) findViewById(R.id.more_house);
		showIcon.setOnClickListener(this);

		houseBuinessTxts = (TextView) findViewById(R.id.house_buiness_edit);
		houseBuinessTxts.setOnClickListener(this);
		houseBuiness = (TextView) findViewById(R.id.house_buiness_txt);

		houseBuiness.setText("房     号:");// 房号

		// When getHouses() holds at least one house, the first is chosen; otherwise houseCode
		// stays null and the picker icon is hidden. Inside this branch the later size check is
		// true, so the icon is shown.
		if (DataManager.getIntance(this).getLe().getHouses() != null
				&& DataManager.getIntance(this).getLe().getHouses().size() > 0) {
			houseList = DataManager.getIntance(this).getLe().getHouses();

			for (int i = 0; i < houseList.size(); i++) {
				// Marks index 0 as selected and every other house as not, so the flags match the
				// preselected first house when the picker opens.
				if (i == 0) {
					houseList.get(i).setSelect(true);
				} else {
					houseList.get(i).setSelect(false);
				}
			}

			houseL = new String[houseList.size()];
			for (int i = 0; i < houseList.size(); i++) {
				houseL[i] = houseList.get(i).getHousename();
			}

			houseBuinessTxts.setText(houseL[0]);
			// The first house is the one the first onResume request uses.
			houseCode = houseList.get(0).getHousecode();

			if (houseList.size() > 0) {
				showIcon.setVisibility(View.VISIBLE);
			} else {
				showIcon.setVisibility(View.GONE);
			}
		}else{
			showIcon.setVisibility(View.GONE);
		}

		// Hidden on start; its click listener stays registered.
		mTest = (TextView) findViewById(R.id.test);
		mTest.setVisibility(View.GONE);
		mTest.setOnClickListener(this);
		// Must run before onResume, since uplateView and the left cases of onClick use the views
		// it finds.
		initView();
	}

	// Houses from DataManager, or null when there are none; both picker entry points check it
	// before opening the dialog.
	List<HouseEntity> houseList = null;

	@Override
	public void onClick(View v) {
		Intent intentHistory;
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.house_buiness_edit:
			// The house label and the arrow icon open the same picker; nothing happens when there
			// are no houses.
			if (houseList != null && houseList.size() > 0) {
				String text = "请选择房号";
				showDialogLists(houseList, text);
			}
			break;
		case R.id.more_house:
			if (houseList != null && houseList.size() > 0) {
				String text = "请选择房号";
				showDialogLists(houseList, text);
			}
			break;
		// Property section: parking is unpicked first, then property and utilities are picked or
		// unpicked together. Example: with wuyeFlag true the four boxes turn selected, leftDataAdd
		// fills yinshouSelectList with the property, property2, utilities and utilities2 rows, and
		// wuyeFlag becomes false; a second tap reverses this.
		case R.id.wuye_layout://物业单选框
			check_box_park.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_park_rest.setBackgroundResource(R.drawable.com_checkbox_normal);
			leftParkDataRemoved();
			// Setting parkFlag to true here makes the leftDataRemoved call in the else branch
			// clear yinshouSelectList.
			parkFlag = true;
			
			if (wuyeFlag) {
				check_box_wy.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_wy_rest.setBackgroundResource(R.drawable.com_checkbox_select);

				check_box_common.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_common_rest.setBackgroundResource(R.drawable.com_checkbox_select);

				leftDataAdd();

				wuyeFlag = false;
			} else {
				check_box_wy.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_wy_rest.setBackgroundResource(R.drawable.com_checkbox_normal);

				check_box_common.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_common_rest.setBackgroundResource(R.drawable.com_checkbox_normal);

				leftDataRemoved();

				wuyeFlag = true;

			}

			break;
		// Switches to the left tab and requests its data; the left scroll view is shown at once
		// and newppayHandler hides it again if the reply is empty.
		case R.id.left_layout:
			scrollview_right.setVisibility(View.GONE);
			scrollview_left.setVisibility(View.VISIBLE);
			leftTextView.setTextColor(getResources().getColor(R.color.orage_color));
			rightTextView.setTextColor(getResources().getColor(R.color.pay_bg_1));
			leftLine.setVisibility(View.VISIBLE);
			rightLine.setVisibility(View.INVISIBLE);
			payType = "left";
			requstRefreshData(houseCode);
			break;
		// Switches to the right tab and requests its data; yuShouHandler hides the right scroll
		// view again if the reply is empty.
		case R.id.right_layout:
			scrollview_right.setVisibility(View.VISIBLE);
			scrollview_left.setVisibility(View.GONE);
			rightTextView.setTextColor(getResources().getColor(R.color.orage_color));
			leftTextView.setTextColor(getResources().getColor(R.color.pay_bg_1));
			rightLine.setVisibility(View.VISIBLE);
			leftLine.setVisibility(View.INVISIBLE);
			payType = "right";
			requstRefreshData2(houseCode);
			break;
		case R.id.test:
			Intent i = new Intent(this, TestActivity.class);
			startActivity(i);
		// Opens the payment history for the current houseCode, which may be null when there are no
		// houses.
		case R.id.menu_next1:
			// 查询历史
			intentHistory = new Intent(PropertyActivity.this, PropertyPayHistoryActivity.class);
			intentHistory.putExtra("houseCode", houseCode);
			startActivity(intentHistory);
			break;
		// Sends the picked rows to PropertyPayDetailsNEWActivity under the extras uidlist,
		// houseCode and paytype. On the left tab uidlist carries NewPayMentBean rows; on the right
		// tab it carries PayUid objects holding only uids.
		case R.id.order_btn:
			if ("left".equals(payType)) {
				

				// Parking rows are merged into yinshouSelectList; removing them first keeps a
				// repeated tap from adding them twice. Example: with parking and parking2 picked,
				// the first tap leaves two rows, and a repeat removes those two and adds them
				// back, still two.
				if (yinshouParkSelectList != null && yinshouParkSelectList.size() != 0) {
					yinshouSelectList.removeAll(yinshouParkSelectList);
					yinshouSelectList.addAll(yinshouParkSelectList);
				}
				
				// Nothing picked: a toast asks the user to choose and no screen is opened.
				if(yinshouSelectList.size() == 0){
					ToastUtil.showToast("请选择您的缴费项目", this);
				} else {
					Intent intent1 = new Intent(PropertyActivity.this, PropertyPayDetailsNEWActivity.class);
					intent1.putExtra("uidlist", yinshouSelectList);
					intent1.putExtra("houseCode", houseCode);
					intent1.putExtra("paytype", payType);
					System.out.println("houseCode" + houseCode);
					startActivity(intent1);
					
				}

				
			} else {
				// The loading view stays up while rightDataSelete gathers the uid of every row
				// whose select is "true"; when none is found it is closed again and a toast is
				// shown.
				onLoading("");
				rightDataSelete();
				if(yushouSelectList.size() == 0){
					ToastUtil.showToast("请选择您的缴费项目", this);
					dismissDialog();
				} else {
					
					new Thread(new Runnable() {
						@Override
						public void run() {

							dismissDialog();
							Intent intent = new Intent(PropertyActivity.this, PropertyPayDetailsNEWActivity.class);
							intent.putExtra("uidlist", yushouSelectList);
							intent.putExtra("houseCode", houseCode);
							intent.putExtra("paytype", payType);
							System.out.println("houseCode" + houseCode);
							startActivity(intent);
						}
					}).start();
				}

				
			}
			break;
		// Same behaviour as the property section: both property rows and both utilities rows share
		// wuyeFlag, so a tap on any of them toggles all four.
		case R.id.wuye_rest_layout:
			check_box_park.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_park_rest.setBackgroundResource(R.drawable.com_checkbox_normal);
			parkFlag = true;
			leftParkDataRemoved();
			if (wuyeFlag) {
				check_box_wy.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_wy_rest.setBackgroundResource(R.drawable.com_checkbox_select);

				check_box_common.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_common_rest.setBackgroundResource(R.drawable.com_checkbox_select);

				leftDataAdd();

				wuyeFlag = false;
			} else {
				check_box_wy.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_wy_rest.setBackgroundResource(R.drawable.com_checkbox_normal);

				check_box_common.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_common_rest.setBackgroundResource(R.drawable.com_checkbox_normal);

				leftDataRemoved();

				wuyeFlag = true;

			}
			break;
		// Parking section: property and utilities are unpicked, then the two parking rows toggle
		// with parkFlag, and picking fills yinshouParkSelectList through leftParkDataAdd.
		case R.id.park_layout:
			check_box_wy.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_wy_rest.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_common.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_common_rest.setBackgroundResource(R.drawable.com_checkbox_normal);
			// Runs with parkFlag as it stands: when parking is already picked (parkFlag false)
			// yinshouSelectList is not cleared by this call.
			leftDataRemoved();
			wuyeFlag = true;

			if (parkFlag) {

				check_box_park.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_park_rest.setBackgroundResource(R.drawable.com_checkbox_select);
				leftParkDataAdd();

				parkFlag = false;
			} else {
				check_box_park.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_park_rest.setBackgroundResource(R.drawable.com_checkbox_normal);
				parkFlag = true;
				leftParkDataRemoved();
			}
			break;
		case R.id.park_rest_layout:
			check_box_wy.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_wy_rest.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_common.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_common_rest.setBackgroundResource(R.drawable.com_checkbox_normal);
			leftDataRemoved();
			wuyeFlag = true;
			if (parkFlag) {

				check_box_park.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_park_rest.setBackgroundResource(R.drawable.com_checkbox_select);
				leftParkDataAdd();

				parkFlag = false;
			} else {
				check_box_park.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_park_rest.setBackgroundResource(R.drawable.com_checkbox_normal);
				leftParkDataRemoved();
				parkFlag = true;
			}
			break;
		// The utilities sections share wuyeFlag with property, so this case behaves like tapping a
		// property section.
		case R.id.common_layout:
			check_box_park.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_park_rest.setBackgroundResource(R.drawable.com_checkbox_normal);
			leftParkDataRemoved();
			parkFlag = true;
			if (wuyeFlag) {
				check_box_wy.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_wy_rest.setBackgroundResource(R.drawable.com_checkbox_select);

				check_box_common.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_common_rest.setBackgroundResource(R.drawable.com_checkbox_select);

				leftDataAdd();

				wuyeFlag = false;
			} else {
				check_box_wy.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_wy_rest.setBackgroundResource(R.drawable.com_checkbox_normal);

				check_box_common.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_common_rest.setBackgroundResource(R.drawable.com_checkbox_normal);

				wuyeFlag = true;

				leftDataRemoved();

			}
			break;
		case R.id.common_rest_layout:
			check_box_park.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_park_rest.setBackgroundResource(R.drawable.com_checkbox_normal);
			leftParkDataRemoved();
			parkFlag = true;
			if (wuyeFlag) {
				check_box_wy.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_wy_rest.setBackgroundResource(R.drawable.com_checkbox_select);

				check_box_common.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_common_rest.setBackgroundResource(R.drawable.com_checkbox_select);

				leftDataAdd();

				wuyeFlag = false;
			} else {
				check_box_wy.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_wy_rest.setBackgroundResource(R.drawable.com_checkbox_normal);

				check_box_common.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_common_rest.setBackgroundResource(R.drawable.com_checkbox_normal);

				wuyeFlag = true;

				leftDataRemoved();

			}
			break;
		// Property header on the right tab: changeData and changeCommonData get the flag before it
		// flips, so true ticks every row of the two property lists and the two utilities lists and
		// false unticks them. Parking rows and boxes are cleared either way and parkRightFlag is
		// reset to true.
		case R.id.wuye_right_layout:
			
			if (wuyeRightFlag) {//真   表示选中
				changeData(wuyeRightFlag);
				changeCommonData(wuyeRightFlag);
				check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_select);
				wuyeRightFlag = false;;
			} else {
				changeData(wuyeRightFlag);
				changeCommonData(wuyeRightFlag);
				check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_normal);
				wuyeRightFlag = true; 
				
			}
			changeParkData(false);
			check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
			parkRightFlag = true;
			break;
		// The second property header toggles only the two property lists through changeData; the
		// utilities rows keep their state, while parking is still cleared.
		case R.id.wuye_rest_right_layout:
			if (wuyeRightFlag) {
				changeData(wuyeRightFlag);
				check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);
				wuyeRightFlag = false;
			} else {
				changeData(wuyeRightFlag);
				check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
				wuyeRightFlag = true;
			}
			changeParkData(false);
			check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
			parkRightFlag = true;
			break;
		// Parking header: toggles every row of both parking lists, then unticks all property and
		// utilities rows and sets wuyeRightFlag back to true.
		case R.id.park_right_layout:
			if (parkRightFlag) {
				changeParkData(parkRightFlag);
				check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);
				parkRightFlag = false;
			} else {
				changeParkData(parkRightFlag);
				check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
				parkRightFlag = true;
			}
			changeData(false);
			changeCommonData(false);
			check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_normal);
			wuyeRightFlag = true;
			break;
		case R.id.park_rest_right_layout:

			// Same toggling and clearing as the first parking header.
			if (parkRightFlag) {
				changeParkData(parkRightFlag);
				check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_select);
				check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);
				parkRightFlag = false;;
			} else {
				changeParkData(parkRightFlag);
				check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_normal);
				check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
				parkRightFlag = true;;
			}
			changeData(false);
			changeCommonData(false);
			check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
			check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_normal);
			wuyeRightFlag = true;
			break;

		default:
			break;
		}
	}
	
	/**
	 * 新应收
	 */
	private void requstRefreshData(String houseCode) {
		// Shows the loading view that newppayHandler closes. Community code and phone come from
		// DataManager, and the houseCode parameter may be null; the reply is delivered to
		// newppayHandler.
		onLoading("");
		PpayrcvRequestNEW pr = new PpayrcvRequestNEW();
		pr.setCommcode(DataManager.getIntance(this).getCommcode());
		pr.setHousecode(houseCode);
		pr.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().ppayrcvlistnew(newppayHandler, pr);
	}

	/**
	 * 预收
	 */
	private void requstRefreshData2(String houseCode) {
		
		// The six GlobalData lists are static and back the right-tab adapters; emptying them
		// before the request means rightDataSelete finds no stale picks if the new response omits
		// a group or fails.
		GlobalData.tempWuYeList.clear();
		GlobalData.tempWuYeRestList.clear();
		GlobalData.tempCommonList.clear();
		GlobalData.tempCommonRestList.clear();
		GlobalData.tempParkList.clear();
		GlobalData.tempParkRestList.clear();
		
		// The reply is delivered to yuShouHandler, which closes this loading view.
		onLoading("");
		PpayrsrformRequest pr = new PpayrsrformRequest();
		pr.setCommcode(DataManager.getIntance(this).getCommcode());
		pr.setHousecode(houseCode);
		pr.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().ppayrsrform(yuShouHandler, pr);
	}

	/**
	 * 刷新左侧应收数据
	 */
	private void uplateView(List<NewPayMentBean> list) {
		// Every section is hidden first and shown again only for a chargeid in the response. If
		// the same chargeid appears twice, the later row's text wins. getChargeid() must not be
		// null.
		yinshouList.clear();
		yinshouList.addAll(list);
		// The left selection restarts for each response: every box back to normal and both flags
		// true, so the next section tap picks.
		check_box_wy.setBackgroundResource(R.drawable.com_checkbox_normal);
		check_box_wy_rest.setBackgroundResource(R.drawable.com_checkbox_normal);
		check_box_park.setBackgroundResource(R.drawable.com_checkbox_normal);
		check_box_park_rest.setBackgroundResource(R.drawable.com_checkbox_normal);
		
		check_box_common.setBackgroundResource(R.drawable.com_checkbox_normal);
		check_box_common_rest.setBackgroundResource(R.drawable.com_checkbox_normal);
		wuyeFlag = true;
		parkFlag = true;
		
		wuye_layout.setVisibility(View.GONE);
		wuye_rest_layout.setVisibility(View.GONE);
		park_layout.setVisibility(View.GONE);
		park_rest_layout.setVisibility(View.GONE);
		common_layout.setVisibility(View.GONE);
		common_rest_layout.setVisibility(View.GONE);
		
		// Example: a list with chargeids property and utilities2 leaves wuye_layout and
		// common_rest_layout visible and the other four sections gone; a row whose chargeid
		// matches none of the six strings stays in yinshouList but is not shown.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getChargeid().equals("property")) {
				wuye_layout.setVisibility(View.VISIBLE );
				initWuYeView(list.get(i));
			}
			if (list.get(i).getChargeid().equals("property2")) {
				wuye_rest_layout.setVisibility(View.VISIBLE );
				initWuYeRestView(list.get(i));
			}
			
			if (list.get(i).getChargeid().equals("parking")) {
				park_layout.setVisibility(View.VISIBLE );
				initParkView(list.get(i));
			}
			if (list.get(i).getChargeid().equals("parking2")) {
				park_rest_layout.setVisibility(View.VISIBLE );
				initParkRestView(list.get(i));
			}
			if (list.get(i).getChargeid().equals("utilities")) {
				common_layout.setVisibility(View.VISIBLE );
				initCommonView(list.get(i));
			}
			if (list.get(i).getChargeid().equals("utilities2")) {
				common_rest_layout.setVisibility(View.VISIBLE );
				initCommonRestView(list.get(i));
			}
			
		}
	}

	// Finds the check box and three text views of each of the six left sections; it must run
	// before uplateView or any left section click.
	private void initView() {

		// 物业费
		check_box_wy = (ImageView) findViewById(R.id.check_box_wy);// 选中框
		item_name_wy = (TextView) findViewById(R.id.item_name_wy);// 缴费项目
		price_time_wy = (TextView) findViewById(R.id.price_time_wy);// 缴费周期
		price_pay_wy = (TextView) findViewById(R.id.price_pay_wy);// 缴费费用

		check_box_wy_rest = (ImageView) findViewById(R.id.check_box_wy_rest);// 选中框
		item_name_wy_rest = (TextView) findViewById(R.id.item_name_wy_rest);// 缴费项目
		price_time_wy_rest = (TextView) findViewById(R.id.price_time_wy_rest);// 缴费周期
		price_pay_wy_rest = (TextView) findViewById(R.id.price_pay_wy_rest);// 缴费费用

		check_box_park = (ImageView) findViewById(R.id.check_box_park);// 选中框
		item_name_park = (TextView) findViewById(R.id.item_name_park);// 缴费项目
		price_time_park = (TextView) findViewById(R.id.price_time_park);// 缴费周期
		price_pay_park = (TextView) findViewById(R.id.price_pay_park);// 缴费费用

		check_box_park_rest = (ImageView) findViewById(R.id.check_box_park_rest);// 选中框
		item_name_park_rest = (TextView) findViewById(R.id.item_name_park_rest);// 缴费项目
		price_time_park_rest = (TextView) findViewById(R.id.price_time_park_rest);// 缴费周期
		price_pay_park_rest = (TextView) findViewById(R.id.price_pay_park_rest);// 缴费费用

		// 公共费
		check_box_common = (ImageView) findViewById(R.id.check_box_common);// 选中框
		item_name_common = (TextView) findViewById(R.id.item_name_common);// 缴费项目
		price_time_common = (TextView) findViewById(R.id.price_time_common);// 缴费周期
		price_pay_common = (TextView) findViewById(R.id.price_pay_common);// 缴费费用
		
		check_box_common_rest = (ImageView) findViewById(R.id.check_box_common_rest);// 选中框
		item_name_common_rest = (TextView) findViewById(R.id.item_name_common_rest);// 缴费项目
		price_time_common_rest = (TextView) findViewById(R.id.price_time_common_rest);// 缴费周期
		price_pay_common_rest = (TextView) findViewById(R.id.price_pay_common_rest);// 缴费费用
	}

	// The cost is appended to the yuan sign as getCost() returns it, so a cost of 120.00 shows as
	// ￥120.00; a null return would read ￥null.
	private void initWuYeView(NewPayMentBean bean) {
		item_name_wy.setText(bean.getProjectname());
		price_time_wy.setText(bean.getCostcycle());
		price_pay_wy.setText("￥" + bean.getCost());

	}
	// Same three fields for the property2 row.
	private void initWuYeRestView(NewPayMentBean bean) {
		item_name_wy_rest.setText(bean.getProjectname());
		price_time_wy_rest.setText(bean.getCostcycle());
		price_pay_wy_rest.setText("￥" + bean.getCost());
	}
	// The parking, parking2, utilities and utilities2 helpers follow the same pattern with their
	// own text views.
	private void initParkView(NewPayMentBean bean) {
		item_name_park.setText(bean.getProjectname());
		price_time_park.setText(bean.getCostcycle());
		price_pay_park.setText("￥" + bean.getCost());
	}
	private void initParkRestView(NewPayMentBean bean) {
		item_name_park_rest.setText(bean.getProjectname());
		price_time_park_rest.setText(bean.getCostcycle());
		price_pay_park_rest.setText("￥" + bean.getCost());

	}

	private void initCommonView(NewPayMentBean bean) {
		item_name_common.setText(bean.getProjectname());
		price_time_common.setText(bean.getCostcycle());
		price_pay_common.setText("￥" + bean.getCost());
	}
	private void initCommonRestView(NewPayMentBean bean) {
		item_name_common_rest.setText(bean.getProjectname());
		price_time_common_rest.setText(bean.getCostcycle());
		price_pay_common_rest.setText("￥" + bean.getCost());
	}

	// Rebuilds the right tab from grouped rows: every header box is reset and every section
	// hidden, then each group whose type matches one of six strings and whose list is non-null and
	// non-empty fills its GlobalData list and gets a fresh adapter. getType() must not be null.
	private void uplateYuShouView(List<PpayrsrformBean> list) {

		check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_normal);
		check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
		check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_normal);
		check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
		check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_normal);
		check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
		
		wuye_right_layout.setVisibility(View.GONE);
		wuyeListview.setVisibility(View.GONE);
		wuye_rest_right_layout.setVisibility(View.GONE);
		wuyeRestListview.setVisibility(View.GONE);
		park_right_layout.setVisibility(View.GONE);
		parkListview.setVisibility(View.GONE);
		park_rest_right_layout.setVisibility(View.GONE);
		parkRestListview.setVisibility(View.GONE);
		common_right_layout.setVisibility(View.GONE);
		commonListview.setVisibility(View.GONE);
		common_rest_right_layout.setVisibility(View.GONE);
		commonRestListview.setVisibility(View.GONE);
		
		for (int i = 0; i < list.size(); i++) {
			// Example: a property group with three rows copies them into GlobalData.tempWuYeList
			// with select "false" and shows wuye_right_layout; a group with an empty list leaves
			// its section hidden.
			if (list.get(i).getType().equals("property")&&list.get(i).getList() != null && list.get(i).getList().size() != 0) {
				wuye_right_layout.setVisibility(View.VISIBLE);
				wuyeListview.setVisibility(View.VISIBLE);
				
				// Clearing before adding keeps only the last group if the same type appears twice
				// in one response. The reset loop indexes the GlobalData list by the group's size,
				// which matches because the list now holds exactly that group's rows.
				GlobalData.tempWuYeList.clear();
				GlobalData.tempWuYeList.addAll(list.get(i).getList());
				
				for (int j = 0; j < list.get(i).getList().size(); j++) {
					GlobalData.tempWuYeList.get(j).setSelect("false");
				}
				// A new adapter over the same static list is made on every response.
				wuYeAdapter = new WuYeRightAdapter(this, GlobalData.tempWuYeList);
				wuyeListview.setAdapter(wuYeAdapter);
			}
			// The property2, parking, parking2, utilities and utilities2 blocks below repeat the
			// same copy, reset and adapter steps for their own list and section.
			if (list.get(i).getType().equals("property2")&&list.get(i).getList() != null && list.get(i).getList().size() != 0) {
				GlobalData.tempWuYeRestList.clear();
				GlobalData.tempWuYeRestList.addAll(list.get(i).getList());
				for (int j = 0; j < list.get(i).getList().size(); j++) {
					GlobalData.tempWuYeRestList.get(j).setSelect("false");
				}
				wuye_rest_right_layout.setVisibility(View.VISIBLE);
				wuyeRestListview.setVisibility(View.VISIBLE);
				wuYeRestAdapter = new WuYeRightAdapter(this, GlobalData.tempWuYeRestList);
				wuyeRestListview.setAdapter(wuYeRestAdapter);
			}
			if (list.get(i).getType().equals("parking")&&list.get(i).getList() != null && list.get(i).getList().size() != 0) {
				GlobalData.tempParkList.clear();
				GlobalData.tempParkList.addAll(list.get(i).getList());
				for (int j = 0; j < list.get(i).getList().size(); j++) {
					GlobalData.tempParkList.get(j).setSelect("false");
				}
				
				park_right_layout.setVisibility(View.VISIBLE);
				parkListview.setVisibility(View.VISIBLE);
				parkAdapter = new WuYeRightAdapter(this, GlobalData.tempParkList);
				parkListview.setAdapter(parkAdapter);
			}
			
			if (list.get(i).getType().equals("parking2")&&list.get(i).getList() != null && list.get(i).getList().size() != 0) {
				GlobalData.tempParkRestList.clear();
				GlobalData.tempParkRestList.addAll(list.get(i).getList());
				for (int j = 0; j < list.get(i).getList().size(); j++) {
					GlobalData.tempParkRestList.get(j).setSelect("false");
				}
				
				park_rest_right_layout.setVisibility(View.VISIBLE);
				parkRestListview.setVisibility(View.VISIBLE);
				parkRestAdapter = new WuYeRightAdapter(this, GlobalData.tempParkRestList);
				parkRestListview.setAdapter(parkRestAdapter);
			}
			
			if (list.get(i).getType().equals("utilities")&&list.get(i).getList() != null && list.get(i).getList().size() != 0) {
				GlobalData.tempCommonList.clear();
				GlobalData.tempCommonList.addAll(list.get(i).getList());
				for (int j = 0; j < list.get(i).getList().size(); j++) {
					GlobalData.tempCommonList.get(j).setSelect("false");
				}
				common_right_layout.setVisibility(View.VISIBLE);
				commonListview.setVisibility(View.VISIBLE);
				commonAdapter = new WuYeRightAdapter(this, GlobalData.tempCommonList);
				commonListview.setAdapter(commonAdapter);
			}
			
			if (list.get(i).getType().equals("utilities2")&&list.get(i).getList() != null && list.get(i).getList().size() != 0) {
				GlobalData.tempCommonRestList.clear();
				GlobalData.tempCommonRestList.addAll(list.get(i).getList());
				for (int j = 0; j < list.get(i).getList().size(); j++) {
					GlobalData.tempCommonRestList.get(j).setSelect("false");
				}
				common_rest_right_layout.setVisibility(View.VISIBLE);
				commonRestListview.setVisibility(View.VISIBLE);
				commonRestAdapter = new WuYeRightAdapter(this, GlobalData.tempCommonRestList);
				commonRestListview.setAdapter(commonRestAdapter);
			}
			
		}
		
		// Adapters left from an earlier response still point at GlobalData lists that
		// requstRefreshData2 emptied; notifying them makes those list views redraw from the
		// current contents.
		if (wuYeAdapter != null) {
			wuYeAdapter.notifyDataSetChanged();
		}
		
		if (wuYeRestAdapter != null) {
			wuYeRestAdapter.notifyDataSetChanged();
		}
		
		if (parkAdapter != null) {
			parkAdapter.notifyDataSetChanged();
		}
		if (parkRestAdapter != null) {
			parkRestAdapter.notifyDataSetChanged();
		}

		if (commonAdapter != null) {
			commonAdapter.notifyDataSetChanged();
		}
		
		if (commonRestAdapter != null) {
			commonRestAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * 改变物业状态
	 */
	private void changeData(boolean flag) {
		// true ticks and false unticks every row of both property lists by setting select to the
		// strings "true" or "false", the form every other check in this class compares with;
		// adapters that exist are then told to redraw.
		if (flag) {
			for (int i = 0; i < GlobalData.tempWuYeList.size(); i++) {
				GlobalData.tempWuYeList.get(i).setSelect("true");
			}
			
			for (int i = 0; i < GlobalData.tempWuYeRestList.size(); i++) {
				GlobalData.tempWuYeRestList.get(i).setSelect("true");
			}
		} else {
			for (int i = 0; i < GlobalData.tempWuYeList.size(); i++) {
				GlobalData.tempWuYeList.get(i).setSelect("false");
			}
			
			for (int i = 0; i < GlobalData.tempWuYeRestList.size(); i++) {
				GlobalData.tempWuYeRestList.get(i).setSelect("false");
			}
		}
		if (wuYeAdapter != null) {
			wuYeAdapter.notifyDataSetChanged();
		}
		
		if (wuYeRestAdapter != null) {
			wuYeRestAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 改变公共费用状态
	 */
	private void changeCommonData(boolean flag) {
		// Same as changeData for the two utilities lists.
		if (flag) {
			for (int i = 0; i < GlobalData.tempCommonList.size(); i++) {
				GlobalData.tempCommonList.get(i).setSelect("true");
			}
			for (int i = 0; i < GlobalData.tempCommonRestList.size(); i++) {
				GlobalData.tempCommonRestList.get(i).setSelect("true");
			}
		} else {
			for (int i = 0; i < GlobalData.tempCommonList.size(); i++) {
				GlobalData.tempCommonList.get(i).setSelect("false");
			}
			
			for (int i = 0; i < GlobalData.tempCommonRestList.size(); i++) {
				GlobalData.tempCommonRestList.get(i).setSelect("false");
			}
		}
		if (commonAdapter != null) {
			commonAdapter.notifyDataSetChanged();
		}
		
		if (commonRestAdapter != null) {
			commonRestAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 改变车位状态
	 */
	private void changeParkData(boolean flag) {
		// Same as changeData for the two parking lists; the property header cases call it with
		// false to clear parking.
		if (flag) {
			for (int i = 0; i < GlobalData.tempParkList.size(); i++) {
				GlobalData.tempParkList.get(i).setSelect("true");
			}
			
			for (int i = 0; i < GlobalData.tempParkRestList.size(); i++) {
				GlobalData.tempParkRestList.get(i).setSelect("true");
			}
		} else {
			for (int i = 0; i < GlobalData.tempParkList.size(); i++) {
				GlobalData.tempParkList.get(i).setSelect("false");
			}
			
			for (int i = 0; i < GlobalData.tempParkRestList.size(); i++) {
				GlobalData.tempParkRestList.get(i).setSelect("false");
			}
		}
		if (parkAdapter != null) {
			parkAdapter.notifyDataSetChanged();
		}

		if (parkRestAdapter != null) {
			parkRestAdapter.notifyDataSetChanged();
		}
	}
	

	
	/**
	 * 右侧预收各列表的点击事件：选中时联动选中相关项，取消时联动取消相关项
	 */
	private void initItemClick() {
		// Row tap in the first property list. A row whose select is "false" is ticked, along with
		// every row in the two property and two utilities lists for which
		// GlobalData.comparing(this row's chargecode, that row's chargecode) is true; otherwise it
		// is unticked along with every row for which GlobalData.comparingReverse is true.
		// Afterwards the header boxes are synced, every parking row is unticked and all adapters
		// redraw.
		wuyeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				try {
					// select must be non-null; any value other than "false" takes the untick
					// branch.
					if (GlobalData.tempWuYeList.get(position).getSelect().equals("false")) {
						
						GlobalData.tempWuYeList.get(position).setSelect("true");
						// 选中物业
						for (int i = 0; i < GlobalData.tempWuYeList.size(); i++) {
							System.out.println(" 比较大小 " + GlobalData.comparing(
									GlobalData.tempWuYeList.get(position).getChargecode(),
									GlobalData.tempWuYeList.get(i).getChargecode())
									);
							// The tapped row was ticked above, so it stays ticked whatever
							// comparing returns for it.
							if (GlobalData.comparing(GlobalData.tempWuYeList.get(position).getChargecode(),
									GlobalData.tempWuYeList.get(i).getChargecode())) {
								GlobalData.tempWuYeList.get(i).setSelect("true");
							}
							System.out.println(" GlobalData.tempWuYeList == " + GlobalData.tempWuYeList);
						}
						
						for (int i = 0; i < GlobalData.tempWuYeRestList.size(); i++) {
							if (GlobalData.comparing(GlobalData.tempWuYeList.get(position).getChargecode(),
									GlobalData.tempWuYeRestList.get(i).getChargecode())) {
								GlobalData.tempWuYeRestList.get(i).setSelect("true");
							}
						}
						
						for (int i = 0; i < GlobalData.tempCommonList.size(); i++) {
							if (GlobalData.comparing(GlobalData.tempWuYeList.get(position).getChargecode(),
									GlobalData.tempCommonList.get(i).getChargecode())) {
								GlobalData.tempCommonList.get(i).setSelect("true");
							}
						}
						
						for (int i = 0; i < GlobalData.tempCommonRestList.size(); i++) {
							if (GlobalData.comparing(GlobalData.tempWuYeList.get(position).getChargecode(),
									GlobalData.tempCommonRestList.get(i).getChargecode())) {
								GlobalData.tempCommonRestList.get(i).setSelect("true");
							}
						}
						

						
						
					} else {
						// 取消选中，联动取消相关项
						GlobalData.tempWuYeList.get(position).setSelect("false");
						// The header box is cleared at once; the sync loops below set it again
						// from the rows.
						check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_normal);
						for (int i = 0; i < GlobalData.tempWuYeList.size(); i++) {
							System.out.println(" 反向大小 -- " + GlobalData.comparingReverse(
									GlobalData.tempWuYeList.get(position).getChargecode(),
									GlobalData.tempWuYeList.get(i).getChargecode())
									);
							// The tapped row was unticked above and stays unticked whatever
							// comparingReverse returns.
							if (GlobalData.comparingReverse(GlobalData.tempWuYeList.get(position).getChargecode(),
									GlobalData.tempWuYeList.get(i).getChargecode())) {
								GlobalData.tempWuYeList.get(i).setSelect("false");
							}
						}
						
						for (int i = 0; i < GlobalData.tempWuYeRestList.size(); i++) {
							if (GlobalData.comparingReverse(GlobalData.tempWuYeList.get(position).getChargecode(),
									GlobalData.tempWuYeRestList.get(i).getChargecode())) {
								GlobalData.tempWuYeRestList.get(i).setSelect("false");
							}
						}
						
						for (int i = 0; i < GlobalData.tempCommonList.size(); i++) {
							if (GlobalData.comparingReverse(GlobalData.tempWuYeList.get(position).getChargecode(),
									GlobalData.tempCommonList.get(i).getChargecode())) {
								GlobalData.tempCommonList.get(i).setSelect("false");
							}
						}
						
						for (int i = 0; i < GlobalData.tempCommonRestList.size(); i++) {
							if (GlobalData.comparingReverse(GlobalData.tempWuYeList.get(position).getChargecode(),
									GlobalData.tempCommonRestList.get(i).getChargecode())) {
								GlobalData.tempCommonRestList.get(i).setSelect("false");
							}
						}
					}
					
					
					
					// Each sync loop sets its header box on every row, so the box ends showing the
					// state of the list's last row, and an empty list leaves the box as it was.
					// Example: rows with select true then false leave the box normal.
					for (int i = 0; i < GlobalData.tempWuYeList.size(); i++) {
						
						if (GlobalData.tempWuYeList.get(i).getSelect().equals("true")) {
							check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
						
					}
					
					for (int i = 0; i < GlobalData.tempWuYeRestList.size(); i++) {
						if (GlobalData.tempWuYeRestList.get(i).getSelect().equals("true")) {
							check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
					}

					for (int i = 0; i < GlobalData.tempCommonList.size(); i++) {
						
						if (GlobalData.tempCommonList.get(i).getSelect().equals("true")) {
							check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
						
					}
					
					for (int i = 0; i < GlobalData.tempCommonRestList.size(); i++) {
						
						if (GlobalData.tempCommonRestList.get(i).getSelect().equals("true")) {
							check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
						
					}
					
					
					// Any tap on a property row drops every parking pick and both parking boxes,
					// keeping parking apart from the other groups.
					check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					
					if (GlobalData.tempParkList != null && GlobalData.tempParkList.size() != 0) {
						for (int j = 0; j < GlobalData.tempParkList.size(); j++) {
							GlobalData.tempParkList.get(j).setSelect("false");
						}
					}
					
					if (GlobalData.tempParkRestList != null && GlobalData.tempParkRestList.size() != 0) {
						for (int j = 0; j < GlobalData.tempParkRestList.size(); j++) {
							GlobalData.tempParkRestList.get(j).setSelect("false");
						}
					}


					// All six adapters redraw because ticks may have spread across four lists and
					// parking was cleared.
					if (parkAdapter != null) {
						parkAdapter.notifyDataSetChanged();
					}
					if (parkRestAdapter!= null) {
						parkRestAdapter.notifyDataSetChanged();
					}
					
				
				
					if (wuYeAdapter != null) {
						wuYeAdapter.notifyDataSetChanged();
					}
					
					
					if (wuYeRestAdapter != null) {
						wuYeRestAdapter.notifyDataSetChanged();
					}
				
					
					
					if (commonAdapter != null) {
						commonAdapter.notifyDataSetChanged();
					}
					
					
					if (commonRestAdapter != null) {
						commonRestAdapter.notifyDataSetChanged();
					}
				
				
					
				}catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}

			}

		});
		
		// Row tap in the second property list; same rules as the first property list, with this
		// list's row as the source of the chargecode comparisons.
		wuyeRestListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					if (GlobalData.tempWuYeRestList.get(position).getSelect().equals("false")) {
						
						GlobalData.tempWuYeRestList.get(position).setSelect("true");
						// 选中物业
						for (int i = 0; i < GlobalData.tempWuYeList.size(); i++) {
							if (GlobalData.comparing(GlobalData.tempWuYeRestList.get(position).getChargecode(),
									GlobalData.tempWuYeList.get(i).getChargecode())) {
								GlobalData.tempWuYeList.get(i).setSelect("true");
							}
						}
						
						for (int i = 0; i < GlobalData.tempWuYeRestList.size(); i++) {
							if (GlobalData.comparing(GlobalData.tempWuYeRestList.get(position).getChargecode(),
									GlobalData.tempWuYeRestList.get(i).getChargecode())) {
								GlobalData.tempWuYeRestList.get(i).setSelect("true");
							}
						}
						
						for (int i = 0; i < GlobalData.tempCommonList.size(); i++) {
							if (GlobalData.comparing(GlobalData.tempWuYeRestList.get(position).getChargecode(),
									GlobalData.tempCommonList.get(i).getChargecode())) {
								GlobalData.tempCommonList.get(i).setSelect("true");
							}
						}
						
						for (int i = 0; i < GlobalData.tempCommonRestList.size(); i++) {
							if (GlobalData.comparing(GlobalData.tempWuYeRestList.get(position).getChargecode(),
									GlobalData.tempCommonRestList.get(i).getChargecode())) {
								GlobalData.tempCommonRestList.get(i).setSelect("true");
							}
						}
						
					} else {
						// 取消选中，联动取消相关项
						GlobalData.tempWuYeRestList.get(position).setSelect("false");
						// Only this list's header box is cleared before the sync loops recompute
						// all four.
						check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
						for (int i = 0; i < GlobalData.tempWuYeList.size(); i++) {
							if (GlobalData.comparingReverse(GlobalData.tempWuYeRestList.get(position).getChargecode(),
									GlobalData.tempWuYeList.get(i).getChargecode())) {
								GlobalData.tempWuYeList.get(i).setSelect("false");
							}
						}
						
						for (int i = 0; i < GlobalData.tempWuYeRestList.size(); i++) {
							if (GlobalData.comparingReverse(GlobalData.tempWuYeRestList.get(position).getChargecode(),
									GlobalData.tempWuYeRestList.get(i).getChargecode())) {
								GlobalData.tempWuYeRestList.get(i).setSelect("false");
							}
						}
						
						for (int i = 0; i < GlobalData.tempCommonList.size(); i++) {
							if (GlobalData.comparingReverse(GlobalData.tempWuYeRestList.get(position).getChargecode(),
									GlobalData.tempCommonList.get(i).getChargecode())) {
								GlobalData.tempCommonList.get(i).setSelect("false");
							}
						}
						
						for (int i = 0; i < GlobalData.tempCommonRestList.size(); i++) {
							if (GlobalData.comparingReverse(GlobalData.tempWuYeRestList.get(position).getChargecode(),
									GlobalData.tempCommonRestList.get(i).getChargecode())) {
								GlobalData.tempCommonRestList.get(i).setSelect("false");
							}
						}
					}
					
					
					
					for (int i = 0; i < GlobalData.tempWuYeList.size(); i++) {
						
						if (GlobalData.tempWuYeList.get(i).getSelect().equals("true")) {
							check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
						
					}
					
					for (int i = 0; i < GlobalData.tempWuYeRestList.size(); i++) {
						if (GlobalData.tempWuYeRestList.get(i).getSelect().equals("true")) {
							check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
					}

					for (int i = 0; i < GlobalData.tempCommonList.size(); i++) {
						
						if (GlobalData.tempCommonList.get(i).getSelect().equals("true")) {
							check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
						
					}
					
					for (int i = 0; i < GlobalData.tempCommonRestList.size(); i++) {
						
						if (GlobalData.tempCommonRestList.get(i).getSelect().equals("true")) {
							check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
						
					}
					
					
					check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					
					for (int j = 0; j < GlobalData.tempParkList.size(); j++) {
						GlobalData.tempParkList.get(j).setSelect("false");
					}
					for (int j = 0; j < GlobalData.tempParkRestList.size(); j++) {
						GlobalData.tempParkRestList.get(j).setSelect("false");
					}

					if (parkAdapter != null) {
						parkAdapter.notifyDataSetChanged();
					}
					if (parkRestAdapter!= null) {
						parkRestAdapter.notifyDataSetChanged();
					}
					
				
					
					if (wuYeAdapter != null) {
						wuYeAdapter.notifyDataSetChanged();
					}
					
					
					if (wuYeRestAdapter != null) {
						wuYeRestAdapter.notifyDataSetChanged();
					}
				
					
					
					if (commonAdapter != null) {
						commonAdapter.notifyDataSetChanged();
					}
					
					
					if (commonRestAdapter != null) {
						commonRestAdapter.notifyDataSetChanged();
					}
				
					
				}catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}


			}

		});
		
		// Row tap in the first utilities list: it ticks or unticks matching rows across the same
		// four lists as the property listeners, so property and utilities picks spread into each
		// other through the comparisons, and parking is cleared.
		commonListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try{
					
				if (GlobalData.tempCommonList.get(position).getSelect().equals("false")) {
					
					GlobalData.tempCommonList.get(position).setSelect("true");
					// 选中公共费
					for (int i = 0; i < GlobalData.tempWuYeList.size(); i++) {
						if (GlobalData.comparing(GlobalData.tempCommonList.get(position).getChargecode(),
								GlobalData.tempWuYeList.get(i).getChargecode())) {
							GlobalData.tempWuYeList.get(i).setSelect("true");
						}
					}
					
					for (int i = 0; i < GlobalData.tempWuYeRestList.size(); i++) {
						if (GlobalData.comparing(GlobalData.tempCommonList.get(position).getChargecode(),
								GlobalData.tempWuYeRestList.get(i).getChargecode())) {
							GlobalData.tempWuYeRestList.get(i).setSelect("true");
						}
					}
					
					for (int i = 0; i < GlobalData.tempCommonList.size(); i++) {
						if (GlobalData.comparing(GlobalData.tempCommonList.get(position).getChargecode(),
								GlobalData.tempCommonList.get(i).getChargecode())) {
							GlobalData.tempCommonList.get(i).setSelect("true");
						}
					}
					
					for (int i = 0; i < GlobalData.tempCommonRestList.size(); i++) {
						if (GlobalData.comparing(GlobalData.tempCommonList.get(position).getChargecode(),
								GlobalData.tempCommonRestList.get(i).getChargecode())) {
							GlobalData.tempCommonRestList.get(i).setSelect("true");
						}
					}

					
				} else {
					// 取消选中，联动取消相关项
					GlobalData.tempCommonList.get(position).setSelect("false");
					check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_normal);
					for (int i = 0; i < GlobalData.tempWuYeList.size(); i++) {
						if (GlobalData.comparingReverse(GlobalData.tempCommonList.get(position).getChargecode(),
								GlobalData.tempWuYeList.get(i).getChargecode())) {
							GlobalData.tempWuYeList.get(i).setSelect("false");
						}
					}
					
					for (int i = 0; i < GlobalData.tempWuYeRestList.size(); i++) {
						if (GlobalData.comparingReverse(GlobalData.tempCommonList.get(position).getChargecode(),
								GlobalData.tempWuYeRestList.get(i).getChargecode())) {
							GlobalData.tempWuYeRestList.get(i).setSelect("false");
						}
					}
					
					for (int i = 0; i < GlobalData.tempCommonList.size(); i++) {
						if (GlobalData.comparingReverse(GlobalData.tempCommonList.get(position).getChargecode(),
								GlobalData.tempCommonList.get(i).getChargecode())) {
							GlobalData.tempCommonList.get(i).setSelect("false");
						}
					}
					
					for (int i = 0; i < GlobalData.tempCommonRestList.size(); i++) {
						if (GlobalData.comparingReverse(GlobalData.tempCommonList.get(position).getChargecode(),
								GlobalData.tempCommonRestList.get(i).getChargecode())) {
							GlobalData.tempCommonRestList.get(i).setSelect("false");
						}
					}
				}
				
				for (int i = 0; i < GlobalData.tempWuYeList.size(); i++) {
					
					if (GlobalData.tempWuYeList.get(i).getSelect().equals("true")) {
						check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_select);;
					}else{
						check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					}
					
				}
				
				for (int i = 0; i < GlobalData.tempWuYeRestList.size(); i++) {
					if (GlobalData.tempWuYeRestList.get(i).getSelect().equals("true")) {
						check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);;
					}else{
						check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					}
				}

				for (int i = 0; i < GlobalData.tempCommonList.size(); i++) {
					
					if (GlobalData.tempCommonList.get(i).getSelect().equals("true")) {
						check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_select);;
					}else{
						check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					}
					
				}
				
				for (int i = 0; i < GlobalData.tempCommonRestList.size(); i++) {
					
					if (GlobalData.tempCommonRestList.get(i).getSelect().equals("true")) {
						check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);;
					}else{
						check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					}
					
				}
				
				
				check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
				check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
				
				for (int j = 0; j < GlobalData.tempParkList.size(); j++) {
					GlobalData.tempParkList.get(j).setSelect("false");
				}
				for (int j = 0; j < GlobalData.tempParkRestList.size(); j++) {
					GlobalData.tempParkRestList.get(j).setSelect("false");
				}

				if (parkAdapter != null) {
					parkAdapter.notifyDataSetChanged();
				}
				if (parkRestAdapter!= null) {
					parkRestAdapter.notifyDataSetChanged();
				}
				
			
				
				if (wuYeAdapter != null) {
					wuYeAdapter.notifyDataSetChanged();
				}
				
				
				if (wuYeRestAdapter != null) {
					wuYeRestAdapter.notifyDataSetChanged();
				}
			
				
				
				if (commonAdapter != null) {
					commonAdapter.notifyDataSetChanged();
				}
				
				
				if (commonRestAdapter != null) {
					commonRestAdapter.notifyDataSetChanged();
				}
				}catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
				
			}

		});
		
		
		// Row tap in the second utilities list; same rules as the first utilities list, with this
		// row as the comparison source.
		commonRestListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					if (GlobalData.tempCommonRestList.get(position).getSelect().equals("false")) {
						
						GlobalData.tempCommonRestList.get(position).setSelect("true");
						// 选中公共费
						for (int i = 0; i < GlobalData.tempWuYeList.size(); i++) {
							if (GlobalData.comparing(GlobalData.tempCommonRestList.get(position).getChargecode(),
									GlobalData.tempWuYeList.get(i).getChargecode())) {
								GlobalData.tempWuYeList.get(i).setSelect("true");
							}
						}
						
						for (int i = 0; i < GlobalData.tempWuYeRestList.size(); i++) {
							if (GlobalData.comparing(GlobalData.tempCommonRestList.get(position).getChargecode(),
									GlobalData.tempWuYeRestList.get(i).getChargecode())) {
								GlobalData.tempWuYeRestList.get(i).setSelect("true");
							}
						}
						
						for (int i = 0; i < GlobalData.tempCommonList.size(); i++) {
							if (GlobalData.comparing(GlobalData.tempCommonRestList.get(position).getChargecode(),
									GlobalData.tempCommonList.get(i).getChargecode())) {
								GlobalData.tempCommonList.get(i).setSelect("true");
							}
						}
						
						for (int i = 0; i < GlobalData.tempCommonRestList.size(); i++) {
							if (GlobalData.comparing(GlobalData.tempCommonRestList.get(position).getChargecode(),
									GlobalData.tempCommonRestList.get(i).getChargecode())) {
								GlobalData.tempCommonRestList.get(i).setSelect("true");
							}
						}
						
					} else {
						// 取消选中，联动取消相关项
						GlobalData.tempCommonRestList.get(position).setSelect("false");
						check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
						for (int i = 0; i < GlobalData.tempWuYeList.size(); i++) {
							if (GlobalData.comparingReverse(GlobalData.tempCommonRestList.get(position).getChargecode(),
									GlobalData.tempWuYeList.get(i).getChargecode())) {
								GlobalData.tempWuYeList.get(i).setSelect("false");
							}
						}
						
						for (int i = 0; i < GlobalData.tempWuYeRestList.size(); i++) {
							if (GlobalData.comparingReverse(GlobalData.tempCommonRestList.get(position).getChargecode(),
									GlobalData.tempWuYeRestList.get(i).getChargecode())) {
								GlobalData.tempWuYeRestList.get(i).setSelect("false");
							}
						}
						
						for (int i = 0; i < GlobalData.tempCommonList.size(); i++) {
							if (GlobalData.comparingReverse(GlobalData.tempCommonRestList.get(position).getChargecode(),
									GlobalData.tempCommonList.get(i).getChargecode())) {
								GlobalData.tempCommonList.get(i).setSelect("false");
							}
						}
						
						for (int i = 0; i < GlobalData.tempCommonRestList.size(); i++) {
							if (GlobalData.comparingReverse(GlobalData.tempCommonRestList.get(position).getChargecode(),
									GlobalData.tempCommonRestList.get(i).getChargecode())) {
								GlobalData.tempCommonRestList.get(i).setSelect("false");
							}
						}
					}
					
					
					
					for (int i = 0; i < GlobalData.tempWuYeList.size(); i++) {
						
						if (GlobalData.tempWuYeList.get(i).getSelect().equals("true")) {
							check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
						
					}
					
					for (int i = 0; i < GlobalData.tempWuYeRestList.size(); i++) {
						if (GlobalData.tempWuYeRestList.get(i).getSelect().equals("true")) {
							check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
					}

					for (int i = 0; i < GlobalData.tempCommonList.size(); i++) {
						
						if (GlobalData.tempCommonList.get(i).getSelect().equals("true")) {
							check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
						
					}
					
					for (int i = 0; i < GlobalData.tempCommonRestList.size(); i++) {
						
						if (GlobalData.tempCommonRestList.get(i).getSelect().equals("true")) {
							check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
						
					}
					
					
					check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					
					for (int j = 0; j < GlobalData.tempParkList.size(); j++) {
						GlobalData.tempParkList.get(j).setSelect("false");
					}
					for (int j = 0; j < GlobalData.tempParkRestList.size(); j++) {
						GlobalData.tempParkRestList.get(j).setSelect("false");
					}

					if (parkAdapter != null) {
						parkAdapter.notifyDataSetChanged();
					}
					if (parkRestAdapter!= null) {
						parkRestAdapter.notifyDataSetChanged();
					}
					
				
					
					if (wuYeAdapter != null) {
						wuYeAdapter.notifyDataSetChanged();
					}
					
					
					if (wuYeRestAdapter != null) {
						wuYeRestAdapter.notifyDataSetChanged();
					}
				
					
					
					if (commonAdapter != null) {
						commonAdapter.notifyDataSetChanged();
					}
					
					
					if (commonRestAdapter != null) {
						commonRestAdapter.notifyDataSetChanged();
					}
					
				}catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}


			}

		});
		
		// Row tap in the first parking list. Ticking spreads to rows of both parking lists for
		// which GlobalData.comparing is true, unticking to those for which comparingReverse is
		// true. Either way every property and utilities row and box is cleared, the reverse of
		// what the property and utilities listeners do to parking.
		parkListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					if (GlobalData.tempParkList.get(position).getSelect().equals("false")) {
						
						GlobalData.tempParkList.get(position).setSelect("true");
						// 选中车位
						for (int i = 0; i < GlobalData.tempParkList.size(); i++) {
							if (GlobalData.comparing(GlobalData.tempParkList.get(position).getChargecode(),
									GlobalData.tempParkList.get(i).getChargecode())) {
								GlobalData.tempParkList.get(i).setSelect("true");
							}
						}
						
						for (int i = 0; i < GlobalData.tempParkRestList.size(); i++) {
							if (GlobalData.comparing(GlobalData.tempParkList.get(position).getChargecode(),
									GlobalData.tempParkRestList.get(i).getChargecode())) {
								GlobalData.tempParkRestList.get(i).setSelect("true");
							}
						}
						
						// Both parking boxes are set here and parkRightFlag becomes false so the
						// next header tap unticks; the sync loops below may still reset a box from
						// its list's last row.
						check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_select);
						check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);
						parkRightFlag = false;
					
					} else {
						// 取消选中，联动取消相关项
						GlobalData.tempParkList.get(position).setSelect("false");
						// Both boxes are cleared before the sync loops recompute them;
						// parkRightFlag keeps its value in this branch.
						check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_normal);
						check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
						for (int i = 0; i < GlobalData.tempParkList.size(); i++) {
								if (GlobalData.comparingReverse(GlobalData.tempParkList.get(position).getChargecode(),
										GlobalData.tempParkList.get(i).getChargecode())) {
									GlobalData.tempParkList.get(i).setSelect("false");
								}
							}
							
							for (int i = 0; i < GlobalData.tempParkRestList.size(); i++) {
								if (GlobalData.comparingReverse(GlobalData.tempParkList.get(position).getChargecode(),
										GlobalData.tempParkRestList.get(i).getChargecode())) {
									GlobalData.tempParkRestList.get(i).setSelect("false");
								}
							}
						
					}
					
					
					
					for (int i = 0; i < GlobalData.tempParkList.size(); i++) {
						
						if (GlobalData.tempParkList.get(i).getSelect().equals("true")) {
							check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
						
					}
					
					for (int i = 0; i < GlobalData.tempParkRestList.size(); i++) {
						if (GlobalData.tempParkRestList.get(i).getSelect().equals("true")) {
							check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
					}

					
					// Whatever the tap did, the property and utilities boxes and rows are cleared.
					check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					
					
					check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					
					for (int j = 0; j < GlobalData.tempWuYeList.size(); j++) {
						GlobalData.tempWuYeList.get(j).setSelect("false");
					}
					for (int j = 0; j < GlobalData.tempWuYeRestList.size(); j++) {
						GlobalData.tempWuYeRestList.get(j).setSelect("false");
					}
					
					for (int j = 0; j < GlobalData.tempCommonList.size(); j++) {
						GlobalData.tempCommonList.get(j).setSelect("false");
					}
					for (int j = 0; j < GlobalData.tempCommonRestList.size(); j++) {
						GlobalData.tempCommonRestList.get(j).setSelect("false");
					}

					if (wuYeAdapter != null) {
						wuYeAdapter.notifyDataSetChanged();
					}
					
					if (wuYeRestAdapter != null) {
						wuYeRestAdapter.notifyDataSetChanged();
					}
				
					
					
					if (commonAdapter != null) {
						commonAdapter.notifyDataSetChanged();
					}
					
					
					if (commonRestAdapter != null) {
						commonRestAdapter.notifyDataSetChanged();
					}
				
					
					if (parkAdapter != null) {
						parkAdapter.notifyDataSetChanged();
					}
					if (parkRestAdapter!= null) {
						parkRestAdapter.notifyDataSetChanged();
					}
					
				}catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}


			}

		});
		
		// Row tap in the second parking list; like the first parking list, except that ticking
		// does not set the boxes or parkRightFlag directly and unticking clears only this list's
		// box first.
		parkRestListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					if (GlobalData.tempParkRestList.get(position).getSelect().equals("false")) {
						
						GlobalData.tempParkRestList.get(position).setSelect("true");
						// 选中车位
						for (int i = 0; i < GlobalData.tempParkList.size(); i++) {
							if (GlobalData.comparing(GlobalData.tempParkRestList.get(position).getChargecode(),
									GlobalData.tempParkList.get(i).getChargecode())) {
								GlobalData.tempParkList.get(i).setSelect("true");
							}
						}
						
						for (int i = 0; i < GlobalData.tempParkRestList.size(); i++) {
							if (GlobalData.comparing(GlobalData.tempParkRestList.get(position).getChargecode(),
									GlobalData.tempParkRestList.get(i).getChargecode())) {
								GlobalData.tempParkRestList.get(i).setSelect("true");
							}
						}
						
					} else {
						// 取消选中，联动取消相关项
						GlobalData.tempParkRestList.get(position).setSelect("false");
						check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);
						for (int i = 0; i < GlobalData.tempParkList.size(); i++) {
							if (GlobalData.comparingReverse(GlobalData.tempParkRestList.get(position).getChargecode(),
									GlobalData.tempParkList.get(i).getChargecode())) {
								GlobalData.tempParkList.get(i).setSelect("false");
							}
						}
						
						for (int i = 0; i < GlobalData.tempParkRestList.size(); i++) {
							if (GlobalData.comparingReverse(GlobalData.tempParkRestList.get(position).getChargecode(),
									GlobalData.tempParkRestList.get(i).getChargecode())) {
								GlobalData.tempParkRestList.get(i).setSelect("false");
							}
						}
						
					}
					
					
					
					for (int i = 0; i < GlobalData.tempParkList.size(); i++) {
						
						if (GlobalData.tempParkList.get(i).getSelect().equals("true")) {
							check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_park_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
						
					}
					
					for (int i = 0; i < GlobalData.tempParkRestList.size(); i++) {
						if (GlobalData.tempParkRestList.get(i).getSelect().equals("true")) {
							check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_select);;
						}else{
							check_box_park_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
						}
					}

					
					check_box_common_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					check_box_common_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					
					
					check_box_wuye_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					check_box_wuye_rest_right.setBackgroundResource(R.drawable.com_checkbox_normal);;
					
					for (int j = 0; j < GlobalData.tempWuYeList.size(); j++) {
						GlobalData.tempWuYeList.get(j).setSelect("false");
					}
					for (int j = 0; j < GlobalData.tempWuYeRestList.size(); j++) {
						GlobalData.tempWuYeRestList.get(j).setSelect("false");
					}
					
					for (int j = 0; j < GlobalData.tempCommonList.size(); j++) {
						GlobalData.tempCommonList.get(j).setSelect("false");
					}
					for (int j = 0; j < GlobalData.tempCommonRestList.size(); j++) {
						GlobalData.tempCommonRestList.get(j).setSelect("false");
					}

					if (wuYeAdapter != null) {
						wuYeAdapter.notifyDataSetChanged();
					}
					
					if (wuYeRestAdapter != null) {
						wuYeRestAdapter.notifyDataSetChanged();
					}
				
					
					
					if (commonAdapter != null) {
						commonAdapter.notifyDataSetChanged();
					}
					
					
					if (commonRestAdapter != null) {
						commonRestAdapter.notifyDataSetChanged();
					}
				
					
					if (parkAdapter != null) {
						parkAdapter.notifyDataSetChanged();
					}
					if (parkRestAdapter!= null) {
						parkRestAdapter.notifyDataSetChanged();
					}
					
				}catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}

			}

		});

	}
	/**
	 * 左边的应收物业，公共费拼接
	 */
	private ArrayList<NewPayMentBean> yinshouSelectList;// 应收
	// Parking rows picked on the left tab, kept apart from yinshouSelectList until the order
	// button merges them.
	private ArrayList<NewPayMentBean> yinshouParkSelectList;// 应收停车位

	// Rebuilds yinshouSelectList from yinshouList with the rows whose chargeid is property,
	// property2, utilities or utilities2, in response order. Example: rows parking, property,
	// utilities2 give property, utilities2. getChargeid() must not be null, and the four checks
	// are exclusive, so each row is added at most once.
	private void leftDataAdd() {
		yinshouSelectList.clear();
		if (yinshouList != null && yinshouList.size() != 0) {
			for (int i = 0; i < yinshouList.size(); i++) {
				if (yinshouList.get(i).getChargeid().equals("property")) {
					yinshouSelectList.add(yinshouList.get(i));
				}
				if (yinshouList.get(i).getChargeid().equals("property2")) {
					yinshouSelectList.add(yinshouList.get(i));
				}
				if (yinshouList.get(i).getChargeid().equals("utilities")) {
					yinshouSelectList.add(yinshouList.get(i));
				}
				if (yinshouList.get(i).getChargeid().equals("utilities2")) {
					yinshouSelectList.add(yinshouList.get(i));
				}
			}
		}
	}

	/**
	 * 左边的应收停车位拼接
	 */
	private void leftParkDataAdd() {
		// Same for the parking and parking2 rows into yinshouParkSelectList. Example: rows
		// property, parking2 give parking2.
		yinshouParkSelectList.clear();
		if (yinshouList != null && yinshouList.size() != 0) {
			for (int i = 0; i < yinshouList.size(); i++) {
				if (yinshouList.get(i).getChargeid().equals("parking")) {
					yinshouParkSelectList.add(yinshouList.get(i));
				}
				
				if (yinshouList.get(i).getChargeid().equals("parking2")) {
					yinshouParkSelectList.add(yinshouList.get(i));
				}
			}
		}
	}

	/**
	 * 去掉左侧的
	 */
	private void leftDataRemoved() {
		// Clears the property and utilities picks only while parkFlag is true; the property and
		// utilities cases set parkFlag to true before calling this, while the parking cases call
		// it with parkFlag unchanged.
		if (parkFlag) {
			yinshouSelectList.clear();
		}
	}

	/**
	 * 删除停车位数据
	 */
	private void leftParkDataRemoved() {
		// Clears the parking picks with no condition.
		yinshouParkSelectList.clear();
	}

	/**
	 * 右侧生成order数据
	 */
	private ArrayList<PayUid> yushouSelectList;// 预收

	// Builds yushouSelectList with one PayUid per row whose select is "true", going through the
	// property, second property, utilities, second utilities, parking and second parking lists in
	// that order. Example: two ticked property rows and one ticked utilities row give three uids
	// in that order. select must be non-null on every row.
	private void rightDataSelete() {
		yushouSelectList.clear();
		if (GlobalData.tempWuYeList != null && GlobalData.tempWuYeList.size() != 0) {
			for (int i = 0; i < GlobalData.tempWuYeList.size(); i++) {
				if (GlobalData.tempWuYeList.get(i).getSelect().equals("true")) {
					PayUid pud = new PayUid();
					pud.setUid(GlobalData.tempWuYeList.get(i).getUid());
					yushouSelectList.add(pud);
				}
			}
		}
		
		if (GlobalData.tempWuYeRestList != null && GlobalData.tempWuYeRestList.size() != 0) {
			for (int i = 0; i < GlobalData.tempWuYeRestList.size(); i++) {
				if (GlobalData.tempWuYeRestList.get(i).getSelect().equals("true")) {
					PayUid pud = new PayUid();
					pud.setUid(GlobalData.tempWuYeRestList.get(i).getUid());
					yushouSelectList.add(pud);
				}
			}
		}
		
		if (GlobalData.tempCommonList != null && GlobalData.tempCommonList.size() != 0) {
		for (int i = 0; i < GlobalData.tempCommonList.size(); i++) {
			if (GlobalData.tempCommonList.get(i).getSelect().equals("true")) {
				PayUid pud = new PayUid();
				pud.setUid(GlobalData.tempCommonList.get(i).getUid());
				yushouSelectList.add(pud);
			}
		}
		}
		
		if (GlobalData.tempCommonRestList != null && GlobalData.tempCommonRestList.size() != 0) {
			for (int i = 0; i < GlobalData.tempCommonRestList.size(); i++) {
				if (GlobalData.tempCommonRestList.get(i).getSelect().equals("true")) {
					PayUid pud = new PayUid();
					pud.setUid(GlobalData.tempCommonRestList.get(i).getUid());
					yushouSelectList.add(pud);
				}
			}
		}
		
		if (GlobalData.tempParkList != null && GlobalData.tempParkList.size() != 0) {
			for (int i = 0; i < GlobalData.tempParkList.size(); i++) {
				if (GlobalData.tempParkList.get(i).getSelect().equals("true")) {
					PayUid pud = new PayUid();
					pud.setUid(GlobalData.tempParkList.get(i).getUid());
					yushouSelectList.add(pud);
				}
			}
		}
		
		if (GlobalData.tempParkRestList != null && GlobalData.tempParkRestList.size() != 0) {
			for (int i = 0; i < GlobalData.tempParkRestList.size(); i++) {
				if (GlobalData.tempParkRestList.get(i).getSelect().equals("true")) {
					PayUid pud = new PayUid();
					pud.setUid(GlobalData.tempParkRestList.get(i).getUid());
					yushouSelectList.add(pud);
				}
			}
		}
		
		
		// Writes the six lists and the result to standard output.
		System.out.println(" GlobalData.tempWuYeList == " + GlobalData.tempWuYeList );
		System.out.println(" GlobalData.tempWuYeRestList == " + GlobalData.tempWuYeRestList);
		System.out.println(" GlobalData.tempCommonList == " + GlobalData.tempCommonList );
		System.out.println(" GlobalData.tempCommonRestList == " + GlobalData.tempCommonRestList);
		System.out.println(" GlobalData.tempParkList == " + GlobalData.tempParkList);
		System.out.println(" GlobalData.tempParkRestList == " + GlobalData.tempParkRestList);
		System.out.println(" yushouSelectList 预收== " + yushouSelectList);
	}

	// 默认弹窗宽度
	private static int default_width = 160;

	// Opens the house picker. A tap stores the house name and code, marks only the tapped house as
	// selected in both the adapter's list and houseList2, closes the dialog and, 500 ms later,
	// requests the current tab's data for the new houseCode.
	private void showDialogLists(final List<HouseEntity> houseList2, String title) {
		// default_width is handed to the DefineDialog constructor, and the title argument becomes
		// the dialog heading.
		final Dialog dialog = new DefineDialog(this, R.style.customDialog, default_width);
		View sudokulistView = LayoutInflater.from(this).inflate(R.layout.customdialog, null);

		TextView mTitle = (TextView) sudokulistView.findViewById(R.id.title);

		ListView mlv = (ListView) sudokulistView.findViewById(R.id.listView1);
		final ChooseHouseAdapterTwo cdAdapter = new ChooseHouseAdapterTwo(this, houseList2);

		mTitle.setText(title);

		mlv.setAdapter(cdAdapter);
		mlv.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				houseBuinessTxts.setText(houseList2.get(position).getHousename());
				houseCode = houseList2.get(position).getHousecode();
				dialog.cancel();

				ChooseHouseAdapterTwo adapter = (ChooseHouseAdapterTwo) parent.getAdapter();

				final List<HouseEntity> flagLable = adapter.getList();

				// The loop indexes houseList2 by the adapter list's positions, so it must be at
				// least as long. Example: with three houses and position 1, indexes 0 and 2 get
				// false and index 1 gets true in both lists.
				for (int i = 0; i < flagLable.size(); i++) {
					if (i == position) {
						flagLable.get(i).setSelect(true);
						houseList2.get(i).setSelect(true);

					} else {
						flagLable.get(i).setSelect(false);
						houseList2.get(i).setSelect(false);
					}
				}
				cdAdapter.notifyDataSetChanged();
				dialog.cancel();
				// newppayHandler serves only as a poster on its thread here; the runnable reads
				// payType and houseCode when it runs, so a tab switch or another pick within the
				// 500 ms decides what is requested.
				newppayHandler.postDelayed(new Runnable() {
					public void run() {
						if ("left".equals(payType)) {
							requstRefreshData(houseCode);
						} else if ("right".equals(payType)) {
							requstRefreshData2(houseCode);
						}

					};
				}, 500);

			}
		});

		// The inflated customdialog view holds the title and the house list set up above.
		dialog.setContentView(sudokulistView);
		dialog.show();

	}

	// The hidden test view found in init.
	private TextView mTest;
}
