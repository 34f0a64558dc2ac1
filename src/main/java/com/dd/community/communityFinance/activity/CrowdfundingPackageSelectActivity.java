/*
 * Shows the details of one crowdfunding package passed in as the serializable extra "cpe", lets
 * the user pick a quantity, and forwards both to the order screen. setMyContentView sets the
 * layout, then findUI binds the views, then uiAction registers clicks and fills the texts from
 * cpe. onClick keeps the chosen quantity in count and either changes it, closes the screen, opens
 * the member screen, or starts CrowdfundingPackageOrderActivity. A result with request code 9001
 * calls requstRefreshData, which hands mHandler to HttpConn.
 */
package com.dd.community.communityFinance.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.communityFinance.adapter.CrowdfundingPackageAdapter;
import com.dd.community.communityFinance.conn.HttpConn;
import com.dd.community.communityFinance.entity.CrowdfundingPackageEntity;
import com.dd.community.pulllib.PullToRefreshListView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * 众筹套餐选择选项
 */
public class CrowdfundingPackageSelectActivity extends BaseViewActivity implements View.OnClickListener{
	CrowdfundingPackageAdapter crowdfundingPackageAdapter;
	private boolean isMore=false;
	//最新
	private String newtime="-1";
	//更多
	private String updatetime="-1";
	//最新
	private String newtime1="-1";
	//更多
	private String updatetime1="-1";
	private boolean isTop=true;

	private ImageView ivBack=null,backhome;
	private PullToRefreshListView mlv = null;
	private ListView helpMassage;
	private ImageView ivMassage=null;
	String myPoints;
	private LinearLayout lle;
	private Button addButton,delButton,appointment;
	private TextView countTextView;
	/**
	 * count is the chosen number of copies; it starts at 1 and the minus button never takes it
	 * below 1.
	 */
	private int count=1,allNum;
	private TextView showMoney,mortgageSlave,mortgageSlaveRight,peopleOrder,limitNum,leftNum,rebackOne;
	private ImageView activityImage,massage;
	private TextView menu_title;
	private CrowdfundingPackageEntity cpe;
	
	@Override
	public void setMyContentView() {
		// The layout must be set before findUI, because findViewById searches the current content
		// view, and uiAction needs the views that findUI found.
		setContentView(R.layout.crowdfunding_project_package_select_item_view);
		findUI();
		uiAction();
	}

	private void findUI(){
		appointment=(Button)findViewById(R.id.appointment);
		backhome=(ImageView)findViewById(R.id.backhome);
		showMoney=(TextView)findViewById(R.id.show_money);
		mortgageSlave=(TextView)findViewById(R.id.mortgage_slave);
		mortgageSlaveRight=(TextView)findViewById(R.id.mortgage_slave_right);
		peopleOrder=(TextView)findViewById(R.id.people_order);
		limitNum=(TextView)findViewById(R.id.limit_num);
		leftNum=(TextView)findViewById(R.id.left_num);
		rebackOne=(TextView)findViewById(R.id.reback_one);
		activityImage=(ImageView)findViewById(R.id.activity_image);
		menu_title=(TextView)findViewById(R.id.menu_title);
		massage=(ImageView)findViewById(R.id.massage);
		addButton=(Button)findViewById(R.id.add_btn);
		delButton=(Button)findViewById(R.id.del_btn);
		countTextView=(TextView)findViewById(R.id.count_txt);
	}
	
	private void uiAction(){
		appointment.setOnClickListener(this);
		backhome.setOnClickListener(this);
		massage.setOnClickListener(this);
		addButton.setOnClickListener(this);
		delButton.setOnClickListener(this);
		// If the "cpe" extra is missing, getSerializableExtra returns null and the next line
		// throws NullPointerException, so callers must always supply it.
		cpe=(CrowdfundingPackageEntity)getIntent().getSerializableExtra("cpe");
		showMoney.setText(cpe.getPrice()+"元");
		mortgageSlave.setText(cpe.getItem_name());
		// getPre_income must not be null here. An empty or "0" value hides the field; otherwise it
		// is shown as a percent, e.g. "8" becomes "8%".
		if(cpe.getPre_income().equals("")||cpe.getPre_income().equals("0")){
			mortgageSlaveRight.setVisibility(View.GONE);
		}else{
			mortgageSlaveRight.setText(cpe.getPre_income()+"%");
		}
		peopleOrder.setText(cpe.getAppointment_person()+"人已支持");
		rebackOne.setText(cpe.getDescription());
		menu_title.setText(cpe.getItem_name());
		
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The Intent made above is used only by the massage and appointment branches.
		switch (v.getId()){
		case R.id.del_btn:
			// At count 1 a press on minus changes nothing; at count 3 it gives 2.
			if(count!=1){
				count--;
				countTextView.setText(""+count);
			}
			break;
		case R.id.add_btn:
			// No upper limit is checked here.
			count++;
			countTextView.setText(""+count);
			break;
		case R.id.backhome:
			finish();
			break;
		case R.id.massage:
			intent.setClass(CrowdfundingPackageSelectActivity.this,CommunityFinanceMemberActivity.class);
			startActivity(intent);
			break;
		case R.id.appointment:
			intent.setClass(CrowdfundingPackageSelectActivity.this,CrowdfundingPackageOrderActivity.class);
			intent.putExtra("cpe", cpe);
			// The quantity travels as a string under "productNum", e.g. count 3 becomes "3".
			intent.putExtra("productNum", String.valueOf(count));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends an empty parameter list to HttpConn's CrowdfundingPackage call, together with
	 * mHandler.
	 */
	private void requstRefreshData(String newTime, String updateTime){
		//设置提交参数
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		HttpConn.getIntance().CrowdfundingPackage(mHandler, params);
	
	}
	
	
	/**
	 * Every message goes straight to the default Handler handling; no message code is acted on
	 * here.
	 */
	private Handler mHandler = new Handler(){ 
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
}; 

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("onActivityResult:", "onActivityResult:"+requestCode);
		// Only request code 9001 triggers the refresh, with "-1" for both times; the result code
		// is not checked.
		if(requestCode==9001){
			//刷新
			requstRefreshData("-1", "-1");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
