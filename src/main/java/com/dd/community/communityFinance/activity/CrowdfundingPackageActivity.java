/*
 * Shows a list of crowdfunding packages for the id passed in the launching intent, titled with the
 * intent's "name" extra. setMyContentView inflates the layout, then findUI binds the views and an
 * adapter over the list cpe, and uiAction adds the listeners and sends the first request. HttpConn
 * gets mHandler, whose handleMessage receives the response and either replaces or appends items
 * according to isTop, then turns pulling from the bottom on or off. Tapping an item opens
 * CrowdfundingPackageSelectActivity with that entity; the message icon opens
 * CommunityFinanceMemberActivity.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.adapter.CrowdfundingPackageAdapter;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.entity.CrowdfundingPackageEntity;
import com.dd.community.communityFinance.response.CrowdfundingPackageResponse;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.ToastUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 众筹套餐
 *
 */
public class CrowdfundingPackageActivity extends BaseViewActivity implements
View.OnClickListener {

	/**
	 * 返回
	 */
	private ImageView ivBack = null;
	/**
	 * 消息
	 */
	private ImageView ivMassage = null;
	private ImageView massage;
	/**
	 * 标题
	 */
	private TextView menu_title;
	/**
	 * 首页
	 */
	private ImageView backhome;
	/**
	 * 是否还有数据
	 */
	private boolean isMore = false;
	/**
	 * 是否上拉还是下拉
	 */
	private boolean isTop = true;
	private ListView helpMassage;
	CrowdfundingPackageAdapter crowdfundingPackageAdapter;
	private PullToRefreshListView mlv = null;
	ArrayList<CrowdfundingPackageEntity> cpe;
	String id;
	private int allNum;
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			// The response arrives as msg.obj; a null object is treated as a network failure and
			// only shows a toast.
			CrowdfundingPackageResponse nmr = (CrowdfundingPackageResponse) msg.obj;
			if (null != nmr) {
				// 下拉刷新的数据处理
				if (isTop) {
					ArrayList<CrowdfundingPackageEntity> nmBeans = nmr
							.getDeal_items();
					// A null or empty item list leaves the shown items and the bottom pull state
					// as they were.
					if (null != nmBeans && nmBeans.size() > 0) {
						cpe.clear();
						cpe.addAll(nmBeans);
						crowdfundingPackageAdapter.notifyDataSetChanged();
						// Refresh enables loading more only when allNum is over 30; for example
						// allNum 45 gives isMore true, and allNum 30 gives false.
						if (30 < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				}
				// 上拉加载更多的数据
				else {
					ArrayList<CrowdfundingPackageEntity> nmBeans = nmr
							.getDeal_items();
					if (null != nmBeans && nmBeans.size() > 0) {
						cpe.addAll(nmBeans);
						crowdfundingPackageAdapter.notifyDataSetChanged();
						// Appending keeps loading while fewer items are held than allNum; with 40
						// held and allNum 45, isMore stays true, and at 45 it turns false.
						if (cpe.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				}
			} else {
				String errmsg = "网络开小差了,请稍后重试!";
				ToastUtil.showToast(errmsg, CrowdfundingPackageActivity.this);
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_package);
		findUI();
		uiAction();
	}

	/**
	 * 界面上所有控件的实例化
	 */
	private void findUI() {

		backhome = (ImageView) findViewById(R.id.backhome);
		menu_title = (TextView) findViewById(R.id.menu_title);
		massage = (ImageView) findViewById(R.id.massage);
		// ivBack and backhome come from the same view id, as do ivMassage and massage, so each
		// icon gets this listener set twice.
		ivBack = (ImageView) findViewById(R.id.backhome);
		ivMassage = (ImageView) findViewById(R.id.massage);
		mlv = (PullToRefreshListView) findViewById(R.id.lvmassage);
		helpMassage = mlv.getRefreshableView();
		helpMassage.setCacheColorHint(0);
		cpe = new ArrayList<CrowdfundingPackageEntity>();
		// The adapter is given the same list that the handler later clears and fills before
		// calling notifyDataSetChanged.
		crowdfundingPackageAdapter = new CrowdfundingPackageAdapter(this, cpe);
	}

	/**
	 * 给界面上的所有控件添加监听
	 */
	private void uiAction() {
		ivBack.setOnClickListener(this);
		ivMassage.setOnClickListener(this);
		ivMassage.setVisibility(View.VISIBLE);
		massage.setOnClickListener(this);
		helpMassage.setDividerHeight(0);
		helpMassage.setAdapter(crowdfundingPackageAdapter);
		helpMassage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch unconsumed, so the list still scrolls and
				// reports item clicks.
				return false;
			}
		});
		helpMassage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(CrowdfundingPackageActivity.this,
						CrowdfundingPackageSelectActivity.class);
				// This local cpe hides the field and holds the tapped entity, which the next
				// screen reads under the "cpe" extra.
				CrowdfundingPackageEntity cpe = (CrowdfundingPackageEntity) parent
						.getItemAtPosition(position);
				intent.putExtra("cpe", cpe);
				startActivity(intent);
			}
		});
		// A missing extra gives null, and the cast fails if the extra is not a String.
		id = (String) getIntent().getSerializableExtra("id");
		menu_title.setText((String) getIntent().getSerializableExtra("name"));
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appctl", "appDeals"));
		params.add(new BasicNameValuePair("act", "deal_items"));
		params.add(new BasicNameValuePair("id", id));
		requstRefreshData(params);
		// isMore is still false here, so pulling from the bottom stays off until a refresh
		// response sets it.
		mlv.setPullFromBottom(isMore);
		backhome.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backhome:
			finish();
			break;
		case R.id.massage: {
			Intent intent = new Intent();
			intent.setClass(this, CommunityFinanceMemberActivity.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}

	private void requstRefreshData(ArrayList<NameValuePair> params) {
		// The request gets mHandler, so its result comes back through handleMessage above.
		HttpConn.getIntance().CrowdfundingPackage(mHandler, params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult:", "onActivityResult:" + requestCode);
		// Request code 9001 sends a new request with an empty parameter list, without the appctl,
		// act or id values used at start-up.
		if (requestCode == 9001) {
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			requstRefreshData(params);
		}
		super.onActivityResult(requestCode, resultCode, data);
	};

}
