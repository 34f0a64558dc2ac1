/*
 * Shows one task order, passed in as the serializable "bean" extra, then asks the server for its
 * comment status. init fills the view from the bean through uplate(AcceptsBean), which also
 * records the order's status in dealstatus, and then calls requestData. The reply reaches handler
 * and then uplate(CompacceptviewResponse), which uses dealstatus to decide whether the evaluate
 * button shows. The activity also stores itself in the static instance field and pushes itself
 * onto ActivityManager, so AepairsEvaluateActivity can finish it after a successful rating.
 */
package com.ralterix.dd.community.estate;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.AcceptsBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.CompacceptviewRequest;
import com.dd.community.web.response.CompacceptviewResponse;
import com.dd.community.utils.Constant;

/**
 * 任务单详情
 */
public class AepairsItemDetailsActivity extends BaseViewActivity implements View.OnClickListener{
	private TextView menu_title; // 标题
	private String acceptid;
	private TextView text_upgrade, text_state, text_repairnum, text_service_type, text_dutyperson,assignman, text_content,
			text_assign,text_begintime, text_finishtime;
	private TextView label_danju, label_service_type, label_person, label_job, label_question, label_process;

	private LinearLayout top_layout;
	private Button button_evaluate; // 维修评价按钮
	private RelativeLayout layout;
	private ImageView image_waiting,image_processed,image_processing,image_finshedconfirm,image_finshed;
	private ImageButton menu_back;
	private TextView text_waiting_time,text_processed_time,text_processing_time,text_finshedconfirm_time,text_finshed_time;
	private TextView label_waiting,label_processed,label_processing,label_finshedconfirm,label_finshed;
	/**
	 * Set in init and read by AepairsEvaluateActivity after a successful rating, to finish this
	 * screen.
	 */
	public static AepairsItemDetailsActivity instance=null;
	private String assignnumber;
	private AcceptsBean bean;
	/**
	 * dealstatus is copied from the bean's accept status. It picks the step the progress track
	 * highlights and decides whether the evaluate button is offered.
	 */
	private String dealstatus,dealid;
	ActivityManager activityManager;

	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_aepairs_item_details);
		// The bean must be present, because init reads its assignnumber and renders it straight
		// away.
		bean=(AcceptsBean)getIntent().getSerializableExtra("bean");
		init();
		activityManager = ActivityManager.getInstance();
		activityManager.pushActivity(this);
	}

	private void init() {
		instance=this;
		findViewById(R.id.menu_back).setOnClickListener(this);
		menu_title = (TextView) findViewById(R.id.menu_title);
		menu_title.setText("任务单详情");
		button_evaluate = (Button) findViewById(R.id.button_evaluate);
		button_evaluate.setOnClickListener(this);
		text_state = (TextView) findViewById(R.id.text_state);
		text_repairnum = (TextView) findViewById(R.id.text_repairnum);
		text_service_type = (TextView) findViewById(R.id.text_service_type);
		text_dutyperson = (TextView) findViewById(R.id.text_dutyperson);
		assignman=(TextView) findViewById(R.id.assignman);
		text_content = (TextView) findViewById(R.id.text_content);
		
		label_danju=(TextView) findViewById(R.id.label_danju);
		label_service_type=(TextView) findViewById(R.id.label_service_type);
		label_person=(TextView) findViewById(R.id.label_person);
		label_job=(TextView) findViewById(R.id.label_job);
		label_question=(TextView) findViewById(R.id.label_question);
		label_process=(TextView) findViewById(R.id.label_process);
		
	    top_layout=(LinearLayout) findViewById(R.id.top_layout);
	    layout=(RelativeLayout) findViewById(R.id.layout);
	    
	    image_waiting=(ImageView) findViewById(R.id.image_waiting);
	    image_processed=(ImageView) findViewById(R.id.image_processed);
	    image_processing=(ImageView) findViewById(R.id.image_processing);
	    image_finshedconfirm=(ImageView) findViewById(R.id.image_finshedconfirm);
	    image_finshed=(ImageView) findViewById(R.id.image_finshed);
	    
	    
	    text_waiting_time=(TextView) findViewById(R.id.text_waiting_time);
	    text_processed_time=(TextView) findViewById(R.id.text_processed_time);
	    text_processing_time=(TextView) findViewById(R.id.text_processing_time);
	    text_finshedconfirm_time=(TextView) findViewById(R.id.text_finshedconfirm_time);
	    text_finshed_time=(TextView) findViewById(R.id.text_finshed_time);
	    text_upgrade=(TextView) findViewById(R.id.text_upgrade);
	    
	    label_waiting=(TextView) findViewById(R.id.label_waiting);
	    label_processed=(TextView) findViewById(R.id.label_processed);
	    label_processing=(TextView) findViewById(R.id.label_processing);
	    label_finshedconfirm=(TextView) findViewById(R.id.label_finshedconfirm);
	    label_finshed=(TextView) findViewById(R.id.label_finshed);
	    
	    
	    assignnumber=bean.getAssignnumber();
	    System.out.println(" 单据号 == "+assignnumber);
	    // The bean is rendered before the request goes out because the reply handler reads
	    // dealstatus, which this call sets.
	    uplate(bean);
	    requestData();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.button_evaluate:
			intent=new Intent(this, AepairsEvaluateActivity.class);
			// The evaluation screen needs the order number to attach the rating to it.
			intent.putExtra("assignnumber", assignnumber);
			startActivity(intent);
			break;

		}

	}
	
	/**
	 * Skipped without a network, in which case the evaluate button keeps its layout visibility.
	 * Otherwise the community code, phone and the bean's order number go to compacceptview, and
	 * the result comes back on handler.
	 */
	private void requestData() {
		if (checkNet()) {
			onLoading("");
			CompacceptviewRequest request = new CompacceptviewRequest();
			request.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
			request.setPhone(DataManager.getIntance(this).getPhone());
			request.setAssignnumber(bean.getAssignnumber());
			HttpConn.getIntance().compacceptview(handler, request);
		}
	}

	private void uplate(final AcceptsBean response) {
		dealstatus=response.getAcceptstatus();
		// The upgrade marker is hidden only when cfupdatedtimes is exactly "0"; any other value,
		// such as "2", shows it.
		if(response.getCfupdatedtimes().equals("0")){
			text_upgrade.setVisibility(View.GONE);
		}else{
			text_upgrade.setVisibility(View.VISIBLE);
		}
		// Each status code maps to a label, and "FINSHED" and "NOCOMMIT" both read as finished. A
		// status not listed leaves the label as it was.
		if (response.getAcceptstatus().equals("WAITING")) { // 待派送
			text_state.setText("待派工");
		} else if (response.getAcceptstatus().equals("PROCESSED")) { // 已派送
			text_state.setText("已派工");	
		} else if (response.getAcceptstatus().equals("FINSHED")){ //已完成
			text_state.setText("已完工");
		}else if (response.getAcceptstatus().equals("NOCOMMIT")){ //已完成
			text_state.setText("已完工");
			// For "NOCOMMIT" the top section and the progress layout are made INVISIBLE, which
			// keeps their space, while the state label stays visible.
			top_layout.setVisibility(View.INVISIBLE);
			layout.setVisibility(View.INVISIBLE);
			text_state.setVisibility(View.VISIBLE);
		}else if (response.getAcceptstatus().equals("FinshedConfirm")){ //已完工待确认
			text_state.setText("已完工待确认");
		}else if (response.getAcceptstatus().equals("Processing")){ //处理中
			text_state.setText("处理中");
		} 
		text_repairnum.setText(response.getRepairnum());
		text_service_type.setText(response.getServiceprocesstype());
		text_dutyperson.setText(response.getDutyperson());
		assignman.setText(response.getAssignman());
		text_content.setText(response.getAcceptcontent());
		text_waiting_time.setText(response.getWaitingtime());
		text_processed_time.setText(response.getAssigntime());
		text_processing_time.setText(response.getBegintime());
		text_finshedconfirm_time.setText(response.getCffinishconfirmtime());
		text_finshed_time.setText(response.getFinishtime());
		
		// Highlights in orange the one step of the progress track that matches dealstatus. The
		// first step uses top_green, the last uses down_green and the three between use
		// middle_green; "NOCOMMIT" and unlisted statuses highlight none.
		if(dealstatus.equals("WAITING")){
			text_waiting_time.setTextColor(getResources().getColor(R.color.orage_color));
			label_waiting.setTextColor(getResources().getColor(R.color.orage_color));
			image_waiting.setBackgroundResource(R.drawable.top_green);
		}else if(dealstatus.equals("PROCESSED")){
			text_processed_time.setTextColor(getResources().getColor(R.color.orage_color));
			label_processed.setTextColor(getResources().getColor(R.color.orage_color));
			image_processed.setBackgroundResource(R.drawable.middle_green);
		}else if(dealstatus.equals("Processing")){
			text_processing_time.setTextColor(getResources().getColor(R.color.orage_color));
			label_processing.setTextColor(getResources().getColor(R.color.orage_color));
			image_processing.setBackgroundResource(R.drawable.middle_green);
		}else if(dealstatus.equals("FinshedConfirm")){
			text_finshedconfirm_time.setTextColor(getResources().getColor(R.color.orage_color));
			label_finshedconfirm.setTextColor(getResources().getColor(R.color.orage_color));
			image_finshedconfirm.setBackgroundResource(R.drawable.middle_green);
		}else if(dealstatus.equals("FINSHED")){
			text_finshed_time.setTextColor(getResources().getColor(R.color.orage_color));
			label_finshed.setTextColor(getResources().getColor(R.color.orage_color));
			image_finshed.setBackgroundResource(R.drawable.down_green);
		}
		
	}
	

	/**
	 * The button is offered only for orders awaiting completion confirmation ("FinshedConfirm")
	 * that have not yet been commented on; every other status hides it.
	 */
	private void uplate(final CompacceptviewResponse response) {
		if(dealstatus
				.equals("FinshedConfirm")){
			
			button_evaluate.setVisibility(View.VISIBLE);
			// iscomment "1" hides the button, while "0" or any other value leaves it visible as
			// set just above.
			if(response.getIscomment().equals("1")){//评价过了	
				button_evaluate.setVisibility(View.GONE);
			}else if(response.getIscomment().equals("0")){ //没评价
				button_evaluate.setVisibility(View.VISIBLE);
			}
			
		}else{
		   button_evaluate.setVisibility(View.GONE);
		   }
			
		}
	
	// 获取待办详情
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Dismissed first so the loading dialog closes whatever the reply code.
			dismissDialog();
			switch (msg.what) {

			case Constant.MSG_OK_1: {
				CompacceptviewResponse es = (CompacceptviewResponse) msg.obj;
				uplate(es);
				break;
			}
			case Constant.MSG_OTHER_ERROR: {
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, AepairsItemDetailsActivity.this);
				break;
			}
			// A timeout is reported the same way as other errors, with the message text in
			// msg.obj.
			case Constant.MSG_OUT_TIME: {
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, AepairsItemDetailsActivity.this);
				break;
			}

			}

			super.handleMessage(msg);
		};

	};

	@Override
	protected void onResume() {
		super.onResume();
		// The soft keyboard is hidden each time the screen returns to the front, for example when
		// coming back from the evaluation form.
		closeDecorView();
	}
	
	 /**
	  * Does nothing when the window has no decor view yet, since there is then no token to hide
	  * the keyboard from.
	  */
	 private void closeDecorView(){
			View view = getWindow().peekDecorView();
			if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
			}

}
