/*
 * Collects a three-part rating (attitude, quality, efficiency) plus free text for one work order,
 * identified by the "assignnumber" extra, and submits it. Each rating bar starts at 5, and its
 * listener keeps the matching string field in step. requestData refuses to send while any rating
 * is "0"; otherwise it sends the ratings with GlobalData.regid, which AepairsDetailsActivity sets
 * earlier. On success the handler hides the keyboard, finishes this screen and also finishes
 * AepairsItemDetailsActivity through its static instance.
 */
package com.ralterix.dd.community.estate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.NewCompappraiseRequest;
import com.dd.community.utils.Constant;

/**
 * 维修服务评价
 */
@SuppressLint("HandlerLeak") public class AepairsEvaluateActivity extends BaseViewActivity implements View.OnClickListener{
    private TextView menu_title;
    private RatingBar ratingbar_attitude,ratingbar_quality,ratingbar_duration;
    private EditText edit_content;
    private Button button_evaluate;
    ActivityManager activityManager;
    
    /**
     * Each rating field holds the whole-star value as text. They start at "5" to match the bars'
     * initial rating, so a user who never touches a bar still sends 5.
     */
    private String attritudeStr = "5"; // 服务态度
	private String qualityStr ="5"; // 服务质量
	private String durationStr = "5"; // 服务效率
	private String assignnumber ; //工单号
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_aepairs_evaluate);
		assignnumber = getIntent().getStringExtra("assignnumber");
		activityManager = ActivityManager.getInstance();
		init();
	}
	
	private void init(){
		button_evaluate =(Button) findViewById(R.id.button_evaluate);
		button_evaluate.setOnClickListener(this);
		edit_content=(EditText) findViewById(R.id.edit_content);
		ratingbar_attitude=(RatingBar) findViewById(R.id.ratingbar_attitude);
		ratingbar_quality=(RatingBar) findViewById(R.id.ratingbar_quality);
		ratingbar_duration=(RatingBar) findViewById(R.id.ratingbar_duration);
		
		menu_title=(TextView) findViewById(R.id.menu_title);
		menu_title.setText("评价");
		findViewById(R.id.menu_back).setOnClickListener(this);
		
		// The ratings are set before initRating attaches the listeners, so these calls don't go
		// through them; the fields keep their "5" defaults.
		ratingbar_attitude.setRating(5f);
		ratingbar_quality.setRating(5f);
		ratingbar_duration.setRating(5f);
		initRating();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			closeDecorView();
			finish();
			break;
		case R.id.button_evaluate:
			requestData();
			break;

		}
		
	}
	/**
	 * peekDecorView returns null if the window's decor has not been created yet. In that case
	 * there is no window token and nothing to hide.
	 */
	private void closeDecorView(){
		View view = getWindow().peekDecorView();
		if (view != null) {
		InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		}
	
	
	
	/**
	 * Checks the three ratings in order and shows a toast for the first one still at "0". A rating
	 * of 0.5 stars is truncated to "0" by the listeners, so it counts as unrated.
	 */
	private void requestData(){
		if(attritudeStr.equals("0")){
			ToastUtil.showToast("请对服务态度进行打分！", AepairsEvaluateActivity.this);
		}else if(qualityStr.equals("0")){
			ToastUtil.showToast("请对服务质量进行打分！", AepairsEvaluateActivity.this);
		}else if(durationStr.equals("0")){
			ToastUtil.showToast("请对服务效率进行打分！", AepairsEvaluateActivity.this);
		}else if(checkNet()){
			onLoading("");
			NewCompappraiseRequest request=new NewCompappraiseRequest();
			request.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
			request.setPhone(DataManager.getIntance(this).getPhone());
			// The user id field is filled with the phone number as well.
			request.setUserid(DataManager.getIntance(this).getPhone());
			request.setContent(edit_content.getText().toString());
			request.setAttitude(attritudeStr);
			request.setQuality(qualityStr);
			request.setEfficiency(durationStr);
			request.setAssignnumber(assignnumber);
			// Read from the shared field that was set when the complaint detail screen loaded its
			// data.
			request.setRegid(GlobalData.regid);
			System.out.println(" GlobalData.regid == "+GlobalData.regid);
			HttpConn.getIntance().compappraise(handler, request);
			
		}
		
		
	}

	// 评价
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1: {
				closeDecorView();
				ToastUtil.showToast("评价成功！", AepairsEvaluateActivity.this);
				activityManager.popAllActivity(AepairsEvaluateActivity.class);
	    		finish();
	    		// This screen is started from AepairsItemDetailsActivity's evaluate button, and
	    		// that screen sets its instance field during init, so the reference points at the
	    		// screen that opened this one.
	    		AepairsItemDetailsActivity.instance.finish();
	    		
				break;
			}
			// 获取失败
			case Constant.MSG_OTHER_ERROR: {
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, AepairsEvaluateActivity.this);
				break;
			}
			// 获取失败
			case Constant.MSG_OUT_TIME: {
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, AepairsEvaluateActivity.this);
				break;
			}

			}

			super.handleMessage(msg);
		};

	};
    
	
	private void initRating() {
		ratingbar_attitude.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// The cast truncates the float, so 4.5 stars becomes "4" and 0.5 becomes "0".
				attritudeStr = (int) rating + "";
				System.out.println(" attritudeStr = " + attritudeStr);
			}
		});
		ratingbar_quality.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
										boolean fromUser) {
				qualityStr = (int) rating + "";
				System.out.println(" qualityStr = " + qualityStr);
			}
		});
		ratingbar_duration.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
										boolean fromUser) {
				durationStr = (int) rating + "";
				System.out.println(" durationStr = " + durationStr);
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
