/*
 * Lists comments for the product passed in the "shopB" extra. The first request sends "-1" for
 * both time markers. Pages are appended to a list shared with the adapter. Once the reported total
 * exceeds Constant.DATA_INT, scrolling to the bottom and stopping requests the next page with the
 * last reply's updatetime.
 */
package com.dd.community.business.base.integralmall;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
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

/**
 * 积分兑换的取得的评论列表
 * 
 */
public class IntegraMallCommentListActivity extends BaseViewActivity implements
		OnClickListener, OnScrollListener {

	private ListView mainframelist;
	private ImageButton mBack;
	private TextView mTitle;

	private ShopBean sBean;
	private ShopCommentItemAdapter dicAdapter;

	/**
	 * "-1" is the time marker sent for the first page.
	 */
	private String newtime = "-1";//$NON-NLS-1$ 
	private String updatetime = "-1";//$NON-NLS-1$

	private ArrayList<CommentBean> list = null;
	/**
	 * Total comment count, read only from the first successful reply.
	 */
	private int allNum;
	private boolean isFirstCommentLoading = true;
	/**
	 * onScroll sets isPagination when the last row is visible, and a touch scroll or fling sets
	 * isScrolling. A load needs both when scrolling stops.
	 */
	private boolean isPagination = false;// 是否是分页
	private boolean isScrolling = false;
	CommReponse crReponse;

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
		dicAdapter=new ShopCommentItemAdapter(this, list);
		mainframelist.setAdapter(dicAdapter);
		requestComment(newtime, updatetime);
	}

	private void requestComment(String newTime, String updateTime) {
		ShopCommentRequest dre = new ShopCommentRequest();
		dre.setCommcode(DataManager.getIntance(this).getCommcode());
		dre.setNewtime(newTime);
		dre.setUid(sBean.getUid());
		dre.setUpdatetime(updateTime);
		dre.setNumber(Constant.MORE_DATA);
		dre.setUserid(DataManager.getIntance(this).getPhone());
		dre.setPhone(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().getProductComment(mCommentHandler, dre);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Both flags are cleared first, so another page needs a fresh scroll. For example, with a
		// total of 45 and 30 loaded, a request is sent; with 45 loaded, the all-loaded toast
		// appears.
		if (scrollState == SCROLL_STATE_IDLE) {
			// 到了最底部的时候
			if (isScrolling && isPagination) {
				isScrolling = false;
				isPagination = false;
				// 有下一页，才请求数据
				if (allNum > list.size()) {
					onLoading("");
					// The progress shown by onLoading is dismissed when the handler receives the
					// reply.
					requestComment("-1", crReponse.getUpdatetime());
				} else {
					// 所有数据已加的的时候，提示客户
					ToastUtil.showToast(
							getResources().getString(
									R.string.page_loading_toast), this);
				}
			}
		} else if (scrollState == SCROLL_STATE_TOUCH_SCROLL
				|| scrollState == SCROLL_STATE_FLING) {
			// 只要不是停止状态,都设置滚动为true
			isScrolling = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Bottom test: first visible 20 plus 10 visible equals a total of 30, so this is true.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			isPagination = true;
		} else {
			isPagination = false;
		}
	}

	private Handler mCommentHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Dismisses on every reply, including the first load, which showed no progress.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				crReponse = (CommReponse) msg.obj;
				if (crReponse != null && crReponse.getList() != null) {
					// 第一次进入的时候，才更新，后面的不更新。
					if (isFirstCommentLoading) {
						allNum = Integer.parseInt(crReponse.getAllnum());
						isFirstCommentLoading = false;
					}

					// 分页必须大于30才做
					if (allNum > Constant.DATA_INT) {
						mainframelist.setOnScrollListener(IntegraMallCommentListActivity.this);
					}

					// New comments are appended, keeping earlier pages on screen.
					list.addAll(crReponse.getList());
					dicAdapter.notifyDataSetChanged();
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, IntegraMallCommentListActivity.this);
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
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen itself, then still passes the event on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return super.onKeyDown(keyCode, event);
	}
}
