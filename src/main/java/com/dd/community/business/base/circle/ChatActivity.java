/*
 * Shows a private message thread with one other user and lets the user send that user new
 * messages. The counterpart bean comes from the launching intent under "type", and its otherid
 * scopes every fetch and send. getMsg asks the server for a page, and getHandler puts that page,
 * reversed and tagged by sender, in front of circlepriletterdetailBeans. Each pull from the top
 * repeats this with the stored updatetime cursor until allNum messages are held. A send builds a
 * local bean first, and sendhandler appends it only after the server answers OK. The back button
 * and the back key both broadcast "refresh_bbs_count" before leaving.
 */
package com.dd.community.business.base.circle;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.CircleChatMainAdapter;
import com.dd.community.mode.CirclepriletterBean;
import com.dd.community.mode.CirclepriletterdetailBean;
import com.dd.community.pulllib.PullToMoreBase;
import com.dd.community.pulllib.PullToMoreListView;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CirclepriletterdetailRequest;
import com.dd.community.web.request.CirclessendpriletterRequest;
import com.dd.community.web.response.CirclepriletterdetailResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class ChatActivity extends BaseViewActivity implements View.OnClickListener{
	private PullToMoreListView mainframelist;
	private ListView actualListView ; //下拉刷新控件中的列表
	private CircleChatMainAdapter ccmAdapter;
	/**
	 * Messages in display order; the adapter is built over this same list, so in-place changes
	 * show after notifyDataSetChanged.
	 */
	private ArrayList<CirclepriletterdetailBean> circlepriletterdetailBeans;
	private CirclepriletterBean cb;
	/**
	 * Both cursors start at "-1"; newtime is always sent as "-1", while updatetime takes the value
	 * returned by each non-empty page.
	 */
	private String newtime = "-1" ;
	private String updatetime = "-1";
	/**
	 * True until the first pull from the top; the response branch that sets allNum runs only while
	 * this is true.
	 */
	private boolean isTop = true;
	/**
	 * Total message count reported by the first page, raised by one on each successful send; older
	 * pages are requested only while fewer messages than this are held.
	 */
	private int allNum ;
	private EditText mComment;
	private Button mOkBtn;	
	/**
	 * Message being sent, built in onClick and read by sendhandler, so a second send before the
	 * first reply replaces it.
	 */
	private CirclepriletterdetailBean circlepriletterdetailBean;
	@Override
	public void setMyContentView() {
		setContentView(R.layout.circle_chat_view);
		// cb must be set before the title and before any request, because getMsg and sendMsg read
		// its otherid.
		cb =(CirclepriletterBean)getIntent().getSerializableExtra("type");
		ImageButton mBackBtn = (ImageButton) findViewById(R.id.menu_back);
		mBackBtn.setOnClickListener(this);
		TextView mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(cb.getNickname());
		// Must run before setAdapter below, which needs ccmAdapter.
		initData();
		mainframelist = (PullToMoreListView) findViewById(R.id.mainframelist);
		this.actualListView = this.mainframelist.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(ccmAdapter);
		mainframelist.setOnRefreshListener(new PullToMoreBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (mainframelist != null
						&& mainframelist.hasPullFromTop()) {// 下拉刷新
					isTop = false;
					// With allNum 25 and 20 messages held, a request goes out; with 25 held, the
					// indicator just closes.
					if (circlepriletterdetailBeans.size() < allNum) {// 数据未加载完毕
							getMsg("-1" , updatetime);
						
					} else {
						if (mainframelist != null)
							mainframelist.onRefreshComplete();

					}

				} else {// 上拉加载
					// A pull from the bottom loads nothing and only closes the indicator.
					if (mainframelist != null)
						mainframelist.onRefreshComplete();
				}
			}
		});
		mainframelist.setPullFromBottom(false);
		mComment=(EditText)findViewById(R.id.comment);
		mOkBtn=(Button)findViewById(R.id.send_btn);
		mOkBtn.setOnClickListener(this);
		// First page; its reply reaches getHandler while isTop is still true.
		getMsg(newtime , updatetime);
	}
	private void initData(){
		circlepriletterdetailBeans = new ArrayList<CirclepriletterdetailBean>();
		ccmAdapter = new CircleChatMainAdapter(this , circlepriletterdetailBeans);
	}
	/**
	 * Asynchronous page request of Constant.MORE_DATA items; getHandler closes the loading dialog
	 * opened here.
	 */
	private void getMsg(String newtime , String updatetime){
		onLoading("");
		CirclepriletterdetailRequest cr = new CirclepriletterdetailRequest();
		cr.setCommcode(DataManager.getIntance(this).getCommcode());
		cr.setNewtime(newtime);
		cr.setUpdatetime(updatetime);
		cr.setNumber(Constant.MORE_DATA);
		cr.setUserid(DataManager.getIntance(this).getPhone());
		cr.setPhone(DataManager.getIntance(this).getPhone());
		cr.setOtherid(cb.getOtherid());
		HttpConn.getIntance().circlepriletterdetail(getHandler, cr);
	}
	/**
	 * Posts the trimmed text to the other user; sendhandler handles the reply.
	 */
	private void sendMsg(String msg){
		onLoading("");
		CirclessendpriletterRequest cr = new CirclessendpriletterRequest();
		cr.setDetail(msg);
		cr.setCommcode(DataManager.getIntance(this).getCommcode());
		cr.setPhone(DataManager.getIntance(this).getPhone());
		cr.setUserid(DataManager.getIntance(this).getPhone());
		cr.setOtherid(cb.getOtherid());
		HttpConn.getIntance().circlessendpriletter(sendhandler, cr);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tells listeners to refresh their counts before closing, the same as the back key in
		// onKeyDown.
		case R.id.menu_back:
			Intent intent = new Intent();
			intent.setAction("refresh_bbs_count");
			intent.putExtra("refresh", "refresh");
			sendBroadcast(intent);
			finish();
			break;
		case R.id.send_btn:
			String msg=mComment.getText().toString().trim();
				// Blank or whitespace-only input sends nothing.
				if(msg.length()>0){
					circlepriletterdetailBean = new CirclepriletterdetailBean();
					circlepriletterdetailBean.setDetail(msg);
					circlepriletterdetailBean.setSendid(DataManager.getIntance(this).getPhone());
					circlepriletterdetailBean.setSendphoto(DataManager.getIntance(this).getLe().getPotname());
					circlepriletterdetailBean.setSendtime(CommunityUtil.getCustomDate_Time());
					sendMsg(msg);
				}
			break;
		default :
			break;
		}
	}
	/**
	 * Closes the dialog and the refresh indicator on any result, and changes the list only on
	 * MSG_OK_1 with a non-empty page.
	 */
	private Handler getHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissDialog(); 
			if (mainframelist != null)
				mainframelist.onRefreshComplete();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				String phone = DataManager.getIntance(ChatActivity.this).getPhone();
				CirclepriletterdetailResponse cr = (CirclepriletterdetailResponse)msg.obj;
				if(!isTop){
					if(cr.getList()!=null&&cr.getList().size()>0){
						updatetime = cr.getUpdatetime(); 
						ArrayList<CirclepriletterdetailBean> list = cr.getList();
						int num = list.size();
						ArrayList<CirclepriletterdetailBean> newBeans = new ArrayList<CirclepriletterdetailBean>();
						// Walks the page backwards, so a page A, B, C is inserted as C, B, A;
						// owner is 0 when the sender id equals the user's phone, else 1.
						for(int i=num-1;i>-1;i--){
							if(phone.equals(list.get(i).getSendid())){
								list.get(i).setOwner(0);
							}else{
								list.get(i).setOwner(1);
							}
							newBeans.add(list.get(i));
						}
						// Index 0 puts the page ahead of the messages already shown.
						circlepriletterdetailBeans.addAll(0,newBeans);
						// A new adapter is bound over the same list, then the view scrolls to the
						// last row.
						ccmAdapter = new CircleChatMainAdapter(ChatActivity.this , circlepriletterdetailBeans);
						actualListView.setAdapter(ccmAdapter);
						actualListView.smoothScrollToPosition(actualListView.getCount()-1);
					}
				}else{
					if(cr.getList()!=null&&cr.getList().size()>0){
						// allnum arrives as a string; Integer.valueOf throws NumberFormatException
						// if it is not a plain integer.
						allNum = Integer.valueOf(cr.getAllnum());
						updatetime = cr.getUpdatetime();
						ArrayList<CirclepriletterdetailBean> list = cr.getList();
						int num = list.size();
						ArrayList<CirclepriletterdetailBean> newBeans = new ArrayList<CirclepriletterdetailBean>();
						for(int i=num-1;i>-1;i--){
							if(phone.equals(list.get(i).getSendid())){
								list.get(i).setOwner(0);
							}else{
								list.get(i).setOwner(1);
							}
							newBeans.add(list.get(i));
						}
						circlepriletterdetailBeans.addAll(0,newBeans);
						ccmAdapter = new CircleChatMainAdapter(ChatActivity.this , circlepriletterdetailBeans);
						actualListView.setAdapter(ccmAdapter);
						actualListView.smoothScrollToPosition(actualListView.getCount()-1);
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	private void filtersLists(ArrayList<CirclepriletterdetailBean> list){
		String phone = DataManager.getIntance(this).getPhone();
		for(int i=0;i<list.size();i++){
			if(phone.equals(list.get(i).getSendid())){
				list.get(i).setOwner(0);
			}else{
				list.get(i).setOwner(1);
			}
		}
	}
	/**
	 * On success, clears the input and appends the locally built bean at the end; on any other
	 * result the text stays and nothing is added.
	 */
	private Handler sendhandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			dismissDialog(); 
		switch (msg.what) {
		case Constant.MSG_OK_1:
			mComment.setText("");
			circlepriletterdetailBeans.add(circlepriletterdetailBean);
			// Keeps the total in step with the list, so the size check in onRefresh still compares
			// like with like.
			allNum++;
			ccmAdapter.notifyDataSetChanged();
			actualListView.smoothScrollToPosition(actualListView.getCount()-1);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The broadcast goes out, but the key is still passed on, so the default back handling
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setAction("refresh_bbs_count");
			intent.putExtra("refresh", "refresh");
			sendBroadcast(intent);
		}
		return super.onKeyDown(keyCode, event);
	}
}
