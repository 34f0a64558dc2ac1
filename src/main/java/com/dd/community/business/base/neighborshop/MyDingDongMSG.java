/*
 * Shows a paged list of DdintegrationBean records for the shop whose id arrives as the "shopid"
 * extra. findUI() builds the adapter and requests the first page at once; mHandler replaces the
 * list on the first response and appends to it on later ones. The scroll callbacks request another
 * page when scrolling stops at the bottom and fewer than allnum records are loaded.
 */
package com.dd.community.business.base.neighborshop;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.DdintegrationAdapter;
import com.dd.community.mode.DdintegrationBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MyDingDongBRequest;
import com.dd.community.web.response.MyDingDongBResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class MyDingDongMSG extends BaseViewActivity implements View.OnClickListener,AbsListView.OnScrollListener{
	/**
	 * Total record count, read only from the first response and compared with the loaded size
	 * before each further page.
	 */
	private int allnum;
	private boolean isScrolling;
	private boolean isPagination;
	private boolean isLoadingMore;
	private String flag = "0";
	/**
	 * True until the first scroll-triggered load, so only the first response clears the list and
	 * sets allnum.
	 */
	private boolean isfrist = true;
    private ImageButton mBack;
    private TextView mTitle;
    private TextView mddb;
    private ListView mlv;
    private String mUID;
    /**
     * newtime always stays "-1", while updatetime starts at "-1" and takes the server's value
     * after each response, acting as the cursor for the next page.
     */
    private String newtime = "-1";
    private String updatetime = "-1";
    private ArrayList<DdintegrationBean> mddr;
    private DdintegrationAdapter moAdapter;
	
	
	@Override
	public void setMyContentView() {
		this.setContentView(R.layout.mydingdong_msg);
		mUID = (String) getIntent().getSerializableExtra("shopid");
		findUI();
		uiAction();
	}
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            dismissDialog();
            // Cleared on every response, success or error, so another page can be requested.
            isLoadingMore = false;
            switch (msg.what) {
            case Constant.MSG_OK_1:
            	MyDingDongBResponse mr = (MyDingDongBResponse) msg.obj;
                if (isfrist) {
                    updatetime = mr.getUpdatetime();
                    // Integer.parseInt throws if allnum is not a decimal number.
                    allnum = Integer.parseInt(mr.getAllnum());
                    mddr.clear();
                    mddr.addAll(mr.getList());
                    moAdapter.notifyDataSetChanged();
                } else {
                    updatetime = mr.getUpdatetime();
                    mddr.addAll(mr.getList());
                    moAdapter.notifyDataSetChanged();
                }
                break;
            case Constant.MSG_OTHER_ERROR:
                String errmsg = (String) msg.obj;
                ToastUtil.showToast(errmsg, MyDingDongMSG.this);
                break;
            }
            super.handleMessage(msg);

        };
    };
    private void showData(String updateTime) {
        MyDingDongBRequest mbr = new MyDingDongBRequest();
        mbr.setCommcode(DataManager.getIntance(MyDingDongMSG.this).getCommcode());
        mbr.setUserid((DataManager.getIntance(MyDingDongMSG.this).getPhone()));
        mbr.setPhone(DataManager.getIntance(MyDingDongMSG.this).getPhone());
        mbr.setNewtime(newtime);
        mbr.setUpdatetime(updateTime);
        // Constant.MORE_DATA sets how many records each request asks for.
        mbr.setNumber(Constant.MORE_DATA);
        HttpConn.getIntance().MyNeighborsShopMassage(mHandler, mbr);
    }
    private void findUI() {
        mBack = (ImageButton) findViewById(R.id.menu_back);
        mTitle = (TextView) findViewById(R.id.menu_title);
        mddb = (TextView) findViewById(R.id.mone);
        mlv = (ListView) findViewById(R.id.ddlist);
        mddr = new ArrayList<DdintegrationBean>();
        moAdapter = new DdintegrationAdapter(this, mddr, flag);
        // The progress dialog opens before the first request and is closed by mHandler.
        onLoading("");
        showData(updatetime);
    }
    private void uiAction() {
        mBack.setOnClickListener(this);
        mTitle.setText("店铺收益明细");
        mlv.setAdapter(moAdapter);
        mlv.setOnScrollListener(this);
        mddb.setText(mUID);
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
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // A load needs a scroll to have happened, the last row to be visible, and no request
            // in flight; with allnum 25 and 20 loaded it fetches, but with 25 loaded it only shows
            // a toast.
            if (isScrolling && isPagination && !isLoadingMore) {
                isScrolling = false;
                isPagination = false;
                if(allnum > mddr.size()){
                    isfrist=false;
                    isLoadingMore = true;
                    showData(updatetime);
                }else{
                    ToastUtil.showToast(getResources().getString(R.string.page_loading_toast), this);
                }
            } 
        } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL||scrollState == SCROLL_STATE_FLING) {
            isScrolling = true;
        } 
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The last row is visible when, for example, first 15 plus 5 visible equals a total of 20.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            isPagination = true;
        } else {
            isPagination = false;
        }
    }
}
