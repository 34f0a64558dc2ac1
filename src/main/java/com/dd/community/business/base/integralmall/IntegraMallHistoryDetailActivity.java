/*
 * Shows the line items of one exchange order passed in the "hdetail" extra. For an order whose
 * status is "00", it offers a button that fetches the order's payment view and opens it. findView
 * reads the extra and sends the item request, fillUi builds the adapter over the shared
 * detailLists, and cRHandler fills that list when the reply arrives. The pay path runs from goPay
 * to getddobligationview, which stores ddBean before sending so payHandler can pass it on. A
 * finish broadcast closes this screen, the same one the history list listens for.
 */
package com.dd.community.business.base.integralmall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ShopHistoryDetailAdapter;
import com.dd.community.business.base.dd.DdobligationviewActivity;
import com.dd.community.mode.DdInfoBean;
import com.dd.community.mode.ShopHistoryDetailEntity;
import com.dd.community.mode.ShopHistoryEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DdobligationviewRequest;
import com.dd.community.web.request.ShopHistoryDetailRequest;
import com.dd.community.web.response.DdobligationviewResponse;
import com.dd.community.web.response.ShopHistoryDetailResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class IntegraMallHistoryDetailActivity extends BaseViewActivity implements View.OnClickListener {
    private TextView titleTxt = null;
    private ShopHistoryEntity details = null;
    private ImageView menuNextView = null;
    ListView detailListview;
    List<ShopHistoryDetailEntity> detailLists = new ArrayList<ShopHistoryDetailEntity>();
    ShopHistoryDetailResponse adResponse;
    ShopHistoryDetailAdapter dApater;
    private DdInfoBean ddBean;
    private String orderId;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.shop_history_detail_listview_view);
        findView();
        fillUi();
    }

    /**
     * 
     * 方法名 : findView
     * 返回类型 : void
     * 初始化View
     */
    private void findView() {
        // The extra must be present, because details is read right below and by the pay request
        // later.
        details = (ShopHistoryEntity) getIntent().getSerializableExtra("hdetail");
        findViewById(R.id.menu_back).setOnClickListener(this);
        menuNextView = (ImageView) findViewById(R.id.menu_next);
        menuNextView.setImageResource(R.drawable.ic_finish);
        menuNextView.setOnClickListener(this);
        // Only status "00" makes the pay button visible here; for any other status its visibility
        // is left as the layout defines it.
        if("00".equals(details.getStatus())){
            menuNextView.setVisibility(View.VISIBLE);
        }
        // Kept in its own field because the payment request sends this id.
        orderId = details.getOrderid();
        titleTxt = (TextView) findViewById(R.id.menu_title);
        detailListview = (ListView) findViewById(R.id.mainframelist);
        // cRHandler consumes the reply and uses dApater, so fillUi must have created the adapter
        // before the reply is handled. The house code is that of the logged-in user's first house,
        // so at least one house must exist.
        requesHistoryData(details.getUid(),DataManager.getIntance(this).getLe().getHouses().get(0).getHousecode());
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.dd.community.finish_shopdetail");

        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.dd.community.finish_shopdetail")) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * 
     * 方法名 : fillUi
     * 返回类型 : void
     * 填充页面ui
     */
    private void fillUi() {
        titleTxt.setText(getResources().getString(R.string.product_item));
        String type = "1";
        dApater = new ShopHistoryDetailAdapter(IntegraMallHistoryDetailActivity.this, detailLists, type);
        detailListview.setAdapter(dApater);
        // Registered here and unregistered in onDestroy; the receiver closes this screen when the
        // finish_shopdetail action is broadcast.
        registerBoradcastReceiver();
    }

    /**
     * 
     * 方法名 : requesHistoryData
     * 返回类型 : void
     * 请求订单详情
     */
    private void requesHistoryData(String uid, String houseCode) {
        onLoading("");
        ShopHistoryDetailRequest vh = new ShopHistoryDetailRequest();
        vh.setCommcode(DataManager.getIntance(this).getCommcode());
        vh.setPhone(DataManager.getIntance(this).getPhone());
        vh.setUid(uid);
        vh.setHousecode(houseCode);
        HttpConn.getIntance().ShopHistoryDetailList(cRHandler, vh);
    }

    private Handler cRHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:

                    adResponse = (ShopHistoryDetailResponse) msg.obj;

                    if (adResponse != null) {
                        // An empty reply keeps the rows already shown; a non-empty one replaces
                        // them entirely instead of appending.
                        if (adResponse.getList().size() > 0) {
                            detailLists.clear();
                            detailLists.addAll(adResponse.getList());

                            dApater.notifyDataSetChanged();
                        }
                    }
                    break;
                case Constant.MSG_OTHER_ERROR:
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, IntegraMallHistoryDetailActivity.this);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_back:
                finish();
                break;
            case R.id.menu_next:
                // The pay button is made visible in findView for orders with status "00".
                goPay();
                break;
            default:
                break;
        }

    }
    private void goPay() {
        getddobligationview();
    }
    private Handler payHandler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            dismissDialog();
            switch (msg.what) {
                case Constant.MSG_OK_1:
                    DdobligationviewResponse ddresponse=(DdobligationviewResponse)msg.obj;
                    if(ddresponse!=null){
                        // The next screen gets the response under "type", the ddBean built in
                        // getddobligationview under "name", and a class name string under "class".
                        Intent intent = new Intent(IntegraMallHistoryDetailActivity.this,DdobligationviewActivity.class);
                        intent.putExtra("type",ddresponse);
                        intent.putExtra("name", ddBean);
                        intent.putExtra("class","com.dd.community.business.base.shopping.ShopHistoryActivity");
                        startActivity(intent);
                    }
                    
                    break;
                case Constant.MSG_OTHER_ERROR:
                    
                    String errmsg = (String) msg.obj;
                    ToastUtil.showToast(errmsg, IntegraMallHistoryDetailActivity.this);
                    break;
                // Unlike cRHandler, this handler also shows a timeout message as a toast.
                case Constant.MSG_OUT_TIME:
                    String errmsgs = (String) msg.obj;
                    ToastUtil.showToast(errmsgs, IntegraMallHistoryDetailActivity.this);
                    break;
            }  
            super.handleMessage(msg);
        };
    };
    private void getddobligationview()
    {
        // ddBean is filled from the list entry before the request is sent, so it is set by the
        // time payHandler runs; each tap rebuilds it.
        ddBean = new DdInfoBean();
        ddBean.setOrderid(details.getOrderid());
        ddBean.setOrdername(details.getOrdername());
        ddBean.setIntegration(details.getIntegration());
        ddBean.setCost(details.getCost());
        ddBean.setMoney(details.getMoney());
        ddBean.setOrderdate(details.getOrdertime());
        // The order type is fixed to "shop" for every order paid from this screen.
        ddBean.setOrdertype("shop");
        onLoading("");
        DdobligationviewRequest dr=new DdobligationviewRequest();
        dr.setCommcode(DataManager.getIntance(IntegraMallHistoryDetailActivity.this).getCommcode());
        // Unlike the item request, this one sends "-1" as the house code and the phone number as
        // the user id.
        dr.setHousecode("-1");
        dr.setPhone(DataManager.getIntance(IntegraMallHistoryDetailActivity.this).getPhone());
        dr.setUserid(DataManager.getIntance(IntegraMallHistoryDetailActivity.this).getPhone());
        dr.setOrderid(orderId);
        HttpConn.getIntance().ddobligationview(payHandler,dr);
        
    }
}
