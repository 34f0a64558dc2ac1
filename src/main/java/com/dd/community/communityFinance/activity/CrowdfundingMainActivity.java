/*
 * Drives a three-tab community-finance screen. Tab 2, the starting tab, lists bank financial
 * products; tab 1 lists crowdfunding projects; tab 3 shows a loan application form or a way to
 * view existing loans. The tab is held in the flag string and read through getRadioGrup, and
 * requstRefreshData uses it to pick which HttpConn call and which response Handler serve a
 * request. Filter, sort and paging state lives in the shared commonParams and commonCrowdParams
 * lists, which changeParam edits in place before each new pair is added. A photo for the loan form
 * passes through a camera screen, a crop screen, Base64 encoding and an upload, handed on by
 * onActivityResult and Handlers.
 */
package com.dd.community.communityFinance.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.base.deal.images.CropImageActivity;
import com.dd.community.business.base.regist.TakePhotoActivity;
import com.dd.community.communityFinance.adapter.BankFinancialAdapter;
import com.dd.community.communityFinance.adapter.CrowdfundingProjectAdapter;
import com.dd.community.communityFinance.adapter.Myadapter2;
import com.dd.community.adapter.NewCustomDialogAdapter;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.conn.HttpConnForImage;
import com.dd.community.communityFinance.entity.BankFinancialEntity;
import com.dd.community.communityFinance.entity.CrowdfundingProjectEntity;
import com.dd.community.communityFinance.network.NetworkService;
import com.dd.community.communityFinance.network.RequestListener;
import com.dd.community.communityFinance.network.UserInfo;
import com.dd.community.communityFinance.response.BankFinancialResponse;
import com.dd.community.communityFinance.response.CrowdfundingProjectResponse;
import com.dd.community.mode.HouseEntity;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.Base64Util;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ImageUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.request.DdavatarmesRequest;
import com.dd.community.web.response.DDUploadPhotoResponse;
import com.dd.community.communityFinance.util.Constant;
import com.umeng.analytics.MobclickAgent;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * project: 众筹
 *
 */
public class CrowdfundingMainActivity extends BaseViewActivity implements View.OnClickListener ,Handler.Callback {
	/**
	 * True while the server reports more rows than are loaded. It decides whether pulling from the
	 * bottom is enabled and whether a bottom pull fetches another crowdfunding page.
	 */
	private boolean isMore = false;
	/**
	 * Total row count from the last first-page crowdfunding response. It is compared with
	 * cpe.size() after each appended page.
	 */
	private int allNum;
	/**
	 * Total row count for the bank list. It is only updated when a first-page bank response
	 * actually contains rows.
	 */
	private int allNum1;
	private String newtime = "-1";
	private String updatetime = "-1";

	private String newtime1 = "-1";
	private String updatetime1 = "-1";

	/**
	 * Chooses how the next list response is applied: true replaces the rows with a first page,
	 * false appends a following page. Every tab, sort or filter change sets it back to true.
	 */
	private boolean isTop = true;
	private ImageView ivBack = null;
	private LinearLayout rbtNeighborshelp = null;
	private TextView tv1 = null;
	private TextView tv1_1 = null;
	private LinearLayout rbtMinehelp = null;
	private TextView tv2 = null;
	private TextView tv2_2=null;
	private LinearLayout btnloan=null;
	private TextView tv3=null;
	private TextView tv3_3=null;
	private PullToRefreshListView mlv = null;
	private ImageView ivMassage = null;
	private ListView helpMassage;
	private TextView mTitle = null;
	private Handler handler = null;
	
	private TextView btnergbors1,btnmine1,btnergbors_new,btnmine_new;

	private LinearLayout search,search1,select,bottom_panel,need_loan;

	private ImageView backhome,massage;
	private Myadapter2 adapter = null;
	
	private TextView termtypeTxt,sortypeTxt;
	
	private RelativeLayout typeSelect,termSelect;
	private TextView btnergbors_lien,btnmine_lien,btnergbors_new_lien,btnmine_new_lien;
	
	private PopupWindow popupwindow;
	

	
	/**
	 * Labels shown in the type popup. The chosen index itself is sent as the type value, so index
	 * 0 ("全部") goes out as type=0.
	 */
	String[] typeNames = new String[] {"全部","信托产品","资管产品","银行理财","货币基金"};
	/**
	 * Labels shown in the term popup. As with types, the chosen index is sent directly, e.g.
	 * "4~6个月" at index 2 is sent as term=2.
	 */
	String[] termNames = new String[] {"全部","1~3个月","4~6个月","7~9个月","10~12个月","12个月以上"};

	
	/**
	 * Value of the type and term pairs currently stored in commonParams. It is kept so changeParam
	 * can find and remove that exact pair before a new one is added.
	 */
	String typeParam ="0";
	String termParam = "0";
	
	/**
	 * Sort value of the r pair currently in commonCrowdParams. It stays empty until a sort button
	 * is pressed.
	 */
	String rParam = "";
	
	/**
	 * Becomes "2" once a sort button is pressed, which tells a top pull to resend
	 * commonCrowdParams instead of the default first-page request. Tab switches set it back to
	 * "1".
	 */
	String isCrowdSelect = "1";
	String isBankSelect = "1";
	
	//network
	NetworkService networkService;
	/**
	 * Bank list request: the appctl/act pair added in uiAction, plus any type and term filter
	 * pairs.
	 */
	ArrayList<NameValuePair> commonParams = new ArrayList<NameValuePair>();
	/**
	 * Crowdfunding list request: the base keys, page, page_size and an optional r sort pair.
	 */
	ArrayList<NameValuePair> commonCrowdParams = new ArrayList<NameValuePair>();

	private TextView project_num,count_pre;

	/**
	 * Page number last sent for crowdfunding. It must equal the value of the page pair in
	 * commonCrowdParams, because changeParam removes a pair only when both name and value match.
	 */
	int crowdPage = 1;
	int bankPage = 1;
	String myPoints;
	/**
	 * Selected tab: "1" is crowdfunding, "2" is bank financial and "3" is the loan form. The
	 * screen starts on "2".
	 */
	String flag = "2";

	
//	加入众筹
	
	private ImageView loan_front_img = null;
	private RelativeLayout loan_select;
	private TextView loan_usefor,loanIntroduce;
	private LinearLayout buy_out;
	private TextView loan_name,loan_mobile,loan_identification,loan_where_area,loan_price,buy_village,house_property_card;
	private Button appointment_btn;
	private LinearLayout loan_supply,loan_already; 
	// 头像拍照或者选择
	public String picPath = null; 
	Bitmap cameraBitmap = null;
	private static int default_width = 160;

	/**
	 * Loan purposes offered in the dialog. reasonPosition is the 1-based index of the choice and
	 * is sent as loan_use_for, so the third entry goes out as 3.
	 */
	String[] reasonValue = new String[]{"房屋按揭贷款","消费类贷款(装修/买车/旅游等)","个人经营贷款","其它贷款"};
	private String showReasonTxt;
	/**
	 * Starts at 1, the first purpose. That purpose is the only one that makes the
	 * purchase-community field visible and required.
	 */
	int reasonPosition = 1;
	private String code;
	private String mLabelcode;
	private String uid;
	/**
	 * Set to "1" after the loan tab is chosen and to "0" on the list tabs. onRestart re-checks the
	 * loan status only when it is "1".
	 */
	String currentStatus = "0";
	/**
	 * "1" means the appointment button submits the form. "0" means the user already has an
	 * application, and the button opens the loan list instead.
	 */
	String isApplyOrNot = "1";
	
	ArrayList<CrowdfundingProjectEntity> cpe;
	CrowdfundingProjectAdapter crowdfundingProjectAdapter;
	ArrayList<BankFinancialEntity> bfe;
	BankFinancialAdapter bankFinancialAdapter;
	
	/**
	 * Override hook of BaseViewActivity. findUI must run before uiAction, because uiAction wires
	 * listeners onto the views that findUI looks up.
	 */
	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_project);
		findUI();
		uiAction();
	}

	/**
	 * Looks up every view and creates both list adapters over cpe and bfe. The response handlers
	 * later fill those lists in place, so notifyDataSetChanged on an adapter is enough to redraw.
	 * handler is built with this activity as its Handler.Callback, so messages dispatched through
	 * it land in handleMessage(Message).
	 */
	private void findUI() {
		ivBack = (ImageView) findViewById(R.id.backhome);
		rbtNeighborshelp = (LinearLayout) findViewById(R.id.btnergbors);
		tv1=(TextView)findViewById(R.id.btnergbors_text);
		tv1_1=(TextView)findViewById(R.id.btnergbors_text_line);
		rbtMinehelp = (LinearLayout) findViewById(R.id.btnmine);
		tv2=(TextView)findViewById(R.id.btnmine_text);
		tv2_2=(TextView)findViewById(R.id.btnmine_text_line);
		
		//btnloan
		btnloan=(LinearLayout)findViewById(R.id.btnloan);
		tv3=(TextView)findViewById(R.id.btnloan_text);
		tv3_3=(TextView)findViewById(R.id.btnloan_text_line);
		
		ivMassage = (ImageView) findViewById(R.id.massage);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mlv = (PullToRefreshListView) findViewById(R.id.lvmassage);
		helpMassage = mlv.getRefreshableView();
		helpMassage.setCacheColorHint(0);
		cpe = new ArrayList<CrowdfundingProjectEntity>();
		bfe = new ArrayList<BankFinancialEntity>();
		crowdfundingProjectAdapter = new CrowdfundingProjectAdapter(this,
				cpe);
		bankFinancialAdapter = new BankFinancialAdapter(this, bfe);		
		
		search = (LinearLayout) findViewById(R.id.search);
		 search1= (LinearLayout) findViewById(R.id.search1);
		select = (LinearLayout) findViewById(R.id.select);
		bottom_panel = (LinearLayout) findViewById(R.id.bottom_panel);
		
		need_loan = (LinearLayout) findViewById(R.id.need_loan);
		backhome = (ImageView) findViewById(R.id.backhome);
		massage = (ImageView) findViewById(R.id.massage);
		
		
		termtypeTxt = (TextView) findViewById(R.id.termtype_txt);
		sortypeTxt = (TextView) findViewById(R.id.sortype_txt);
		typeSelect = (RelativeLayout) findViewById(R.id.type_select);
		termSelect = (RelativeLayout) findViewById(R.id.term_select);
		
		btnergbors1 = (TextView) findViewById(R.id.btnergbors1);
		btnmine1 = (TextView) findViewById(R.id.btnmine1);
		btnergbors_new = (TextView) findViewById(R.id.btnergbors_new);
		btnmine_new = (TextView) findViewById(R.id.btnmine_new);
		
		btnergbors_lien = (TextView) findViewById(R.id.btnergbors_lien);
		btnmine_lien = (TextView) findViewById(R.id.btnmine_lien);
		btnergbors_new_lien = (TextView) findViewById(R.id.btnergbors_new_lien);
		btnmine_new_lien = (TextView) findViewById(R.id.btnmine_new_lien);
		project_num = (TextView) findViewById(R.id.project_num);
		count_pre = (TextView) findViewById(R.id.count_pre);
		
		
		handler =new Handler(this);
		
		//加入众筹
		loan_front_img = (ImageView) findViewById(R.id.loan_front_img);
		loan_select = (RelativeLayout) findViewById(R.id.loan_select);
		loan_usefor= (TextView) findViewById(R.id.loan_usefor);
		buy_out = (LinearLayout) findViewById(R.id.buy_out);
		loanIntroduce = (TextView) findViewById(R.id.loanIntroduce);
		loanIntroduce.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		loanIntroduce.getPaint().setAntiAlias(true);
		loan_name = (TextView) findViewById(R.id.loan_name);
		loan_mobile = (TextView) findViewById(R.id.loan_mobile);
		loan_identification = (TextView) findViewById(R.id.loan_identification);
		loan_where_area = (TextView) findViewById(R.id.loan_where_area);
		loan_price = (TextView) findViewById(R.id.loan_price);
		buy_village = (TextView) findViewById(R.id.buy_village);
		appointment_btn = (Button) findViewById(R.id.appointment_btn);
		loan_supply = (LinearLayout) findViewById(R.id.loan_supply);
		loan_already = (LinearLayout) findViewById(R.id.loan_already);
		
		house_property_card = (TextView) findViewById(R.id.house_property_card);
	}

	/**
	 * Sets the initial tab look with tab 2 highlighted, installs click, item and refresh
	 * listeners, and sends the first bank list request. Only after that does it fill the base
	 * pairs of commonParams and commonCrowdParams. The first request does not depend on those
	 * lists, because an empty list makes requstRefreshData use its own defaults.
	 */
	private void uiAction() {
		rbtMinehelp.setOnClickListener(this);
		mTitle.setText("社区金融");
		rbtNeighborshelp.setOnClickListener(this);
		btnloan.setOnClickListener(this);
		tv2.setTextColor(getResources().getColor(R.color.orage_color));
		tv2_2.setVisibility(View.VISIBLE);
		tv1_1.setVisibility(View.GONE);
		tv3_3.setVisibility(View.GONE);
		ivBack.setOnClickListener(this);
		ivMassage.setOnClickListener(this);
		ivMassage.setVisibility(View.VISIBLE);
		helpMassage.setDividerHeight(0);
		helpMassage.setAdapter(bankFinancialAdapter);
		// Returning false lets touches still reach the list's own scrolling and item clicks.
		helpMassage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		helpMassage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The analytics event is logged on every item click, before the tab is checked.
				MobclickAgent.onEvent(CrowdfundingMainActivity.this, "FinanceMainViewController", "onclick");
				//点击跳转到众筹
				if(getRadioGrup() ==1){
					CrowdfundingProjectEntity cpe = (CrowdfundingProjectEntity)parent.getItemAtPosition(position);
					if(!cpe.getIs_show().equals("0") ){
						Intent intent = new Intent();
						intent.setClass(CrowdfundingMainActivity.this, CrowdfundingDetailActivity.class);
						intent.putExtra("cpe", cpe);
						startActivity(intent);
					}
				}else if(getRadioGrup() == 2){
					//点击跳转到投资
					Intent intent = new Intent();
					intent.setClass(CrowdfundingMainActivity.this, CrowdfundingInvestmentDetailActivity.class);
					BankFinancialEntity bfe = (BankFinancialEntity)parent.getItemAtPosition(position);
					intent.putExtra("bfe", bfe);
					startActivity(intent);
				}
			}
		});
		// Only the crowdfunding tab pages. On the bank tab, a pull just ends the refresh
		// animation.
		mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if(getRadioGrup() == 1){
					// A pull from the top restarts at page 1. The stored page pair is removed by
					// its current value and page=1 is added back, so the next bottom pull counts
					// up from 1.
					if (mlv != null && mlv.hasPullFromTop()) {
						isTop = true;
						
	        			// With a sort chosen, the edited commonCrowdParams is sent so its r pair
	        			// survives. Otherwise a fresh default first-page request is sent, though
	        			// commonCrowdParams is still reset to page 1.
	        			if(commonCrowdParams.size()>0 && isCrowdSelect.equals("2")){
	        				changeParam(commonCrowdParams,"page",String.valueOf(crowdPage));
	        				crowdPage =1;
	        				commonCrowdParams.add(new BasicNameValuePair("page",String.valueOf(crowdPage)));
	        				requstRefreshData(commonCrowdParams);
	        			}else{
	        				changeParam(commonCrowdParams,"page",String.valueOf(crowdPage));
	        				crowdPage =1;
	        				commonCrowdParams.add(new BasicNameValuePair("page",String.valueOf(crowdPage)));
	        				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
	        				params.add( new BasicNameValuePair("appctl","appDeals"));
	        				params.add( new BasicNameValuePair("act","index"));
	        				params.add( new BasicNameValuePair("page", "1"));
	        				params.add( new BasicNameValuePair("page_size","10"));
	        				requstRefreshData(params);
	        			}
					} else {
						// A bottom pull fetches the next page only when isMore is set. For
						// example, with crowdPage 2 the code removes page=2, moves to 3 and adds
						// page=3. With nothing more to load, the refresh is just closed.
						if (isMore) {
							isTop = false;
			       			if(commonCrowdParams.size()>0){
			       				changeParam(commonCrowdParams,"page",String.valueOf(crowdPage));
			       				crowdPage ++;
			       				commonCrowdParams.add(new BasicNameValuePair("page",String.valueOf(crowdPage)));
			       				requstRefreshData(commonCrowdParams);
			       			}else{
			       				crowdPage ++;
			       				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			       				params.add( new BasicNameValuePair("appctl","appDeals"));
			       				params.add( new BasicNameValuePair("act","index"));
			       		        params.add( new BasicNameValuePair("page", String.valueOf(crowdPage)));
			       		        params.add( new BasicNameValuePair("page_size","10"));
			       		        requstRefreshData(params);
			       			}
						} else {
							if (mlv != null) {
								mlv.onRefreshComplete();
							}
						}
					}
				}else if(getRadioGrup() ==2){
					mlv.onRefreshComplete();
				}
			}

		});

		// An empty list makes requstRefreshData fall back to its built-in first-page request for
		// the current tab, which here is the bank list.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		requstRefreshData(params);
		// isMore is still false here, so bottom pulls stay off until the first response reports a
		// total above 10.
		mlv.setPullFromBottom(isMore);
		backhome.setOnClickListener(this);
		massage.setOnClickListener(this);
		
		typeSelect.setOnClickListener(this);
		termSelect.setOnClickListener(this);
		
		btnergbors1.setOnClickListener(this);
		btnmine1.setOnClickListener(this);
		btnergbors_new.setOnClickListener(this);
		btnmine_new.setOnClickListener(this);
		
		commonParams.add( new BasicNameValuePair("appctl","appInvestment"));
		commonParams.add( new BasicNameValuePair("act","investment_index"));

        commonCrowdParams.add( new BasicNameValuePair("appctl","appDeals"));
		commonCrowdParams.add( new BasicNameValuePair("act","index"));
		commonCrowdParams.add( new BasicNameValuePair("page",  "1"));
		commonCrowdParams.add( new BasicNameValuePair("page_size","10"));
		//加入众筹
		loan_front_img.setOnClickListener(this);
		loan_select.setOnClickListener(this);
		loanIntroduce.setOnClickListener(this);
		appointment_btn.setOnClickListener(this);
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backhome:
			finish();
			break;
		case R.id.massage:
			Intent intent = new Intent();
			intent.setClass(this, CommunityFinanceMemberActivity.class);
			startActivity(intent);
			break;

		case R.id.appointment_btn:
			// Checks the fields in order and stops at the first problem with a toast. The mobile
			// number must have exactly 11 characters and the ID number exactly 18.
			if(isApplyOrNot.equals("1")){
				if(loan_name.getText().toString().equals("") || loan_name.getText().toString()==null){
					Toast.makeText(getApplicationContext(), "请输入真实姓名！", Toast.LENGTH_SHORT).show();
				}else if(loan_mobile.getText().toString().equals("") || loan_mobile.getText().toString()==null){
					Toast.makeText(getApplicationContext(), "请输入手机号码！", Toast.LENGTH_SHORT).show();
				}else if(loan_mobile.getText().toString().length() != 11){
					Toast.makeText(getApplicationContext(), "请输入正确的手机号码！", Toast.LENGTH_SHORT).show();
				}else if(loan_identification.getText().toString().equals("") || loan_identification.getText().toString()==null){
					Toast.makeText(getApplicationContext(), "请输入真实身份证号！", Toast.LENGTH_SHORT).show();
				}else if(loan_identification.getText().toString().length() != 18){
					Toast.makeText(getApplicationContext(), "请输入18位身份证号！", Toast.LENGTH_SHORT).show();
				}else if(loan_where_area.getText().toString().equals("") || loan_where_area.getText().toString()==null){
					Toast.makeText(getApplicationContext(), "请输入小区具体名称！", Toast.LENGTH_SHORT).show();
				}else if(loan_price.getText().toString().equals("") || loan_price.getText().toString()==null){
					Toast.makeText(getApplicationContext(), "请输入贷款金额！", Toast.LENGTH_SHORT).show();
				}else if(house_property_card.getText().toString().equals("") || house_property_card.getText().toString()==null){
					Toast.makeText(getApplicationContext(), "请输入房产证号/合同编号！", Toast.LENGTH_SHORT).show();
				}else{
					// Builds the application request, with user_id carrying the phone number from
					// DataManager.
					NetworkService networkService = NetworkService.getInstance(this);
					ArrayList<NameValuePair> loanParams = new ArrayList<NameValuePair>();
					loanParams.add(new BasicNameValuePair("appctl", "appLoan"));
					loanParams.add(new BasicNameValuePair("act", "app_loan_apply"));
					loanParams.add(new BasicNameValuePair("user_id", DataManager.getIntance(this).getPhone()));
					loanParams.add(new BasicNameValuePair("loan_name",loan_name.getText().toString()));
					loanParams.add(new BasicNameValuePair("loan_mobile",loan_mobile.getText().toString()));
					loanParams.add(new BasicNameValuePair("loan_identification",loan_identification.getText().toString()));
					loanParams.add(new BasicNameValuePair("loan_where_area",loan_where_area.getText().toString()));
					loanParams.add(new BasicNameValuePair("loan_price",loan_price.getText().toString()));
					loanParams.add(new BasicNameValuePair("house_property_card",house_property_card.getText().toString()));
					// The first purpose also requires the purchase community. If that field is
					// empty, break leaves the switch and nothing is sent.
					if(reasonPosition == 1){
						if(buy_village.getText().toString().equals("") || buy_village.getText().toString()==null){
							Toast.makeText(getApplicationContext(), "请输入购买小区！", Toast.LENGTH_SHORT).show();
							break;
						}else{
							loanParams.add(new BasicNameValuePair("loan_buy_community",buy_village.getText().toString()));
						}
					}
					loanParams.add(new BasicNameValuePair("loan_use_for",String.valueOf(reasonPosition)));
					// The server reply is handled in loanListener.
					networkService.requestData(loanParams, (byte) 2, loanListener);
				}
			}else{
				// 已申请过贷款，查看我的贷款
				Intent intent6 = new Intent();
				intent6.setClass(this, CrowdfundingMemberMyLoanActivity.class);
				startActivity(intent6);
			}
			break;
		case R.id.btnmine:
			// Switches to the bank tab and shows the type/term filter bar. It then resets both
			// tabs' paging and filter pairs, clears the bank rows and reloads with defaults.
			// onLoading here is matched by dismissDialog in myHandler.
			onLoading("");
			currentStatus="0";
			flag = "";
			flag = "2";
			tv2.setTextColor(getResources().getColor(R.color.orage_color));
			tv2_2.setVisibility(View.VISIBLE);
			tv1.setTextColor(getResources().getColor(R.color.gay_color));
			tv1_1.setVisibility(View.GONE);
			tv3.setTextColor(getResources().getColor(R.color.gay_color));
			tv3_3.setVisibility(View.GONE);
			ivMassage.setVisibility(View.VISIBLE);
			search.setVisibility(View.GONE);
			search1.setVisibility(View.GONE);
			select.setVisibility(View.VISIBLE);
			bottom_panel.setVisibility(View.GONE);
			need_loan.setVisibility(View.GONE);
			helpMassage.setAdapter(bankFinancialAdapter);
			termtypeTxt.setText("期限");
			sortypeTxt.setText("类型");
			// Removes the pairs holding the current sort and page values, then re-adds page=1. The
			// type and term pairs are removed from commonParams so later filters start from the
			// base keys, while the filter labels go back to their headings.
			changeParam(commonCrowdParams,"r",rParam);
			changeParam(commonCrowdParams,"page",String.valueOf(crowdPage));
			commonCrowdParams.add(new BasicNameValuePair("page","1"));
			
			changeParam(commonParams,"type",typeParam);
			changeParam(commonParams,"term",termParam);
			crowdPage = 1 ;
			bankPage = 1;
			isCrowdSelect = "1";
			isBankSelect = "1";
			bfe.clear();
			
			requstRefreshData(new ArrayList<NameValuePair>());
			break;
		case R.id.btnloan:
			// Only asks the server whether the user has already applied; the actual tab switch
			// happens in loanHandler once the reply arrives. currentStatus is set first so that
			// onRestart repeats this check.
			onLoading("");
			currentStatus="1";
			NetworkService.getInstance(this);
			ArrayList<NameValuePair> applyParams = new ArrayList<NameValuePair>();
			applyParams.add(new BasicNameValuePair("appctl", "appLoan"));
			applyParams.add(new BasicNameValuePair("act", "loan_is_apply"));
			applyParams.add(new BasicNameValuePair("user_id", DataManager.getIntance(this).getPhone()));
			HttpConn.getIntance().LoanApply(loanHandler, applyParams);
			break;
		case R.id.btnergbors:
			// Switches to the crowdfunding tab. It hides the filter bar, shows the sort buttons
			// with no underline, clears cpe and reloads page 1 with defaults. Because the r pair
			// is removed, any earlier sort is dropped from later requests.
			onLoading("");
			currentStatus="0";
			flag = "";
			flag = "1";
			tv1.setTextColor(getResources().getColor(R.color.orage_color));
			tv1_1.setVisibility(View.VISIBLE);
			tv2.setTextColor(getResources().getColor(R.color.gay_color));
			tv2_2.setVisibility(View.GONE);
			tv3.setTextColor(getResources().getColor(R.color.gay_color));
			tv3_3.setVisibility(View.GONE);
			ivMassage.setVisibility(View.VISIBLE);
			
			select.setVisibility(View.GONE);
			
			btnergbors_lien.setVisibility(View.GONE);
    		btnmine_lien.setVisibility(View.GONE);
    		btnergbors_new_lien.setVisibility(View.GONE);
    		btnmine_new_lien.setVisibility(View.GONE);
    		bottom_panel.setVisibility(View.VISIBLE);
    		need_loan.setVisibility(View.GONE);
			helpMassage.setAdapter(crowdfundingProjectAdapter);
			termtypeTxt.setText("期限");
			sortypeTxt.setText("类型");
			changeParam(commonCrowdParams,"r",rParam);
			changeParam(commonCrowdParams,"page",String.valueOf(crowdPage));
			commonCrowdParams.add(new BasicNameValuePair("page","1"));
			
			changeParam(commonParams,"type",typeParam);
			changeParam(commonParams,"term",termParam);
			crowdPage = 1 ;
			bankPage = 1;
			isCrowdSelect = "1";
			isBankSelect = "1";
			cpe.clear();
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			requstRefreshData(params);
			break;
			
		case R.id.type_select:
			// Toggles the popup. A tap while it is showing closes it; otherwise a new popup is
			// built for these labels and dropped below the tapped view.
			if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
					} else {
						
						initmPopupWindowView(typeNames);
	                    popupwindow.showAsDropDown(v, 0, 0);
						
					}
			break;
			
		case R.id.term_select:
			if (popupwindow != null && popupwindow.isShowing()) {
						popupwindow.dismiss();
					} else {
						
						initmPopupWindowView(termNames);
	                    popupwindow.showAsDropDown(v, 0,0);
						
					}
			break;
			
		case R.id.btnergbors1:
			// All four sort buttons follow one pattern. Underline the pressed one, remove the old
			// r and page pairs by their stored values, add page=1 and the new r, remember it in
			// rParam, and request page 1.
			onLoading("");
			btnergbors_lien.setVisibility(View.VISIBLE);
    		btnmine_lien.setVisibility(View.GONE);
    		btnergbors_new_lien.setVisibility(View.GONE);
    		btnmine_new_lien.setVisibility(View.GONE);
			changeParam(commonCrowdParams, "r", rParam);
			changeParam(commonCrowdParams, "page",String.valueOf(crowdPage));

    		crowdPage =1;
			commonCrowdParams.add(new BasicNameValuePair("page",String.valueOf(crowdPage)));
			commonCrowdParams.add(new BasicNameValuePair("r","rec"));
			rParam = "rec";
			isTop = true;
			isCrowdSelect = "2";
			crowdPage =1;
			requstRefreshData(commonCrowdParams);
			break;
		case R.id.btnmine1:
			onLoading("");
			btnergbors_lien.setVisibility(View.GONE);
    		btnmine_lien.setVisibility(View.VISIBLE);
    		btnergbors_new_lien.setVisibility(View.GONE);
    		btnmine_new_lien.setVisibility(View.GONE);
			changeParam(commonCrowdParams, "r", rParam);
			changeParam(commonCrowdParams,"page",String.valueOf(crowdPage));

    		crowdPage = 1 ;
			commonCrowdParams.add(new BasicNameValuePair("page",String.valueOf(crowdPage)));
			commonCrowdParams.add(new BasicNameValuePair("r","new"));
			rParam = "new";
			isTop = true;
			isCrowdSelect = "2";
			crowdPage =1;
			requstRefreshData(commonCrowdParams);
			break;
		case R.id.btnergbors_new:
			onLoading("");
			
			btnergbors_lien.setVisibility(View.GONE);
    		btnmine_lien.setVisibility(View.GONE);
    		btnergbors_new_lien.setVisibility(View.VISIBLE);
    		btnmine_new_lien.setVisibility(View.GONE);
    	
			changeParam(commonCrowdParams, "r", rParam);
			changeParam(commonCrowdParams, "page",String.valueOf(crowdPage));

    		crowdPage =1;
			commonCrowdParams.add(new BasicNameValuePair("page",String.valueOf(crowdPage)));
			commonCrowdParams.add(new BasicNameValuePair("r","nend"));
			rParam = "nend";
			isTop = true;
			isCrowdSelect = "2";
			crowdPage =1;
			requstRefreshData(commonCrowdParams);
			break;
		case R.id.btnmine_new:
			onLoading("");
			btnergbors_lien.setVisibility(View.GONE);
    		btnmine_lien.setVisibility(View.GONE);
    		btnergbors_new_lien.setVisibility(View.GONE);
    		btnmine_new_lien.setVisibility(View.VISIBLE);
    		
			changeParam(commonCrowdParams, "r", rParam);
			changeParam(commonCrowdParams, "page",String.valueOf(crowdPage));
    		crowdPage = 1 ;
			commonCrowdParams.add(new BasicNameValuePair("page",String.valueOf(crowdPage)));
			commonCrowdParams.add(new BasicNameValuePair("r","classic"));
			rParam = "classic";
			isTop = true;
			isCrowdSelect = "2";
			crowdPage =1;
			requstRefreshData(commonCrowdParams);
			break;	
		// 加入众筹
		case R.id.loan_front_img:
			// Starts the photo chain. The result comes back in onActivityResult under
			// Constant.START_PHOTO_ACTIVITY.
			Intent intentTP = new Intent(CrowdfundingMainActivity.this,
					TakePhotoActivity.class);
			startActivityForResult(intentTP, Constant.START_PHOTO_ACTIVITY);
			overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
			break;
		case R.id.loan_select:
			showLoanLists(reasonValue);
			break;
		case R.id.loanIntroduce:
			Intent intent2 = new Intent();
			intent2.setClass(this, CrowdfundingLoanInstructionActivity.class);
			startActivity(intent2);
			break;
		}
	}

	/**
	 * Routes a request by tab: crowdfunding goes to CrowdfundingProject with mHandler, and bank
	 * goes to BankFinancial with myHandler. A non-empty params1 is sent as is; an empty one is
	 * replaced by that tab's base request (page 1, size 10 for crowdfunding). On the loan tab, or
	 * for any other flag, nothing is sent.
	 */
	private void requstRefreshData(ArrayList<NameValuePair> params1) {
		if(getRadioGrup() ==1){
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add( new BasicNameValuePair("appctl","appDeals"));
			params.add( new BasicNameValuePair("act","index"));
			params.add( new BasicNameValuePair("page", "1"));
			params.add( new BasicNameValuePair("page_size","10"));
			if(params1.size() >0){
				HttpConn.getIntance().CrowdfundingProject(mHandler, params1);
			}else{
				HttpConn.getIntance().CrowdfundingProject(mHandler, params);
			}
		}else if(getRadioGrup() ==2){
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add( new BasicNameValuePair("appctl","appInvestment"));
			params.add(new BasicNameValuePair("act","investment_index"));
			if(params1.size() > 0){
				HttpConn.getIntance().BankFinancial(myHandler, params1);
			}else{
				HttpConn.getIntance().BankFinancial(myHandler, params);
			}
		}
	}
	
	/**
	 * Maps flag "1", "2" and "3" to 1, 2 and 3. Anything else, such as an empty string, gives 0.
	 */
	public int getRadioGrup() {
		int i=0;
		if("1".equals(flag)){
			i = 1;
		}else  if("2".equals(flag)){
			i=2;
		}else  if("3".equals(flag)){
			i = 3;
		}
		return i;
	}
	/**
	 * 众筹项目
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			if (mlv != null) {
				mlv.onRefreshComplete();
			}
			CrowdfundingProjectResponse response = (CrowdfundingProjectResponse)msg.obj;
			if(response != null){
				project_num.setText(response.getTotal_count());
				count_pre.setText(response.getTotal_support_count());
				// A first page replaces the rows. More rows exist when the total exceeds the page
				// size of 10, so a total of 25 enables bottom pulls and a total of 10 does not. An
				// empty first page hides the list.
				if (isTop) {
					List<CrowdfundingProjectEntity> nmBeans = response.getDeal_list();
					allNum = Integer.parseInt(response.getTotal_count());
					if(nmBeans != null && nmBeans.size()>0){
						cpe.clear();
						cpe.addAll(nmBeans);
						crowdfundingProjectAdapter.notifyDataSetChanged();
						mlv.setVisibility(View.VISIBLE);
						if(10 < allNum){
							isMore = true;
						}else{
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}else{
						cpe.clear();
						crowdfundingProjectAdapter.notifyDataSetChanged();
						mlv.setVisibility(View.GONE);
					}
				} else {
					// A following page is appended. More remain while the loaded rows are under
					// the total: with 25 in all, 20 loaded keeps bottom pulls on and 25 turns them
					// off. An empty following page changes nothing.
					List<CrowdfundingProjectEntity> nmBeans = response.getDeal_list();
					if(nmBeans!= null && nmBeans.size()>0){
						cpe.addAll(nmBeans);
						crowdfundingProjectAdapter.notifyDataSetChanged();
						if(cpe.size() < allNum){
							isMore = true;
						}else{
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				}
			}else {
				String errmsg = "网络开小差了,请稍后重试!";
				ToastUtil.showToast(errmsg,CrowdfundingMainActivity.this);
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * 理财投资
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			BankFinancialResponse response = (BankFinancialResponse)msg.obj;
			if(response != null){
				if (isTop) {
					ArrayList<BankFinancialEntity> nmBeans = response.getInvestment_list();
					if(nmBeans != null && nmBeans.size()>0){
						allNum1 = Integer.parseInt(response.getTotal_count());
						bfe.clear();
						bfe.addAll(nmBeans);
						bankFinancialAdapter.notifyDataSetChanged();
						mlv.setVisibility(View.VISIBLE);
						if(10 < allNum1){
							isMore = true;
						}else{
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}else{
						bfe.clear();
						bankFinancialAdapter.notifyDataSetChanged();
						mlv.setVisibility(View.GONE);
					}
				} else {
					ArrayList<BankFinancialEntity> nmBeans = response.getInvestment_list();
					if(nmBeans!= null && nmBeans.size()>0){
						bfe.addAll(nmBeans);
						bankFinancialAdapter.notifyDataSetChanged();
						if(bfe.size() < allNum1){
							isMore = true;
						}else{
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				}
			}else {
				String errmsg = "网络开小差了,请稍后重试!";
				ToastUtil.showToast(errmsg,CrowdfundingMainActivity.this);
			}
			super.handleMessage(msg);
		};
	};
	


	
	@Override
	public boolean handleMessage(Message message) {
		int position = message.getData().getInt("selIndex");
		switch (message.what) {
		case 1:
			changeParam(commonParams, "term",termParam);
			commonParams.add(new BasicNameValuePair("term",String.valueOf(position)));
			termParam = String.valueOf(position);
			termtypeTxt.setText(termNames[position]);
			isBankSelect = "2";
			popupwindow.dismiss();
			break;
		case 2:
			changeParam(commonParams, "type",typeParam);
			commonParams.add(new BasicNameValuePair("type",String.valueOf(position)));
			typeParam = String.valueOf(position);
			sortypeTxt.setText(typeNames[position]);
			isBankSelect = "2";
			popupwindow.dismiss();
			break;
		default:
			break;
		}
		isTop = true;
		requstRefreshData(commonParams);
		return false;
	}
	
	
	/**
	 * Removes every pair whose name and value both equal the given ones, so a pair with the same
	 * name but another value stays. After each removal, len and i step back so the element shifted
	 * into slot i is checked too. For example, removing page=2 from [act, page=2, page=2] leaves
	 * [act]. The list passed in is edited in place.
	 */
	public void changeParam(ArrayList<NameValuePair> commonParams, String param,String paramValue) {
		BasicNameValuePair pair = new BasicNameValuePair(param, paramValue);
		int len = commonParams.size();
		for(int i=0;i<len;i++){
			if(commonParams.get(i).equals(pair)){
				commonParams.remove(i);
				len--;
				i--;
			}
		}
	}
	
	// 初始化PopupWindow
	public void initmPopupWindowView(String[] names) {

		View customView = getLayoutInflater().inflate(R.layout.popview_item,
				null, false);
		// 创建PopupWindow实例
		popupwindow = new PopupWindow(customView,typeSelect.getWidth() , ViewGroup.LayoutParams.MATCH_PARENT, true);
		
		popupwindow.setOutsideTouchable(true);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());
		
		// 自定义view添加触摸事件
		customView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupwindow != null && popupwindow.isShowing()) {
					popupwindow.dismiss();
					popupwindow = null;
				}

				return false;
			}
		});
		ListView listview = (ListView) customView.findViewById(R.id.listView_select);
		adapter = new Myadapter2(CrowdfundingMainActivity.this,handler,names);
		listview.setAdapter(adapter);

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == Constant.START_PHOTO_ACTIVITY && data != null) {
			picPath = data.getStringExtra("photo_path");
			try {
				Intent intent = new Intent(this, CropImageActivity.class);
				intent.putExtra("path", picPath);

				startActivityForResult(intent, FLAG_MODIFY_FINISH);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == FLAG_MODIFY_FINISH) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					onLoading("");
					String path = data.getStringExtra("path");
					int degree = ImageUtil.readPictureDegree(path);
					try {
						uploadPath = ImageUtil.createBitMapByUri(degree, this, path);
						cameraBitmap = BitmapFactory.decodeFile(uploadPath);
						Message msg = new Message();
						msg.what = SET_USER_PHOTO;
						mHander.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
						dismissDialog();
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private static final int SET_USER_PHOTO = 7;
	private static final int FLAG_MODIFY_FINISH = 8;
	String uploadPath = "";
	// 更新用户头像
	public void updatePhoto(String data) {
		DdavatarmesRequest dr = new DdavatarmesRequest();
		dr.setPhone(DataManager.getIntance(this).getPhone());
		dr.setUserid(DataManager.getIntance(this).getPhone());
		dr.setPhoto(data);
		HttpConnForImage.getIntance().ddavatarmes(upLoadPhotohandler, dr);
	}

	/**
	 * Handler 图片编码异步接口
	 */
	private Handler mHander = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case SET_USER_PHOTO:
				String photoEncoded = "";
				if (uploadPath != null) {
					File photoFile = new File(uploadPath);
					byte[] buffer;
					FileInputStream inputStream = null;
					try {
						inputStream = new FileInputStream(photoFile);
						buffer = new byte[(int) photoFile.length()];
						new DataInputStream(inputStream).readFully(buffer);
						photoEncoded = Base64Util.encode(buffer);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (inputStream != null) {
							try {
								inputStream.close();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}

				if (photoEncoded.length() > 0) {
					updatePhoto(photoEncoded);
				}
				dismissDialog();
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * On Constant.MSG_OK_1 with a response, shows cameraBitmap in the form and stores the returned
	 * name through DataManager. A null response shows the failure string instead. MSG_OTHER_ERROR
	 * carries a message string, which is toasted as is.
	 */
	private Handler upLoadPhotohandler = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				DDUploadPhotoResponse ddPhoto = (DDUploadPhotoResponse) msg.obj;
				if (ddPhoto != null) {
					loan_front_img.setImageBitmap(cameraBitmap);
					ToastUtil
					.showToast(
							getResources().getString(R.string.upload_photo_success),
							CrowdfundingMainActivity.this);
					DataManager.getIntance(CrowdfundingMainActivity.this).getLe()
					.setPotname(ddPhoto.getName());
				} else {
					ToastUtil
					.showToast(
							getResources().getString(R.string.upload_photo_failed),
							CrowdfundingMainActivity.this);
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String data = (String) msg.obj;
				ToastUtil
					.showToast(
							data,
							CrowdfundingMainActivity.this);
				break;
			}
			super.handleMessage(msg);
		};
	};
	
    RequestListener listener = new RequestListener() {
		@Override
		public void onFinish(Object obj) {
			if(obj != null){
					Message msg = new Message();
					msg.obj = obj;
					msg.what = 2;
					handler.handleMessage(msg);
			}
		}
    };
    
	/**
	 * Interprets the apply-status string. "0" shows the already-applied panel and makes the button
	 * open the loan list, "1" shows the empty form, and any other non-empty value opens the bank
	 * choice screen. After any non-empty reply the loan tab is selected and the list views are
	 * hidden. An empty reply changes nothing, and null only highlights the loan tab and toasts,
	 * leaving flag unchanged.
	 */
	private Handler loanHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			String response = (String) msg.obj;
			if (response != null) {
				if(!response.equals("")){
					if(response.equals("0")){	
	    				loan_supply.setVisibility(View.GONE);
	    				loan_already.setVisibility(View.VISIBLE);
	    				appointment_btn.setText("查看贷款");
	    				isApplyOrNot = "0";
	    			}else if(response.equals("1")){
	    				loan_supply.setVisibility(View.VISIBLE);
	    				loan_already.setVisibility(View.GONE);
	    				appointment_btn.setText("立即申请");
	    				isApplyOrNot = "1";
	    			}else{
	    				Intent intent = new Intent();
	    				intent.setClass(CrowdfundingMainActivity.this, CrowdfundingLoanChooseBankActivity.class);
	    				startActivity(intent);
	    			}
					flag="";
					flag = "3";
					tv3.setTextColor(getResources().getColor(R.color.orage_color));
					tv3_3.setVisibility(View.VISIBLE);
					tv1.setTextColor(getResources().getColor(R.color.gay_color));
					tv1_1.setVisibility(View.GONE);
					tv2.setTextColor(getResources().getColor(R.color.gay_color));
					tv2_2.setVisibility(View.GONE);
					search.setVisibility(View.GONE);
					search1.setVisibility(View.GONE);
					select.setVisibility(View.GONE);
					bottom_panel.setVisibility(View.GONE);
					mlv.setVisibility(View.GONE);
					need_loan.setVisibility(View.VISIBLE);
				}
			} else {
				String errmsg = "网络开小差了,请稍后重试!";
				tv3.setTextColor(getResources().getColor(R.color.orage_color));
    			tv3_3.setVisibility(View.VISIBLE);
    			tv1.setTextColor(getResources().getColor(R.color.gay_color));
    			tv1_1.setVisibility(View.GONE);
    			tv2.setTextColor(getResources().getColor(R.color.gay_color));
    			tv2_2.setVisibility(View.GONE);
				ToastUtil.showToast(errmsg, CrowdfundingMainActivity.this);
			}
			super.handleMessage(msg);
		}
	};
	
    /**
     * Handles the submit result, posting through mHandler so the UI work runs on the main thread.
     * result_code "0" toasts the server message, and any other code opens the success screen. The
     * form is cleared in both cases.
     */
    RequestListener loanListener = new RequestListener() {
		@Override
		public void onFinish(Object obj) {
			if(obj != null){
				final UserInfo userInfo = (UserInfo)obj;
				 mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						if(userInfo.getResult_code().equals("0")){
							Toast.makeText(getApplicationContext(), userInfo.getResult_msg(), Toast.LENGTH_SHORT).show();
						}else{
							Intent intent = new Intent();
							intent.setClass(CrowdfundingMainActivity.this, CrowdfundingLoanSupplySuccessActivity.class);
							startActivity(intent);
						}
						loan_name.setText("");
						loan_mobile.setText("");
						loan_identification.setText("");
						loan_where_area.setText("");
						loan_price.setText("");
						house_property_card.setText("");
						buy_village.setText("");
					}
				});
			}
		}
    };
//自定义dialog loan_usefor
	@SuppressLint("NewApi")
	private void showLoanLists(final String[] datas) {
		final Dialog dialog = new CustomDialog(this, R.style.customDialog,
				default_width);
		View sudokulistView = LayoutInflater.from(this).inflate(
				R.layout.crowdfunding_customdialog, null);

		List<HouseEntity> reasonItems = new ArrayList<HouseEntity>();
		HouseEntity param = null;
		for (int i = 0; i < datas.length; i++) {
			param = new HouseEntity();
			param.setHousename(datas[i]);
			reasonItems.add(param);
		}
		ListView mlv = (ListView) sudokulistView.findViewById(R.id.listView1);
		final NewCustomDialogAdapter cdAdapter = new NewCustomDialogAdapter(this,
				reasonItems);
		mlv.setAdapter(cdAdapter);
		mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NewCustomDialogAdapter adapter = (NewCustomDialogAdapter) parent
						.getAdapter();
				List<HouseEntity> flagLable = adapter.getList();
				for (int i = 0; i < flagLable.size(); i++) {
					if (i == position) {

						flagLable.get(i).setSelect(true);
						loan_usefor.setText(flagLable.get(i).getHousename());
						showReasonTxt = flagLable.get(i).getHousename();
						reasonPosition = i + 1;
						
					} else {
						flagLable.get(i).setSelect(false);
					}
					
					cdAdapter.notifyDataSetChanged();
					dialog.cancel();
				}
				if(reasonPosition == 1){
					buy_out.setVisibility(View.VISIBLE);
				}else{
					buy_out.setVisibility(View.GONE);
				}
			}
		});

		dialog.setContentView(sudokulistView);
		dialog.show();

	}
	
	//自定义dialog
	public class CustomDialog extends Dialog {
		int layoutRes;
		Context context;

		public CustomDialog(Context context) {
			super(context);
			this.context = context;
			getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
		}

		public CustomDialog(Context context, int theme, int resLayout) {
			super(context, theme);
			this.context = context;
			layoutRes = resLayout;
			getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
		}

		public CustomDialog(Context context, int theme, int width, int height) {
			super(context, theme);
			this.context = context;
			getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
		}
	}	
	
	@Override
	protected void onRestart() {
		if(currentStatus.equals("1")){
			NetworkService applyNetworkService = NetworkService.getInstance(this);
			ArrayList<NameValuePair> applyParams = new ArrayList<NameValuePair>();
			applyParams.add(new BasicNameValuePair("appctl", "appLoan"));
			applyParams.add(new BasicNameValuePair("act", "loan_is_apply"));
			applyParams.add(new BasicNameValuePair("user_id", DataManager.getIntance(this).getPhone()));
			applyNetworkService.requestData(applyParams, (byte) 2, applyListener);
		}
		super.onRestart();
	}
	
	/**
	 * Applies the same status handling as loanHandler, but reads result_code from a UserInfo and
	 * posts the UI work through mHandler.
	 */
	RequestListener applyListener = new RequestListener() {
		@Override
		public void onFinish(Object obj) {
			if(obj != null){
				dismissDialog();
				final UserInfo userInfo = (UserInfo)obj;
				 mHandler.post(new Runnable() {
					
					@Override
					public void run() {
						if(userInfo.getResult_code().equals("0")){
		    				loan_supply.setVisibility(View.GONE);
		    				loan_already.setVisibility(View.VISIBLE);
		    				appointment_btn.setText("查看贷款");
		    				isApplyOrNot = "0";
						}else if(userInfo.getResult_code().equals("1")){
		    				loan_supply.setVisibility(View.VISIBLE);
		    				loan_already.setVisibility(View.GONE);
		    				appointment_btn.setText("立即申请");
		    				isApplyOrNot = "1";
						}else{
							Intent intent = new Intent();
							intent.setClass(CrowdfundingMainActivity.this, CrowdfundingLoanChooseBankActivity.class);
							startActivity(intent);
						}
						flag="";
						flag = "3";
						tv3.setTextColor(getResources().getColor(R.color.orage_color));
						tv3_3.setVisibility(View.VISIBLE);
						tv1.setTextColor(getResources().getColor(R.color.gay_color));
						tv1_1.setVisibility(View.GONE);
						tv2.setTextColor(getResources().getColor(R.color.gay_color));
						tv2_2.setVisibility(View.GONE);
						search.setVisibility(View.GONE);
						search1.setVisibility(View.GONE);
						select.setVisibility(View.GONE);
						bottom_panel.setVisibility(View.GONE);
						mlv.setVisibility(View.GONE);
						need_loan.setVisibility(View.VISIBLE);
					}
				});
			}
		}
    };
}
