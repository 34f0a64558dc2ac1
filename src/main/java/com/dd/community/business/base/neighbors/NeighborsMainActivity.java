/*
 * Shows a pull-to-refresh list of help messages for one of two tabs: every neighbour's requests or
 * the user's own. requstRefreshData picks a request type and a handler from the checked radio
 * button. When the reply arrives, mHandler or myHandler either replaces or appends the shared list
 * nmbs, then notifies the adapter. The fields isTop and isMore are shared by both tabs. The
 * checked button must be set before any request is sent, because it alone decides which endpoint
 * and handler are used.
 */
package com.dd.community.business.base.neighbors;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ShowMassageAdapter;
import com.dd.community.mode.NeighborsMassageBean;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.NeighborsMassageRequest;
import com.dd.community.web.request.NeighborsMyMassageRequest;
import com.dd.community.web.response.NeighborsMassageResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

/**
 * 邻里给点主页面
 */
public class NeighborsMainActivity extends BaseViewActivity implements View.OnClickListener {

	/**
	 * Total count reported by the last first-page reply on the neighbour tab; load-more compares
	 * the list size against it.
	 */
	private int allNum;	//邻里互帮总数
	private int allNum1;	//我的互帮总数
	private String code;
	private boolean isMore = false;	//设置底部不刷新
	private ListView helpMassage;
	/**
	 * Sent as newTime when pulling from the top; "-1" fills whichever time parameter a request
	 * does not use. These values are kept across tab switches, because clicking a tab does not
	 * reset them.
	 */
	private String newtime = "-1";	//邻里互帮拉取新数据，时间倒序，排列
	private String updatetime = "-1";
	private String newtime1 = "-1";	//我的互帮拉取新数据，时间倒序，排列
	private String updatetime1 = "-1";
	/**
	 * True means the next reply replaces nmbs; false means it appends to it. It is set just before
	 * each request and read when the reply arrives.
	 */
	private boolean isTop = true;
	private ImageView ivBack = null;
	private RadioButton rbtNeighborshelp = null;
	private RadioButton rbtMinehelp = null;
	private PullToRefreshListView mlv = null;
	private ImageView ivMassage = null;
	private String uid;
	private String mLabelcode;
	ShowMassageAdapter showMsgAdapter;
	/**
	 * The adapter holds this list directly, so the handlers change it in place and must never
	 * reassign it.
	 */
	ArrayList<NeighborsMassageBean> nmbs;//邻里互帮返回邻里Bean列表集合
	NeighborsMassageResponse nmrs;
	String myPoints;
	
	
	/**
	 * Handles replies to NeighborsMassageRequest. The pull indicator is always closed first, even
	 * for errors and for replies with no items.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			if (mlv != null) {
				mlv.onRefreshComplete();
			}
			switch(msg.what)
			{
			case Constant.MSG_OK_1:	//请求成功
				NeighborsMassageResponse nmr = (NeighborsMassageResponse)msg.obj;
				myPoints = nmr.getMypoints();
				mLabelcode = nmr.getLabelcode();
				// First page: the reply's total decides isMore. For example, with allnum 25,
				// isMore becomes Constant.DATA_INT < 25. A reply with an empty or null list leaves
				// every field and the list unchanged.
				if (isTop) {
					ArrayList<NeighborsMassageBean> nmBeans = nmr.getList();//得到返回信息列表集合
					if (nmBeans!=null&&nmBeans.size()>0) {
						String allnum = nmr.getAllnum();	//获取共发送多少条信息
						allNum = Integer.parseInt(allnum);
						updatetime = nmr.getUpdatetime();
						newtime = nmr.getNewtime();
						nmbs.clear();
						nmbs.addAll(nmBeans);
						showMsgAdapter.notifyDataSetChanged();
						if (Constant.DATA_INT < allNum) {	//判断总数比较
							isMore = true;
						}else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				}else {
					ArrayList<NeighborsMassageBean> nmBeans = nmr.getList();//得到返回信息列表集合
					if (nmBeans!=null&&nmBeans.size()>0) {
						updatetime = nmr.getUpdatetime();
						nmbs.addAll(nmBeans);
						showMsgAdapter.notifyDataSetChanged();
						if (nmbs.size() < allNum) {	//判断是否小于总数
							isMore = true;
						}else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				}
			
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NeighborsMainActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String)msg.obj;
				ToastUtil.showToast(errmsg1, NeighborsMainActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	
	
	/**
	 * Same as mHandler, but it fills the allNum1, newtime1 and updatetime1 fields for the user's
	 * own tab. It does not update mLabelcode.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (mlv != null) {
				mlv.onRefreshComplete();
			}
			switch(msg.what)
			{
			case Constant.MSG_OK_1:	//请求成功
				NeighborsMassageResponse nmr = (NeighborsMassageResponse)msg.obj;
				myPoints = nmr.getMypoints();
				if (isTop) {
					ArrayList<NeighborsMassageBean> nmBeans = nmr.getList();//得到返回信息列表集合
					if (nmBeans!=null&&nmBeans.size()>0) {
						String allnum1 = nmr.getAllnum();	//获取共发送多少条信息
						allNum1 = Integer.parseInt(allnum1);
						updatetime1 = nmr.getUpdatetime();
						newtime1 = nmr.getNewtime();
						nmbs.clear();
						nmbs.addAll(nmBeans);
						showMsgAdapter.notifyDataSetChanged();
						if (Constant.DATA_INT < allNum1) {	//判断总数比较
							isMore = true;
						}else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				}else {
					ArrayList<NeighborsMassageBean> nmBeans = nmr.getList();//得到返回信息列表集合
					if (nmBeans!=null&&nmBeans.size()>0) {
						updatetime1 = nmr.getUpdatetime();
						nmbs.addAll(nmBeans);
						showMsgAdapter.notifyDataSetChanged();
						if (nmbs.size() < allNum1) {	//判断是否小于总数
							isMore = true;
						}else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				}
			
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, NeighborsMainActivity.this);
				break;
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String)msg.obj;
				ToastUtil.showToast(errmsg1, NeighborsMainActivity.this);
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void setMyContentView() {
		setContentView(R.layout.neighbors_main);
		findUI();	//初始化控件
		uiAction();
	}
	
	
	/**
	 * Must run before uiAction, which uses helpMassage, mlv and the adapter created here.
	 */
	private void findUI() {
		ivBack = (ImageView) findViewById(R.id.backhome);
		rbtNeighborshelp = (RadioButton) findViewById(R.id.btnergbors);
		rbtMinehelp = (RadioButton) findViewById(R.id.btnmine);
		ivMassage = (ImageView) findViewById(R.id.massage);
		mlv = (PullToRefreshListView) findViewById(R.id.lvmassage);
		helpMassage = mlv.getRefreshableView();
		// A cache colour hint of 0 (transparent) keeps the list background from being painted a
		// solid colour while scrolling.
		helpMassage.setCacheColorHint(0);
		nmbs = new ArrayList<NeighborsMassageBean>();
		showMsgAdapter = new ShowMassageAdapter(this, nmbs);
	}

	/**
	 * 设置控件监听并加载初始数据
	 */
	private void uiAction() {
		rbtMinehelp.setOnClickListener(this);
		rbtNeighborshelp.setOnClickListener(this);
		// Checking the neighbour tab here makes getRadioGrup return 1, so the first request below
		// goes to the neighbour endpoint.
		rbtNeighborshelp.setChecked(true);
		ivBack.setOnClickListener(this);
		ivMassage.setOnClickListener(this);	//邻里互帮编辑信息
		ivMassage.setVisibility(View.VISIBLE);
		helpMassage.setAdapter(showMsgAdapter);
		/**
		 * 触摸监听
		 */
		helpMassage.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Returning false leaves the event unconsumed, so scrolling and item clicks still
				// reach the list.
				return false;
			}
		});
		/**
		 *	Item单击监听
		 */
		helpMassage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i("11111111111,", "1111111222"+getRadioGrup());
				if (getRadioGrup() == 1) {
					NeighborsMassageBean fb = (NeighborsMassageBean)parent.getItemAtPosition(position);
					uid = fb.getUid();	//用户id
					code = fb.getState();	//状态
					// Own posts open the editable detail screen for result 9001, so a refresh
					// follows when it closes. Other people's posts open the read-only detail
					// screen with no result.
					if(fb.getUserid().equals(DataManager.getIntance(NeighborsMainActivity.this).getPhone())){	//如果是本人发的信息
						NeighborsMassageBean mb = (NeighborsMassageBean)parent.getItemAtPosition(position);
						uid = mb.getUid();
						code = mb.getState();
						Log.i("gogo:", "ggggggggggggggggggg");
						Intent intent1 = new Intent(NeighborsMainActivity.this, NeighborsMyMassageDetailed.class);	//跳转到邻里互帮编辑详情信息
						intent1.putExtra("NeighborsMyMassageDetailed", mb);
						intent1.putExtra("uId", uid);
						intent1.putExtra("Code", code);
						startActivityForResult(intent1, 9001);
					}else {	
						Intent intent = new Intent();
						intent.setClass(NeighborsMainActivity.this, NeighborsMassageDetailed.class);	//跳转到邻里互帮详情页面（邻里互帮采纳）
						intent.putExtra("NeighborsMassageDetailed", fb);
						intent.putExtra("uId", uid);
						intent.putExtra("Code", code);
						startActivity(intent);
					}
				}else if (getRadioGrup() == 2) {	//我的求助管理页面
					NeighborsMassageBean mb = (NeighborsMassageBean)parent.getItemAtPosition(position);
					uid = mb.getUid();
					code = mb.getState();
					Intent intent1 = new Intent(NeighborsMainActivity.this, NeighborsMyMassageDetailed.class);	//跳转到邻里互帮编辑详情信息
					intent1.putExtra("NeighborsMyMassageDetailed", mb);
					intent1.putExtra("uId", uid);
					intent1.putExtra("Code", code);
					startActivityForResult(intent1, 9001);
				}
			}
		});
		/**
		 * 刷新监听
		 */
		mlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (getRadioGrup() == 1) {	//如果中间的单选按钮为邻里互帮
					// A pull from the top requests items newer than the last first page. A pull
					// from the bottom requests items older than updatetime, but only while isMore
					// is true. Otherwise the indicator is simply closed.
					if (mlv != null && mlv.hasPullFromTop()) {	//往下拉
						isTop = true;
						requstRefreshData(newtime, "-1");
					}else {	//往上拉
						if (isMore) {	//如果底部的点击加载更多可见
							isTop = false;
							requstRefreshData("-1", updatetime);
						}else {
							if (mlv != null) {
								mlv.onRefreshComplete();	
							}
						}
					}
				}else if (getRadioGrup() == 2) {	//如果中间的单选按钮为我的求助
					if (mlv != null && mlv.hasPullFromTop()) {	//往下拉
						isTop = true;
						requstRefreshData(newtime1, "-1");
					}else {	//往上拉
						if (isMore) {	//如果底部的点击加载更多可见
							Log.i("updatetime1", updatetime1);
							isTop = false;
							requstRefreshData("-1", updatetime1);
						}else {
							if (mlv != null) {
								mlv.onRefreshComplete();	
							}
						}
					}
				}
				
			}
		});
		
		// Both times are still "-1" here, so this loads the first page of the neighbour tab.
		requstRefreshData(newtime, updatetime);
		mlv.setPullFromBottom(isMore);
		mlv.setRefreshing();	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backhome:	//返回
			finish();
			break;
		case R.id.massage:	//邻里互帮信息
			Intent it = new Intent(this, NeighborsDetailActivity.class);
			// mLabelcode and myPoints stay null until the first successful reply has been handled.
			it.putExtra("mLabelcode", mLabelcode);
			it.putExtra("myPoints", myPoints);
			startActivity(it);
			break;
		// The radio button is checked before the request so that getRadioGrup routes it to the
		// tab's own endpoint. The list is cleared at once so the old tab's items are not shown
		// while the reply is pending.
		case R.id.btnmine:	//我的互帮
			rbtMinehelp.setChecked(true);
			rbtNeighborshelp.setChecked(false);
			ivMassage.setVisibility(View.VISIBLE);
			nmbs.clear();
			showMsgAdapter.notifyDataSetChanged();
			isTop = true;
			// Passing "-1" for both times asks for a first page without using the stored times.
			requstRefreshData("-1", "-1");
			break;
		case R.id.btnergbors:	//邻里互帮
			rbtNeighborshelp.setChecked(true);
			rbtMinehelp.setChecked(false);
			ivMassage.setVisibility(View.VISIBLE);
			nmbs.clear();
			showMsgAdapter.notifyDataSetChanged();
			isTop = true;
			requstRefreshData("-1", "-1");
			break;
		default:
			break;
		}
	}

	/**
	 * @param newTime : 最新时间
	 * @param updateTime : 更新时间
	 */
	private void requstRefreshData(String newTime,String updateTime) {
		if (getRadioGrup() == 1) {	//如果是邻里的单选按钮
			NeighborsMassageRequest ir = new NeighborsMassageRequest();
			ir.setPhone(DataManager.getIntance(this).getPhone());
			ir.setNewtime(newTime);
			ir.setUpdatetime(updateTime);
			ir.setNumber(Constant.MORE_DATA);
			ir.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
			HttpConn.getIntance().NeighborsMassage(mHandler, ir);
		}else if (getRadioGrup() == 2) {	//如果是我的单选按钮
			NeighborsMyMassageRequest mr = new NeighborsMyMassageRequest();
			mr.setPhone(DataManager.getIntance(this).getPhone());
			mr.setNewtime(newTime);
			mr.setUpdatetime(updateTime);
			mr.setNumber(Constant.MORE_DATA);
			mr.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
			HttpConn.getIntance().NeighborsMyMassage(myHandler, mr);
		}
	}
	/**
	 * 获取RadioGroup选项
	 * 1：邻里互帮
	 * 2：我的求助
	 */
	public int getRadioGrup() {
		// Neighbours is tested first, so if both buttons were checked the result would be 1.
		int i = 0;	//默认未选中
		if (rbtNeighborshelp.isChecked()) {
			i=1;	//邻里互帮
		}else if (rbtMinehelp.isChecked()) {
			i=2;	//我的求助
		}
		return i;
	}
	
	


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		//删除编辑后返回，刷新数据
		Log.i("onActivityResult:", "onActivityResult:" + requestCode);
		// Any return from the edit screen reloads the current tab's first page, whatever the
		// resultCode.
		if (requestCode == 9001) {
			isTop = true;
			requstRefreshData("-1","-1");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
