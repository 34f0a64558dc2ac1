/*
 * Runs the phone and password login screen, along with a drop-down of phone numbers saved in a
 * local SQLite table. A tap on the login button checks the input, builds a LoginRequest and hands
 * it to HttpConn together with mloginHandler, which gets the reply back on the UI thread. On
 * success the handler stores the profile and credentials, saves the phone number for the
 * drop-down, and opens the home screen. A background thread then creates an IM account named "x90"
 * plus the phone number and logs into it. The popup, its adapter and the delete buttons all work
 * on one shared saveUserLists list.
 */
package com.dd.community.business.base.login;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.application.CommunityApplication;
import com.dd.community.business.base.regist.RegistActivity;
import com.dd.community.db.DBHelper;
import com.dd.community.db.DBTable;
import com.dd.community.im.db.UserDao;
import com.dd.community.im.domain.User;
import com.dd.community.mode.CommBeanMy;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.mode.SaveUserId;
import com.dd.community.new_business.main.HomeActivity;
import com.dd.community.new_business.main.LifeHomeActivity;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.Constant;
import com.dd.community.utils.DDUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ImageUtil;
import com.dd.community.utils.MD5Util;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.LoginRequest;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class LoginActivity extends BaseViewActivity implements View.OnClickListener {
	
	/**
	 * The phone number must be exactly this long, and the password must be between 6 and 18
	 * characters, ends included.
	 */
	private static final int USE_ID_LENGTH = 11;
	private static final int PASSWORD_LENGTH = 6;
	private static final int PASSWORD_MAX_LENGTH = 18;
	private ArrayList<CommBeanMy> bindinglist;
	/**
	 * 标题栏
	 */
	private TextView titleTxt = null;
	private TextView nextBtn = null;
	/**
	 * 内容部分
	 */
	private TextView forgetPassword = null;
	private EditText userEdit = null;
	private EditText passwordEdit = null;
	private Button loginBtn = null;
	
	/** 下拉框 **/
	private ImageView dropImage;
	private PopupWindow mPopupWindow;

	/** 保存的userinfo信息 **/
	private List<SaveUserId> saveUserLists = null;
	
	private SQLiteDatabase db;
	
	private String msgForFindPassWord;
	
	/**  分享的参数*/
	private String shareid = "";
	private String type = ""; 
	
	private String password;
	private String userId;
    
	/**
	 * This static reference is assigned in findView and released in onDestroy.
	 */
	static Context mContext;
	
	@Override
	protected void onDestroy() {
		// The reference is cleared only while it still points at this instance, so a newer
		// LoginActivity that has already replaced it keeps its own reference.
		if (mContext == this) {
			mContext = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.login_login_view);
		// The push extras read here are passed on unchanged to the home screen after a successful
		// login.
		tuisong = getIntent().getStringExtra("tuisong");
		tuisong_userId = getIntent().getStringExtra("userId");
		tuisong_chatType = getIntent().getStringExtra("chatType");
		tuisong_groupId = getIntent().getStringExtra("groupId");
		msgForFindPassWord = getIntent().getStringExtra("_msg");
		shareid = getIntent().getStringExtra("webpage.share_id");//获取分享信息
		type = getIntent().getStringExtra("webpage_type");
		
		findView();
		fillUi();
		// The advert page opens on top of the login screen only when the flag equals "1" and an
		// advert URL has been set.
		if(Constant.SHOW_ADVERT.equals("1") && !TextUtils.isEmpty(ImageUtil.AdvertUrl)){
			Intent intent = new Intent(LoginActivity.this,AdvertUrlWebViewActivity.class);
			startActivity(intent);
		}
	}
	
	private void  findView(){
		bindinglist =new ArrayList<CommBeanMy>();
		mContext=this;
		// This one writable database is used for every read, insert and delete on the saved-users
		// table.
		db = DBHelper.getInstance(this).getWritableDatabase();
		
		/**------标题部分-------**/
		View view  = findViewById(R.id.menu_back);
		view.setVisibility(View.GONE);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		nextBtn = (TextView) findViewById(R.id.menu_txt);
		nextBtn.setText("注册");
		nextBtn.setOnClickListener(this);
		
		/**-------中间部分------------**/
		forgetPassword = (TextView) findViewById(R.id.forget_btn);
		forgetPassword.setOnClickListener(this);
		userEdit = (EditText) findViewById(R.id.login_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		loginBtn = (Button) findViewById(R.id.login_btn);
		loginBtn.setOnClickListener(this);
		
		dropImage = (ImageView) findViewById(R.id.drop_icon);
		dropImage.setOnClickListener(this);
	}
	
	private void fillUi(){
		Log.i("msgForFindPassWord:", msgForFindPassWord+":");
		if(StringUtils.isNotBlank(msgForFindPassWord)){
			Log.i("msgForFindPassWord:", msgForFindPassWord+":");
			ToastUtil.showToast(msgForFindPassWord, LoginActivity.this);
		}
		titleTxt.setText(getResources().getString(R.string.user_login_title));
		nextBtn.setText(getResources().getString(R.string.regist_btn));
		// A fresh copy of the login layout is inflated into the view field, separate from the
		// layout on screen.
		view  = LayoutInflater.from(this).inflate(R.layout.login_login_view, null);
		saveUserLists = new ArrayList<SaveUserId>();
		// The saved accounts are loaded once here, and the popup adapter is then built over this
		// same list instance.
		DBTable.getIntance().queryUserInfos(db, saveUserLists);
		getPopupWindow();
	}
	
	String tuisong;
    String tuisong_userId;
    String tuisong_chatType;
    String tuisong_groupId;
    /**
     * HttpConn delivers login results to this handler, and the loading dialog is dismissed first
     * whatever the outcome.
     */
    private Handler mloginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				LoginReponseEntity lr = (LoginReponseEntity) msg.obj;
				if (lr.getBindinglist() != null&& lr.getBindinglist().size() != 0) {
					bindinglist.addAll(lr.getBindinglist());
				}
				// The response is written to a file and to the global community and house data
				// before any navigation happens.
				DDUtil.writeFileData(LoginActivity.this,lr);
				GlobalData.shequs = lr.getBindinglist();
				GlobalData.houses=lr.getHouses();
				DataManager.getIntance(LoginActivity.this).setPhone(userId);
				DataManager.getIntance(LoginActivity.this).getMenuItem(lr);
				SharedPreferencesUtil.getInstance(LoginActivity.this).putValue("userName", userId);
				// What is stored here is the MD5Util result built in onClick, not the text the
				// user typed.
				SharedPreferencesUtil.getInstance(LoginActivity.this).putValue("passWord", password);
				SharedPreferencesUtil.getInstance(LoginActivity.this).putValue("loginTime", System.currentTimeMillis());
				Intent intentHome = new Intent(LoginActivity.this,
						HomeActivity.class);
				// An islife value of "1" routes to LifeHomeActivity, while "0" or any other value
				// stays on HomeActivity.
				if("0".equals(lr.getIslife())){
					intentHome = new Intent(LoginActivity.this,
						HomeActivity.class);
				}
				if("1".equals(lr.getIslife())){
					intentHome = new Intent(LoginActivity.this,
					LifeHomeActivity.class);
				}
				intentHome.putExtra("login_update", "update");
				// arg1 of the message is passed on as the "score" extra in string form, so 5
				// becomes "5".
				intentHome.putExtra("score", String.valueOf(msg.arg1));
				
				// 分享
				if(StringUtils.isNotBlank(shareid)){
					intentHome.putExtra("webpage.share_id", shareid);
					intentHome.putExtra("webpage_type", type);
				}
				// A missing push extra is sent as "" instead of null, so the home screen always
				// receives all four keys.
				if(tuisong!=null){
					intentHome.putExtra("tuisong", tuisong);
				}else{
					intentHome.putExtra("tuisong", "");
				}
				if(tuisong_userId!=null){
					intentHome.putExtra("userId", tuisong_userId);
				}else{
					intentHome.putExtra("userId", "");
				}
				if(tuisong_chatType!=null){
					intentHome.putExtra("chatType", tuisong_chatType);
				}else{
					intentHome.putExtra("chatType", "");
				}
				if(tuisong_groupId!=null){
					intentHome.putExtra("groupId", tuisong_groupId);
				}else{
					intentHome.putExtra("groupId", "");
				}
				// The phone number is stored only if no saved row already has it.
				insertSaveUserInfos(userId);
				// IM registration runs on a worker thread because createAccountOnServer is called
				// synchronously and either returns or throws. The home screen is started without
				// waiting for it.
				new Thread(new Runnable() {
                    @Override
                    public void run() {
                    	Log.i("login:::::", "inging");
                        register();
                    }
                }).start();
                Log.i("login:::::", "end");
                
				startActivity(intentHome);
				LoginActivity.this.finish();
				break;
			
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, LoginActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
     * 注册
     */
    private void register() {
    	Log.i("login:::::", "register111");
		// The IM user name is "x90" followed by the phone number, and initLogin must build the
		// same name. The IM password is the same fixed literal for every user.
		final String username = "x90" + userId;
		final String pwd = "password";// 环信密码统一为password
		try {
			// 调用sdk注册方法
			EMChatManager.getInstance().createAccountOnServer(username, pwd);
			// After a successful account creation, the nickname update, user-name storage and IM
			// login are all sent to the UI thread.
			runOnUiThread(new Runnable() {
                @Override
                public void run() {
        			EMChatManager.getInstance().updateCurrentUserNick(DataManager.getIntance(LoginActivity.this).getLe().getNickname());
        			CommunityApplication.getInstance().setUserName(username);
        			initLogin();
                }
            });
		    

		} catch (final Exception e) {
			Log.i("login:::::", "catch");
			e.printStackTrace();
            	// Errors are sorted by their message text. "EMNetworkUnconnectedException" shows a
            	// network toast, and "conflict" means the account already exists, so the code goes
            	// on to log in. Anything else shows the message itself, and a missing message
            	// shows a generic failure. The toasts use the application context because the
            	// activity may already be finishing.
            	runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	if( e != null && e.getMessage() != null ) {
                		String errorMsg = e.getMessage();
                		if( errorMsg.indexOf("EMNetworkUnconnectedException")!= -1 ) {
                			Toast.makeText(getApplicationContext(), "网络异常，请检查网络！", Toast.LENGTH_SHORT).show();
                		} else if(errorMsg.indexOf("conflict") != -1) {
    						Log.i("LoginActivity", "用户已注册");
    						initLogin();
                		} else {
                			Toast.makeText(getApplicationContext(), "IM 注册失败: " + errorMsg, Toast.LENGTH_SHORT).show();
                		}
                	} else {
                		Toast.makeText(getApplicationContext(), "IM 注册失败", Toast.LENGTH_SHORT).show();
                	}
                }
            });
		}
	}

	/**
     * 登录聊天服务器
     */
	private void initLogin() {
		final String imUserId = "x90" + userId;
		// The SDK reports the outcome through the callback, so onSuccess and onError may run off
		// the UI thread. That is why onError wraps its toast in runOnUiThread.
		EMChatManager.getInstance().login(imUserId, "password", new EMCallBack() {

			@Override
			public void onSuccess() {
				Log.i("LoginActivity", "环信IM登陆成功");
				GlobalData.HUANXIN = true;
				CommunityApplication.getInstance().setUserName(imUserId);
				// 注意：这里的username和password需要与登录注册的保持一致
				CommunityApplication.getInstance().setPassword("password");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
                try {
                	// Each server contact is turned into a User keyed by name, and then two fixed
                	// entries are added: "item_new_friends" and "item_groups". The whole map goes
                	// to memory first and then to UserDao.
                	List<String> usernames = EMChatManager.getInstance().getContactUserNames();
                	
                	Map<String, User> userlist = new HashMap<String, User>();
                	// 添加好友
                	for (String username : usernames) {
						User user = new User();
						user.setUsername(username);
						setUserHearder(username, user);
						userlist.put(username, user);
					}

                	// 添加user"申请与通知"
					User user = new User();
					user.setUsername("item_new_friends");
					user.setNick("申请与通知");
					user.setHeader("");
					userlist.put("item_new_friends", user);
					// 添加"群聊"
					User groupUser = new User();
					groupUser.setUsername("item_groups");
					groupUser.setNick("群聊");
					groupUser.setHeader("");
					userlist.put("item_groups", groupUser);

					// 存入内存
					CommunityApplication.getInstance().setContactList(userlist);
					// 存入db
					UserDao dao = new UserDao(LoginActivity.this);
					List<User> users = new ArrayList<User>(userlist.values());
					dao.saveContactList(users);
					// 获取群聊列表
					
					EMGroupManager.getInstance().getGroupsFromServer();
					
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "获取联系人失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
				boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(CommunityApplication.currentUserNick);
				if (!updatenick) {
					EMLog.e("LoginActivity", "update current user nick fail");
				}
				if (!LoginActivity.this.isFinishing())
					EMLog.e("LoginActivity", "login fail");
			}
			
			/**
		     * 设置hearder属性
		     * 
		     * @param username
		     * @param user
		     */
		    protected void setUserHearder(String username, User user) {
		        // The nick is used when it is not empty, otherwise the user name.
		        // "item_new_friends" gets an empty header, a leading digit gives "#" (so
		        // "13800000000" becomes "#"), and any other name gets the uppercased first letter
		        // of HanziToPinyin's target for its first character. If that letter is outside a
		        // to z, the header falls back to "#".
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
					@Override
					public void run() {
						Log.i("imonError::", "onErroronErroronError" + message);
						Toast.makeText(
								getApplicationContext(),
								"IM 登录失败: "
										+ message,
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	/**
	 * Scans every saved row and returns true when any of them has a matching phone number, so a
	 * repeat login does not insert a duplicate.
	 */
	private boolean exitsUser(String userId){
		boolean isHave = false;
		List<SaveUserId> saveLists = new ArrayList<SaveUserId>();
		DBTable.getIntance().queryUserInfos(db, saveLists);
		for (int i = 0; i < saveLists.size(); i++) {
			if( saveLists.get(i).getUserCount().equals(userId)){
				isHave = true;
			}
		}
		return isHave;
	}
	
	private void insertSaveUserInfos(String userId){
		if( !exitsUser(userId) ){
			SaveUserId userInfos = new SaveUserId();
		    userInfos.setPickName(DataManager.getIntance(this).getLe().getNickname());
		    userInfos.setUserId(String.valueOf(getSaveUserId()));
		    userInfos.setUserCount(userId);
		    DBTable.getIntance().insertSaveInfos(db, userInfos);
		}
	}
	
	/**
	 * The new id is the id of the last queried row plus one: rows "0", "1", "2" give 3. An empty
	 * table gives 0, and an id that will not parse is caught and also leaves 0.
	 */
	private int getSaveUserId(){
		int userid = 0;
		try {
			List<SaveUserId> saveLists = new ArrayList<SaveUserId>();
			DBTable.getIntance().queryUserInfos(db, saveLists);
			if( saveLists.size()>0 ){
				userid = Integer.parseInt(saveLists.get(saveLists.size()-1).getUserId())+1;
			}else{
				userid = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userid;
	}

	/**
	 * Shows each saved phone number with a delete icon, reading from the list passed to the
	 * constructor. getPopupWindow passes saveUserLists, so changes made through that field show up
	 * here.
	 */
	public class UserIdAdapter extends BaseAdapter {
		private class ViewHolder{
			private TextView userId;
			private ImageView deleteBtn;
		}
		SaveUserId item;
		Context mContext;
		private List<SaveUserId> list = new ArrayList<SaveUserId>();
		private LayoutInflater mInflater;
		
		public UserIdAdapter( Context context, List<SaveUserId> saveUserList ){
			this.mContext = context;
			list = saveUserList;
			mInflater = LayoutInflater.from(mContext);
		}
		
		@Override
		public int getCount() {
			return list != null ? list.size(): 0;
		}

		@Override
		public SaveUserId getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// item is an adapter field, so it always holds the row most recently bound.
			item = list.get(position);
			ViewHolder holder;
			if( null == convertView ){
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.login_user_list_item, null);
				holder.userId = (TextView) convertView.findViewById(R.id.user_id);
				holder.deleteBtn = (ImageView) convertView.findViewById(R.id.delete_btn);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.userId.setText(item.getUserCount());
			// The click handler captures the position it was bound with. It deletes the row from
			// the database by its id, removes it from the shared list, refreshes the list, and
			// closes the popup once nothing is left.
			holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DBTable.getIntance().delete(db, saveUserLists.get(position).getUserId());
					saveUserLists.remove(position);
					adapter.notifyDataSetChanged();
					if( saveUserLists.size()==0 ){
						mPopupWindow.dismiss();
					}
				}
			});
			
			return convertView;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.menu_txt:
			Intent intentRegist = new Intent(LoginActivity.this,
					RegistActivity.class);
			startActivity(intentRegist);
			break;
		case R.id.drop_icon:
			// The popup opens only when it exists, is not already showing and has at least one
			// entry. It is anchored under the phone field, shifted 200 pixels to the right.
			if( null!=mPopupWindow && !mPopupWindow.isShowing() && saveUserLists.size()>0){
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				mPopupWindow.showAsDropDown(userEdit, 200,  0);
			}
			break;
		case R.id.forget_btn:
			Intent intentFindPassword = new Intent(LoginActivity.this,FindPasswordActivity.class);
			startActivity(intentFindPassword);
			// The slide animations are applied right after startActivity so that they cover this
			// transition.
			LoginActivity.this.overridePendingTransition(R.anim.push_left_in,  
					   R.anim.push_left_out);
			break;
			
		case R.id.login_btn:
			//登录
				if(checkNet()){
					// The checks run in order and stop at the first failure: blank phone, wrong
					// length or not a mobile number, blank password, password length outside 6 to
					// 18 (so "12345" fails), and finally no network.
					userId = userEdit.getText().toString()
							.trim();
					String pass = passwordEdit.getText().toString()
							.trim();
					if (StringUtils.isBlank(userId)) {
						ToastUtil.showToast(getResources().getString(R.string.input_userid_toast),LoginActivity.this );
						return;
					}
					if (userId.length() != USE_ID_LENGTH
							|| !CommunityUtil.isMobileNO(userId)) {
						ToastUtil.showToast(getResources().getString(R.string.input_useful_userid_toast), LoginActivity.this);
						return;
					}
					if (StringUtils.isBlank(pass)) {
						ToastUtil.showToast(getResources().getString(R.string.input_password_toast), LoginActivity.this);
						return;
					}
					if (pass.length() < PASSWORD_LENGTH
							|| pass.length() > PASSWORD_MAX_LENGTH) {
						ToastUtil.showToast(getResources().getString(R.string.input_password_isnormal_toast), LoginActivity.this);
						return;
					}
					if (!CommunityUtil.checkNetwork(LoginActivity.this)) {
						ToastUtil.showToast(getResources().getString(R.string.net_error), LoginActivity.this);
						return;
					}
					
					if(!StringUtils.isBlank(userId)&&!StringUtils.isBlank(pass)){
						onLoading("");
						// The server receives the MD5Util.MD5Times result over the phone number,
						// the "MD5PWD" marker and the password, with a count of 3. The handler
						// later stores this same value under "passWord".
						password = MD5Util.MD5Times(userId+"MD5PWD"+pass, 3);
						DataManager.getIntance(LoginActivity.this).setPhone(userId);
						LoginRequest lr = new LoginRequest();
						lr.setPhone(userId);
						lr.setPassword(password);
						// The reply arrives asynchronously on mloginHandler, where the loading
						// dialog opened above is dismissed.
						HttpConn.getIntance().login(mloginHandler, lr,
								LoginActivity.this);
					}else{
						ToastUtil.showToast(getResources().getString(R.string.input_user_passdword), LoginActivity.this);
					}
				}
			
			break;
		}
	}
	
	UserIdAdapter adapter;
	View view;
	/**
	 * 获取下拉框
	 */
	@SuppressWarnings("deprecation")
	public void getPopupWindow() {
		// The popup's own list view is inflated separately from the login screen.
		View view  = LayoutInflater.from(this).inflate(R.layout.login_user_listview_view, null);
		ListView listview = (ListView) view.findViewById(R.id.user_id_listview);
		adapter = new UserIdAdapter(this, saveUserLists);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				SaveUserId su = (SaveUserId) adapter
						.getItemAtPosition(position);
				userEdit.setText(su.getUserCount());
				mPopupWindow.dismiss();
			}
		});

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listview
				.getLayoutParams();
		// The list height is 30% of mDisplayHeight minus 60. For example, 1920 gives 576 - 60 =
		// 516.
		params.height = mDisplayHeight * 3 / 10 - 60;
		listview.setLayoutParams(params);

		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Setting a background drawable, even an empty one, is what allows a PopupWindow to close
		// on outside touches and on the back key.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
	}
	
	

}
