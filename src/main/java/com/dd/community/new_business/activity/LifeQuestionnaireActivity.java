/*
 * Shows the current community's questionnaires as a paged pull-to-refresh list, and opens a
 * questionnaire's participant list when a row is tapped. setMyContentView builds the adapter over
 * lbs, sends the first request through HttpConn and wires the pull listener. Every reply comes
 * back to mHandler on the main thread, which fills lbs and updates the paging state. That state
 * (isTop, isMore, allNum, droptime, newtime) is shared: the pull listener reads it to pick which
 * page to ask for, and the handler advances it from each response.
 */
package com.dd.community.new_business.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.LifeQuestionnaireBean;
import com.dd.community.new_business.adapter.LifeQuestionnaireAdapter;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.QuestionnaireRequest;
import com.dd.community.web.response.LifeQuestionnaireResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class LifeQuestionnaireActivity extends BaseViewActivity implements AdapterView.OnItemClickListener, View.OnClickListener{
	private TextView titleTxt;
	private PullToRefreshListView mainframelist;
	String detailTitle;
	private ArrayList<LifeQuestionnaireBean> lbs;
	private LifeQuestionnaireAdapter mAdapter;
	LifeQuestionnaireResponse lifeQuestionnaireResponse;
	private String investigationId;
	/**
	 * Whether the server holds more rows than are loaded; it enables pulling from the bottom and
	 * lets the listener fetch the next page.
	 */
	private boolean isMore=false;
	/**
	 * True while the pending request is for the first page, so the handler replaces the rows
	 * instead of appending them.
	 */
	private boolean isTop = true;
	/**
	 * Paging cursors sent with each request: "-1" and "0" ask for the first page, and the handler
	 * replaces them from each response.
	 */
	private String newtime = "-1";
	private String droptime = "0";
	/**
	 * Total row count reported by the server with the first page; it is compared with lbs.size()
	 * to decide isMore.
	 */
	private int allNum;
	private String communityid="";
	private boolean isPagination = false;
	private boolean isScrolling = false;
	private boolean isfrist = true;
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.life_questionnaire_view);
		titleTxt=(TextView) findViewById(R.id.menu_title);
		findViewById(R.id.menu_back).setOnClickListener(this);
		
		// Community code of the signed-in user, sent with every request to scope the list.
		communityid=DataManager.getIntance(this).getCommcode();
		
		titleTxt.setText(getResources().getString(R.string.questionnaire_investigation));
		detailTitle=getResources().getString(R.string.questionnaire_investigation);
		lbs=new ArrayList<LifeQuestionnaireBean>();
		mAdapter=new LifeQuestionnaireAdapter(this, lbs);
		
		// The request is sent before the list view is looked up, so the handler checks
		// mainframelist for null before touching it.
		requstRefreshData(newtime,communityid,droptime);
		
		mainframelist=(PullToRefreshListView) findViewById(R.id.mainframelist);
		ListView actualListView = mainframelist.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(mAdapter);
		actualListView.setOnItemClickListener(this);
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull from the top restarts paging from the first page. A pull from the bottom
				// fetches the next page only while isMore holds; otherwise the refresh is just
				// completed so the indicator does not keep spinning.
				if (mainframelist != null&& mainframelist.hasPullFromTop()){
					isTop = true;
					droptime="0";
					newtime = "-1";
					requstRefreshData(newtime,communityid,droptime);
				}else if(isMore){
					isTop = false;
					requstRefreshData("-1",communityid,droptime);
				}else{
					if (mainframelist != null){
						mainframelist.onRefreshComplete();
					}
				}
			}
		});
		// Bottom pulling starts disabled because isMore stays false until a first page reports
		// more rows.
		mainframelist.setPullFromBottom(isMore);
		mainframelist.setRefreshing();
	}
	
	private void requstRefreshData(String newtime,String communityid,String droptime){
		QuestionnaireRequest questionnaireRequest=new QuestionnaireRequest();
		questionnaireRequest.setNewtime(newtime);
		questionnaireRequest.setDroptime(droptime);
		// Pages are requested ten rows at a time.
		questionnaireRequest.setNumber("10");
		questionnaireRequest.setPhone(DataManager.getIntance(this).getPhone());
		questionnaireRequest.setCommunityid(communityid);
		questionnaireRequest.setUserid(DataManager.getIntance(this).getPhone());
		HttpConn.getIntance().lifequestionnairelist(mHandler,questionnaireRequest );
	}
	
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The refresh indicator is stopped for every reply, success or error, before the
			// message is handled.
			if (mainframelist != null){
				mainframelist.onRefreshComplete();
				View view=LayoutInflater.from(LifeQuestionnaireActivity.this).inflate(R.layout.emtry_view, null);
				mainframelist.setEmptyView(view);
			}
			switch (msg.what) {
			//获取问卷列表成功
			case Constant.MSG_OK_1:
				LifeQuestionnaireResponse lifeQuestionnaireResponse = (LifeQuestionnaireResponse) msg.obj;
				if (isTop){
					ArrayList<LifeQuestionnaireBean> lifeQuestionnaireBeen = lifeQuestionnaireResponse.getList();
					// An empty or missing first page leaves the rows already shown untouched.
					if(lifeQuestionnaireBeen != null && lifeQuestionnaireBeen.size() > 0) {
						// allnum and droptime must be numeric strings; Integer.parseInt throws
						// NumberFormatException otherwise.
						allNum = Integer.parseInt(lifeQuestionnaireResponse.getAllnum());
						droptime = lifeQuestionnaireResponse.getDroptime();
						// The next page's cursor is one past the droptime the server returned,
						// e.g. "20" becomes "21".
						droptime = "" + (Integer.parseInt(droptime) + 1);
						newtime = lifeQuestionnaireResponse.getNewtime();
						lbs.clear();
						lbs.addAll(lifeQuestionnaireBeen);
						mAdapter.notifyDataSetChanged();
						// Example: with allNum 25 and 10 rows loaded, isMore is set and a bottom
						// pull is allowed; after the third page 25 rows are loaded, 25 < 25 fails,
						// and bottom pulling is turned off.
						if(lbs.size() < allNum) {
							isMore = true;
							droptime = lifeQuestionnaireResponse
									.getDroptime();
							droptime = "" + (Integer.parseInt(droptime) + 1);
						}else{
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				}else {
					ArrayList<LifeQuestionnaireBean> lifeQuestionnaireBeen = lifeQuestionnaireResponse.getList();
					if(lifeQuestionnaireBeen != null && lifeQuestionnaireBeen.size() > 0){
						droptime = lifeQuestionnaireResponse.getDroptime();
						droptime = ""+(Integer.parseInt(droptime)+1);
						newtime = lifeQuestionnaireResponse.getNewtime();
						// Later pages are appended after the rows already shown.
						lbs.addAll(lifeQuestionnaireBeen);
						mAdapter.notifyDataSetChanged();
						if(lbs.size() < allNum) {
							isMore = true;
						}else {
							isMore = false;
						}
						mainframelist.setPullFromBottom(isMore);
					}
				}
				break;
			//获取问卷列表失败
			case Constant.MSG_OTHER_ERROR:
				// For failures msg.obj carries the message text to show instead of a response.
				String errmsg=(String) msg.obj;
				ToastUtil.showToast(errmsg, LifeQuestionnaireActivity.this);
				break;
				//返回判断
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, LifeQuestionnaireActivity.this);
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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is resolved by the ListView itself, so any header rows the list holds do not
		// shift the index.
		LifeQuestionnaireBean qb=(LifeQuestionnaireBean) parent.getItemAtPosition(position);
		investigationId=qb.getId();
		Intent intent=new Intent(this,LifeQuestionnaireUserListActivity.class);
		// The participant list reads this extra under the same "investigationid" key.
		intent.putExtra("investigationid", investigationId);
		startActivity(intent);
	}
}
