/*
 * Lists the user's points-mall exchange history page by page. The first request goes out while the
 * screen is built, and each successful reply is appended to the shared historyLists that the
 * adapter displays. Later pages are requested from the scroll callbacks once the list has been
 * scrolled to its end. The total count from the first reply decides whether paging is turned on at
 * all. Tapping a row opens its detail screen, and a finish broadcast closes this screen as well.
 */
package com.dd.community.business.base.integralmall;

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

/**
 * 描 述 : 积分商品兑换历史列表
 */
public class IntegraMallHistoryActivity extends BaseViewActivity implements View.OnClickListener, AbsListView.OnScrollListener {
	private TextView titleTxt = null;
	private ListView historyListView = null;
	/**
	 * Both start as "-1" and are only used for the first request; later pages pass "-1" and the
	 * updatetime returned by the last reply.
	 */
	private String newtime = "-1";
	private String updatetime = "-1";
	/**
	 * Server-side total, parsed once from the first reply and compared with historyLists.size() to
	 * tell whether more pages remain.
	 */
	private int allNum;
	ShopHistoryListResponse shopHistoryResponse;
	private List<ShopHistoryEntity> historyLists = new ArrayList<ShopHistoryEntity>();
	/**
	 * isPagination is set by onScroll when the last row is visible, and isScrolling is set when a
	 * touch scroll or fling starts; both must be true when scrolling stops for a new page to be
	 * requested.
	 */
	private boolean isPagination = false;
	private boolean isScrolling = false;
    private boolean isFirstLoading = true;
	ShopHistoryAdapter hAdapter;
    private boolean isFirst =true;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.shop_history_view);
		findView();
		fillUi();
        // fillUi must run first, because the reply handler appends into the adapter it creates.
        requesHistoryData(newtime, updatetime);
	}
	private void findView() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		historyListView = (ListView) findViewById(R.id.mainframelist);
		historyListView.setOnItemClickListener(new onItemClick());
	}
	
	private void fillUi(){
		titleTxt.setText(getResources().getString(R.string.mall_history_activity_title));
        String type = "1";
        hAdapter = new ShopHistoryAdapter(IntegraMallHistoryActivity.this, historyLists, type);
        historyListView.setAdapter(hAdapter);
		registerBoradcastReceiver();
	}
	private void requesHistoryData(String newTime, String updateTime) {
		onLoading("");
		ShopHistoryListRequest cr = new ShopHistoryListRequest();
        cr.setCommcode(DataManager.getIntance(IntegraMallHistoryActivity.this).getLe().getCommcode());
        cr.setNewtime(newTime);
        cr.setUserid(DataManager.getIntance(IntegraMallHistoryActivity.this).getPhone());
		cr.setUpdatetime(updateTime);
		cr.setNumber(Constant.MORE_DATA);
        // Takes the first house of the logged-in user, so the user data must contain at least one
        // house.
        cr.setHousecode(DataManager.getIntance(IntegraMallHistoryActivity.this).getLe().getHouses().get(0).getHousecode());
        cr.setPhone(DataManager.getIntance(IntegraMallHistoryActivity.this).getPhone());
		HttpConn.getIntance().ShopHistoryList(cRHanlder, cr);
	}
	private Handler cRHanlder = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 隐藏等待框
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:

				shopHistoryResponse = (ShopHistoryListResponse) msg.obj;
                isFirst = false;
                if(shopHistoryResponse != null){

                    if(isFirstLoading){
                        // Only the first reply sets the total, and later replies' allnum is
                        // ignored. The value must be a numeric string or parseInt throws.
                        allNum = Integer.parseInt(shopHistoryResponse.getAllnum());
                        isFirstLoading = false;
                    }
                    // Paging is attached only when the total exceeds Constant.DATA_INT; a smaller
                    // history is shown from the first reply alone.
                    if(allNum > Constant.DATA_INT){
                        historyListView.setOnScrollListener(IntegraMallHistoryActivity.this);
                    }
                    // Pages are appended, never replaced, so rows build up in request order.
                    historyLists.addAll(shopHistoryResponse.getList());
                    hAdapter.notifyDataSetChanged();

                }
				
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
	    		ToastUtil.showToast(errmsg,IntegraMallHistoryActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
            if(isScrolling){
                if(isPagination){
                    // Clearing both flags first means one stop at the bottom triggers one request;
                    // the user must scroll again to fetch another page.
                    isScrolling=false;
                    isPagination = false;
                    // Example: allNum 25 with 20 rows loaded requests the next page using the last
                    // reply's updatetime; with 25 of 25 loaded, only the toast is shown.
                    if(allNum > historyLists.size()){
                        requesHistoryData("-1", shopHistoryResponse.getUpdatetime());

                    }else {
                        ToastUtil.showToast(getResources().getString(R.string.page_loading_toast),IntegraMallHistoryActivity.this);
                    }
                }    
            }
        }else if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING  
                ||scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){  
            isScrolling=true;  
        } 
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // True when the last visible row is the last item, e.g. first 15 + 5 visible = total 20.
        if((firstVisibleItem+visibleItemCount)== totalItemCount){  
            isPagination=true;  
        }else{  
            isPagination=false;  
        }  
        
    }
    
    private class onItemClick implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
            ShopHistoryEntity ae = (ShopHistoryEntity) adapter.getItemAtPosition(position);
    		Intent intent = new Intent(IntegraMallHistoryActivity.this,IntegraMallHistoryDetailActivity.class);
    		intent.putExtra("hdetail", ae);
    		startActivity(intent);
        }
    	
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.menu_back:
			finish();
			break;

		default:
			break;
		}
		
	}
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
	    
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();
	        if (action.equals("com.dd.community.finish_shopdetail")) {
	            IntegraMallHistoryActivity.this.finish();
	        }
	    }
	};
	
	/**
	 * Called from fillUi; onDestroy unregisters the receiver, so the two must stay paired.
	 */
	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.dd.community.finish_shopdetail");
		// 注册广播        
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}
	@Override
	protected void onDestroy() {
	    unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}
	
}
