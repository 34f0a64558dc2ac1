/*
 * Shows an activity's online enrollment form as a web page in a WebView and links that page to the
 * native widgets through a JavaScript interface named aliasesForJs. The title-bar buttons and the
 * apply button call the page's functions (showInfo, returnButton, enrollInfo, initValues), and
 * setp_tag records which step of the form is showing. When the page reports back through reciveJs,
 * the JSON reply is parsed and its signature checked. SureVsign then turns it into a Message for
 * mHandler, which opens the order screen, opens the score screen, shows an error or reloads the
 * page.
 */
package com.dd.community.business.base.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.dd.community.business.base.shopping.GoodOrderActivity;
import com.dd.community.mode.CommunityCenterEntity;
import com.dd.community.mode.ShopBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.MD5Util;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.WebResponse;
import com.dd.community.web.response.CommunityActivityOnlineEntity;
import com.dd.community.web.response.CommunityActivityOnlineResponse;
import com.dd.community.utils.Constant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.lang.StringUtils;

/**
 * 在线活动报名
 */
public class CommunityActivityOnlineActivity extends BaseViewActivity implements View.OnClickListener {
	private WebView onlieSignUpView;//网页部分显示
	private CommunityCenterEntity commB;
	private CommunityActivityOnlineResponse caOnlie;
	private ArrayList<CommunityActivityOnlineEntity> cList;
	private CommunityActivityOnlineEntity communityactivityonlineentity;
	private ArrayList<ShopBean> sBeanList=new ArrayList<ShopBean>();
	private TextView menu_title,add_person;
	private ImageButton menu_back;
	private Button btOk;
	
	/**
	 * Form step marker: "" at start and after a plain apply, "1" after jumpAdd, "2" after leaving
	 * step "1" by back or apply; onClick branches on it, and reciveErrorMsg moves "2" back to "1".
	 */
	private String setp_tag;
	private final int needPay=0,noNeedPay=1;
	public static BlockingQueue<String> queue=new LinkedBlockingQueue<String>(); 
	protected String commcode = "", tel = "";
	

	@Override
	public void setMyContentView() {
		setContentView(R.layout.activityonline_view);
		// The caller must put a CommunityCenterEntity under "activityE"; fillData and mHandler
		// read its uid, type, title and integration flag directly.
		commB = (CommunityCenterEntity) getIntent().getSerializableExtra("activityE");
		findView();
		fillData();
	}
	
	/**
	 * Asks the page to show its info section, then puts the title bar into step "1": the
	 * add-person link is hidden and the apply button reads as save.
	 */
	private void jumpAdd(){
		onlieSignUpView.loadUrl("javascript:showInfo()");
		//更改布局 更改标记
		setp_tag="1";
		add_person.setVisibility(View.GONE);
		btOk.setText(getResources().getString(R.string.save_btn_txt));
	}
	
	private void fillData() {
		commcode = DataManager.getIntance(this).getCommcode();
		tel = DataManager.getIntance(this).getPhone();
		// Enroll page keyed by the activity uid, user phone and community code; mHandler's default
		// branch builds this same URL again to reload the page.
		String url = HttpPostManager.host("http://community.example") + "/ddadmin/APP/ENROLLS?aid=" + commB.getUid() + "&phone=" + tel + "&version=v3.1.1&commcode=" + commcode + "&clientos=ANDROID";
		onlieSignUpView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// For "houseexam" activities only the add-person link is hidden and the step stays
				// unchanged; every other type enters step "1" as soon as the page loads.
				if("houseexam".equals(commB.getType())){
					add_person.setVisibility(View.GONE);
				}else{
					jumpAdd();
				}
				dismissDialog();
			}
		});
		onLoading("");
		// Exposes this activity's @JavascriptInterface methods to the page as aliasesForJs; it is
		// registered before loadUrl so the loaded page can call them.
		onlieSignUpView.addJavascriptInterface(this, "aliasesForJs");
		onlieSignUpView.loadUrl(url);
		menu_back.setOnClickListener(this);
		add_person.setOnClickListener(this);
		btOk.setOnClickListener(this);
		menu_title.setText(commB.getTitle());
		add_person.setText(getResources().getString(R.string.add_person));
		// onPageFinished runs later, after this reset, and moves non-houseexam forms to step "1".
		setp_tag="";
	}
	
	/**
	 * True only when the MD5Util.MD5Times digest (count 1) of phone followed by time equals vsign;
	 * e.g. phone "138" and time "0900" hash the string "1380900".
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
		WebResponse<CommunityActivityOnlineResponse> asResponse = gson.fromJson(str, new TypeToken<WebResponse<CommunityActivityOnlineResponse>>(){}.getType());
		boolean isture=IsVsigon(asResponse.getPhone(), asResponse.getResptime(), asResponse.getVsign());
		SureVsign(isture,asResponse.getCode(),asResponse.getErrmsg(),asResponse.getRltData(), mHandler, asResponse.getPoint());
	}
	
	
	/**
	 * Maps a reply onto a Message and posts it: what carries the outcome, obj the payload or text,
	 * arg1 the optional point.
	 */
	public void SureVsign(boolean istrue,String code,String errmsg,Object obj,Handler mHandler,String point)
	{
		Message msg=new Message();
		if(istrue)
		{
		   // "0000" and "0001" parse to what 0 and 1, which mHandler turns into the order screen
		   // and the score screen; a non-empty point must be numeric or parseInt throws.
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
		     // e.g. "0003" gives what 3 with errmsg as obj.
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
		  // With a failed signature only "outtime" keeps the server message; anything else reports
		  // a signature failure.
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
	  // Posting moves handling onto the handler's thread, because reciveJs is called on the
	  // WebView's JavaScript thread, not the UI thread.
	  mHandler.sendMessage(msg);
	}
	
	/**
	 * Built without a Looper, so it is bound to the thread that creates the activity, the main
	 * thread, where the view and navigation work below is allowed.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				caOnlie=(CommunityActivityOnlineResponse) msg.obj;
				cList=caOnlie.getList();
				// Each list entry becomes one cart line with quantity 1, its cost and cost name;
				// uid is always "1". sBeanList is never cleared, so the lines add to any earlier
				// ones.
				for (int i = 0; i < cList.size(); i++) {
					communityactivityonlineentity = cList.get(i);
					ShopBean sBean=new ShopBean();
					sBean.setIsintegration(commB.getIsintegration());
					sBean.setUid("1");
					sBean.setCurtprice(communityactivityonlineentity.getCost());
					sBean.setCount("1");//商品数量
					sBean.setName(communityactivityonlineentity.getName());
					sBean.setPotname(communityactivityonlineentity.getCostname());
					sBeanList.add(sBean);
				}
				Intent intent = new Intent(CommunityActivityOnlineActivity.this, GoodOrderActivity.class);
				//跳转到购物车界面GoodOrderActivity
				intent.putExtra("nowbuy", "Yes");
				intent.putExtra("enrollid", caOnlie.getEnrollid());
				intent.putExtra("type", sBeanList);
				intent.putExtra("ordertype", "acty");
				startActivity(intent);
				finish();
				break;
			case 1:
				// arg1 is the point parsed in SureVsign, or 0 when the reply had none.
				String score=String.valueOf(msg.arg1);
				Intent in=new Intent(CommunityActivityOnlineActivity.this,OnlineActivityShowResultActivity.class);
				in.putExtra("score",score);
				startActivity(in);
				finish();
				break;
			case Constant.MSG_OTHER_ERROR :
				String errmsg=(String) msg.obj;
				ToastUtil.showToast(errmsg, CommunityActivityOnlineActivity.this);	
				break;
			case Constant.MSG_OUT_TIME ://outtime
				break;
			// Any other numeric code reloads the enroll page from scratch and shows the server's
			// message.
			default:
				String errmsgo=(String) msg.obj;
				String url = HttpPostManager.host("http://community.example") + "/ddadmin/APP/ENROLLS?aid="+ commB.getUid() + "&phone=" + tel + "&version=v3.1.1&commcode=" + commcode + "&clientos=ANDROID";
				System.out.println(" 活动=== "+url);
				onlieSignUpView.loadUrl(url);
				ToastUtil.showToast(errmsgo, CommunityActivityOnlineActivity.this);	
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void findView() {
		onlieSignUpView = (WebView) findViewById(R.id.online_sign_up);
		onlieSignUpView.getSettings().setDefaultTextEncodingName("UTF-8");
		// 如果访问的页面中有Javascript，则webview必须设置支持Javascript
		onlieSignUpView.getSettings().setJavaScriptEnabled(true);
		menu_back=(ImageButton)findViewById(R.id.menu_back);
		menu_title=(TextView)findViewById(R.id.menu_title);
		add_person=(TextView)findViewById(R.id.menu_next);
		btOk=(Button)findViewById(R.id.apply_btn);
	}

	@Override
	public void onClick(View param) {
		switch(param.getId()){
		case R.id.menu_back:
			// From step "1", back moves the page out of that step through returnButton and
			// restores the title bar; from any other step it closes the screen.
			if("1".equals(setp_tag)){
				setp_tag="2";
				onlieSignUpView.loadUrl("javascript:returnButton()");
				//还原布局	
				add_person.setVisibility(View.VISIBLE);
				btOk.setText(getResources().getString(R.string.apply_name));
			}else{
				finish();
			}	
			break;
		case R.id.menu_next:
			jumpAdd();
			break;
		case R.id.apply_btn:
			// In step "1", apply asks the page for enrollInfo and moves to step "2"; otherwise it
			// clears the step and calls initValues, and the page's reply arrives through reciveJs.
			if("1".equals(setp_tag)){
				setp_tag="2";
				add_person.setVisibility(View.VISIBLE);
				btOk.setText(getResources().getString(R.string.apply_name));
				onlieSignUpView.loadUrl("javascript:enrollInfo()");
			}else{
				setp_tag="";
				onlieSignUpView.loadUrl("javascript:initValues()");
			}
			break;
		}
	}
	
	//执行提交后 页面JS 回调
	@JavascriptInterface
	public void reciveJs(String retJson) {
		Log.i("retJson:",retJson+"111");
		executeHandle(retJson);
	}
	
	
	//响应页面Button 点击 JS 事件
	public Handler changeMsgHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String currentStep =(String) msg.obj;
			if("1".equals(currentStep)){
				add_person.setVisibility(View.GONE);
				btOk.setText(getResources().getString(R.string.save_btn_txt));
			}else if("2".equals(currentStep)){
				add_person.setVisibility(View.VISIBLE);
				btOk.setText(getResources().getString(R.string.apply_name));
			}
			
		};
	};
	//页面JS 响应 错误处理调用方法
	@JavascriptInterface
	public void reciveErrorMsg(String errorMsg){
		Log.i("reciveErrorMsg:","reciveErrorMsg");
		if (StringUtils.isNotEmpty(errorMsg)) {
			// A page error during step "2" returns the form to step "1"; the widget change goes
			// through changeMsgHandler because this method runs off the UI thread.
			if("2".equals(setp_tag)){
				setp_tag="1";
				Message msg=new Message();
				msg.obj=setp_tag;
				changeMsgHandler.sendMessage(msg);
			}
			ToastUtil.showToast(errorMsg, CommunityActivityOnlineActivity.this);
		}
	}
	
	//页面JS 响应 错误处理调用方法
	@JavascriptInterface
	public void reciveErrorMsgList(String errorMsg){
		Log.i("reciveErrorMsgList","reciveErrorMsgList:"+errorMsg);
		if (StringUtils.isNotEmpty(errorMsg)) {
			ToastUtil.showToast(errorMsg, CommunityActivityOnlineActivity.this);
		}
	}
	
}
