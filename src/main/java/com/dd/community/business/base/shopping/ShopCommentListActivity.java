/*
 * Lists the comments on one shop item, passed in as the "shopB" extra, and fetches them page by
 * page. setMyContentView binds an adapter to the shared list and requests the first page with both
 * time markers at "-1". mCommentHandler appends each reply to that list and refreshes the adapter.
 * The total from the first reply decides whether the scroll listener is attached at all. The two
 * scroll callbacks work together through isScrolling and isPagination, so a page is requested only
 * when a user scroll comes to rest at the bottom.
 */
package com.dd.community.business.base.shopping;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ShopCommentItemAdapter;
import com.dd.community.mode.CommentBean;
import com.dd.community.mode.ShopBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ShopCommentRequest;
import com.dd.community.web.response.CommReponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class ShopCommentListActivity extends BaseViewActivity implements View.OnClickListener  ,AbsListView.OnScrollListener {
	private ImageButton mBack;
	private TextView mTitle;
	private ListView mainframelist;
	private ShopBean sBean;
	/**
	 * Both markers are used only for the first request; later pages send "-1" as newtime and the
	 * previous reply's update time.
	 */
	private String newtime = "-1";
	private String updatetime="-1";
	private ShopCommentItemAdapter dicAdapter;
	private ArrayList<CommentBean>  list = null;
	/**
	 * Latest successful reply; its update time is the cursor for the next page.
	 */
	CommReponse crReponse;
	private int allNum;
	private boolean isFirstCommentLoading = true;
	private boolean isPagination = false;
	private boolean isScrolling = false;
	private Handler mCommentHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// The dialog is closed for every reply, success or error, before branching.
			dismissDialog();
			switch(msg.what){
			case Constant.MSG_OK_1:
				crReponse = (CommReponse) msg.obj;
				if(crReponse != null && crReponse.getList() != null){
					if(isFirstCommentLoading){
						// The total is read only from the first reply, so later replies cannot
						// change it; a non-numeric allnum throws NumberFormatException here.
						allNum = Integer.parseInt(crReponse.getAllnum());
						isFirstCommentLoading = false;
					}
					// Paging is wired only when the total exceeds Constant.DATA_INT; otherwise the
					// first page is the whole list and scrolling never requests more.
					if(allNum > Constant.DATA_INT){  
						mainframelist.setOnScrollListener(ShopCommentListActivity.this);
					}
					// Replies are appended, never replacing earlier items, so the list grows by
					// one page per successful request.
					list.addAll(crReponse.getList());
					dicAdapter.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg,ShopCommentListActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	
		
	};
	@Override
	public void setMyContentView() {
		this.setContentView(R.layout.shop_comment_list_view);
		list = new ArrayList<CommentBean>();
		sBean = (ShopBean) getIntent().getSerializableExtra("shopB");
		mBack = (ImageButton) findViewById(R.id.menu_back);
		mBack.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(R.string.shop_comment);
		mainframelist = (ListView) findViewById(R.id.mainframelist);
		
		dicAdapter = new ShopCommentItemAdapter(this, list);
		mainframelist.setAdapter(dicAdapter);
		requestComment(newtime, updatetime);
	}
	private void requestComment(String newTime,String updateTime){
	
		ShopCommentRequest dre = new ShopCommentRequest();
		dre.setCommcode(DataManager.getIntance(this).getCommcode());
		dre.setNewtime(newTime);
		dre.setUid(sBean.getUid()); 
		dre.setUpdatetime(updateTime);
		// Constant.MORE_DATA is the number of comments asked for per page.
		dre.setNumber(Constant.MORE_DATA);
		dre.setUserid(DataManager.getIntance(this).getPhone());
		dre.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().getProductComment(mCommentHandler, dre);
	}
	@Override
	public void onClick(View v) { 
		switch(v.getId()){
		case R.id.menu_back:
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Back finishes the activity and still passes the key to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			// Needs both a user drag or fling and the last row being visible; clearing both flags
			// means one scroll yields at most one request.
			if(isScrolling && isPagination){
				isScrolling = false;
				isPagination = false;
				// With a total of 25 and 20 comments loaded, another page is requested; at 25
				// loaded the end-of-list toast is shown instead.
				if(allNum > list.size()){
					onLoading("");
					requestComment("-1", crReponse.getUpdatetime());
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
		// True when the last row is on screen: first visible 15 plus 5 visible equals 20 rows in
		// all.
		if(firstVisibleItem+visibleItemCount == totalItemCount){
			isPagination = true;
		}else{
			isPagination = false;
		}
	}
	
}
