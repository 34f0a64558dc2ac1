/*
 * Lists the crowdfunding projects the user follows and opens a project's detail screen when a row
 * is tapped. setMyContentView inflates the layout, then findUI builds the cpe list and its
 * adapter, then uiAction attaches the listeners and sends an index request through HttpConn.
 * mHandler receives the CrowdfundingProjectResponse as msg.obj, refills or extends cpe, and
 * recomputes isMore, which controls pulling from the bottom. All paging state lives in fields that
 * this handler reads and writes.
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
import com.dd.community.communityFinance.adapter.CrowdfundingProjectAdapter;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.entity.CrowdfundingProjectEntity;
import com.dd.community.communityFinance.response.CrowdfundingProjectResponse;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CrowdfundingAttentionActivity extends BaseViewActivity implements
View.OnClickListener {
	private ListView helpMassage;
	private TextView menu_title;
	private boolean isMore = false;
	/**
	 * The adapter shares this list, so replies must be copied into it rather than assigned over
	 * it.
	 */
	ArrayList<CrowdfundingProjectEntity> cpe;
	CrowdfundingProjectAdapter crowdfundingProjectAdapter;
	private String newtime = "-1";

	private String updatetime = "-1";

	private String newtime1 = "-1";
	/**
	 * Starts at 0 as an int field, and is the total that isMore is measured against.
	 */
	private int allNum;
	private String updatetime1 = "-1";
	/**
	 * When true, a reply replaces the rows; when false, it is appended as the next page.
	 */
	private boolean isTop = true;

	private ImageView ivBack = null;
	private PullToRefreshListView mlv = null;
    private ImageView backhome;
    String myPoints;

	/**
	 * The no-argument constructor binds the handler to the looper of the thread that creates the
	 * activity, so list and adapter updates run there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			CrowdfundingProjectResponse nmr = (CrowdfundingProjectResponse) msg.obj;
			if (nmr != null) {
				if (isTop) {

					ArrayList<CrowdfundingProjectEntity> nmBeans = nmr.getDeal_list();
					// An empty or null deal_list changes nothing on screen.
					if (nmBeans != null && nmBeans.size() > 0) {
						cpe.clear();
						cpe.addAll(nmBeans);
						crowdfundingProjectAdapter.notifyDataSetChanged();
						// Only a total above 30, the assumed first-page size, enables bottom
						// paging; for example, allNum 25 keeps it off.
						if (30 < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				} else {// 拖底刷新上来的数据

					ArrayList<CrowdfundingProjectEntity> nmBeans = nmr.getDeal_list();
					if (nmBeans != null && nmBeans.size() > 0) {
						cpe.addAll(nmBeans);
						crowdfundingProjectAdapter.notifyDataSetChanged();
						// Example: with allNum 70 and 60 rows after an append, 60 < 70 keeps
						// paging on; at 70 rows it turns off.
						if (cpe.size() < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}
						mlv.setPullFromBottom(isMore);
					}
				}
			} else {
				// When no response object arrives, the network-error toast is shown and the
				// current rows stay as they are.
				String errmsg = "网络开小差了,请稍后重试!";
				ToastUtil.showToast(errmsg, CrowdfundingAttentionActivity.this);// toast
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_member);
		// The order matters: uiAction dereferences the views and adapter that findUI assigns.
		findUI();
		uiAction();
	}

	private void findUI() {
		ivBack = (ImageView) findViewById(R.id.backhome);
		mlv = (PullToRefreshListView) findViewById(R.id.lvmassage);
		helpMassage = mlv.getRefreshableView();
		helpMassage.setCacheColorHint(0);
		helpMassage.setDividerHeight(0);
		cpe =new ArrayList<CrowdfundingProjectEntity>();
		crowdfundingProjectAdapter = new CrowdfundingProjectAdapter(
				this, cpe);
		// Same id as ivBack, so both fields hold the same image view.
		backhome = (ImageView) findViewById(R.id.backhome);
		menu_title = (TextView) findViewById(R.id.menu_title);
		menu_title.setText("众筹关注");

	}
	private void uiAction() {
		ivBack.setOnClickListener(this);
		helpMassage.setAdapter(crowdfundingProjectAdapter);

		helpMassage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false does not consume the touch, so scrolling and item clicks still
				// work.
				return false;
			}
		});
		helpMassage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(CrowdfundingAttentionActivity.this,CrowdfundingDetailActivity.class);
				// This local cpe hides the list field of the same name; the entity comes from the
				// adapter through the parent view, so the position is resolved there.
				CrowdfundingProjectEntity cpe =(CrowdfundingProjectEntity)parent.getItemAtPosition(position);
				// Passing the entity through putExtra requires it to be Serializable or
				// Parcelable; it is stored under the key cpe.
				intent.putExtra("cpe", cpe);
				startActivity(intent);
			}
		});
		mlv.setPullFromBottom(isMore);
		backhome.setOnClickListener(this);
		// 加载数据
		ArrayList<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
		valuePairs.add(new BasicNameValuePair("appctl","appDeals"));
		// The act value index selects the followed-projects list on the appDeals controller.
		valuePairs.add(new BasicNameValuePair("act","index"));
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
		HttpConn.getIntance().CrowdfundingProject(mHandler,valuePairs);
	}
}
