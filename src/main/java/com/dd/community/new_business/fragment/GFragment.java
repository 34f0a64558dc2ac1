/*
 * Shows the express-box screen, which has a rotating banner pager on top and a list of parcels
 * still awaiting pickup, with counters for fetched, unfetched and overdue parcels. onCreateView
 * binds the views in upUI, then fillData wires the list adapter and the banner pager and, when a
 * network is available, sends two HTTP requests whose results come back as messages to
 * bannerHandler and mHandler. Those handlers refill eList and pageViews, lists the adapters share
 * by reference, so both are changed in place and then the adapters are notified. initPagerView
 * starts a Timer that advances the pager every four seconds until onDestroy cancels it. Tapping a
 * parcel opens a dialog offering a QR code screen or a pre-filled SMS.
 */
package com.dd.community.new_business.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.adapter.ExpressBoxAdapter;
import com.dd.community.adapter.GBannerAdapter;
import com.dd.community.business.base.expressbox.ExpressBoxBindTelActivity;
import com.dd.community.business.base.expressbox.ExpressListBean;
import com.dd.community.business.base.expressbox.ExpressboxCreateDimensionalActivity;
import com.dd.community.business.base.expressbox.ExpressboxHelpActivity;
import com.dd.community.business.base.expressbox.ExpressboxTakenActivity;
import com.dd.community.business.base.expressbox.GetBannerBean;
import com.dd.community.business.base.main.WebViewActivity;
import com.dd.community.communityFinance.network.NetworkService;
import com.dd.community.custom.view.UTDialogAnimation;
import com.dd.community.pulllib.ListViewForScrollView;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.viewpagerindicator.IconPageIndicator;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ExpressBoxRequest;
import com.dd.community.web.request.GetBannerRequest;
import com.dd.community.web.response.ExpressonBoxResponse;
import com.dd.community.web.response.GetBannerResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class GFragment extends Fragment implements View.OnClickListener{

	public DisplayImageOptions imageOptions;
	private View rootView;
	private TextView titleTxt = null;
	private ImageView menuNextView;
	private  TextView detailTitleView;
	private ListViewForScrollView listView=null;
	private ScrollView scrollView = null;
	private ArrayList<View> pageViews;
	private TextView takenView;
	private TextView has_taken_txtView;
	private TextView expiredView;
	private TextView expired_express_txtView;
	private TextView noTakenView;
	private ExpressBoxAdapter eAdapter;
	private  TextView bindTelView;
	
	/**
	 * Status code sent with the parcel request and compared with each parcel's fetch status; only
	 * parcels whose status equals it exactly are kept for the list.
	 */
	private static String expressStatusNoTaken="00";

	private GBannerAdapter gbAdapter; //广告栏 适配
	/**
	 * Page the pager is on, whether the timer advanced it or the user swiped to it; both the
	 * posted runnable and onPageSelected update it on the main thread.
	 */
	private int selectIndex = 0; //当前选中广告
	private ViewPager viewPager;//广告栏
	private IconPageIndicator mIndicator;//广告栏导航栏
	private Timer imageTimer = null; //控制广告栏更新任务
	private TimerTask imageTask = null;//控制广告栏更新任务
	/**
	 * Number of banner pages; updatesImage wraps selectIndex back to 0 when it reaches this value.
	 */
	private int imageCount = 0;//记录广告栏个数
	private final int HOME_PAGE_DELAY_TIME = 0;//广告栏延迟更新时间
	private final int HOME_PAGE_TIME = 4 * 1000;//广告栏更新时间
	
	/**
	 * Counts as the server sent them, kept as strings; onClick opens a list screen only when the
	 * value is not the exact string "0".
	 */
	private String expiredExpressNum = "0";
	private String tkenExpressNum = "0";
	
	/**
	 * Backing list handed to eAdapter in fillData; it must be changed in place, because the
	 * adapter holds this same reference.
	 */
	private ArrayList<ExpressListBean> eList=new ArrayList<ExpressListBean>();
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {

		 // upUI must run before fillData, which uses listView, viewPager and mIndicator.
		 rootView = inflater.inflate(R.layout.new_bus_g, null);
		 upUI(rootView);
		 fillData();
         return rootView;
	    }
	 
	 public void upUI(View view){
		 viewPager=(ViewPager) view.findViewById(R.id.pager);
		 mIndicator=(IconPageIndicator) view.findViewById(R.id.indicator);
		 // Placeholder shown while loading or for an empty URI, with memory and disc caching;
		 // shared by every banner page.
		 imageOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.defult_image)
			.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
			.cacheOnDisc().build();
		 titleTxt = (TextView) view.findViewById(R.id.menu_title);
		 View vback = view.findViewById(R.id.menu_back);
		 vback.setVisibility(View.GONE);
		 menuNextView = (ImageView) view.findViewById(R.id.menu_next1);
		 menuNextView.setImageResource(R.drawable.explain_white);
		 menuNextView.setOnClickListener(this);
		 detailTitleView = (TextView) view.findViewById(R.id.detail_title);
		 titleTxt.setText(R.string.express_box);
		 listView = (ListViewForScrollView) view.findViewById(R.id.list_express);
		 scrollView = (ScrollView) view.findViewById(R.id.g_scroll);
		 scrollView.smoothScrollTo(0, 0);
		 takenView = (TextView) view.findViewById(R.id.has_taken);
		 takenView.setOnClickListener(this);
		 
		 has_taken_txtView = (TextView) view.findViewById(R.id.has_taken_txt);
		 has_taken_txtView.setOnClickListener(this);
		 
		 expired_express_txtView = (TextView) view.findViewById(R.id.expired_express_txt);
		 expired_express_txtView.setOnClickListener(this);
		 
		 expiredView=(TextView) view.findViewById(R.id.expired_express);
		 expiredView.setOnClickListener(this);
		 noTakenView=(TextView) view.findViewById(R.id.has_not_taken);
		 bindTelView = (TextView)view.findViewById(R.id.bind_tel);
		 bindTelView.setOnClickListener(this);
	 }
	 
	 /**
	  * Receives the banner-list result; a non-empty list rebuilds the pager, and either error kind
	  * shows the message text carried in msg.obj.
	  */
	 private Handler bannerHandler = new Handler(){
	        public void handleMessage(Message msg) {
	        	// Drops results that arrive after the fragment is detached, when getActivity and
	        	// the resources are no longer usable.
	        	if (!isAdded()) {
	        		return;
	        	}
	        	if (listView != null) {
					listView
							.setEmptyView(rootView
									.findViewById(R.id.emtry));
				}
	            switch (msg.what) {
	            case Constant.MSG_OK_1: {
	            	GetBannerResponse gr = (GetBannerResponse) msg.obj;
	            	// A missing or empty list leaves the current pages and the timer as they are.
	            	if (gr.getList() != null && gr.getList().size() > 0) {
	    				ArrayList<GetBannerBean> list = gr.getList();
	    				initPagerView(list);
	    			}
	                break;
	            }
	            case Constant.MSG_OTHER_ERROR:
	            	String errmsg = (String) msg.obj;
	            	ToastUtil.showToast(errmsg, getActivity());
	            	break;
		    	case Constant.MSG_OUT_TIME:
		    		String errmsg1 = (String) msg.obj;
		    		ToastUtil.showToast(errmsg1, getActivity());
		            break;
	            default:
	                break;
	            }
	            super.handleMessage(msg);
	        }
	    };
	 
	 /**
	  * Receives the parcel-list result, updates the three counters and replaces the list contents
	  * with the unfetched parcels.
	  */
	 private Handler mHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				if (!isAdded()) {
					return;
				}
				if (listView != null) {
					listView
							.setEmptyView(rootView
									.findViewById(R.id.emtry));
				}
				switch (msg.what) {
				case Constant.MSG_OK_1:{
					ExpressonBoxResponse pr=(ExpressonBoxResponse) msg.obj;
					ArrayList<ExpressListBean> list=pr.getList();
					ArrayList<ExpressListBean> noTakenlist=new ArrayList<ExpressListBean>();
					// 更新已取件，待取件，过期件数
					takenView.setText(pr.getFetchedcount());
					noTakenView.setText(pr.getUnfetchcount());
					detailTitleView.setText(getResources().getString(R.string.has_not_taken_info)+"("+pr.getUnfetchcount()+"件)");
					expiredView.setText(pr.getOverduecount());
					
					// Stored so onClick can skip opening an empty list screen.
					expiredExpressNum = pr.getOverduecount();
					tkenExpressNum = pr.getFetchedcount();
					
					// For example, statuses "00", "01", "00" keep the first and third parcels.
					for(int i=0;i<list.size();i++){
						ExpressListBean bean=list.get(i);
						//把带取件的添加到显示列表
						if(expressStatusNoTaken.equals(bean.getFetchstatus())){
							noTakenlist.add(bean);
						}
					}
					// Refilled in place so eAdapter sees the new rows on notify.
					eList.clear();
					eList.addAll(noTakenlist);
					eAdapter.notifyDataSetChanged();
					
					break;
				}
				case Constant.MSG_OTHER_ERROR:
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, getActivity());
				
				break;
				
				case Constant.MSG_OUT_TIME:
					String errmsg1 = (String) msg.obj;
					ToastUtil.showToast(errmsg1, getActivity());
					break;
					
				default:
					break;
				}
				super.handleMessage(msg);
			}
			
		};
		
		/**
		 * Replaces every banner page with one per bean; only called with a non-empty list, so
		 * imageCount is at least 1.
		 */
		private void initPagerView(ArrayList<GetBannerBean> bannerBeens) {
			pageViews.clear();
			imageCount = bannerBeens.size();
			for (int i = 0; i < bannerBeens.size(); i++) {
				GetBannerBean bean = bannerBeens.get(i);
				LinearLayout view = (LinearLayout) LayoutInflater.from(
						getActivity()).inflate(R.layout.main_home_pager_item, null);
				// The bean travels in the view's tag, so the click listener reads the tapped
				// page's own banner.
				view.setTag(bean);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GetBannerBean bean = (GetBannerBean) v.getTag();
						// A null or empty URL makes the tap do nothing.
						if (bean.getUrl() != null && bean.getUrl().length() > 0) {
							Intent intent = new Intent(getActivity(),
									WebViewActivity.class);
							intent.putExtra("name","广告");
							intent.putExtra("html", bean.getUrl());
							getActivity().startActivity(intent);
						}
					}
				});
				ImageView iv = (ImageView) view.findViewById(R.id.imge);
				String path = bean.getImage();
				String phonePath = path;
					// The server returns a relative image path, which is appended to a fixed base
					// address.
					phonePath = "http://community.example/image" + phonePath;
					ImageLoader.getInstance().displayImage(phonePath, iv, imageOptions);

				iv.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				pageViews.add(view);
			}
			gbAdapter.notifyDataSetChanged();
			mIndicator.notifyDataSetChanged();
			// Only the first non-empty response starts the timer; later ones only swap pages,
			// since both fields stay non-null until onDestroy.
			if (imageTimer == null && imageTask == null) {
				imageTimer = new Timer();
				imageTask = new TimerTask() {

					@Override
					public void run() {
						updatesImage();
					}
				};

				// The first tick fires at once, so with three pages the pager moves from 0 to 1
				// immediately, then to 2 and 0 every four seconds.
				imageTimer.schedule(imageTask, 0, HOME_PAGE_TIME);// 每隔4秒执行一次
			}
		}
		
	/**
	 * Called on the Timer's background thread, so the page change is posted to the pager's UI
	 * thread.
	 */
	private void updatesImage() {
		viewPager.post(new Runnable() {

			@Override
			public void run() {
				selectIndex++;
				// With imageCount 3, index 2 increments to 3 and wraps to 0.
				if (selectIndex >= imageCount) {
					selectIndex = 0;
				}
				viewPager.setCurrentItem(selectIndex);
				mIndicator.setCurrentItem(selectIndex);
			}
		});
	}
		
	UTDialogAnimation dialogMsg=null;
	/**
	 * Sets up the list and the pager and starts the requests; runs once per onCreateView.
	 */
	private void fillData(){
		eAdapter=new ExpressBoxAdapter(getActivity(),eList);
		listView.setCacheColorHint(0);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes eList directly, since it holds exactly the rows the adapter
				// shows.
				ExpressListBean bean = eList.get(position);
				showDialogForExpress(bean);
				
			}
		});
		listView.setAdapter(eAdapter);
		// Without a network only the settings prompt runs and neither request is sent, leaving the
		// list and the pager empty.
		if (!CommunityUtil.checkNetwork(getActivity())) {
			// 判断网络，设置网络
			CommunityUtil.setNetworkMethod(getActivity());
		} else {
			// ====================请求数据==================================
			requestData();
			Data();
		}
		
		// Shared with gbAdapter; initPagerView later clears and refills this same list.
		pageViews = new ArrayList<View>();
		gbAdapter = new GBannerAdapter(getActivity(), pageViews);
		viewPager.setAdapter(gbAdapter);
		mIndicator.setViewPager(viewPager);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int arg0) {
						// Lets the auto-advance continue from the page the user swiped to.
						selectIndex = arg0;
						mIndicator.setCurrentItem(selectIndex);
					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}

					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
	}
	
	/**
	 * The dialog is kept in dialogMsg so onActivityResult can close it after the QR screen
	 * returns.
	 */
	private void showDialogForExpress(final ExpressListBean bean){
		View dialog_view=LayoutInflater.from(getActivity()).inflate(R.layout.express_dialog_view, null);
		final TextView cancle=(TextView) dialog_view.findViewById(R.id.cancle_control);
		final TextView dimensionalView=(TextView) dialog_view.findViewById(R.id.dimensional);
		final TextView msgSendView=(TextView) dialog_view.findViewById(R.id.msg_send);
		dialogMsg=new UTDialogAnimation(getActivity());
		dialogMsg.showDialog(dialog_view, 0, 0, "");
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogMsg.dismiss();
				
			}
		});
		//生成二维码
		dimensionalView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				generate_two_dimensional_code(bean);
				
			}
		});
		
		//短信发送
		msgSendView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMsg(bean);
			}
		});
	}
	
	/**
	 * Request code 1001 is the one onActivityResult matches to close the dialog.
	 */
	private void generate_two_dimensional_code(ExpressListBean bean){
		Intent intent=new Intent(getActivity(),ExpressboxCreateDimensionalActivity.class);
		intent.putExtra("bean", bean);
		startActivityForResult(intent, 1001);
	}
	
	@Override
	public void onDestroy() {
		// 停掉广告栏定时器；页签切回时onCreateView重新请求广告，initPagerView再启动它
		if (imageTimer != null) {
			imageTimer.cancel();
		}
		imageTimer = null;
		imageTask = null;
		super.onDestroy();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code, including a cancel, closes the dialog.
		if(requestCode==1001 && dialogMsg!=null ){
			dialogMsg.dismiss();
		}
	};
	
	private void sendMsg(ExpressListBean bean){
		String dfTime=bean.getDeliverytime();
		String smsBody=getResources().getString(R.string.msg_body_express);
		// The template resource holds the words "time", "address" and "checkcode", and replace
		// swaps every occurrence for the parcel's values.
		smsBody=smsBody.replace("time", dfTime).replace("address", bean.getTermianlname()).replace("checkcode", bean.getFetchcode());
		
		// The URI has no recipient, so the messaging app opens with only the body filled in.
		Uri smsToUri = Uri.parse("smsto:");  
		Intent intent= new Intent(android.content.Intent.ACTION_SENDTO,smsToUri);   
		intent.putExtra("sms_body",smsBody);  
		startActivity(intent);  
	}
	
	// 取件码请求数据
	private void requestData() {
		// The stored phone is sent as both phone and user id, together with the community code;
		// the reply goes to mHandler.
		if (checkNet()) {
			ExpressBoxRequest exp = new ExpressBoxRequest();
			exp.setPhone(DataManager.getIntance(getActivity()).getPhone());
			exp.setUserid(DataManager.getIntance(getActivity()).getPhone());
			exp.setCommcode(DataManager.getIntance(getActivity()).getLe()
					.getCommcode());
			exp.setState(expressStatusNoTaken);
			HttpConn.getIntance().expressBoxlist(mHandler, exp);
		}
	}

	private void Data() {
		// Requests banners of type "2"; the reply goes to bannerHandler.
		if (checkNet()) {
			GetBannerRequest gbr = new GetBannerRequest();
			gbr.setPhone(DataManager.getIntance(getActivity()).getPhone());
			gbr.setType("2");
			HttpConn.getIntance().getbannerlist(bannerHandler, gbr);
		}
	}

	@Override
	public void onClick(View v) {
		// Each counter and its label open the same screen with the same type.
		switch (v.getId()) {
		case R.id.menu_next1:{
			Intent intent_next = new Intent(getActivity(),ExpressboxHelpActivity.class);
			startActivity(intent_next);
		}
			break;
		case R.id.expired_express:{
			// Overdue parcels open the list screen with type "02".
			if(!"0".equals(expiredExpressNum)){
				Intent intentExp = new Intent(getActivity(),ExpressboxTakenActivity.class);
				intentExp.putExtra("type", "02");
				startActivity(intentExp);
			}
		}
			break;
		case R.id.expired_express_txt:{
			if(!"0".equals(expiredExpressNum)){
				Intent intentExp1 = new Intent(getActivity(),ExpressboxTakenActivity.class);
				intentExp1.putExtra("type", "02");
				startActivity(intentExp1);
			}
		}
			break;
		case R.id.has_taken:{
			// Fetched parcels open the list screen with type "01".
			if(!"0".equals(tkenExpressNum)){
				Intent intentTaken = new Intent(getActivity(),ExpressboxTakenActivity.class);
				intentTaken.putExtra("type", "01");
				startActivity(intentTaken);
			}
		}
			break;
		case R.id.has_taken_txt:{
			if(!"0".equals(tkenExpressNum)){
				Intent intentTaken1 = new Intent(getActivity(),ExpressboxTakenActivity.class);
				intentTaken1.putExtra("type", "01");
				startActivity(intentTaken1);
			}
		}
			break;
		case R.id.bind_tel:{
			Intent intent = new Intent(getActivity(),
					ExpressBoxBindTelActivity.class);
			startActivity(intent);
		}
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 判断是否有网络访问 true 为有网络可以访问 false 为无网络可以访问
	 */
	protected boolean checkNet() {
		// 检测是否有网络访问
		NetworkService.getInstance(getActivity());
		// The singleton is obtained with this activity before the static check is called.
		return NetworkService.checkNetWork(getActivity());
	}


}
