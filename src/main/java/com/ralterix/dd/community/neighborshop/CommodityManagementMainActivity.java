/*
 * Lists a store's products page by page and lets the owner open the add-product screen. The store
 * id arrives as an intent extra. onResume reloads from droptime "0", and scrolling to the bottom
 * requests the next page at the stored droptime. Responses reach mHandler, which fills dbBeans and
 * cybs and calls notifyDataSetChanged. isfrist decides whether a response replaces or extends the
 * list, and allnum limits how far paging goes.
 */
package com.ralterix.dd.community.neighborshop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.business.base.neighborshop.AddProductActivity;
import com.dd.community.mode.CommodityManagementItemBean;
import com.dd.community.mode.GoodsTypesBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CommodityManagementMainRequest;
import com.dd.community.web.response.CommodityManagementResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.adapter.ShowGoodsAdapter;

import java.util.ArrayList;

/**
 * 商品管理
 */
public class CommodityManagementMainActivity extends BaseViewActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener{

	private ShowGoodsAdapter showGoodsAdapter;
	private ArrayList<CommodityManagementItemBean> dbBeans;
	
	private ListView mList;
	private String uid; // 店铺id
	private ArrayList<GoodsTypesBean> cybs;
	
	/**
	 * Offset for the next page request, kept as the server's last droptime plus one.
	 */
	private String droptime = "0";
	/**
	 * Total product count from the first-page response; paging stops once dbBeans holds this many.
	 */
	private int allnum;
	/**
	 * While true, the next response replaces the list and sets allnum. Once the scroll handler
	 * sets it to false, responses are appended instead, until onResume sets it back.
	 */
	private boolean isfrist = true;
	
	/**
	 * Set by onScroll when the last row is visible and consumed by onScrollStateChanged.
	 */
	private boolean isPagination = false;
	private boolean isScrolling = false;
	private boolean isFirst = true;
	
	
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.commoditymanagement_main);
		
		uid=(String) getIntent().getSerializableExtra("uid");
		findUI();
		uiAction();
		
	}

	private void findUI() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		ImageView mNext = (ImageView) findViewById(R.id.menu_next1);
		mNext.setImageResource(R.drawable.add_goods_new);
		mNext.setOnClickListener(this);
		((TextView)findViewById(R.id.menu_title)).setText("商品管理");
		
		mList=(ListView) findViewById(R.id.mainframelist);
		dbBeans = new ArrayList<CommodityManagementItemBean>();
		cybs = new ArrayList<GoodsTypesBean>();
		showGoodsAdapter = new ShowGoodsAdapter(this, dbBeans,uid,cybs);
	}

	
	private void uiAction() {
		mList.setOnScrollListener(this);
		mList.setCacheColorHint(0);
		mList.setAdapter(showGoodsAdapter);
		mList.setOnItemClickListener(this);
		mList.setDividerHeight(0);
	}
	/** 加载商品列表数据 **/
	private void requstRefreshData(String droptime){
		// Without a network nothing is sent and no loading dialog opens. newtime is always "-1"
		// and the page size comes from Constant.MORE_DATA, so only droptime differs between the
		// first and later pages.
		if(checkNet()){
			onLoading("");
			CommodityManagementMainRequest cmmr = new CommodityManagementMainRequest();
			cmmr.setNewtime("-1");
			cmmr.setNumber(Constant.MORE_DATA);
			cmmr.setDroptime(droptime);
			cmmr.setStoreid(uid);
			cmmr.setPhone(DataManager.getIntance(CommodityManagementMainActivity.this).getPhone());
			cmmr.setUserid(DataManager.getIntance(CommodityManagementMainActivity.this).getPhone());
			cmmr.setCommcode(DataManager.getIntance(CommodityManagementMainActivity.this).getCommcode());
			HttpConn.getIntance().CommodityManagement(mHandler, cmmr);
		
		}
	
	}
	
	
	@Override
	protected void onResume() {
		
		// Resetting isfrist before the request makes every return to this screen, such as after
		// adding a product, replace the list with the first page instead of appending to it.
		isfrist = true;
		requstRefreshData("0");
		super.onResume();
	}


	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1: //成功获取数据
				CommodityManagementResponse dr = (CommodityManagementResponse) msg.obj;
				isFirst = false;
				// Categories are replaced on every successful page, so the list passed to the add
				// screen matches the latest response.
				cybs.clear();
				if (dr.getTypes() != null) {
					cybs.addAll(dr.getTypes());
				}
				if (isfrist) {
					droptime = dr.getDroptime();
					// For example, a server droptime of "12" stores "13" for the next request. A
					// non-numeric value makes Integer.parseInt throw NumberFormatException.
					droptime = (Integer.parseInt(droptime) + 1) + "";
					allnum = Integer.parseInt(dr.getAllnum());
					dbBeans.clear();
					if(dr.getProdlist()!=null){
					dbBeans.addAll(dr.getProdlist());
					showGoodsAdapter.notifyDataSetChanged();
					}
				} else {
					droptime = dr.getDroptime();
					droptime = (Integer.parseInt(droptime) + 1) + "";
					if(dr.getProdlist()!=null){
					dbBeans.addAll(dr.getProdlist());
					showGoodsAdapter.notifyDataSetChanged();
					}
				}
				break;
			case Constant.MSG_OTHER_ERROR://提示错误信息
				String errmsg=(String) msg.obj;
				ToastUtil.showToast(errmsg, CommodityManagementMainActivity.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.menu_next1: //跳至添加商品
			Intent it=new Intent(CommodityManagementMainActivity.this,AddProductActivity.class);
			it.putExtra("uid", uid); //店铺id
			// cybs holds the categories from the latest response, or none before the first
			// response arrives.
			it.putExtra("GoodsType", cybs);
			startActivity(it);
			break;
		}

	
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A page is requested only when scrolling comes to rest after a touch or fling while the
		// last row was visible. Both flags are cleared first, so one stop triggers at most one
		// request.
		if(scrollState==SCROLL_STATE_IDLE){
			if (isScrolling && isPagination) {
				isScrolling = false;
				isPagination = false;
				// With allnum 25 and 20 rows loaded, a request goes out at the stored droptime;
				// with 25 of 25 loaded, only a toast is shown.
				if (allnum > dbBeans.size()) {
					isfrist = false;
					requstRefreshData(droptime);
				} else {
					ToastUtil.showToast(
							this.getResources().getString(
									R.string.page_loading_toast), this);
				}

			}
		}else if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState ==SCROLL_STATE_FLING) {
			isScrolling = true;
		}	
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The last row is visible when the visible window ends at the total; for example, first
		// row 15 plus 5 visible equals 20 items.
		if(firstVisibleItem  + visibleItemCount == totalItemCount){
			isPagination = true;
		}else{
			isPagination = false;
		}
		
	}

}
