/*
 * Lists complaint records ten at a time in a pull-to-refresh list, with a search box. requestData
 * sends a request through HttpConn, and the reply comes back to handler. isTop, set before each
 * request, tells handleMessage whether to replace the list or append a page to it. The newtime and
 * updatetime values from each reply are kept and sent with later pulls. allNum is compared with
 * the list size to decide whether a pull from the bottom may load more.
 */
package com.ralterix.dd.community.estate;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.CompBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.NewComplistRequest;
import com.dd.community.web.response.NewComplistResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.adapter.AepairsAdapter;

import java.util.ArrayList;
import java.util.List;

public class AepairsActivity extends BaseViewActivity implements View.OnClickListener{

	private TextView menu_next;

	private ListView listView;
	List<CompBean> lists;
	AepairsAdapter adapter;
	private EditText searEditText;

	// 最新时间戳
	private String newTime = "-1";
	// 更新时间戳
	private String updatetime = "-1";
	/**
	 * True while the list holds fewer rows than allNum; it also switches the bottom pull on or
	 * off.
	 */
	private boolean isMore = false;
	private boolean isTop = true;
	// 刷新控件
	private PullToRefreshListView mainframelist;
	/**
	 * Set only by non-empty top replies; later pages are measured against it.
	 */
	private int allNum;
	/**
	 * Each edit posts a delayed run and sets this true. The first posted run that fires while it
	 * is true sends the search and clears it, so other pending runs do nothing unless a later edit
	 * sets it again.
	 */
	private boolean execute_flag = true; // 是否要执行更新

	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_repairs);
		init();
		GlobalData.EserviceAndComplain = "2";
	}

	private void init() {
		((TextView) findViewById(R.id.menu_title)).setText("投诉建议");
		mainframelist = (PullToRefreshListView) this.findViewById(R.id.mainframelist);
		listView = mainframelist.getRefreshableView();
		listView.setCacheColorHint(0);
		listView.setDivider(null);
		lists = new ArrayList<CompBean>();
		searEditText = (EditText) findViewById(R.id.edit);
		adapter = new AepairsAdapter(this, lists);
		listView.setAdapter(adapter);

		findViewById(R.id.menu_back).setOnClickListener(this);
		menu_next = (TextView) findViewById(R.id.menu_txt);
		menu_next.setText("新增");
		menu_next.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(AepairsActivity.this,AepairsDetailsActivity.class);
				intent.putExtra("uid",lists.get(position).getUid());
				// The uid goes both as an intent extra and into shared GlobalData.
				GlobalData.uid = lists.get(position).getUid();
				startActivity(intent);
			}
		});
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull from the top reloads from newTime with the remembered search. A pull from
				// the bottom pages on from updatetime with the remembered search.
				if (mainframelist != null && mainframelist.hasPullFromTop()) {
					isTop = true;
					requestData(newTime, "-1",searchStr);

				} else if (isMore) {
					isTop = false;
					requestData("-1", updatetime, searchStr);
				} else {
					// With no more pages, a bottom pull only stops the spinner and shows a toast.
					if (mainframelist != null) {
						mainframelist.onRefreshComplete();
						ToastUtil
								.showToast(
										getResources().getString(
												R.string.page_loading_toast),
										AepairsActivity.this);
					}

				}
			}
		});
		mainframelist.setPullFromBottom(isMore);
		mainframelist.setRefreshing();

		searEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(final Editable s) {
				// 执行 afterTextChanged这个方法的时候，设置2.5秒的延迟
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (execute_flag) {
							isTop = true;
							// s is the live Editable, so this reads the box's text when the run
							// fires, not when it was posted.
							requestData("-1", "-1", s.toString());
							// Remembered so that later pulls keep the same filter.
							searchStr = s.toString();
							execute_flag = false;
						}
					}
				}, 2500);
				execute_flag = true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		isTop = true;
		if (lists != null) {
			lists.clear();
			adapter.notifyDataSetChanged();
		}
		// Starts again from the first page, since "-1" is sent for both timestamps. This reads the
		// box directly and leaves searchStr unchanged.
		requestData("-1", "-1", searEditText.getText().toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:

			finish();
			break;
		case R.id.menu_txt:
			Intent intent = new Intent(this, AepairsAddActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	/**
	 * The last search sent by the text watcher. The requestData parameter with the same name
	 * shadows it.
	 */
	private String searchStr = "";

	/**
	 * 请求数据
	 */
	private void requestData(String newTime, String updatetime, String searchStr) {
		// With no network it returns before the loading dialog, so the refresh view is not
		// completed here.
		if (!checkNet()) {
			return;
		}
		onLoading("加载中...");

		// 如果是搜索投诉建议的话得清空list数据
		if(isTop && !searchStr.equals("")){
			lists.clear();
			adapter.notifyDataSetChanged();
		}

		NewComplistRequest request = new NewComplistRequest();
		request.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
		request.setPhone(DataManager.getIntance(this).getPhone());
		request.setNewtime(newTime);
		request.setUpdatetime(updatetime);
		request.setType("complaint");
		request.setNumber("10");
		request.setSearch(searchStr);
		HttpConn.getIntance().complistlist(handler, request);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mainframelist != null) {
				// Runs for every message, error or success, before checking what.
				mainframelist.onRefreshComplete();
			}

			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				NewComplistResponse response = (NewComplistResponse) msg.obj;
				// Example: if allNum is 25, the top reply gives 10 rows and isMore is true. The
				// next pages bring the list to 20 and then to 25, and isMore turns false.
				if (isTop) {
					if (response != null && response
							.getList().size() > 0) {
						String allnumStr = response.getAllnum();
						System.out.println("allnumStr == " + allnumStr);
						// allNum comes from every non-empty top response. parseInt throws
						// if allnum isn't numeric.
						allNum = Integer.parseInt(allnumStr);
						System.out.println("allnum == " + allNum);
						// A top reply keeps the old updatetime if its own is null; a page reply
						// takes it as it is.
						if ( response.getUpdatetime() != null) {
							updatetime = response.getUpdatetime();
						}
						newTime = response.getNewtime();
						lists.clear();
						lists.addAll( response
								.getList());
						adapter.notifyDataSetChanged();
						if (lists.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				} else {
					if (response != null && response
							.getList().size() > 0) {
						updatetime = response.getUpdatetime();
						lists.addAll( response
								.getList());
						adapter.notifyDataSetChanged();
						if (lists.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, AepairsActivity.this);
				break;
			default:
				break;
			}
		};
	};
}
