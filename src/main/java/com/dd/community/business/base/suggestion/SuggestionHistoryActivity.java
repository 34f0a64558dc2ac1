/*
 * Shows a paged list of the user's submitted repair, complaint and suggestion records, and opens a
 * detail page for a tapped row. setMyContentView binds the views, puts the adapter over the shared
 * lists collection and sends the first request. shRHandler appends each returned page to lists and
 * refreshes the adapter. On the first non-empty page it reads the total count, and it installs the
 * scroll listener only when that total exceeds one page, so that onScroll and onScrollStateChanged
 * together request the next page when a scroll ends at the bottom.
 */
package com.dd.community.business.base.suggestion;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.SuggestionHistoryAdapter;
import com.dd.community.mode.SuggestionListEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.SuggestionListRequest;
import com.dd.community.web.response.SuggestionListResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>报修投诉建议历史记录<p>
 */
public class SuggestionHistoryActivity extends BaseViewActivity implements
		View.OnClickListener, AbsListView.OnScrollListener {
	//顶部返回按钮
	private ImageButton backBtn = null;
	//顶部标题
	private TextView titleTxt = null;
	//显示投诉建议提交列表
	private ListView suggestionHistoryListview = null;
	// 提交投诉建议历史记录适配器
	private SuggestionHistoryAdapter suggestionHAdapter = null;
	// 显示提交投诉建议历史记录集合
	List<SuggestionListEntity> lists = new ArrayList<SuggestionListEntity>();
	// 用于判断是否滑动到列表底部
	private boolean isPagination = false;
	// 用于判断是否滑动
	private boolean isScrolling = false;
	// 判断是否初次加载评论
	private boolean isFirstCommentLoading = true;
	// 总的信息条数
	private int allNum;
	// 请求type,默认报修
	private String type  = "repairs";

	// 获取请求响应数据对象
	SuggestionListResponse slResponse;

	@Override
	public void setMyContentView() {
		// The layout must be set before findView, because findViewById resolves against it, and
		// fillUi uses the views that findView found.
		setContentView(R.layout.suggestion_history_main_view);
		findView();
		fillUi();
	}

	/** 获取控件对象*/
	private void findView() {
		backBtn = (ImageButton) findViewById(R.id.menu_back);
		backBtn.setOnClickListener(this);
		
		titleTxt = (TextView) findViewById(R.id.menu_title);
		suggestionHistoryListview = (ListView) findViewById(R.id.suggestion_history_listview);
	}
	
	/** UI初始化数据*/
	private void fillUi() {
		titleTxt.setText(getResources().getString(R.string.suggestion_history_title));
	
		// The adapter wraps the same lists instance that the handler appends to, so
		// notifyDataSetChanged shows new rows; assigning a new list to lists would leave the
		// adapter on the old one.
		suggestionHAdapter = new SuggestionHistoryAdapter(this, lists);
		suggestionHistoryListview.setCacheColorHint(0);
		suggestionHistoryListview.setAdapter(suggestionHAdapter);
		suggestionHistoryListview.setOnItemClickListener(new onItemClickListener());
		
		// The first page passes "-1" for both time markers and the default type field.
		refreshRquestData("-1", "-1",type);

	}
	
	/** 请求报修投诉建议提交历史*/
	private void refreshRquestData(String newTime,String updateTime,String type) {
		onLoading("");
		SuggestionListRequest shr = new SuggestionListRequest();
		// Community code and house code come from the cached login entity; get(0) takes the first
		// house, so at least one house must be present.
		shr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		shr.setNewtime(newTime);
	    //每页条数
		shr.setNumber(Constant.MORE_DATA);
		shr.setType(type);
		shr.setUpdatetime(updateTime);
		shr.setHousecode(DataManager.getIntance(this).getLe().getHouses().get(0).getHousecode());
		shr.setPhone(DataManager.getIntance(this).getPhone());
		// The result arrives later as a Message on shRHandler.
		HttpConn.getIntance().SuggestionLists(shRHandler, shr);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回按钮
		case R.id.menu_back:
			finish();
			break;
		default:
			break;
		}
	}

	/* 处理网络访问得到的数据 */
	private Handler shRHandler = new Handler() {

		public void handleMessage(Message msg) {
			// Closes the loading dialog opened by onLoading on both success and error.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				//将返回的数据强制转换为SuggestionListResponse类型
				slResponse = (SuggestionListResponse) msg.obj;
				if (slResponse.getList() != null
						&& slResponse.getList().size() > 0) {
					// Only the first non-empty page sets allNum, so a later total in the response
					// is ignored. With allnum "25" and a page size of "10", 25 > 10 installs the
					// scroll listener; with "8", no paging happens.
					if (isFirstCommentLoading) {
						// 获取信息条数
						allNum = Integer.parseInt(slResponse
								.getAllnum());
						isFirstCommentLoading = false;
						if (allNum > Integer.parseInt(Constant.MORE_DATA)) {
							suggestionHistoryListview
									.setOnScrollListener(SuggestionHistoryActivity.this);
						}
					}

					// Pages are appended in arrival order with no de-duplication.
					lists.addAll(slResponse.getList());
					suggestionHAdapter.notifyDataSetChanged();

				}

				break;
			case Constant.MSG_OTHER_ERROR:
				//失败之后显示错误信息
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, SuggestionHistoryActivity.this);
				break;
			}

			super.handleMessage(msg);
		}

	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Loads only when a touch or fling came before this idle state and the last onScroll
			// saw the bottom; both flags are reset, so one scroll gesture triggers at most one
			// request.
			if (isScrolling && isPagination) {
				isScrolling = false;
				isPagination = false;
				// With allNum 25 and 20 rows loaded, the next page is requested using the last
				// response's updatetime; with 25 rows loaded, a toast is shown instead.
				if (allNum > lists.size()) {
					refreshRquestData("-1", slResponse.getUpdatetime(),type);
				} else {
					ToastUtil
							.showToast(
									getResources().getString(
											R.string.page_loading_toast),
									SuggestionHistoryActivity.this);

				}
			}
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
				|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			isScrolling = true;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Bottom when the last visible index reaches the count, e.g. 15 + 5 == 20.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			// 支持拖拽分页
			isPagination = true;
		} else {
			isPagination = false;
		}
	}

	@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			switch (keyCode) {
			//当踫到后退键时跳转回投诉建议主页面
			case KeyEvent.KEYCODE_BACK:
				// The back key opens SuggestionMain before finishing, and the event is still
				// passed to super.
				Intent intent = new Intent(this,SuggestionMain.class);
				startActivity(intent);
				finish();
				break;
			}
			
			return super.onKeyDown(keyCode, event);
		}
	
	/**
	 * 用于listview item Click
	 */
	private class onItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int postion,
				long id) {
            //获取listView item 对象值
			SuggestionListEntity suggestionHE = (SuggestionListEntity)parent.getItemAtPosition(postion);
            //跳转到报修投诉建议详情页
			Intent intentSuggestionHistoryDetail = new Intent(SuggestionHistoryActivity.this,SuggestionHistoryDetailActivity.class);
			intentSuggestionHistoryDetail.putExtra("suggestionE", suggestionHE);
			startActivity(intentSuggestionHistoryDetail);
		}
		
	}
}
