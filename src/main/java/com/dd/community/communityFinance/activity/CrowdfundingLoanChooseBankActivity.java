/*
 * Shows the banks a user can pick while applying for a loan. Setup inflates the layout, binds the
 * inner list to an adapter over cpe, and sends a bank-list request through HttpConn with mHandler
 * as the callback. The handler takes the parsed response, either replaces or appends to cpe,
 * refreshes the adapter and decides whether pull-from-bottom loading is enabled. The back icon
 * does not close the screen; it shows a dialog asking the user to finish the application. The
 * other header icon opens CommunityFinanceMemberActivity.
 */
package com.dd.community.communityFinance.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.adapter.CrowdfundingLoanChooseBankAdapter;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.entity.CrowdfundingLoanChooseBankEntity;
import com.dd.community.communityFinance.response.CrowdfundingLoanChooseBankResponse;
import com.dd.community.pulllib.PullToRefreshListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CrowdfundingLoanChooseBankActivity extends BaseViewActivity
		implements OnClickListener {

	/**
	 * Total row count used for paging: after a refresh it is compared with 30, after an append
	 * with cpe.size().
	 */
	private int allNum;

	private ImageView backhome;

	/**
	 * Backing list shared with the adapter; the handler changes it in place, so the adapter shows
	 * new rows once notifyDataSetChanged is called.
	 */
	ArrayList<CrowdfundingLoanChooseBankEntity> cpe;
	CrowdfundingLoanChooseBankAdapter crowdfundingLoanChooseBankAdapter;
	private TextView menu_title;
	String myPoints;
	private ImageView massage;
	private ListView helpMassage;

	/**
	 * Whether loading from the bottom is offered; pushed to mlv after each non-empty response.
	 */
	private boolean isMore = false;
	/**
	 * Chooses between replace handling (true) and append handling (false) in mHandler.
	 */
	private boolean isTop = true;
	private ImageView ivBack = null;
	private PullToRefreshListView mlv = null;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.crowdfunding_investment_product_subscription_process_result);
		// findUI must run before uiAction, which uses the views and the adapter that findUI
		// creates.
		findUI();
		uiAction();
	}

	private void findUI() {
		ivBack = (ImageView) findViewById(R.id.backhome);
		mlv = (PullToRefreshListView) findViewById(R.id.lvmassage);
		// The ListView inside the pull-to-refresh wrapper; the adapter and touch listener go on
		// it, not on mlv.
		helpMassage = mlv.getRefreshableView();
		helpMassage.setCacheColorHint(0);
		helpMassage.setDividerHeight(0);
		cpe = new ArrayList<CrowdfundingLoanChooseBankEntity>();
		// The adapter wraps this same cpe instance, so no rows are copied into it.
		crowdfundingLoanChooseBankAdapter = new CrowdfundingLoanChooseBankAdapter(
				this, cpe);

		// Looks up the same id as ivBack, so both fields refer to one view.
		backhome = (ImageView) findViewById(R.id.backhome);
		menu_title = (TextView)findViewById(R.id.menu_title);
		menu_title.setText("贷款申请");
		massage = (ImageView)findViewById(R.id.massage);
	}

	private void uiAction() {
				massage.setOnClickListener(this);
				ivBack.setOnClickListener(this);
				helpMassage.setAdapter(crowdfundingLoanChooseBankAdapter);
				helpMassage.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning false leaves the event unconsumed, so the list still scrolls
						// and the pull wrapper still receives it.
						return false;
					}
				});
				// isMore starts false, so bottom loading stays off until a response turns it on.
				mlv.setPullFromBottom(isMore);
				backhome.setOnClickListener(this);

				// Selects the loan module's bank-list action and sends the phone value stored in
				// DataManager as user_id.
				ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("appctl", "appLoan"));
				params.add(new BasicNameValuePair("act", "loan_bank_list"));
				params.add(new BasicNameValuePair("user_id", DataManager
						.getIntance(this).getPhone()));
				requstRefreshData(params);
			}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backhome:
			// Back does not leave; the user is asked to finish the loan application
			Dialog mdialog = new AlertDialog.Builder(this)
			.setTitle("提示信息")
			.setMessage("请继续完成贷款申请流程！")
			.setNegativeButton("确定",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
			})
			.create();
			mdialog.show();
			break;
		case R.id.massage:
			Intent intent3 = new Intent();
			intent3.setClass(this, CommunityFinanceMemberActivity.class);
			startActivity(intent3);
			break;
		default:
			break;
		}
	}

	private void requstRefreshData(ArrayList<NameValuePair> params) {
		// The result comes back later through mHandler, not as a return value.
		HttpConn.getIntance().ChooseBank(mHandler, params);
	}

	/**
	 * Created as a field, so it binds to the looper of the thread that builds the activity, the
	 * main thread; this lets handleMessage touch views and the adapter.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			CrowdfundingLoanChooseBankResponse nmr = (CrowdfundingLoanChooseBankResponse) msg.obj;
			// A null msg.obj counts as a failed request and shows a toast saying the network
			// failed and to try again later.
			if (nmr != null) {
				if (isTop) {
					ArrayList<CrowdfundingLoanChooseBankEntity> nmBeans = nmr
							.getBank_list();
					// A missing or empty list leaves the current rows and isMore as they are.
					if (nmBeans != null && nmBeans.size() > 0) {
						// Clearing before adding makes a refresh replace the rows instead of
						// duplicating them.
						cpe.clear();
    					cpe.addAll(nmBeans);
    					crowdfundingLoanChooseBankAdapter.notifyDataSetChanged();
    					
						// Example: allNum 45 sets isMore true and enables bottom loading; an
						// allNum of 30 or less keeps it off.
						if (30 < allNum) {
							isMore = true;
						} else {
							isMore = false;
						}

						mlv.setPullFromBottom(isMore);
					}
				} else {
					ArrayList<CrowdfundingLoanChooseBankEntity> nmBeans = nmr
							.getBank_list();

					if (nmBeans != null && nmBeans.size() > 0) {
						
    					// Append path: the new page is added after the rows already shown.
    					cpe.addAll(nmBeans);
    					crowdfundingLoanChooseBankAdapter.notifyDataSetChanged();

						// Example: with 30 rows in cpe and allNum 45, loading stays on; once cpe
						// holds 45 rows it turns off.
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
				ToastUtil.showToast(errmsg, CrowdfundingLoanChooseBankActivity.this);
			}
			super.handleMessage(msg);
		}
	};

}
