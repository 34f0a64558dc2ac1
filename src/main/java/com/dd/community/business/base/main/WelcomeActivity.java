/*
 * Runs the launch screen. It reads push and deep-link extras from the starting intent, starts
 * Baidu push and shows a server banner, and four seconds later asks the server for community data.
 * The reply, or the communities stored in the local database, goes into DataManager. commhandler
 * then sends the user to LoginActivity, or sends a LoginRequest when the saved login is recent and
 * a user name is stored. On login success loginHandler opens HomeActivity or LifeHomeActivity and
 * starts a thread that creates and logs into the EaseMob chat account.
 */
package com.dd.community.business.base.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.baidu.push.Utils;
import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.application.CommunityApplication;
import com.dd.community.business.base.login.LoginActivity;
import com.dd.community.db.DBHelper;
import com.dd.community.db.DBTable;
import com.dd.community.im.db.UserDao;
import com.dd.community.im.domain.User;
import com.dd.community.mode.CommBean;
import com.dd.community.mode.CommBeanMy;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.new_business.main.HomeActivity;
import com.dd.community.new_business.main.LifeHomeActivity;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DDUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ImageUtil;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.BasecommRequest;
import com.dd.community.web.request.GetBannerRequest;
import com.dd.community.web.request.LoginRequest;
import com.dd.community.web.response.BasecommResponse;
import com.dd.community.web.response.GetBannerResponse;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class WelcomeActivity extends BaseViewActivity {
	private ImageView mGood;
	private SQLiteDatabase db;
	/**
	 * Last community-update time the server returned, read from preferences and sent with the
	 * community request; "-1" when none is stored.
	 */
	private String update_comm_Time;
	private String update_mod_Time;
	/**
	 * Time of the last saved login in milliseconds, or 0 when none is stored; decides isLogin.
	 */
	private long loginTime;
	private String userName;
	private String password;
	/**
	 * True when a saved login under 30 days old exists; selects between the login screen and
	 * automatic login in commhandler.
	 */
	private boolean isLogin=true;
	private DisplayImageOptions optionsA;
	/**
	 * Set by sharePara from the query of an ACTION_VIEW launch URI; every route out copies shareid
	 * and type to the next screen when shareid is not blank.
	 */
	private String shareid="";
	private String type ="";
	/**
	 * Push extras from the starting intent; each route out forwards them, with null replaced by
	 * "".
	 */
	String tuisong;
	String huanxintuisong_userId;
	String huanxintuisong_chatType;
	String huanxintuisong_groupId;
	/**
	 * Sets up the screen and starts the launch chain. sharePara must fill shareid and the
	 * preference fields must be read before baseComm runs four seconds later, because the handlers
	 * only read these fields.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void setMyContentView() {
		setContentView(R.layout.main_welcome_view);
		
		tuisong=getIntent().getStringExtra("tuisong");
		huanxintuisong_userId=getIntent().getStringExtra("userId");
		huanxintuisong_chatType=getIntent().getStringExtra("chatType");
		huanxintuisong_groupId=getIntent().getStringExtra("groupId");
		
		mGood=(ImageView)findViewById(R.id.goods_txt);
		
		// The stub and empty-URI images are both the welcome drawable, so the splash art stays
		// visible until the banner loads; a radius of 0 keeps the corners square.
		optionsA = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.welcome)
		.showImageForEmptyUri(R.drawable.welcome)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
		// Stores the screen size in GlobalData for other screens to use.
		setData();
		sharePara();
		
		
		/*********
		 * 百度推送
		 * *****/
		PushManager.startWork(getApplicationContext(), 0, 
				Utils.getMetaValue(this, "api_key"));
		List<String> list=new ArrayList<String>();
		String commCode=DataManager.getIntance(this).getCommcode();
		// A stored sysInfos of "0" unbinds push; any other value, including none, binds it.
		if("0".equals(SharedPreferencesUtil.getInstance(this).getStringValue("sysInfos"))){
			PushManager.unbind(this);
		}else {
			PushManager.bind(this, 0);
		}
		
		// Tags the push registration with the community code, only when one is stored.
		if(StringUtils.isNotBlank(commCode)){
			list.add(commCode);
			PushManager.setTags(this, list);
		}
		
		db = DBHelper.getInstance(this).getWritableDatabase();
		update_comm_Time=SharedPreferencesUtil.getInstance(
				WelcomeActivity.this).getStringValue("update_comm_Time");
		update_mod_Time=SharedPreferencesUtil.getInstance(
				WelcomeActivity.this).getStringValue("update_mod_Time");
		loginTime=SharedPreferencesUtil.getInstance(WelcomeActivity.this).getLongValue("loginTime");
		
		userName=SharedPreferencesUtil.getInstance(WelcomeActivity.this).getStringValue("userName");
		password=SharedPreferencesUtil.getInstance(WelcomeActivity.this).getStringValue("passWord");
		long nowTime=System.currentTimeMillis();
		// a saved login stays valid for 30 days
		if(loginTime!=0){
			// 1000L*60*60*24*30 is 2,592,000,000 ms; the long literal matters, since in int
			// arithmetic this exceeds 2,147,483,647 and would wrap to a negative limit.
			if(nowTime-loginTime>(1000L*60*60*24*30)){
				isLogin=false;
			}else{
				isLogin=true;
			}
		}else {
			isLogin=false;
		}
		if(update_comm_Time==null){
			update_comm_Time="-1";
		}
		if(update_mod_Time==null){
			update_mod_Time="-1";
		}
       Intent i_getvalue = getIntent();

       String action = i_getvalue.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = i_getvalue.getData();
            if (uri != null) {
                uri.getQueryParameter("name");
                uri.getQueryParameter("age");
            }
        } 
        
        // The banner request runs while the four-second delay below keeps the splash on screen.
        getAdvert();
        
        // The Runnable is posted to this thread's looper, so baseComm and its handlers all run on
        // the main thread.
        new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				baseComm();
			}
		}, 4000);
	
	}
	private void setData(){
		DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        GlobalData.widthPixels=widthPixels;
        GlobalData.heightPixels=heightPixels;
		
	}
	
	/**
	 * When checkNet reports a connection, asks for community data since update_comm_Time; the
	 * reply arrives in commhandler, and db is passed along for the stored data.
	 */
	private void baseComm() {
		if (checkNet(true)) {
			BasecommRequest br = new BasecommRequest();
			br.setPhone("12345678910");
			br.setTime(update_comm_Time);
			HttpConn.getIntance().basecomm(commhandler, br,db);
		} else {
					// offline: go straight to the home page if the saved login is still valid
					Intent i;
					// Offline with a recent login, the home page opens directly. On this path the
					// push extras are added only inside the shareid branch.
					if(isLogin){
						i=new Intent(WelcomeActivity.this,HomeActivity.class);
						if(StringUtils.isNotBlank(shareid)){
							i.putExtra("webpage.share_id", shareid);
							i.putExtra("webpage_type", type);
							
							if(tuisong!=null){
								i.putExtra("tuisong", tuisong);
							}else{
								i.putExtra("tuisong", "");
							}
							if(huanxintuisong_userId!=null){
								i.putExtra("userId", huanxintuisong_userId);
							}else{
								i.putExtra("userId", "");
							}
							if(huanxintuisong_chatType!=null){
								i.putExtra("chatType", huanxintuisong_chatType);
							}else{
								i.putExtra("chatType", "");
							}
							if(huanxintuisong_groupId!=null){
								i.putExtra("groupId", huanxintuisong_groupId);
							}else{
								i.putExtra("groupId", "");
							}
						}
						
						startActivity(i);
						finish();
					}
		}

	}
	
	/**
	 * Receives the banner reply from getAdvert; it works apart from the community request, so a
	 * banner error only shows a toast.
	 */
	private Handler mHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				GetBannerResponse gbr=(GetBannerResponse) msg.obj;
				// Only the first banner is used: its link goes to ImageUtil.AdvertUrl and its
				// image path is appended to the base image address.
				if(gbr.getList()!=null&&gbr.getList().size()>0){
					mGood.setVisibility(View.VISIBLE);
					ImageUtil.AdvertUrl=gbr.getList().get(0).getUrl();
					
					ImageLoader.getInstance().displayImage("http://community.example/image"+gbr.getList().get(0).getImage(), mGood,optionsA);
					mGood.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							onLoading("加载中...");
							
							// Tapping the banner shows a loading dialog and sets the shared flag
							// Constant.SHOW_ADVERT to "1".
							Constant.SHOW_ADVERT="1";
							
						}
					});
				}
				else{
				// An empty or missing list keeps the default welcome image.
				mGood.setImageResource(R.drawable.welcome);
				}
				
				
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, WelcomeActivity.this);

				break;
			case Constant.MSG_OUT_TIME:
				String err = (String) msg.obj;
				ToastUtil.showToast(err, WelcomeActivity.this);

				break;
			}
			super.handleMessage(msg);
		};
	};
	
	
	/**
	 * Receives the community reply from baseComm and then decides where the user goes next.
	 */
	private Handler commhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:

				BasecommResponse bResponse = (BasecommResponse) msg.obj;
				if (bResponse != null) {
					// Saves the server time so the next launch sends it instead of "-1".
					if(bResponse.getTime()!=null){
						SharedPreferencesUtil.getInstance(WelcomeActivity.this)
						.putValue("update_comm_Time",
								bResponse.getTime());
					}
					// An empty list from the server means DBTable.queryComm fills a new list from
					// the local database, so DataManager always gets a list, possibly empty.
					if (bResponse.getList() != null
							&& bResponse.getList().size() > 0) {
						DataManager.getIntance(WelcomeActivity.this).setCbs(
								bResponse.getList());
					} else {
						ArrayList<CommBean> cbs = new ArrayList<CommBean>();
						DBTable.getIntance().queryComm(db, cbs);
						DataManager.getIntance(WelcomeActivity.this).setCbs(cbs);
					}
					if (bResponse.getBindinglist() != null
							&& bResponse.getBindinglist().size() > 0) {
						DataManager.getIntance(WelcomeActivity.this).setCbsm(
								bResponse.getBindinglist());
					} else {
						ArrayList<CommBeanMy> cbns = new ArrayList<CommBeanMy>();
						DBTable.getIntance().queryCommMy(db, cbns);
						DataManager.getIntance(WelcomeActivity.this).setCbsm(cbns);
					}
				}else {
					ArrayList<CommBean> cbs = new ArrayList<CommBean>();
					DBTable.getIntance().queryComm(db,cbs);
					DataManager.getIntance(WelcomeActivity.this).setCbs(cbs);
					ArrayList<CommBeanMy> cbns = new ArrayList<CommBeanMy>();
					DBTable.getIntance().queryCommMy(db, cbns);
					DataManager.getIntance(WelcomeActivity.this).setCbsm(cbns);
				}
				//是否登陆
				
				if(!isLogin){
					String isFirstRun=SharedPreferencesUtil.getInstance(WelcomeActivity.this).getStringValue("isFirstRun");
					
					Intent intent;
						if(StringUtils.isEmpty(isFirstRun)){
							intent=new Intent(WelcomeActivity.this,LoginActivity.class);
						}else{
							intent=new Intent(WelcomeActivity.this,LoginActivity.class);
							}
						if(StringUtils.isNotBlank(shareid)){
							intent.putExtra("webpage.share_id", shareid);
							intent.putExtra("webpage_type", type);
						}
							
							if(tuisong!=null){
								intent.putExtra("tuisong", tuisong);
							}else{
								intent.putExtra("tuisong", "");
							}
							if(huanxintuisong_userId!=null){
								intent.putExtra("userId", huanxintuisong_userId);
							}else{
								intent.putExtra("userId", "");
							}
							if(huanxintuisong_chatType!=null){
								intent.putExtra("chatType", huanxintuisong_chatType);
							}else{
								intent.putExtra("chatType", "");
							}
							if(huanxintuisong_groupId!=null){
								intent.putExtra("groupId", huanxintuisong_groupId);
							}else{
								intent.putExtra("groupId", "");
							}
					
					startActivity(intent);
					WelcomeActivity.this.finish();
				}else{
					//自动登录
					if(userName!=null){
						DataManager.getIntance(WelcomeActivity.this).setPhone(userName);
						LoginRequest lr=new LoginRequest();
						lr.setPhone(userName);
						lr.setPassword(password);
						
						HttpConn.getIntance().login(loginHandler, lr, WelcomeActivity.this);
						
					}else{
						Intent intent=new Intent(WelcomeActivity.this,LoginActivity.class);
						if(StringUtils.isNotBlank(shareid)){
							intent.putExtra("webpage.share_id", shareid);
							intent.putExtra("webpage_type", type);
						}
							if(tuisong!=null){
								intent.putExtra("tuisong", tuisong);
							}else{
								intent.putExtra("tuisong", "");
							}
							if(huanxintuisong_userId!=null){
								intent.putExtra("userId", huanxintuisong_userId);
							}else{
								intent.putExtra("userId", "");
							}
							if(huanxintuisong_chatType!=null){
								intent.putExtra("chatType", huanxintuisong_chatType);
							}else{
								intent.putExtra("chatType", "");
							}
							if(huanxintuisong_groupId!=null){
								intent.putExtra("groupId", huanxintuisong_groupId);
							}else{
								intent.putExtra("groupId", "");
							}
						startActivity(intent);
						WelcomeActivity.this.finish();
					}
				}
				
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, WelcomeActivity.this);
				// goes on as with an empty reply: the communities saved before, then login
				sendEmptyMessage(Constant.MSG_OK_1);
				break;
			case Constant.MSG_OUT_TIME:
				String err = (String) msg.obj;
				ToastUtil.showToast(err, WelcomeActivity.this);
				// A timeout is handled like the error case above: toast, then the stored
				// communities and the login step.
				sendEmptyMessage(Constant.MSG_OK_1);
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	/**
	 * Receives the automatic-login reply; every outcome starts a new screen and finishes this
	 * activity.
	 */
	Handler loginHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				System.out.println(" 登陆请求 ");
				LoginReponseEntity lr=(LoginReponseEntity) msg.obj;
				// Saves the login reply to a file and loads its menu items and houses before the
				// next screen opens.
				DDUtil.writeFileData(WelcomeActivity.this,lr);
				
				// 获取菜单项
				DataManager.getIntance(WelcomeActivity.this).getMenuItem(lr);
				GlobalData.houses=lr.getHouses();
				
				

				// Starts as LoginActivity; islife "0" selects HomeActivity and "1" selects
				// LifeHomeActivity, and any other value keeps the login screen.
				Intent intentHome = new Intent(WelcomeActivity.this,
						LoginActivity.class);
				if("0".equals(lr.getIslife()))
				{
					intentHome = new Intent(WelcomeActivity.this,
					HomeActivity.class);
				}
				if("1".equals(lr.getIslife()))
				{
					intentHome = new Intent(WelcomeActivity.this,
					LifeHomeActivity.class);
				}

				if(StringUtils.isNotBlank(shareid)){
					intentHome.putExtra("webpage.share_id", shareid);
					intentHome.putExtra("webpage_type", type);
				}
				
				
				//注册
				new Thread(new Runnable() {
					public void run() {
						register();
					}
				}).start();
				
				
				if(tuisong!=null){
					intentHome.putExtra("tuisong", tuisong);
				}else{
					intentHome.putExtra("tuisong", "");
				}
				if(huanxintuisong_userId!=null){
					intentHome.putExtra("userId", huanxintuisong_userId);
				}else{
					intentHome.putExtra("userId", "");
				}
				if(huanxintuisong_chatType!=null){
					intentHome.putExtra("chatType", huanxintuisong_chatType);
				}else{
					intentHome.putExtra("chatType", "");
				}
				if(huanxintuisong_groupId!=null){
					intentHome.putExtra("groupId", huanxintuisong_groupId);
				}else{
					intentHome.putExtra("groupId", "");
				}
				
				startActivity(intentHome);
				WelcomeActivity.this.finish();
				
				break;
			// A failed or timed-out automatic login falls back to LoginActivity with the same
			// extras.
			case Constant.MSG_OTHER_ERROR:
				Intent intent=new Intent(WelcomeActivity.this,LoginActivity.class);
				if(StringUtils.isNotBlank(shareid)){
					intent.putExtra("webpage.share_id", shareid);
					intent.putExtra("webpage_type", type);
				}
				if(tuisong!=null){
					intent.putExtra("tuisong", tuisong);
				}else{
					intent.putExtra("tuisong", "");
				}
				if(huanxintuisong_userId!=null){
					intent.putExtra("userId", huanxintuisong_userId);
				}else{
					intent.putExtra("userId", "");
				}
				if(huanxintuisong_chatType!=null){
					intent.putExtra("chatType", huanxintuisong_chatType);
				}else{
					intent.putExtra("chatType", "");
				}
				if(huanxintuisong_groupId!=null){
					intent.putExtra("groupId", huanxintuisong_groupId);
				}else{
					intent.putExtra("groupId", "");
				}
				startActivity(intent);
				WelcomeActivity.this.finish();
				break;
			case Constant.MSG_OUT_TIME:
				Intent intent1=new Intent(WelcomeActivity.this,LoginActivity.class);
				if(StringUtils.isNotBlank(shareid)){
					intent1.putExtra("webpage.share_id", shareid);
					intent1.putExtra("webpage_type", type);
				}
				if(tuisong!=null){
					intent1.putExtra("tuisong", tuisong);
				}else{
					intent1.putExtra("tuisong", "");
				}
				if(huanxintuisong_userId!=null){
					intent1.putExtra("userId", huanxintuisong_userId);
				}else{
					intent1.putExtra("userId", "");
				}
				if(huanxintuisong_chatType!=null){
					intent1.putExtra("chatType", huanxintuisong_chatType);
				}else{
					intent1.putExtra("chatType", "");
				}
				if(huanxintuisong_groupId!=null){
					intent1.putExtra("groupId", huanxintuisong_groupId);
				}else{
					intent1.putExtra("groupId", "");
				}
				startActivity(intent1);
				WelcomeActivity.this.finish();
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	
	
	/**
	 * Creates the chat account for the phone stored in DataManager. The chat user name is "x90"
	 * followed by that phone, so a phone of 123 gives "x90123"; initLogin derives the same name
	 * and password, and both must match.
	 */
	private void register() {
		final String userId=DataManager.getIntance(this).getPhone();
		
		final String username = "x90"+userId;
		final String pwd = "password";
		try {
			Log.i("111111", "注册bef");
			EMChatManager.getInstance().createAccountOnServer(username, pwd);
			
			// On success, the stored name and nickname are set on the UI thread, and then the chat
			// login starts.
			runOnUiThread(new Runnable() {//刷新UI-回主线程
				public void run() {
					Log.i("111111", "注册Log");
					CommunityApplication.getInstance().setUserName(username);
					EMChatManager.getInstance().updateCurrentUserNick(DataManager.getIntance(WelcomeActivity.this).getLe().getNickname() );
					initLogin();
				}
			});
		
		} catch (final Exception e) {
			Log.i("111111", "catch****"+""+e.toString());
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				public void run() {
					// A message with "EMNetworkUnconnectedException" shows a network toast, and
					// one with "conflict" means the account already exists, so login goes ahead;
					// other errors end here.
					if (e != null && e.getMessage() != null) {
						String errorMsg = e.getMessage();
						if (errorMsg.indexOf("EMNetworkUnconnectedException") != -1) {
							Toast.makeText(getApplicationContext(), "网络异常，请检查网络！",Toast.LENGTH_SHORT).show();
						} else if (errorMsg.indexOf("conflict") != -1) {
							Log.i("11111", "ddddd已注册dddddd");
							//已注册自动登陆
							initLogin();
						}
						
					}
				}
			});
		}
	}
	
	/**
	 * Logs into the chat server with the credentials register used. The callback fills the contact
	 * list, and a failure only shows a toast.
	 */
	private void initLogin(){
		final String userId=DataManager.getIntance(this).getPhone();
		
		final String imUserId="x90"+userId;
		final String pwd = "password";
		Log.i("11111", "登陆用户名："+imUserId);
		Log.i("11111", "登陆密码：***");
		EMChatManager.getInstance().login(imUserId, pwd, new EMCallBack() {
		@Override
		public void onSuccess() {
			Log.i("11111", "ddddd登陆成功22222dddddd");
			// Marks the chat login as done in GlobalData and keeps the credentials in the
			// application object.
			GlobalData.HUANXIN=true;
			//讲用户名密码保存
			CommunityApplication.getInstance().setUserName(imUserId);
			CommunityApplication.getInstance().setPassword(pwd);
			
			runOnUiThread(new Runnable() {
				public void run() {
				}
			});
			
			// Builds the contact map keyed by user name, adds the fixed "item_new_friends" and
			// "item_groups" entries, stores it in memory and in UserDao, then loads groups. Any
			// exception here is printed and skipped, so the nickname update below still runs.
			try {
							//初始化通讯录
							List<String> usernames = EMChatManager.getInstance().getContactUserNames();
							Map<String, User> userlist = new HashMap<String, User>();
							for (String username : usernames) {
								User user = new User();
								user.setUsername(username);
								setUserHearder(username, user);
								userlist.put(username, user);
							}
							// 添加user"申请与通知"
							User newFriends = new User();
							newFriends.setUsername("item_new_friends");
							newFriends.setNick("申请与通知");
							newFriends.setHeader("");
							userlist.put("item_new_friends", newFriends);
							// 添加"群聊"
							User groupUser = new User();
							groupUser.setUsername("item_groups");
							groupUser.setNick("群聊");
							groupUser.setHeader("");
							userlist.put("item_groups", groupUser);

							// 存入内存
							CommunityApplication.getInstance().setContactList(userlist);
							// 存入db
							UserDao dao = new UserDao(WelcomeActivity.this);
							List<User> users = new ArrayList<User>(userlist.values());
							dao.saveContactList(users);
				            
							EMGroupManager.getInstance().getGroupsFromServer();
							
			} catch (Exception e) {
				e.printStackTrace();
			}
			


			// 更新当前用户的nickname
			boolean updatenick = EMChatManager.getInstance()
					.updateCurrentUserNick(
							CommunityApplication.currentUserNick);
			if (!updatenick) {
				EMLog.e("LoginActivity", "update current user nick fail");
			}

		}
		// Gives a contact its index letter for a sorted list. The nick is used when set, otherwise
		// the user name. "item_new_friends" gets "", a leading digit gets "#", and otherwise the
		// pinyin initial of the first character is uppercased, with "#" for anything outside a–z.
		// Example: "7abc" gets "#".
		protected void setUserHearder(String username, User user) {
			String headerName = null;
			if (!TextUtils.isEmpty(user.getNick())) {
				headerName = user.getNick();
			} else {
				headerName = user.getUsername();
			}
			if (username.equals("item_new_friends")) {
				user.setHeader("");
			} else if (Character.isDigit(headerName.charAt(0))) {
				user.setHeader("#");
			} else {
				user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
				char header = user.getHeader().toLowerCase().charAt(0);
				if (header < 'a' || header > 'z') {
					user.setHeader("#");
				}
			}
		}
			@Override
			public void onProgress(int progress, String status) {
			
			}
			@Override
			public void onError(int code, final String message) {
				runOnUiThread(new Runnable() {
					public void run() {
						Log.i("imonError::", "onErroronErroronError"+message);
						Toast.makeText(getApplicationContext(),"IM 登录失败: " + message, Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
	
	/**
	 * Reads shareid and type only from an ACTION_VIEW launch that carries a URI;
	 * Uri.getQueryParameter returns null for a missing key, and StringUtils.isNotBlank(null) is
	 * false, so the share extras are then skipped.
	 */
	private void sharePara() {
		Intent i_getvalue = getIntent();
		String action = i_getvalue.getAction();
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = i_getvalue.getData();
			if (uri != null) {
				shareid = uri.getQueryParameter("shareid");
				type = uri.getQueryParameter("type");
			}
		}

	}
	
	/**
	 * Requests the banner list with type "0"; the reply goes to mHandler.
	 */
	public void getAdvert()
	{
		GetBannerRequest bannerequst=new GetBannerRequest();
		bannerequst.setType("0");
		bannerequst.setPhone("-1");
        HttpConn.getIntance().getbannerlist(mHandler, bannerequst);
        
        
	}

}
