/*
 * Shows one crowdfunding project: it reads the project passed in the Intent, fills the header,
 * then asks the server for two things at once, the project detail and the list of packages, whose
 * replies come back through mHandler and mHandler1. The detail reply replaces cpe and fills the
 * info fields and the favourite star. Clicks open related screens, toggle the extra info sections,
 * or send a favourite request whose reply comes to listener. cpe, star_state and showMoreStatus
 * are shared between the click handler, the two handlers and the listener.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.web.HttpPostManager;
import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.adapter.CrowdfundingPackageAdapter;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.entity.CrowdfundingPackageEntity;
import com.dd.community.communityFinance.entity.CrowdfundingProjectEntity;
import com.dd.community.communityFinance.network.NetworkService;
import com.dd.community.communityFinance.network.RequestListener;
import com.dd.community.communityFinance.network.UserInfo;
import com.dd.community.communityFinance.response.CrowdfundingPackageResponse;
import com.dd.community.communityFinance.response.CrowdfundingProjectDetailResponse;
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.im.widget.MyListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CrowdfundingDetailActivity extends BaseViewActivity implements
		View.OnClickListener {
	/**
	 * Favourite star; its background shows whether the project is currently favourited, and
	 * clicking it sends a deal_attention request.
	 */
	private ImageView attention_star;;
	private Button postBtn;
	private ImageView backhome;
	private ImageView massage;
	private ImageView activityImage;
	private TextView activityTitle;
	private TextView activityPlace; 
	private TextView manager_info;
	private ImageView manager_push_down;
	private ListView helpMassage;
	
	private TextView agreement_text;
	private TextView showMore;
	private ImageView push_down;
	private RelativeLayout simpleInfoShow;
    private RelativeLayout projectShort;
    private RelativeLayout projectMatching;
    private RelativeLayout relevantInfo;
    private LinearLayout  managerInfo;
    private LinearLayout  agreementText;
    
	 /**
	  * Value sent as "state" on the next favourite click: "2" while the project is not favourited,
	  * "1" while it is. It is set from the detail reply and flipped after each reply that reaches
	  * listener.
	  */
	 String star_state="1";
	 /**
	  * "1" means the extra sections are collapsed and "2" means they are expanded; show_more
	  * clicks switch between the two.
	  */
	 String showMoreStatus="1";
	 String managerStatus="1";
	 
	 private TextView alreadyJoinCounts;//已认购人数
	 private TextView inverstment_val;//总融资额
	 private TextView simplePrice;
	 private TextView buildAreaValue;
	 private TextView propertyAddressValue;
	 private TextView homePriceValue;
	 private TextView decorateSituationValue;
	 private TextView projectFeatureValue;
	 private TextView propertyTypeValue;
	 private TextView buildClassValue;
	 private TextView openTimeValue;
	 private TextView taxBudgetValue;
	 private TextView presaleStateValue;
	 private TextView primaryDevelopersValue;
	 private TextView projectShortValue;
	 private TextView projectMatchingValue;
	 private TextView relevantInfoValue;
	 /**
	  * Starts as the entity from the Intent and is replaced by the detail reply, so clicks that
	  * come after that reply use the server's fuller data.
	  */
	 CrowdfundingProjectEntity cpe;
	 NoScrollGridView mGv;
	 /**
	  * The same list instance is given to crowdfundingPackageAdapter, so mHandler1 changes this
	  * list and then calls notifyDataSetChanged instead of making a new adapter.
	  */
	 ArrayList<CrowdfundingPackageEntity> cpeList ;
	 private boolean isMore = false;
     private boolean isTop = true;
     private int allNum;
     private MyListView mlv = null;
	 CrowdfundingPackageAdapter crowdfundingPackageAdapter;
	 String myPoints;
	 
	/**
	 * findUI must run before uiAction, because uiAction uses the views and the adapter that findUI
	 * creates.
	 */
	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_project_detail_view);
		findUI();
		uiAction();
	}

	private void findUI() {
		simpleInfoShow=(RelativeLayout)findViewById(R.id.simpleInfo_show);
		projectShort=(RelativeLayout)findViewById(R.id.project_short);
		projectMatching=(RelativeLayout)findViewById(R.id.project_matching);
		relevantInfo=(RelativeLayout)findViewById(R.id.relevant_info);
		managerInfo=(LinearLayout)findViewById(R.id.manager_info);
		agreementText=(LinearLayout)findViewById(R.id.agreement_text);
		manager_info=(TextView)findViewById(R.id.manager_info_txt);
		// setFlags replaces all paint flags with the underline flag, so anti-aliasing is switched
		// back on in the next line.
		manager_info.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		manager_info.getPaint().setAntiAlias(true);
		agreement_text=(TextView)findViewById(R.id.agreement_text_txt);
		agreement_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agreement_text.getPaint().setAntiAlias(true);
		postBtn=(Button)findViewById(R.id.post_btn);
		showMore=(TextView)findViewById(R.id.show_more);
		backhome=(ImageView)findViewById(R.id.backhome);
		activityImage=(ImageView)findViewById(R.id.activity_image);
		activityTitle=(TextView)findViewById(R.id.activity_title);
		activityPlace=(TextView)findViewById(R.id.activity_place);
		
		alreadyJoinCounts=(TextView)findViewById(R.id.already_join_counts);
		inverstment_val=(TextView)findViewById(R.id.inverstment_val);
		simplePrice=(TextView)findViewById(R.id.simple_price);
		buildAreaValue=(TextView)findViewById(R.id.build_area_value);
		propertyAddressValue=(TextView)findViewById(R.id.property_address_value);
		homePriceValue=(TextView)findViewById(R.id.home_price_value);
		decorateSituationValue=(TextView)findViewById(R.id.decorate_situation_value);
		projectFeatureValue=(TextView)findViewById(R.id.project_feature_value);
		propertyTypeValue=(TextView)findViewById(R.id.property_type_value);
		buildClassValue=(TextView)findViewById(R.id.build_class_value);
		openTimeValue=(TextView)findViewById(R.id.open_time_value);
		taxBudgetValue=(TextView)findViewById(R.id.tax_budget_value);
		presaleStateValue=(TextView)findViewById(R.id.presale_state_value);
		primaryDevelopersValue=(TextView)findViewById(R.id.primary_developers_value);
		projectShortValue=(TextView)findViewById(R.id.project_short_value);
		projectMatchingValue=(TextView)findViewById(R.id.project_matching_value);
		relevantInfoValue=(TextView)findViewById(R.id.relevant_info_value);
		
		attention_star=(ImageView)findViewById(R.id.attention_star);
		massage=(ImageView)findViewById(R.id.massage);
		mGv=(NoScrollGridView)findViewById(R.id.myGridView);
		push_down=(ImageView)findViewById(R.id.push_down);
		mlv = (MyListView) findViewById(R.id.lvmassage);
		// Starts empty; the package list fills only when the deal_items reply arrives.
		cpeList = new ArrayList<CrowdfundingPackageEntity>();
		crowdfundingPackageAdapter=new CrowdfundingPackageAdapter(CrowdfundingDetailActivity.this,cpeList);
	}

	private void uiAction() {
		postBtn.setOnClickListener(this);
		showMore.setOnClickListener(this);
		backhome.setOnClickListener(this);
		attention_star.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		managerInfo.setOnClickListener(this);
		massage.setOnClickListener(this);
		// The "cpe" extra must be present. Its limit price must be a numeric string, because
		// Double.valueOf throws on anything else.
		cpe = (CrowdfundingProjectEntity) getIntent().getSerializableExtra(
				"cpe");
		ImageLoader.getInstance().displayImage(
				HttpPostManager.host("http://203.0.113.1:8899") + "/shequjinrong/" + cpe.getImage(),
				activityImage, options);
		activityTitle.setText(cpe.getName());
		// The price is cut to a whole number, not rounded: for example "1999.99" becomes 1999 and
		// shows as "￥1999元".
		activityPlace.setText("￥"+String.valueOf((int) Double.valueOf(cpe.getLimit_price()).doubleValue())+"元");
		
		 // Both requests are sent together and are not ordered; each reply goes to its own
		 // handler, so the list and the detail can arrive in either order.
		 ArrayList<NameValuePair> params1 = new ArrayList<NameValuePair>();
	        params1.add(new BasicNameValuePair("appctl",
	                "appDeals"));
	        params1.add(new BasicNameValuePair("act",
	                "deal_items"));
 	        params1.add(new BasicNameValuePair("id",cpe.getId()));
	        requstRefreshData1(params1);
		
		 ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
	        params.add(new BasicNameValuePair("appctl",
	                "appDeals"));
	        params.add(new BasicNameValuePair("act",
	                "deal_detail"));
 	        params.add(new BasicNameValuePair("id",cpe.getId()));
 	       // The user's phone number from DataManager is sent as user_id, so the reply's
 	       // is_attention can say whether this user has favourited the project.
 	       params.add(new BasicNameValuePair("user_id",DataManager.getIntance(CrowdfundingDetailActivity.this)
					.getPhone()));
	        requstRefreshData(params);
	        mlv.setDividerHeight(0);
			mlv.setAdapter(crowdfundingPackageAdapter);
			// Returning false leaves the touch unconsumed, so the list still handles scrolling and
			// item clicks.
			mlv.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			
			mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent=new Intent();
					intent.setClass(CrowdfundingDetailActivity.this, CrowdfundingPackageSelectActivity.class);
					// The item comes from the adapter at the clicked position. It hides the field
					// cpe only inside this method and is passed on as the "cpe" extra.
					CrowdfundingPackageEntity cpe=(CrowdfundingPackageEntity)parent.getItemAtPosition(position);
					intent.putExtra("cpe",cpe);
					startActivity(intent);
				}
			});
	}
	/**
	 * Receives the package list reply as msg.obj. A null reply shows the network error toast, and
	 * a reply with no items or an empty list leaves the current list unchanged.
	 */
	private Handler mHandler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			CrowdfundingPackageResponse nmr = (CrowdfundingPackageResponse) msg.obj;
			if (null != nmr) {
				if (null != nmr.getDeal_items()) {
					// isTop starts true and is not changed in this class, so each reply replaces
					// the list rather than adding to it.
					if (isTop) {
						ArrayList<CrowdfundingPackageEntity> nmBeans = nmr.getDeal_items();
						if (null != nmBeans && nmBeans.size() > 0) {
							cpeList.clear();
							cpeList.addAll(nmBeans);
							crowdfundingPackageAdapter.notifyDataSetChanged();
							// allNum stays at its default of 0 here, so 10 < allNum is false and
							// isMore is set to false.
							if (10 < allNum) {
								isMore = true;
							} else {
								isMore = false;
							}
						}
					} else {
						ArrayList<CrowdfundingPackageEntity> nmBeans = nmr.getDeal_items();
						if (null != nmBeans && nmBeans.size() > 0) {
							cpeList.addAll(nmBeans);
							crowdfundingPackageAdapter.notifyDataSetChanged();
							// The append path keeps isMore true while fewer items are held than
							// allNum: for example 10 held of 25 gives true.
							if (cpeList.size() < allNum) {
								isMore = true;
							} else {
								isMore = false;
							}
						}
					}
				}
			} else {
			    String errmsg = "网络开小差了,请稍后重试!";
				ToastUtil.showToast(errmsg, CrowdfundingDetailActivity.this);
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * Receives the project detail as msg.obj and overwrites cpe with it. The favourite state and
	 * the optional fields are filled only when present, and a null reply gives the same error
	 * toast.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			CrowdfundingProjectDetailResponse nmr = (CrowdfundingProjectDetailResponse) msg.obj;
			if (null != nmr) {
				cpe=nmr.getDeal_detail();
				// is_attention must not be null. "0" means not favourited, which shows the empty
				// star and sets star_state to "2", so the next click asks to favourite.
				if(cpe.getIs_attention().equals("0")){//判断是否收藏
					attention_star.setBackgroundResource(R.drawable.community_finance_star);
					star_state="2";
					}else{
						attention_star.setBackgroundResource(R.drawable.community_finance_select_star);
						star_state="1";
				}
				
				alreadyJoinCounts.setText(cpe.getAppointment_person()+"人");
				// zc_money is parsed as a decimal and cut to an int the same way as the limit
				// price; when it is null the total amount keeps its layout text.
				if(null!=cpe.getZc_money()){
				inverstment_val.setText("￥"+String.valueOf((int) Double.valueOf(cpe.getZc_money()).doubleValue())+"元");
				}
				if(null!=cpe.getDeal_extend()){
					// pre_price is cast straight to int, so any fraction is dropped.
					simplePrice.setText("￥"+String.valueOf((int) cpe.getDeal_extend().getPre_price())+"元");
					buildAreaValue.setText(cpe.getDeal_extend().getArea()+"平方米");
					propertyAddressValue.setText(cpe.getDeal_extend().getProperty_address());
					homePriceValue.setText(cpe.getDeal_extend().getHome_price());
					decorateSituationValue.setText(cpe.getDeal_extend().getDecoration_status());
					projectFeatureValue.setText(cpe.getDeal_extend().getProject_characteristics());
					propertyTypeValue.setText(cpe.getDeal_extend().getHome_type());
					buildClassValue.setText(cpe.getDeal_extend().getBuilding_type());
					openTimeValue.setText(cpe.getDeal_extend().getOpen_time());
					taxBudgetValue.setText(cpe.getDeal_extend().getTaxes_budget());
					presaleStateValue.setText(cpe.getDeal_extend().getPresale_state());
					primaryDevelopersValue.setText(cpe.getDeal_extend().getPre_developer());
					projectShortValue.setText(cpe.getDeal_extend().getProduct_info());
					projectMatchingValue.setText(cpe.getDeal_extend().getProduct_matching());
					relevantInfoValue.setText(cpe.getDeal_extend().getRelate_message());
				}
			} else {
			    String errmsg = "网络开小差了,请稍后重试!";
				ToastUtil.showToast(errmsg, CrowdfundingDetailActivity.this);
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.post_btn:
			Intent intent=new Intent();
			intent.setClass(CrowdfundingDetailActivity.this, CrowdfundingPackageActivity.class);
			intent.putExtra("id",cpe.getId());
			intent.putExtra("name",cpe.getName());
			startActivity(intent);
			break;
		// Each case id matches a view that uiAction registered, including the two layouts
		// manager_info and agreement_text.
		case R.id.backhome://返回
			finish();
			break;
		case R.id.massage://我的
			Intent intent3=new Intent();
			intent3.setClass(CrowdfundingDetailActivity.this, CommunityFinanceMemberActivity.class);
			startActivity(intent3);
			break;
		// deal_id is added only when cpe exists, but state and user_id are always sent. The star
		// is not changed here; listener changes it once the reply arrives.
		case R.id.attention_star://收藏
			NetworkService networkService = NetworkService.getInstance(this);
			ArrayList<NameValuePair> starParams = new ArrayList<NameValuePair>();
			starParams.add(new BasicNameValuePair("appctl", "appDeals"));
			starParams.add(new BasicNameValuePair("act", "deal_attention"));
			if (cpe != null) {
				starParams.add(new BasicNameValuePair("deal_id", cpe.getId()));
			}
			starParams.add(new BasicNameValuePair("state", star_state));
			starParams.add(new BasicNameValuePair("user_id", DataManager.getIntance(CrowdfundingDetailActivity.this)
					.getPhone()));
			// The byte 2 is passed to NetworkService.requestData together with listener, which
			// handles the reply.
			networkService.requestData(starParams, (byte) 2,
					listener);
			
			break;
		case R.id.manager_info://管理方介绍
			Intent intent4=new Intent();
			intent4.setClass(CrowdfundingDetailActivity.this, ManagerInfoActivity.class);
			if(null!=cpe){
				// The cast expects getCompany_images to return an ArrayList; when cpe is null the
				// screen opens without images.
				intent4.putStringArrayListExtra("company_images", (ArrayList<String>) cpe.getCompany_images());
			}
			startActivity(intent4);
			break;
		case R.id.agreement_text://合同文本
			Intent intent2=new Intent();
			intent2.setClass(CrowdfundingDetailActivity.this, ProductAgreementActivity.class);
			intent2.putExtra("titleName","合同文本");
			// The contract text is taken from deal_extend, so before the detail reply arrives the
			// agreement screen opens without it.
			if(null!=cpe.getDeal_extend()){
				intent2.putExtra("contract",cpe.getDeal_extend().getContract());
			}
			startActivity(intent2);
			break;
		case R.id.show_more:
			// Expanding shows the basic info and matching sections only when cate_id is "1"; the
			// other sections are shown for every category, and the agreement row stays hidden in
			// both states.
			if(showMoreStatus.equals("1")){
				if(cpe.getCate_id().equals("1")){
					simpleInfoShow.setVisibility(View.VISIBLE);
					projectMatching.setVisibility(View.VISIBLE);
				}
				projectShort.setVisibility(View.VISIBLE);
				relevantInfo.setVisibility(View.VISIBLE);
				managerInfo.setVisibility(View.VISIBLE);
				agreementText.setVisibility(View.GONE);
				showMore.setText("收起");
				push_down.setBackgroundResource(R.drawable.community_finance_push_up);
				showMoreStatus="2";
			}else{
				// Collapsing hides every section, including the grid, whatever the category.
				simpleInfoShow.setVisibility(View.GONE);
				projectMatching.setVisibility(View.GONE);
				projectShort.setVisibility(View.GONE);
				relevantInfo.setVisibility(View.GONE);
				managerInfo.setVisibility(View.GONE);
				agreementText.setVisibility(View.GONE);
				mGv.setVisibility(View.GONE);
				showMore.setText("显示更多");
				push_down.setBackgroundResource(R.drawable.community_finance_push_down);
				showMoreStatus="1";
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 项目详情
	 */
	private void requstRefreshData(ArrayList<NameValuePair> params) {
        // The reply is delivered to mHandler, which fills the detail views.
        HttpConn.getIntance().CrowdfundingProjectDetail(mHandler, params);
    }
	/**
	 * 列表数据
	 */
	private void requstRefreshData1(ArrayList<NameValuePair> params) {
        // The reply is delivered to mHandler1, which fills cpeList.
        HttpConn.getIntance().CrowdfundingPackage(mHandler1, params);
    }
	        /**
	         * Handles the reply to a favourite click. A null result does nothing, so the star and
	         * star_state stay as they were.
	         */
	        RequestListener listener = new RequestListener() {
	            @Override
	            public void onFinish(Object obj) {
	                if (null != obj) {
	                	dismissDialog();
	                	final UserInfo userInfo = (UserInfo) obj;
	                	// The view change is posted to mHandler, so it runs on that handler's
	                	// thread; the Activity creates it, so that is its main thread.
	                	mHandler.post(new Runnable() {
	                        public void run() {
	                        	// Flips the star and star_state together, so they keep matching:
	                        	// "2" becomes "1" with the selected star, and anything else
	                        	// becomes "2" with the empty star. The server's result_msg is then
	                        	// shown as a toast.
	                        	if(star_state.equals("2")){
	                        		attention_star.setBackgroundResource(R.drawable.community_finance_select_star);
	                        		star_state="1";
								}else{
									attention_star.setBackgroundResource(R.drawable.community_finance_star);
									star_state="2";
								}
	                        	Toast.makeText(getApplicationContext(), userInfo.getResult_msg(), Toast.LENGTH_SHORT).show();
	                        }
	                    });
	                }
	            }
	        };
	 

}
