/*
 * Shows an existing enrollment in an editable web page inside a WebView and returns the updated
 * person value to the screen that opened it. The apply button calls the page's formSub, and the
 * page answers through reciveJsForUpdate with JSON. That reply is parsed and passed through
 * SureVsign as a Message to mHandler on the main thread. On success the entity received under
 * "entity" is updated and sent back with setResult; any other outcome shows a toast and keeps the
 * screen open.
 */
package com.dd.community.business.base.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.web.HttpPostManager;
import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.ApplySubmitEntity;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.MD5Util;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.WebResponseForUpdateActivity;
import com.dd.community.web.response.CommunityActivityOnlineUpdateResponse;
import com.dd.community.utils.Constant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.lang.StringUtils;

/**
 * 修改报名页面
 */
public class CommunityActivityOnlineModifyActivity extends BaseViewActivity implements View.OnClickListener{
	private WebView onlieSignUpView;//网页部分显示
	private ApplySubmitEntity commB;
	private TextView menu_title;
	private ImageButton menu_back;
	private Button btOk;
	/**
	 * Result code passed to setResult on success, so the caller must check for 0.
	 */
	private final int retOk=0;
	protected String commcode = "", tel = "";
	

	@Override
	public void setMyContentView() {
		setContentView(R.layout.activityonline_modify_view);
		// The caller must supply an ApplySubmitEntity under "entity"; its uid selects the
		// enrollment to load and its name forms the title.
		commB = (ApplySubmitEntity) getIntent().getSerializableExtra("entity");
		findView();
		fillData();
	}
	
	private void fillData() {
		commcode = DataManager.getIntance(this).getCommcode();
		tel = DataManager.getIntance(this).getPhone();
		// The modify page is keyed by the enrollment uid passed as pid, plus the user's phone and
		// community code.
		String url = HttpPostManager.host("http://community.example") + "/ddadmin/APP/pageModify?pid=" + commB.getUid() + "&phone=" + tel + "&version=v3.1.1&commcode=" + commcode + "&clientos=ANDROID";
		onlieSignUpView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				dismissDialog();
			}
		});
		onLoading("");
		// Exposes the @JavascriptInterface methods below to the page as aliasesForJs; it is set
		// before loadUrl so the loaded page can call them.
		onlieSignUpView.addJavascriptInterface(this, "aliasesForJs");
		onlieSignUpView.loadUrl(url);
		menu_back.setOnClickListener(this);
		btOk.setOnClickListener(this);
		menu_title.setText(commB.getName()+"的报名");
	}
	
	/**
	 * True only when the MD5Util.MD5Times digest (count 1) of phone followed by time equals vsign;
	 * executeHandle does not call it.
	 */
	public boolean IsVsigon(String phone,String time,String vsign)//判断2者是否相同
	{
		boolean istrue=false;
		String sign=MD5Util.MD5Times(phone+time, 1);
		if(sign.equals(vsign))
		{
			istrue=true;
		}
		return istrue;
	}
	
	@SuppressWarnings("unchecked")
	private void executeHandle(String str){
		Gson gson = new Gson();
		WebResponseForUpdateActivity<CommunityActivityOnlineUpdateResponse> asResponse = gson.fromJson(str, new TypeToken<WebResponseForUpdateActivity<CommunityActivityOnlineUpdateResponse>>(){}.getType());
		// 修改报名的响应不做签名校验
		boolean isture = true;
		// Because istrue is fixed at true, SureVsign never takes its "outtime" or
		// signature-failure branches here; the payload is the reply's person field.
		SureVsign(isture,asResponse.getCode(),asResponse.getErrmsg(),asResponse.getPerson(), mHandler, asResponse.getPoint());
	}
	
	
	
	public void SureVsign(boolean istrue,String code,String errmsg,Object obj,Handler mHandler,String point)
	{
		Message msg=new Message();
		if(istrue)
		{
		   // "0000" gives what 0 and the success path; "0001" gives what 1, which mHandler only
		   // shows as a toast in its default branch.
		   if(code.equals("0000")||code.equals("0001"))//请求成功返回0000
		   {
		  	 msg.what=Integer.parseInt(code);
		  	 msg.obj=obj;
		  	 if(point!=null&&point.length()>0)
		  	 {
		  		msg.arg1=Integer.parseInt(point);
		  	 }
		   } else
		   {
		     // Codes over four characters become a generic error; shorter ones must be numeric,
		     // e.g. "0003" gives what 3 with errmsg as the toast text.
		     if(code.length()>4)//判断是否是正常code码 服务器返回非正常code码
		     {
		   	   msg.what=Constant.MSG_OTHER_ERROR;
			   msg.obj="网络开小差,请稍后再试！";
		     }else
		     {
		  	   msg.what=Integer.parseInt(code);
			   msg.obj=errmsg;
		     }
		   }
		} else
		{
		  if(code.equals("outtime"))
		  {
		    msg.what=Constant.MSG_OUT_TIME;
		    msg.obj=errmsg;
		  }else
		  {
		    msg.what=Constant.MSG_OTHER_ERROR;
			msg.obj="签名验证失败！";
		  }
		}
	  // Posting moves handling onto mHandler's thread, since bridge callbacks arrive on the
	  // WebView's JavaScript thread.
	  mHandler.sendMessage(msg);
	}
	
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0://响应页面
				// Stores the reply's person value on the entity and returns the whole entity to
				// the caller before closing.
				String person=(String) msg.obj;
				commB.setPerson(person);
				Intent i=new Intent();
				i.putExtra("entity", commB);
				CommunityActivityOnlineModifyActivity.this.setResult(retOk,i);
				finish();
				break;
			case Constant.MSG_OTHER_ERROR :
				String errmsg=(String) msg.obj;
				ToastUtil.showToast(errmsg, CommunityActivityOnlineModifyActivity.this);	
				break;
			case Constant.MSG_OUT_TIME ://outtime
				String errmsg1=(String) msg.obj;
				ToastUtil.showToast(errmsg1, CommunityActivityOnlineModifyActivity.this);		
				break;
			default:
				String errmsgo=(String) msg.obj;
				ToastUtil.showToast(errmsgo, CommunityActivityOnlineModifyActivity.this);	
				break;
			}
			super.handleMessage(msg);
		}
	};

	
	private void findView() {
		onlieSignUpView = (WebView) findViewById(R.id.online_sign_up);
		onlieSignUpView.getSettings().setDefaultTextEncodingName("UTF-8");
		onlieSignUpView.getSettings().setJavaScriptEnabled(true);
		menu_back=(ImageButton)findViewById(R.id.menu_back);
		menu_title=(TextView)findViewById(R.id.menu_title);
		btOk=(Button)findViewById(R.id.apply_btn);
	}

	@Override
	public void onClick(View param) {
		switch(param.getId()){
		case R.id.menu_back:
			finish();
			break;
		case R.id.apply_btn:
			//执行提交
			onlieSignUpView.loadUrl("javascript:formSub()");
			break;
		}
	}
	
	//执行提交后 页面JS 回调
	@JavascriptInterface
	public void reciveJsForUpdate(String retJson) {
		executeHandle(retJson);
	}
	
	//页面JS 响应 错误处理调用方法
	@JavascriptInterface
	public void reciveErrorMsg(String errorMsg){
		// Null or empty text shows nothing.
		if (StringUtils.isNotEmpty(errorMsg)) {
			ToastUtil.showToast(errorMsg, CommunityActivityOnlineModifyActivity.this);
		}
	}
	
	//页面JS 响应 错误处理调用方法
	@JavascriptInterface
	public void reciveErrorMsgList(String errorMsg){
		if (StringUtils.isNotEmpty(errorMsg)) {
			ToastUtil.showToast(errorMsg, CommunityActivityOnlineModifyActivity.this);
		}
	}
	
}
