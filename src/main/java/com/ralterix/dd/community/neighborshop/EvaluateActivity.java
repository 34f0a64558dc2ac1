/*
 * Shows the comments for one product, whose id comes from the intent, in a pull-to-refresh list.
 * init sends the first request. Pulling from the top reloads page one. Pulling from the bottom,
 * enabled only while isMore is true, asks for the next page. Every response goes to handler, which
 * uses isTop to replace or extend the lists shown by EvaluteAdapter and then recomputes isMore.
 */
package com.ralterix.dd.community.neighborshop;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.ProdcommlistMode;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ProdcommlistRequest;
import com.dd.community.web.response.ProdcommlistResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class EvaluateActivity extends BaseViewActivity implements View.OnClickListener{

	private TextView centerTextView;
	private PullToRefreshListView mainframelist;

	private String prodid;
	
	private String newTime = "-1";
	/**
	 * Offset for the next page, stored as the server's droptime plus one.
	 */
	private int droptime = 0;
	private int allNum;
	/**
	 * Whether more comments remain; it also turns the bottom pull on or off.
	 */
	private boolean isMore = false;
	private boolean isTop = true;
	EvaluteAdapter adapter ;
	ArrayList<ProdcommlistMode> lists = new ArrayList<>();
	private int firstTime = 1;
	
	private String keeperid;
	private String nickname;
	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_evaluate);
		init();
	}


	private void init() {
		centerTextView = (TextView) findViewById(R.id.menu_title);
		centerTextView.setText("评价");
		findViewById(R.id.menu_back).setOnClickListener(this);
		
		mainframelist = (PullToRefreshListView) findViewById(R.id.mainframelist);
		prodid = getIntent().getStringExtra("prodid");
		adapter = new EvaluteAdapter(this, lists);
		ListView actualListView = mainframelist.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(adapter);
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A top pull reloads the first page and marks the response as a replacement. A bottom
				// pull requests the page at droptime with newtime "-1".
				if (mainframelist != null && mainframelist.hasPullFromTop()) {
					isTop = true;
					requestData("-1", 0,prodid);
				}else if (isMore) {
					isTop = false;
					requestData("-1", droptime,prodid);
				}
				else {
					if (mainframelist != null) {
						mainframelist.onRefreshComplete();
					}
				}
			}
		});
		// Bottom pull starts disabled because isMore stays false until a response reports more
		// than one page.
		mainframelist.setPullFromBottom(isMore);
		mainframelist.setRefreshing();
		requestData(newTime, 0,prodid);
	}


	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		}
	}

	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The refresh indicator and the loading dialog are closed for every message before its
			// kind is checked.
			if(mainframelist != null){
				mainframelist.onRefreshComplete();
			}
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				ProdcommlistResponse response = (ProdcommlistResponse) msg.obj;
				keeperid = response.getKeeperid();
				nickname = response.getKeepernickname();
				firstTime++;
				// In either branch, an empty list leaves the current rows and paging state
				// unchanged.
				if (isTop) {
					if (response != null
							&& response.getList().size() > 0) {
						String allnum = response.getAllnum();
						allNum = Integer.parseInt(allnum);
						droptime = Integer.parseInt(response.getDroptime()) + 1;
						newTime = response.getNewtime();
						lists.clear();
						lists.addAll(response.getList());
						adapter.notifyDataSetChanged();
						// More than one page exists only when the total exceeds the page size of
						// 12. For example, allNum 30 enables bottom pull and allNum 12 disables
						// it.
						if (12 < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				} else {
					if (response != null
							&& response.getList().size() > 0) {
						droptime = Integer.parseInt(response.getDroptime()) + 1;
						lists.addAll(response.getList());
						adapter.notifyDataSetChanged();
						// After a second page is appended so that 24 of 30 comments are loaded,
						// isMore stays true; at 30 of 30 it turns false.
						if (lists.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				}
				break;
			}
		};
	};
	
	/** 查询商品评论列表 */
	private void requestData(String newTime, int droptime ,String prodid) {

		System.out.println(" newTime == "+ newTime);
		System.out.println(" droptime == "+ droptime);
		System.out.println(" prodid == "+ prodid);
		// Opens the loading dialog that the handler dismisses. droptime is sent as a decimal
		// string, so 13 becomes "13".
		onLoading("加载中...");
		ProdcommlistRequest request = new ProdcommlistRequest();
		request.setCommcode(DataManager.getIntance(EvaluateActivity.this).getCommcode());
		request.setPhone(DataManager.getIntance(EvaluateActivity.this).getPhone());
		request.setProdid(prodid);
		request.setNewtime(newTime);
		// Keep this in step with the 12 < allNum check in the handler.
		request.setNumber("12");
		request.setDroptime(droptime + "");
		HttpConn.getIntance().prodcommlist(handler, request);
	}
}
