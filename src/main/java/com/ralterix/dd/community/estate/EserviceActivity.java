/*
 * Shows the community's repair requests as a pull-to-refresh list, loaded ten at a time from the
 * server and filtered by a search string. requestData builds a NewComplistRequest and passes it to
 * HttpConn with this activity's handler. The reply arrives in handleMessage on the main thread,
 * which either replaces the list or appends a page, depending on isTop. newTime, updatetime and
 * allNum from replies drive the next pull-down, the next pull-up and whether pull-up stays
 * enabled. Typing in the search box starts a delayed search, tapping a row opens
 * EserviceDetailsActivity, and the header button opens AepairsAddActivity.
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

public class EserviceActivity extends BaseViewActivity implements View.OnClickListener {

	private PullToRefreshListView mainframelist;
	private ListView listView;

	/**
	 * Paging cursors copied from replies; "-1" is sent in place of a cursor, as on every fresh
	 * load.
	 */
	private String newTime = "-1";
	private String updatetime = "-1";
	private boolean isMore = false;   //是否加载更多，即是否上拉加载
	/**
	 * True for every request except pull-up, and read back when the reply arrives.
	 */
	private boolean isTop = true;
	/**
	 * Lets only one of the delayed search runnables fire per burst of typing: afterTextChanged
	 * sets it, and the first runnable to run clears it.
	 */
	private boolean execute_flag = true;
	
	AepairsAdapter adapter;
	List<CompBean> lists;
	/**
	 * Total count from the last non-empty top reply, compared with lists.size() to decide isMore.
	 */
	private int allNum;

	private EditText searEditText;
	private String searchStr = "";//用于保持每次搜索的字符串
	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_eservice);
		init();
		GlobalData.EserviceAndComplain = "1";
	}

	private void init() {
		mainframelist = (PullToRefreshListView) findViewById(R.id.mainframelist);
		listView = mainframelist.getRefreshableView();
		listView.setCacheColorHint(0);
		listView.setDivider(null);
		lists = new ArrayList<CompBean>();
		searEditText = (EditText) findViewById(R.id.edit);
		// The adapter holds this same lists instance, so the handler edits lists in place and
		// calls notifyDataSetChanged instead of building a new adapter.
		adapter = new AepairsAdapter(this, lists);
		listView.setAdapter(adapter);
		((TextView) findViewById(R.id.menu_title)).setText("报修");
		findViewById(R.id.menu_back).setOnClickListener(this);
		TextView menu_next = (TextView) findViewById(R.id.menu_txt);
		menu_next.setText("新增");
		menu_next.setOnClickListener(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(EserviceActivity.this,
						EserviceDetailsActivity.class);
				// EserviceDetailsActivity reads this "uid" extra to know which order to load.
				intent.putExtra("uid", lists.get(position).getUid());
				GlobalData.uid = lists.get(position).getUid();
				startActivity(intent);
			}
		});

		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {

				// Pull-down repeats the saved search starting from newTime. Pull-up pages from
				// updatetime, but only while isMore says rows remain. Otherwise the spinner stops
				// and a toast is shown.
				if (mainframelist != null && mainframelist.hasPullFromTop()) {
					isTop = true;
					requestData(newTime, "-1",searchStr);
				}
				else if (isMore) {
					isTop = false;
					requestData("-1", updatetime,searchStr);
				}
				else {
					if (mainframelist != null) {
						mainframelist.onRefreshComplete();
						ToastUtil
								.showToast(
										getResources().getString(
												R.string.page_loading_toast),
										EserviceActivity.this);
					}
				}

			}
		});
		// Pull-up starts disabled and is turned on by handleMessage once a reply shows fewer rows
		// loaded than allNum. setRefreshing shows the indicator straight away.
		mainframelist.setPullFromBottom(isMore);
		mainframelist.setRefreshing();
		
		searEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(final Editable s) {
				
					//输入变化后延迟搜索
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(execute_flag)
							{
								// A search result replaces the list rather than being appended.
								isTop = true;
								requestData("-1", "-1",s.toString());
								// This is kept so a pull-down refresh repeats the current search.
								// Pull-up sends the same search.
								searchStr = s.toString();
								execute_flag = false;
							}
							
						}
					}, 2500);
					
					execute_flag = true;
			
			}
		});
		

	}
	protected void onResume() {
		super.onResume();
		// Returning to this screen, for example when AepairsAddActivity closes, empties the list
		// and reloads the first page with the text in the search box and no cursors.
		isTop = true;
		if (lists != null) {
			lists.clear();
			adapter.notifyDataSetChanged();
		}
		requestData("-1", "-1",searEditText.getText().toString());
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

		default:
			break;
		}
	}

	/**
	 * Receives HttpConn's replies on the main thread. The refresh indicator and the dialog are
	 * closed first for every message, so errors and unknown codes also end loading.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (mainframelist != null) {
				mainframelist.onRefreshComplete();
			}
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				NewComplistResponse response = (NewComplistResponse) msg.obj;
				// isTop is set with each request and decides between replacing the list
				// (pull-down, search, return to the screen) and appending a page (pull-up). A
				// null or empty response changes nothing.
				if (isTop) {
					if (response != null && response.getList().size() > 0) {
						String allnumStr = response.getAllnum();
						// allNum is taken from every non-empty top response, and parseInt
						// throws on a non-numeric value. With 10 of 23 entries loaded, isMore
						// stays true and pull-up stays on.
						allNum = Integer.parseInt(allnumStr);
						
						if(response.getUpdatetime()!=null) {
							updatetime=response.getUpdatetime();
						}
							
						newTime = response.getNewtime();			
						lists.clear();
						lists.addAll(response.getList());
						adapter.notifyDataSetChanged();
						if(lists.size()<allNum)
						{
							isMore=true;
						}
						else
						{
							isMore=false;
						}
						mainframelist.setPullFromBottom(isMore);
						
					}
				} else {
					if (response != null && response.getList().size() > 0) {
						// On pull-up only updatetime moves forward; newTime and allNum keep the
						// values from the last top reply.
						updatetime = response.getUpdatetime();
						lists.addAll(response.getList());
						adapter.notifyDataSetChanged();
						
						if(lists.size()<allNum)
						{
							isMore=true;
						}
						else
						{
							isMore=false;
						} 
						mainframelist.setPullFromBottom(isMore);
					}
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, EserviceActivity.this);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Does nothing when checkNet is false, so no request is sent and no reply follows.
	 */
	private void requestData(String newTime, String updatetime,String searchStr) {
		if (checkNet()) {
			onLoading("");
			// A non-empty search clears the list at once, before the reply arrives, except on
			// pull-up. An empty one leaves the list, so pull-up pages append.
			if(isTop && !searchStr.equals("")) {
				lists.clear();
				adapter.notifyDataSetChanged();
			}
			NewComplistRequest request = new NewComplistRequest();
			request.setCommcode(DataManager.getIntance(this).getLe()
					.getCommcode());
			request.setPhone(DataManager.getIntance(this).getPhone());
			// Pull-down sends only newTime, pull-up sends only updatetime, and a fresh load sends
			// neither. Each request asks for 10 rows of type "repairs".
			request.setNewtime(newTime);
			request.setUpdatetime(updatetime);
			request.setType("repairs");
			request.setNumber("10");
			request.setSearch(searchStr);
			HttpConn.getIntance().complistlist(handler, request);
		}
	}

}
