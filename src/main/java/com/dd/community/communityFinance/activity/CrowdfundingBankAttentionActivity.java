/*
 * Lists the investment products the user follows and opens an investment detail screen on a tap.
 * setMyContentView inflates the shared layout and calls findUI and then uiAction, which posts an
 * investment_index request through HttpConn's BankFinancial call. Its BankFinancialResponse
 * returns to mHandler in msg.obj; the handler either refills bfe or appends to it, and updates the
 * adapter and the bottom-pull flag. Unlike a plain refresh, a first load with no results empties
 * bfe and hides the list view.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.adapter.BankFinancialAdapter;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.entity.BankFinancialEntity;
import com.dd.community.communityFinance.response.BankFinancialResponse;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CrowdfundingBankAttentionActivity extends BaseViewActivity implements
View.OnClickListener {
	private ListView helpMassage;
	private TextView menu_title;
	private boolean isMore = false;
	/**
	 * The adapter shares this list with the handler, which changes it in place so the adapter sees
	 * each update.
	 */
	ArrayList<BankFinancialEntity> bfe;
	BankFinancialAdapter bankFinancialAdapter;
	private String newtime = "-1";

	private String updatetime = "-1";

	private String newtime1 = "-1";
	/**
	 * The total against which loaded rows are compared; it starts at 0 as an int field.
	 */
	private int allNum;
	private String updatetime1 = "-1";
	/**
	 * Chooses between replacing the list (true) and appending a page (false).
	 */
	private boolean isTop = true;

	private ImageView ivBack = null;
	private PullToRefreshListView mlv = null;
    private ImageView backhome;
    String myPoints;

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * the activity, which allows the view changes below.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			BankFinancialResponse nmr = (BankFinancialResponse) msg.obj;
			if (nmr != null) {
				if (isTop) {

					ArrayList<BankFinancialEntity> nmBeans = nmr.getInvestment_list();
					if (nmBeans != null && nmBeans.size() > 0) {
						bfe.clear();
						bfe.addAll(nmBeans);
						bankFinancialAdapter.notifyDataSetChanged();
						// Bottom paging is enabled only when the total exceeds the 30 rows of a
						// first page; allNum 31 enables it, allNum 30 does not.
						if (30 < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}else{
						// On an empty or null first load, the old rows are cleared and the adapter
						// is told before the list is hidden, so no stale items remain.
						bfe.clear();
						bankFinancialAdapter.notifyDataSetChanged();
						mlv.setVisibility(View.GONE);
					}
				} else {// 拖底刷新上来的数据

					ArrayList<BankFinancialEntity> nmBeans = nmr.getInvestment_list();
					// An empty or null page on an append leaves the list and isMore unchanged.
					if (nmBeans != null && nmBeans.size() > 0) {
						bfe.addAll(nmBeans);
						bankFinancialAdapter.notifyDataSetChanged();
						// Example: with allNum 50, 30 rows plus 20 appended give 50, which is not
						// below 50, so isMore turns false.
						if (bfe.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				}
			} else {
				// A null response produces only the network-error toast; nothing in the list
				// changes.
				String errmsg = "网络开小差了,请稍后重试!";
				ToastUtil.showToast(errmsg, CrowdfundingBankAttentionActivity.this);// toast
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_member);
		findUI();
		// uiAction needs mlv, helpMassage and bankFinancialAdapter, which are assigned in findUI,
		// so this call order must hold.
		uiAction();
	}

	private void findUI() {
		ivBack = (ImageView) findViewById(R.id.backhome);
		mlv = (PullToRefreshListView) findViewById(R.id.lvmassage);
		helpMassage = mlv.getRefreshableView();
		// The cache colour hint is made transparent and the dividers are given zero height.
		helpMassage.setCacheColorHint(0);
		helpMassage.setDividerHeight(0);
		bfe =new ArrayList<BankFinancialEntity>();
		bankFinancialAdapter = new BankFinancialAdapter(
				this, bfe);
		// Same id as ivBack, so both fields name the one back button.
		backhome = (ImageView) findViewById(R.id.backhome);
		menu_title = (TextView) findViewById(R.id.menu_title);
		menu_title.setText("投资关注");

	}
	private void uiAction() {
		ivBack.setOnClickListener(this);
		helpMassage.setAdapter(bankFinancialAdapter);

		helpMassage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the list handle every touch itself.
				return false;
			}
		});
		helpMassage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Intent intent = new Intent();
				intent.setClass(CrowdfundingBankAttentionActivity.this,CrowdfundingInvestmentDetailActivity.class);
				// This local bfe shadows the list field; the row's entity is read through the
				// parent adapter.
				BankFinancialEntity bfe =(BankFinancialEntity)parent.getItemAtPosition(position);
				// putExtra accepts the entity only if it is Serializable or Parcelable; it travels
				// under the key bfe.
				intent.putExtra("bfe", bfe);
				startActivity(intent);
			}
		});
		mlv.setPullFromBottom(isMore);
		backhome.setOnClickListener(this);
		// 加载数据
		ArrayList<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		valuePairs.add(new BasicNameValuePair("appctl","appInvestment"));
		valuePairs.add(new BasicNameValuePair("act","investment_index"));
		// The user_id parameter carries the phone value held by DataManager.
		valuePairs.add(new BasicNameValuePair("user_id",DataManager.getIntance(this).getPhone()));
		requstRefreshData(valuePairs);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backhome:
			finish();
			break;
		default:
			break;
		}

	}
	private void requstRefreshData(ArrayList<NameValuePair> valuePairs) {
		HttpConn.getIntance().BankFinancial(mHandler,valuePairs);
	}
}
