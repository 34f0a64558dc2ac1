/*
 * Lists the owners who took part in one questionnaire, identified by the "investigationid" extra,
 * as a paged pull-to-refresh list that can be filtered by estate name. Paging works through shared
 * fields. The pull listener and the search box choose which page to request. mHandler receives
 * every HttpConn reply on the main thread, fills the list, and advances isTop, isMore, allNum and
 * the droptime cursor from each response. A search restarts paging with the typed name, which then
 * stays in every later request, and the title-bar text opens the questionnaire page for the
 * current user.
 */
package com.dd.community.new_business.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.LifeQuestionnaireUserListBean;
import com.dd.community.new_business.adapter.LifeQuestionnaireUserListAdapter;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.LifeQuestionnaireUserListRequest;
import com.dd.community.web.response.LifeQuestionnaireUserListResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class LifeQuestionnaireUserListActivity extends BaseViewActivity implements AdapterView.OnItemClickListener, View.OnClickListener{
	private TextView titleTxt;
	private TextView titleText;
	private PullToRefreshListView mainframelist;
	private RelativeLayout mEmptyLayout;
	private EditText search;
	String detailTitle;
	private ArrayList<LifeQuestionnaireUserListBean> lifeQuestionnaireUserListBeen1;
	private LifeQuestionnaireUserListAdapter mAdapter;
	LifeQuestionnaireUserListResponse lifeQuestionnaireUserListResponse;
	private String investigationId;
	private boolean isMore=false;
	private boolean isTop = true;
	private String newtime = "-1";
	private String droptime = "0";
	private int allNum;
	private String investigationid="";
	/**
	 * Estate-name filter sent with every request; only the search box sets it, so pulls after a
	 * search keep the same filter.
	 */
	private String estatename = "";
	private boolean isPagination = false;
	private boolean isScrolling = false;
	private boolean isfrist = true;
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.life_questionnaire_uselist_view);
		titleTxt=(TextView) findViewById(R.id.menu_title);
		titleText=(TextView) findViewById(R.id.menu_txt);
		search=(EditText) findViewById(R.id.search);
		titleText.setText("查看问卷");
		// The right-hand title text acts as the button that opens the questionnaire page; see
		// onClick.
		titleText.setOnClickListener(this);
		findViewById(R.id.menu_back).setOnClickListener(this);
		
		investigationid=getIntent().getStringExtra("investigationid");
		
		titleTxt.setText("参与业主列表");
		detailTitle=getResources().getString(R.string.questionnaire_investigation);
		lifeQuestionnaireUserListBeen1=new ArrayList<LifeQuestionnaireUserListBean>();
		// The adapter holds the same list instance the handler clears and appends to, so
		// notifyDataSetChanged is enough to redraw.
		mAdapter=new LifeQuestionnaireUserListAdapter(this, lifeQuestionnaireUserListBeen1,investigationid);
		
		mainframelist=(PullToRefreshListView) findViewById(R.id.mainframelist);
		ListView actualListView = mainframelist.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(mAdapter);
		actualListView.setOnItemClickListener(this);
		mEmptyLayout = (RelativeLayout)findViewById(R.id.empty_layout);
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A top pull resets both cursors to first-page values and keeps the current
				// estatename. A bottom pull asks for the page at droptime only while isMore holds;
				// otherwise the indicator is simply stopped.
				if (mainframelist != null&& mainframelist.hasPullFromTop()){
					isTop = true;
					droptime="0";
					newtime = "-1";
					requstRefreshData(newtime,investigationid,droptime,estatename);
				}else if(isMore){
					isTop = false;
					requstRefreshData("-1",investigationid,droptime,estatename);
				}else{
					if (mainframelist != null){
						mainframelist.onRefreshComplete();
					}
				}
			}
		});
		
		// The first request is sent only after the listeners and mEmptyLayout are set, since the
		// handler uses both.
		requstRefreshData(newtime, investigationid, droptime, estatename);
		search();
	}
	
	private void requstRefreshData(String newtime,String investigationid,String droptime,String estatename){
		LifeQuestionnaireUserListRequest lifeQuestionnaireUserListRequest=new LifeQuestionnaireUserListRequest();
		lifeQuestionnaireUserListRequest.setNewtime(newtime);
		lifeQuestionnaireUserListRequest.setDroptime(droptime);
		lifeQuestionnaireUserListRequest.setNumber("10");
		lifeQuestionnaireUserListRequest.setEstatename(estatename);
		lifeQuestionnaireUserListRequest.setPhone(DataManager.getIntance(this).getPhone());
		lifeQuestionnaireUserListRequest.setInvestigationid(investigationid);
		HttpConn.getIntance().getinvestigationuserlist(mHandler,lifeQuestionnaireUserListRequest );
	}
	
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Closes the loading dialog that a search opens with onLoading; it runs for every
			// reply, including errors.
			dismissDialog();
			if (mainframelist != null){
				mainframelist.onRefreshComplete();
			}
			switch (msg.what) {
			//获取参与业主列表成功
			case Constant.MSG_OK_1:
				LifeQuestionnaireUserListResponse lifeQuestionnaireUserListResponse = (LifeQuestionnaireUserListResponse) msg.obj;
				if (isTop){
					ArrayList<LifeQuestionnaireUserListBean> lifeQuestionnaireUserListBeen = lifeQuestionnaireUserListResponse.getList();
					// If the first page has no rows, only the empty layout is shown. The list is
					// not cleared here; the search path clears it before asking.
					if(lifeQuestionnaireUserListBeen != null && lifeQuestionnaireUserListBeen.size() > 0) {
						allNum = Integer.parseInt(lifeQuestionnaireUserListResponse.getAllnum());
						droptime = lifeQuestionnaireUserListResponse.getDroptime();
						// The next cursor is the server's droptime plus one, e.g. "30" gives "31";
						// a non-numeric value throws NumberFormatException.
						droptime = "" + (Integer.parseInt(droptime) + 1);
						newtime = lifeQuestionnaireUserListResponse.getNewtime();
						if (lifeQuestionnaireUserListBeen1 != null
								&& lifeQuestionnaireUserListBeen1.size() > 0) {
							lifeQuestionnaireUserListBeen1.clear();
						}
						lifeQuestionnaireUserListBeen1.addAll(lifeQuestionnaireUserListBeen);
						mAdapter.notifyDataSetChanged();
						// Example: with allNum 12 and ten rows loaded, isMore becomes true and a
						// bottom pull fetches the remaining two; then 12 < 12 fails and bottom
						// pulling stops.
						if(lifeQuestionnaireUserListBeen1.size() < allNum) {
							isMore = true;
							droptime = lifeQuestionnaireUserListResponse
									.getDroptime();
							droptime = "" + (Integer.parseInt(droptime) + 1);
						}else{
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
						mEmptyLayout.setVisibility(View.GONE);
					}else {
						mEmptyLayout.setVisibility(View.VISIBLE);
					}
				}else {
					ArrayList<LifeQuestionnaireUserListBean> lifeQuestionnaireUserListBeen = lifeQuestionnaireUserListResponse.getList();
					if(lifeQuestionnaireUserListBeen != null && lifeQuestionnaireUserListBeen.size() > 0){
						droptime = lifeQuestionnaireUserListResponse.getDroptime();
						droptime = ""+(Integer.parseInt(droptime)+1);
						newtime = lifeQuestionnaireUserListResponse.getNewtime();
						// Later pages are appended, and the allNum from the first page still
						// bounds them.
						lifeQuestionnaireUserListBeen1.addAll(lifeQuestionnaireUserListBeen);
						mAdapter.notifyDataSetChanged();
						if(lifeQuestionnaireUserListBeen1.size() < allNum) {
							isMore = true;
						}else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				}
				break;
			//获取参与业主列表失败
			case Constant.MSG_OTHER_ERROR:
				// On failure msg.obj is the message text, which is shown as a toast.
				String errmsg=(String) msg.obj;
				ToastUtil.showToast(errmsg, LifeQuestionnaireUserListActivity.this);
				break;
				//返回判断
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, LifeQuestionnaireUserListActivity.this);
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
		case R.id.menu_txt:
			Intent intent = new Intent(LifeQuestionnaireUserListActivity.this, LifeQuestionnaireDetailActivity.class);
			intent.putExtra("investigationid", investigationid);
			// Type "1" makes the detail page show the signed-in user's own answers.
			intent.putExtra("type","1");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	public void search(){
		// IME_ACTION_SEARCH shows a search key on the keyboard, and its press arrives in
		// onEditorAction as actionId.
		search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				// A hardware Enter press, which carries a KeyEvent, also starts a search.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					estatename = search.getText().toString();
					if (lifeQuestionnaireUserListBeen1 != null
							&& lifeQuestionnaireUserListBeen1.size() > 0) {
						// Old rows are cleared at once so results for the previous filter are not
						// shown while the new request runs.
						lifeQuestionnaireUserListBeen1.clear();
						mAdapter.notifyDataSetChanged();
					}
					// Opens the loading dialog that mHandler dismisses when the reply arrives.
					onLoading("");
					mainframelist.onRefreshComplete();
					// a search starts again from the first page
					isTop = true;
					// "-1" and "0" are the first-page cursors, the same values a top pull sends.
					requstRefreshData("-1", investigationid, "0", estatename);
					// Returning true consumes the action; for other keys the listener returns
					// false, so their default handling still runs.
					return true;
				}
				return false;
			}
		});
	}
}
