/*
 * Collects the last registration details (nickname, optional avatar, optional invite number, and
 * either an identity check number or a chosen community), posts them to the server and, on
 * success, opens a home screen and signs the user into chat. Tapping the avatar runs a take-photo
 * activity and then a crop activity; the cropped file path is kept in uploadPath and read back,
 * Base64-encoded, when the finish button is pressed. isSide and indentityInfos are shared state:
 * the check buttons and the community dialog set them, and the submit branch reads them to fill
 * the request. The server reply lands on finishHandler, which starts chat account creation on a
 * background thread, followed by a login that caches the contact list.
 */
package com.dd.community.business.base.regist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.CommunityListViewAdapter;
import com.dd.community.application.CommunityApplication;
import com.dd.community.business.base.deal.images.CropImageActivity;
import com.dd.community.custom.view.CircleImageView;
import com.dd.community.im.db.UserDao;
import com.dd.community.im.domain.User;
import com.dd.community.mode.CommBean;
import com.dd.community.mode.LoginReponseEntity;
import com.dd.community.new_business.main.HomeActivity;
import com.dd.community.new_business.main.LifeHomeActivity;
import com.dd.community.utils.Base64Util;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DDUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ImageUtil;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.RegfinishReuest;
import com.dd.community.utils.Constant;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.util.EMLog;
import com.easemob.util.HanziToPinyin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class IndentityInfosActivity extends BaseViewActivity implements View.OnClickListener {
	private static final int NICK_NAME_MIN_LENGTH = 0;
	/**
	 * Upper bound checked on submit; a trimmed nickname longer than this many characters is
	 * rejected with a toast.
	 */
	private static final int NICK_NAME_LENGTH = 10;//昵称字数
	/**
	 * Passed to TakePhotoActivity as the "currentSize" extra.
	 */
	private static final int CHECK_NUM_EDIT_STATE = 0;
	/**
	 * What value for mHander; the handler then shows the decoded avatar and closes the loading
	 * dialog.
	 */
	private static final int SET_USER_PHOTO = 7; 
	/**
	 * Request code for the crop activity; onActivityResult tells the crop result apart from the
	 * photo result by it.
	 */
	private static final int FLAG_MODIFY_FINISH = 8;
	private ImageButton backBtn = null;
	private TextView titleTxt = null;
	private TextView nextBtn = null;
	private EditText indentityCheckNum = null;
	private EditText nickNameEdit = null;
	private EditText inViteCodeEdit=null;
	private CircleImageView userImage = null;
	/**
	 * Type code sent to the server. In community mode it holds the chosen community's code; in
	 * identity mode the submit branch overwrites it with the typed check number.
	 */
	private String indentityInfos;
	public  String picPath = null;
	/**
	 * Path of the rotated, cropped avatar file. It stays empty until a crop succeeds, and it is
	 * read only at submit time.
	 */
	String uploadPath  ="";
	/**
	 * Written in onActivityResult and read in mHander, so the image view shows whatever bitmap was
	 * decoded last.
	 */
	Bitmap cameraBitmap = null;
	String isSide="1";//0 ：选择社区 1 :绑定身份证
	List<CommBean> communityList = new ArrayList<CommBean>();
	private CommunityListViewAdapter communityLAdapter = null;
	private TextView indentityTxt = null;
	private TextView showCommunityTxt = null;
	ImageView indentityImage = null;
	ImageView communityImage = null;
	private TextView comm_name;
	/**
	 * Community names in the same order as communityList, so the dialog's "which" index points at
	 * the matching CommBean.
	 */
	private String[] commL;
	private Handler mHander = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// SET_USER_PHOTO is the only case handled; any other what value is ignored.
			switch (msg.what) {
			case SET_USER_PHOTO: 
				userImage.setImageBitmap(cameraBitmap);
				dismissDialog();
				break;
			}
		}
	};
	
	@Override
	public void setMyContentView() {
		// The layout must be set before findView, because every lookup there depends on it, and
		// fillUi needs the views that findView caches.
		setContentView(R.layout.regist_identity_infos_view);
		findView();
		fillUi();
	}
	private void findView(){
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView)findViewById(R.id.menu_title);
		comm_name=(TextView)findViewById(R.id.comm_name);
		nextBtn = (TextView)findViewById(R.id.menu_txt);
		// fillUi later replaces this text with the ok_btn string resource.
		nextBtn.setText("完成");
		nextBtn.setVisibility(View.VISIBLE);
		nextBtn.setOnClickListener(this);
		indentityTxt = (TextView)findViewById(R.id.bind_identity_txt);
		indentityTxt.setOnClickListener(this);
		showCommunityTxt = (TextView)findViewById(R.id.default_communtity_txt);
		showCommunityTxt.setOnClickListener(this);
		indentityCheckNum = (EditText)findViewById(R.id.indentity_edit);
		nickNameEdit = (EditText)findViewById(R.id.nick_name);
		userImage = (CircleImageView)findViewById(R.id.user_photo);
		userImage.setOnClickListener(this);
		indentityImage = (ImageView)findViewById(R.id.bind_identity_btn);
		indentityImage.setOnClickListener(this);
		communityImage = (ImageView)findViewById(R.id.default_communtity_btn);
		communityImage.setOnClickListener(this);
		inViteCodeEdit=(EditText)findViewById(R.id.invitecode);
		
	}
	private void fillUi(){
		titleTxt.setText(getResources().getString(R.string.info_change));
		nextBtn.setText(getResources().getString(R.string.ok_btn));
		Drawable drawable = this.getResources().getDrawable(R.drawable.carme_icon);
		userImage.setBackgroundDrawable(drawable);
		try {
			// Community list cached by DataManager. If it is null or empty, commL and the adapter
			// stay null.
			communityList = DataManager.getIntance(this).getCbs();
			if (communityList != null&&communityList.size()>0) {
				commL=new String[communityList.size()];
				for (int i = 0; i < communityList.size(); i++) {
					CommBean comm = communityList.get(i);
					commL[i]=communityList.get(i).getCommname();
					// The entry flagged as ordered becomes the default type code. If more than one
					// is flagged, the last one in list order wins.
					if (comm.isOrder()) {
						indentityInfos = comm.getCommcode();
					}
				}
				communityLAdapter = new CommunityListViewAdapter(this,communityList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Makes the tapped row the only ordered entry and takes its code, then refreshes the adapter
	 * so the check marks redraw.
	 */
	private class onListViewItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				CommBean community = communityLAdapter.getItem(position);
				// Walks the whole list so that every other row is cleared. This keeps exactly one
				// entry marked.
				for (int i = 0; i < communityList.size(); i++) {
					if (position==i) {
						communityList.get(i).setOrder(true);
						indentityInfos = community.getCommcode();
					}else {
						communityList.get(i).setOrder(false);
					}
				}
				communityLAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back://return
			finish();
			break;
		// Validation runs in this order, and each failure shows a toast and stops: blank nickname,
		// nickname over 10 characters, missing identity number or community, no network, then a
		// bad invite number.
		case R.id.menu_txt://确定
			String nickNames = nickNameEdit.getText().toString().trim();
			String indentitys = indentityCheckNum.getText().toString().trim();
			String inTel=inViteCodeEdit.getText().toString().trim();
			if (StringUtils.isBlank(nickNames)) {
				ToastUtil.showToast(getResources().getString(R.string.regist_nick_name_total), this);
				break;
			}
			if (nickNames.length()>NICK_NAME_LENGTH) {
				ToastUtil.showToast(getResources().getString(R.string.regist_nick_name_length_total), this);
				break;
			}
			// The visibility of the identity field tells which mode is active. When it is hidden,
			// the community label must no longer show its placeholder text.
			if (indentityCheckNum.getVisibility()==View.VISIBLE) {
				if (StringUtils.isBlank(indentitys)) {
					ToastUtil.showToast(getResources().getString(R.string.input_identity_check_num), this);
					break;
				}
			}else {
				if ("选择社区".equals(showCommunityTxt.getText().toString().trim())) {
					ToastUtil.showToast(getResources().getString(R.string.select_community), this);
					break;
				}
			}
			
			if (!CommunityUtil.checkNetwork(this)) {
				ToastUtil.showToast(this.getResources().getString(R.string.net_error), this);
				break;
			}
			// An empty invite number is allowed. Lengths 1 to 10 are rejected, so "1381234" (7
			// digits) fails while 11 or more characters pass.
			if (inTel.length()>0&&inTel.length()<11) {
				ToastUtil.showToast(getResources().getString(R.string.input_useful_userid_toast), this);
				break;
			}
			
			// Shows the loading dialog. Every later path must dismiss it, either directly on the
			// early return or through finishHandler.
			onLoading("");
			RegfinishReuest rfRegfinishReuest = new RegfinishReuest();
			File files = null;
			FileInputStream in = null;
			byte[] buffer = null;
			String data="";
			if (uploadPath != null) {
			 files = new File(uploadPath);
				 try {
				 in = new FileInputStream(files);  
				 // The buffer is sized from the file length, so the whole cropped image is read in
				 // one call and then Base64-encoded into data.
				 buffer = new byte[(int) files.length()];
				 in.read(buffer);
				 data = Base64Util.encode(buffer);
				
				 }catch (FileNotFoundException e1) {
				 e1.printStackTrace();
				 } catch (IOException e) {
				 e.printStackTrace();
				 } finally{
				 // Closes the stream in the finally block so it is released whether or not the
				 // read succeeded.
				 try {
				 if (in!=null) {
				 in.close();
				 }
				 } catch (Exception e2) {
				 e2.printStackTrace();
				 }
				}
			
			}  
			
			rfRegfinishReuest.setIside(isSide);
			rfRegfinishReuest.setNickname(nickNames);
			rfRegfinishReuest.setPhone(DataManager.getIntance(this).getPhone());
			rfRegfinishReuest.setPhoto(data);
			rfRegfinishReuest.setInvitecode(inTel);
			String commNameStr=comm_name.getText().toString();
			// Community mode needs both a type code and a shown community name. Without them the
			// loading dialog is closed and the method returns before any request is sent.
			if ("0".equals(isSide)) {
				if(StringUtils.isBlank(indentityInfos) || StringUtils.isBlank(commNameStr)){
					dismissDialog();
					ToastUtil.showToast(getResources().getString(R.string.select_community), this);
					return;
				}
				rfRegfinishReuest.setTypecode(indentityInfos);
			}else {
				// In identity mode the trimmed check number becomes the type code, replacing any
				// community code chosen earlier.
				indentityInfos = indentityCheckNum.getText().toString().trim();
				rfRegfinishReuest.setTypecode(indentityInfos);
			}
			// Sends the request asynchronously; the outcome arrives as a message on finishHandler.
			HttpConn.getIntance().regfinish(finishHandler, rfRegfinishReuest);
			break;
		case R.id.user_photo:
			// Starts the first step of the avatar flow; onActivityResult chains the result into
			// the crop screen.
			Intent intentTP = new Intent(this,TakePhotoActivity.class);
			intentTP.putExtra("currentSize", CHECK_NUM_EDIT_STATE);
			startActivityForResult(intentTP, Constant.START_PHOTO_ACTIVITY);
			this.overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);
			break;
		// This case and the next one do the same thing: switch to identity mode, swap the check
		// images, show the number field, and hide and clear the community name.
		case R.id.bind_identity_btn:
			isSide="1";
			indentityImage.setBackgroundResource(R.drawable.com_checkbox_select);
			communityImage.setBackgroundResource(R.drawable.com_checkbox_normal);
			indentityCheckNum.setVisibility(View.VISIBLE);
			comm_name.setVisibility(View.GONE);
			comm_name.setText("");
			break;
		case R.id.bind_identity_txt:
			isSide="1";
			indentityImage.setBackgroundResource(R.drawable.com_checkbox_select);
			communityImage.setBackgroundResource(R.drawable.com_checkbox_normal);
			indentityCheckNum.setVisibility(View.VISIBLE);
			comm_name.setVisibility(View.GONE);
			comm_name.setText("");
			break;
		// Switches to community mode, clears and hides the identity field so that submit takes the
		// community branch, and opens the picker.
		case R.id.default_communtity_btn:
			 isSide="0";
			communityImage.setBackgroundResource(R.drawable.com_checkbox_select);
			indentityImage.setBackgroundResource(R.drawable.com_checkbox_normal);
			indentityCheckNum.setText("");
			indentityCheckNum.setVisibility(View.GONE);
			comm_name.setVisibility(View.VISIBLE);
			showDialogLists();
			break;
		// Same as the button case except that comm_name is not made visible here; the dialog's
		// item handler shows it once a community is picked.
		case R.id.default_communtity_txt:
			isSide="0";
			communityImage.setBackgroundResource(R.drawable.com_checkbox_select);
			indentityImage.setBackgroundResource(R.drawable.com_checkbox_normal);
			indentityCheckNum.setText("");
			indentityCheckNum.setVisibility(View.GONE);
			showDialogLists();
			break;

		default:
			break;
		}
	}
	/**
	 * Builds a list dialog from commL. Picking index "which" marks that CommBean as ordered,
	 * clears all others, stores its code and shows its name in comm_name.
	 */
	private void showDialogLists() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getResources().getString(R.string.select_comm));
		dialog.setItems(commL, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				for (int i = 0; i < communityList.size(); i++) {
					if (which ==i) {
						communityList.get(i).setOrder(true);
						CommBean community=communityList.get(i);
						indentityInfos=community.getCommcode();
						comm_name.setText("社区名称:"+community.getCommname());
						comm_name.setVisibility(View.VISIBLE);
					}else {  
						communityList.get(i).setOrder(false);
					}
				}
				
			}
		});
		
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The photo step is accepted whenever data is present, whatever the result code; the
		// returned path is handed straight to the crop activity.
		if (requestCode==Constant.START_PHOTO_ACTIVITY&&data!=null) {
			picPath=data.getStringExtra("photo_path");
			try {
				Intent intent = new Intent(this,CropImageActivity.class);
				intent.putExtra("path", picPath);
				startActivityForResult(intent, FLAG_MODIFY_FINISH);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}else if (requestCode==FLAG_MODIFY_FINISH&&resultCode==RESULT_OK&& data != null) {
			onLoading("");
			String path = data.getStringExtra("path");
			int degree = ImageUtil.readPictureDegree(path);
			try {
				// If this throws, uploadPath keeps its old value, and the decode on the next line
				// uses that value.
				uploadPath = ImageUtil.createBitMapByUri(degree,this, path);
			}catch(Exception e) {
				e.printStackTrace();
			}
			cameraBitmap = BitmapFactory.decodeFile(uploadPath);
			// The bitmap is posted through mHander, and the handler also closes the loading dialog
			// opened on the line before.
			Message msg = new Message();
			msg.what = SET_USER_PHOTO;
			mHander.sendMessage(msg);
		}
		
		// Passes every result on to the base class after the local handling.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Gives a list view a fixed height equal to its full content, so it can sit inside a scrolling
	 * parent. For example, 3 rows of 50 px with a 2 px divider give 150 + 2 × 2 = 154 px.
	 */
	public void setListViewHeightTo(ListView listView) { 
        ListAdapter listAdapter = listView.getAdapter();  
        if (listAdapter == null) {  
            return;  
        }  
        int totalHeight = 0;  
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) { 
            View listItem = listAdapter.getView(i, null, listView);  
            // Measuring with 0,0 (unspecified) lets each row report its natural height.
            listItem.measure(0,0);  
            totalHeight += listItem.getMeasuredHeight();  
        }  
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        params.height = totalHeight  + (listView.getDividerHeight() * (listAdapter.getCount() -1)); 
        listView.setLayoutParams(params);  
    }  
	//环信注册
		private void register() {
			final String userId = DataManager.getIntance(this).getPhone();
			final String username = "x90"+userId;
			final String pwd = "password";
			try {
				// After the account is created, the current user name and nickname are set before
				// initLogin signs in.
				EMChatManager.getInstance().createAccountOnServer(username, pwd);
				CommunityApplication.getInstance().setUserName(username);
				String nickname = DataManager.getIntance(this).getLe().getNickname();
				EMChatManager.getInstance().updateCurrentUserNick(nickname);
				initLogin();
			} catch (final Exception e) {
				// On failure, login is still tried when the message mentions "conflict" and does
				// not name the network-unconnected exception. Every other error ends quietly.
				if (e != null && e.getMessage() != null) {
					String errorMsg = e.getMessage();
					if (errorMsg.indexOf("EMNetworkUnconnectedException")==-1) {
						if (errorMsg.indexOf("conflict")!=-1) {
							initLogin();
						}
					}
				}
			} 
		}
		/**
		 * Same login flow as initLogin() without arguments, except that the phone number is passed
		 * in and the global chat flag is not set.
		 */
		private void initLogin(String userId) {
			final String username = "x90"+userId;
			final String pwd = "password";
			EMChatManager.getInstance().login(username, pwd, new EMCallBack() {
			
				public void onSuccess() {
					CommunityApplication.getInstance().setUserName(username);
					CommunityApplication.getInstance().setPassword(pwd);
					runOnUiThread(new Runnable() {
						public void run() {
						}
					});
					// Builds the contact map keyed by user name, adds two fixed entries for
					// notifications and group chat, then stores the map in the application, saves
					// it through UserDao, and refreshes groups from the server.
					try {
						List<String> usernames = EMChatManager.getInstance().getContactUserNames();
						Map<String, User> userlist = new HashMap<String, User>();
						for (String s : usernames) {
							User user = new User();
							user.setUsername(s);
							setUserHearder(s, user);
							userlist.put(s, user);
						}
						User user = new User();
						user.setUsername("item_new_friends");
						user.setNick("申请与通知");
						user.setHeader("");
						userlist.put("item_new_friends", user);
						User group = new User();
						group.setUsername("item_groups");
						group.setNick("群聊");
						group.setHeader("");
						userlist.put("item_groups", group);
						CommunityApplication.getInstance().setContactList(userlist);
						UserDao dao = new UserDao(IndentityInfosActivity.this);
						List<User> users = new ArrayList<User>(userlist.values());
						dao.saveContactList(users);
						EMGroupManager.getInstance().getGroupsFromServer();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(CommunityApplication.currentUserNick);
					if (!updatenick) {
						EMLog.e("LoginActivity", "update current user nick fail");
					}
				}
				public void onProgress(int progress, String status) {
				}
			
				// The message is posted to the main thread so the toast is shown from the UI
				// thread.
				public void onError(int code, final String message) {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(getApplicationContext(),"登录失败: " + message, Toast.LENGTH_SHORT).show();
						}
					});
				}
			});
		}
		
		/**
		 * Picks the index letter for a contact, using the nickname if it is set and otherwise the
		 * user name. A leading digit gives "#"; otherwise the first character is turned into
		 * pinyin and its uppercase first letter is used, and a non-letter result falls back to
		 * "#". For example, "5abc" gives "#" and "alice" gives "A".
		 */
		protected void setUserHearder(String username, User user) {
			String headerName = null;
			if (!TextUtils.isEmpty(user.getNick())) {
				headerName = user.getNick();
			} else {
				headerName = user.getUsername();
			}
			// The new-friends entry gets an empty header so it is not grouped under any letter.
			if (username.equals("item_new_friends")) {
				user.setHeader("");
			} else if (Character.isDigit(headerName.charAt(0))) {
				user.setHeader("#");
			} else {
				user.setHeader(
						HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
				char header = user.getHeader().toLowerCase().charAt(0);
				if (header < 'a' || header > 'z') {
					user.setHeader("#");
				}
			}
		}

		private Handler finishHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// The loading dialog opened on submit is closed for every reply, success or error.
				dismissDialog();
				switch(msg.what){
				case Constant.MSG_OK_1:
					// On success the response fills the menu data and the point name, is written
					// to a local file, and the login time is stored.
					LoginReponseEntity lr = (LoginReponseEntity) msg.obj;
					DataManager.getIntance(IndentityInfosActivity.this).getMenuItem(lr);
					DataManager.getIntance(IndentityInfosActivity.this).getLe().setPotname(lr.getPotname());
					DDUtil.writeFileData(IndentityInfosActivity.this, lr);
					SharedPreferencesUtil.getInstance(IndentityInfosActivity.this).putValue("loginTime", System.currentTimeMillis());
					Intent intentHome = new Intent(IndentityInfosActivity.this,HomeActivity.class);
					// islife "1" opens LifeHomeActivity; any other value, including "0" and null,
					// keeps HomeActivity.
					if ("0".equals(lr.getIslife())) {
						intentHome = new Intent(IndentityInfosActivity.this,HomeActivity.class);	
					}
					if ("1".equals(lr.getIslife())) {
						intentHome = new Intent(IndentityInfosActivity.this,LifeHomeActivity.class);
					}
					
					intentHome.putExtra("tuisong", "");
					intentHome.putExtra("userId", "");
					intentHome.putExtra("chatType", "");
					intentHome.putExtra("groupId", "");
					intentHome.putExtra("login_update", "update");
					// The score reaches the handler in arg1 and is passed on as a string extra.
					intentHome.putExtra("score", String.valueOf(msg.arg1));
					// Chat registration runs on its own thread because register calls the chat
					// server directly. This activity finishes right away, so the thread outlives
					// it.
					new Thread(new Runnable() {
						public void run() {
							register();
						}
					}).start();
					startActivity(intentHome);
					finish();
					break;
				case Constant.MSG_OTHER_ERROR:
					String errmsg=(String) msg.obj;
					ToastUtil.showToast(errmsg, IndentityInfosActivity.this);
					break;
				}
				super.handleMessage(msg);
			}
			
		};
		
		/**
		 * Signs in with the same "x90" + phone account that register created. On success it sets
		 * the global chat flag, saves the credentials and rebuilds the cached contact list,
		 * exactly as the overload does.
		 */
		private void initLogin(){
			final String userId = DataManager.getIntance(this).getPhone();
			final String username = "x90"+userId;
			final String pwd = "password";
			EMChatManager.getInstance().login(username, pwd, new EMCallBack() {
				public void onSuccess() {
					GlobalData.HUANXIN = true;
					Log.i("11111", "ddddd登陆成功22222dddddd");
					CommunityApplication.getInstance().setUserName(username);
					CommunityApplication.getInstance().setPassword(pwd);
					runOnUiThread(new Runnable() {
						public void run() {
						}
					});
					try {
						List<String> usernames = EMChatManager.getInstance().getContactUserNames();
						Map<String, User> userlist = new HashMap<String, User>();
						for (String s : usernames) {
							User user = new User();
							user.setUsername(s);
							// This call resolves to the setUserHearder declared in this anonymous
							// callback, because Java looks in the innermost enclosing class first,
							// not in the activity's copy.
							setUserHearder(s, user);
							userlist.put(s, user);
						}
						User user = new User();
						user.setUsername("item_new_friends");
						user.setNick("申请与通知");
						user.setHeader("");
						userlist.put("item_new_friends", user);
						User group = new User();
						group.setUsername("item_groups");
						group.setNick("群聊");
						group.setHeader("");
						userlist.put("item_groups", group);
						CommunityApplication.getInstance().setContactList(userlist);
						UserDao dao = new UserDao(IndentityInfosActivity.this);
						List<User> users = new ArrayList<User>(userlist.values());
						dao.saveContactList(users);
						EMGroupManager.getInstance().getGroupsFromServer();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Pushes the application's current nickname to the chat server after the
					// contacts are cached; a failure is only logged.
					boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(CommunityApplication.currentUserNick);
					if (!updatenick) {
						EMLog.e("LoginActivity", "update current user nick fail");
					}
				}
				// Copy of the activity's header rule, placed inside the callback. A change to one
				// copy must be repeated in the other.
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
						user.setHeader(
								HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
						char header = user.getHeader().toLowerCase().charAt(0);
						if (header < 'a' || header > 'z') {
							user.setHeader("#");
						}
					}
				}
				public void onProgress(int progress, String status) {
				}
				// Login errors show a toast on the main thread; no retry is attempted.
				public void onError(int code, final String message) {
					runOnUiThread(new Runnable() {
						public void run() {
							Log.i("imonError::","onErroronErroronError"+ message);
							Toast.makeText(getApplicationContext(),"IM 登录失败: " + message, Toast.LENGTH_SHORT).show();
						}
					});
				}
			});
		}
}
