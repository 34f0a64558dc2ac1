/*
 * Shows the user's shop order history as a paged list and opens an order's details on tap.
 * setMyContentView binds views, attaches ShopHistoryAdapter to historyLists, registers a receiver
 * and requests the first page; cRHandler appends each reply and refreshes the adapter. The total
 * from the first reply gates the scroll listener, and onScroll and onScrollStateChanged together
 * request the next page when a user scroll stops with the last row visible. That request sends the
 * previous reply's update time. The receiver finishes this screen on the
 * "com.dd.community.finish_shopdetail" broadcast, the same action ShopHistoryDetailActivity
 * listens for, so one broadcast can close both.
 */
package com.dd.community.business.base.shopping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ShopHistoryAdapter;
import com.dd.community.mode.ShopHistoryEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ShopHistoryListRequest;
import com.dd.community.web.response.ShopHistoryListResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class ShopHistoryActivity extends BaseViewActivity implements View.OnClickListener,AbsListView.OnScrollListener{
	private TextView titleTxt = null;
	private ListView historyListView = null;
	
	private String newtime = "-1";
	private String updatetime="-1";
	private List<ShopHistoryEntity>  historyLists = new ArrayList<ShopHistoryEntity>();
	
	private boolean isPagination = false;
	private boolean isScrolling = false;
	private boolean isFirstLoading = true;
	private boolean isFirst = true;
	private int allNum;
	ShopHistoryListResponse shopHistoryResponse;
	ShopHistoryAdapter hAdapter ;
	/**
	 * Passed unchanged to the adapter.
	 */
	private String Type = "0";
	
	@Override
	public void setMyContentView() {
		
		this.setContentView(R.layout.shop_history_view);
		findView();
		fillUi();
		requesHistoryData(newtime,updatetime);
	}
private void findView(){
		this.findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView) this.findViewById(R.id.menu_title);
		historyListView = (ListView) this.findViewById(R.id.mainframelist);
		historyListView.setOnItemClickListener(new onItemClick());
	}

	private class onItemClick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> adapter, View view,
				int position, long id) {
				
			// The clicked entity is passed whole as the serializable "hdetail" extra, which
			// ShopHistoryDetailActivity reads to build its own request.
			ShopHistoryEntity ae = (ShopHistoryEntity) adapter.getItemAtPosition(position);
			Intent intent = new Intent(ShopHistoryActivity.this,ShopHistoryDetailActivity.class);
			intent.putExtra("hdetail", ae);
			startActivity(intent);
		}
		
	}
	private void fillUi() { 
		titleTxt.setText(getResources().getString(R.string.shop_history_activity_title));
	    
	    hAdapter = new ShopHistoryAdapter(this,historyLists,Type);
		historyListView.setAdapter(hAdapter);
		// Registered once during setMyContentView and paired with the unregister in onDestroy.
		registerBoradcastReceiver();
	}
	private Handler cRHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// The dialog opened by requesHistoryData is closed for every reply, success or error.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				shopHistoryResponse = (ShopHistoryListResponse) msg.obj;
				isFirst = false;
				if(shopHistoryResponse!=null){
					if(isFirstLoading){
					  // The total is taken only from the first reply; a non-numeric allnum throws
					  // NumberFormatException.
					  allNum = Integer.parseInt(shopHistoryResponse.getAllnum());
					  isFirstLoading = false;
					}
					// Paging is wired only when the total exceeds Constant.DATA_INT; otherwise the
					// first page is treated as complete.
					if(allNum>Constant.DATA_INT){
						historyListView.setOnScrollListener(ShopHistoryActivity.this);
					}
					// Each page is appended, so historyLists grows by one page per successful
					// reply.
					historyLists.addAll(shopHistoryResponse.getList());
					hAdapter.notifyDataSetChanged();
				}
			
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,ShopHistoryActivity.this);
				break;
			}
			
			super.handleMessage(msg);
		}
		
	};
	private void requesHistoryData(String newTime,String updateTime){
		// The dialog is shown inside the request method, so the first page and every later page
		// show it.
		onLoading("");
		ShopHistoryListRequest cr= new ShopHistoryListRequest();
		cr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		cr.setNewtime(newTime);
		cr.setUserid(DataManager.getIntance(this).getPhone());
		cr.setUpdatetime(updateTime); 
		cr.setNumber(Constant.MORE_DATA); 
		// Only the user's first house is sent; an empty house list makes get(0) throw
		// IndexOutOfBoundsException.
		cr.setHousecode(DataManager.getIntance(this).getLe().getHouses().get(0).getHousecode());
		cr.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().ShopHistoryList(cRHandler,cr);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.menu_back:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			// Needs both a user scroll and the last row being visible; clearing both flags limits
			// each scroll to one request.
			if(isScrolling && isPagination){
				isScrolling = false;
				isPagination = false;
				// With a total of 30 and 20 orders loaded, the next page is requested; at 30
				// loaded the end-of-list toast appears.
				if(allNum > historyLists.size()){
						requesHistoryData("-1",shopHistoryResponse.getUpdatetime());
				}else{
					ToastUtil.showToast(getResources().getString(R.string.page_loading_toast),this);
				}
			}
		}else if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ){
			isScrolling = true;
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True when the last row is on screen: first visible 10 plus 10 visible equals 20 rows.
		if(firstVisibleItem+visibleItemCount == totalItemCount){
			isPagination = true;
		}else{
			isPagination = false;
		}
	}
	
	/**
	 * 消息接收器
	 */
	public void registerBoradcastReceiver(){
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.dd.community.finish_shopdetail");
		//注册广播        
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	@Override
	protected void onDestroy() {
		// Pairs with the registration made in fillUi during setMyContentView.
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();            
			// The filter admits only this action, so every delivered intent matches here.
			if(action.equals("com.dd.community.finish_shopdetail")){      
				ShopHistoryActivity.this.finish();
			}
		}
	};
}
