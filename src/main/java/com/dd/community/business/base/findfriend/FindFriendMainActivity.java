/*
 * Shows the user's friend list, fetched once at startup, and lets the user open a friend's
 * profile, delete a friend by long press, search friends in a full-screen popup, and open the
 * pending-request screen. eList2 backs the main list, and searchList holds nicknames at matching
 * indexes; popFilter relies on that alignment to map a matching nickname back to its bean. Network
 * replies arrive on the main thread through cRHandler for the list and removeHandler for
 * deletions. Friends accepted in NewFriendMainActivity come back through onActivityResult, where
 * they are appended to eList2 and the new-request count is reduced.
 */
package com.dd.community.business.base.findfriend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.AutoComplete2Adapter;
import com.dd.community.adapter.AutoCompleteAdapter;
import com.dd.community.adapter.MyFriendAdapter;
import com.dd.community.business.base.findfriend.view.AdvancedAutoCompleteTextView;
import com.dd.community.business.base.userinfo.UserInfoActivity;
import com.dd.community.custom.view.AutocompleteDialog;
import com.dd.community.mode.FriendCircleBean;
import com.dd.community.mode.MyFriendBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.DeleteFriendRequest;
import com.dd.community.web.request.MyFriendRequest;
import com.dd.community.web.response.MyFriendResponse;
import com.dd.community.utils.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class FindFriendMainActivity extends BaseViewActivity implements View.OnClickListener{
	
	private ImageButton backView;

	private EditText searchEdit;
	
	private TextView titleView,myFriCountView,newSumView;
	
	private ListView myFriendView;
	
	private MyFriendResponse myFriResponse;
	
	private TextView cancleBt;
	
	private ArrayList<MyFriendBean> eList2;
	
	private MyFriendAdapter mAdapter;
	
	private AutoCompleteAdapter autoAdapter;

	private DisplayImageOptions mOptions = null;
	
	private AutocompleteDialog customDialog = null;
	
	private AutoComplete2Adapter autoAdapterFilter;
	
	private RelativeLayout headR,d_rela;
	
	private TextView nextView;
	
	private ArrayList<String> searchList;
	
	private AdvancedAutoCompleteTextView authView;
	
	private ListView filterListView;
	
	private EditText authView_e;
	
	private PopupWindow mPopupWindow;
	
	private ArrayList<MyFriendBean> eListFilter;
	
	/**
	 * Upper bound on search results; values of zero or below disable the limit in popFilter.
	 */
	private int maxShow = 20;
	
	/**
	 * Position of the last long-pressed row, set before the confirm dialog opens and read later
	 * when the delete reply arrives.
	 */
	private int removeIndex;
	
	/**
	 * Receives the outcome of the delete request sent from removeFriend.
	 */
	private Handler removeHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Runs before the switch so it happens for every message kind, pairing with the
			// onLoading call made before the request was sent.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				eList2.remove(removeIndex);
				// searchList can be shorter than eList2, because entries appended in
				// onActivityResult get no nickname there, so the index is checked before removing.
				if (removeIndex < searchList.size()) {
					searchList.remove(removeIndex);
				}
				mAdapter.notifyDataSetChanged();
				break;
				case Constant.MSG_OTHER_ERROR:
					String errmsg = (String) msg.obj;
					ToastUtil.showToast(errmsg, FindFriendMainActivity.this);
					break;
				}
				super.handleMessage(msg);
		}
	};
	
	/**
	 * Restores the title bar hidden by getPopupWindow; the popup's dismiss listener posts to it.
	 */
	private Handler popHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			showHeader();
		}
	};
	
	private void showHeader(){
		headR.setVisibility(View.VISIBLE);
	}
	
	/**
	 * peekDecorView returns null until the window has a decor view, so the keyboard is hidden only
	 * when one exists.
	 */
	private Handler hiddenSoftHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			InputMethodManager inputmanger;
			View view = getWindow().peekDecorView();
			if (view != null) {
				inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	};
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.find_friend_main_view);
		findView();
		fillData();
		requestMyFriend();
	}
	
	private  void requestMyFriend(){
		MyFriendRequest request = new MyFriendRequest();
		request.setCommcode(DataManager.getIntance(FindFriendMainActivity.this).getCommcode());
		request.setPhone(DataManager.getIntance(FindFriendMainActivity.this).getPhone());
		request.setUserid(DataManager.getIntance(FindFriendMainActivity.this).getPhone());
		HttpConn.getIntance().myFriendReq(cRHandler, request);
	}
	
	private void findView(){
		myFriendView = (ListView) findViewById(R.id.my_friend_list);
		newSumView = (TextView) findViewById(R.id.new_friend_sum);
		headR = (RelativeLayout) findViewById(R.id.head);
		searchEdit = (EditText) findViewById(R.id.searchbox);
		nextView = (TextView) findViewById(R.id.menu_next);
		titleView = (TextView) findViewById(R.id.menu_title);
		d_rela = (RelativeLayout) findViewById(R.id.d_process_r);
		myFriCountView = (TextView) findViewById(R.id.my_friend);
		backView = (ImageButton) findViewById(R.id.menu_back);
		mOptions =  new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.person_deauft)
			.showImageForEmptyUri(R.drawable.person_deauft)
			.cacheInMemory()
			.cacheOnDisc()
			.displayer(new RoundedBitmapDisplayer(0))
			.build();
		searchList = new ArrayList<String>();
		eListFilter = new ArrayList<MyFriendBean>();
	}
	
	private void fillData(){
		searchEdit.setOnClickListener(this);
		titleView.setText(R.string.find_friend);
		backView.setOnClickListener(this);
		eList2 = new ArrayList<MyFriendBean>();
		nextView.setText(R.string.find_friend);
		nextView.setOnClickListener(this);
		nextView.setVisibility(View.VISIBLE);
		myFriendView.setCacheColorHint(0);
		mAdapter = new MyFriendAdapter(this, eList2);
		myFriendView.setAdapter(mAdapter);
		myFriendView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(FindFriendMainActivity.this, UserInfoActivity.class);
				// position indexes eList2 directly because mAdapter is built over that same list.
				MyFriendBean bean = eList2.get(position);
				FriendCircleBean fb = new FriendCircleBean();
				fb.setPotname(bean.getPotname());
				fb.setNickname(bean.getNickname());
				// The friend's otherid becomes the userid the profile screen receives in the "fb"
				// extra.
				fb.setUserid(bean.getOtherid());
				intent.putExtra("fb", fb);
				startActivity(intent);
			}
		});
		myFriendView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> adapter, View view,int position, long id) {
				removeIndex = position;
				removeFriend(eList2.get(position));
				// Returning true consumes the long press so it does not also fire the item click.
				return true;
			}
		});
		d_rela.setOnClickListener(this);
	}
	
	/**
	 * Asks for confirmation and sends a delete request only on the positive button; the list is
	 * changed later in removeHandler, and only if the server reports success.
	 */
	private void removeFriend(final MyFriendBean bean){
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.regist_dialog_title);
		dialog.setMessage(R.string.is_delete_friend);
		dialog.setNegativeButton(getResources().getString(R.string.cancle_btn), new 
				DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// 取消按钮
				}
			});
		dialog.setPositiveButton(R.string.sure_btn, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// 确定按钮
				dialog.cancel();
				onLoading("");
				DeleteFriendRequest request = new DeleteFriendRequest(); 
				request.setCommcode(DataManager.getIntance(FindFriendMainActivity.this).getCommcode());
				request.setPhone(DataManager.getIntance(FindFriendMainActivity.this).getPhone());
				request.setUserid(DataManager.getIntance(FindFriendMainActivity.this).getPhone());
				request.setOtherid(bean.getOtherid());
				HttpConn.getIntance().deleteFindFriendReq(removeHandler, request);
			}
		});
		dialog.show();
	}
	
	/**
	 * Performs a case-insensitive substring match of query against each nickname and collects the
	 * bean at the same index. For example, "An" against ["Anna","Bob","Joan"] becomes "an" and
	 * matches indexes 0 and 2. A blank query leaves the result list empty. Collection stops once
	 * maxShow entries are held; with 20, that happens when the size exceeds 19.
	 */
	private void popFilter(String query){
		String s = query.toLowerCase();
		// Cleared first so each keystroke rebuilds the results from scratch instead of adding to
		// the previous ones.
		eListFilter.clear();
		if (StringUtils.isBlank(s)) {
			autoAdapterFilter.notifyDataSetChanged();
			return;
		}
		int count = searchList.size();
		for (int i = 0; i < count; i++) {
			String value = searchList.get(i);
			String valueText = value.toLowerCase();
			if (valueText.indexOf(s) >= 0)
				eListFilter.add(eList2.get(i));
			if ((maxShow > 0) && (eListFilter.size() > maxShow -1)) {
				break;
			}
		}
		// The list background is set only when there is at least one match; the adapter is
		// notified in both cases so an empty result also clears the rows.
		if (eListFilter.size() > 0) {
			filterListView.setBackgroundResource(R.drawable.bg_newslist);
			autoAdapterFilter.notifyDataSetChanged();
		}else{
			autoAdapterFilter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * Handles the friend-list reply. An empty list leaves the current rows untouched. Otherwise
	 * eList2 is replaced, and searchList is rebuilt from the nicknames in the same order.
	 */
	private Handler cRHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case Constant.MSG_OK_1:
				myFriResponse = (MyFriendResponse) msg.obj;
				if(myFriResponse.getList().size()>0){
					eList2.clear();
					eList2.addAll(myFriResponse.getList());
					mAdapter.notifyDataSetChanged();
					searchList.clear();
					for(int i=0;i<eList2.size();i++){
						searchList.add(eList2.get(i).getNickname());
					}
				}
				// The badge is written only for a positive count, so a blank or zero value keeps
				// whatever text it already shows.
				if(StringUtils.isNotBlank(myFriResponse.getNewfriendsnum())){
					int count = Integer.parseInt(myFriResponse.getNewfriendsnum());
					if(count>0){
						newSumView.setText(myFriResponse.getNewfriendsnum());
					}
				}
				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, FindFriendMainActivity.this);
				break;
			}
			super.handleMessage(msg);
		}
		
	};
	
	private void hideSoftInput(IBinder token) {
		if (token != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(token,
			InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	/**
	 * Builds a new full-screen search popup on each call. The title bar is hidden while the popup
	 * is open and restored through popHandler on dismissal. A fresh AutoComplete2Adapter wraps
	 * eListFilter, which is cleared so results from an earlier search do not reappear.
	 */
	private void getPopupWindow() {
		
		headR.setVisibility(View.GONE);
		
		View view = LayoutInflater.from(this).inflate(R.layout.find_friend_search_pop2,null); // 引入窗口配置文件
		eListFilter.clear();
		autoAdapterFilter = new AutoComplete2Adapter(this, eListFilter);
		authView_e = (EditText) view.findViewById(R.id.searchbox);
		cancleBt = (TextView)view.findViewById(R.id.sear_bt);
		cancleBt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(v!=null){
					InputMethodManager inputmanger  = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
					inputmanger.hideSoftInputFromWindow(v.getWindowToken(),0);
				}
				if(mPopupWindow!=null){
					mPopupWindow.dismiss();
				}
			}
		});
		authView_e.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filtering runs on every text change, so the results follow the field as it is
				// typed or deleted.
				popFilter(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		filterListView = (ListView) view.findViewById(R.id.my_friend_list_filter);
		filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(FindFriendMainActivity.this, UserInfoActivity.class);
				// Reads from eListFilter, not eList2, because this list shows only the filtered
				// matches.
				MyFriendBean bean = eListFilter.get(position);
				FriendCircleBean fb = new FriendCircleBean();
				fb.setPotname(bean.getPotname());
				fb.setNickname(bean.getNickname());
				fb.setUserid(bean.getOtherid());
				intent.putExtra("fb", fb);
				startActivity(intent);
				if(mPopupWindow!=null){
					mPopupWindow.dismiss();
				}
			}
		});
		filterListView.setAdapter(autoAdapterFilter);
		mPopupWindow = new PopupWindow(view,android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		// 需要设置一下此参数，点击外边可消失
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// 设置点击窗口外边窗口消失
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 设置弹出窗体需要软键盘，
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						popHandler.sendMessage(new Message());
					}
		});
		// searchEdit supplies the window token; Gravity.CENTER with full-size layout parameters
		// makes the popup cover the activity.
		mPopupWindow.showAtLocation(searchEdit,Gravity.CENTER, 0, 0);
	}

	public void closeDialog() {
		if (customDialog != null) {
			customDialog.dismiss();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Matches the request code used in onClick for the pending-request screen; the result code
		// is not checked, so any returned data with "backList" is applied.
		if(requestCode == 9003 && data!=null){
			ArrayList<MyFriendBean> backList = (ArrayList<MyFriendBean>) data.getSerializableExtra("backList");
			if(backList!=null){
				for(int i=0;i<backList.size();i++){
					eList2.add(backList.get(i));
				}
				// Subtracts the accepted count from the badge. For example, a badge of 3 with 2
				// accepted shows 1, and with 3 or more accepted the badge is cleared to empty
				// text.
				if(StringUtils.isNotBlank(newSumView.getText().toString())){
					int count = backList.size();
					int c = Integer.parseInt(newSumView.getText().toString());
					if(c-count>0){
						newSumView.setText(String.valueOf(c-count));
					}else{
						newSumView.setText("");
					}
				}
			}
			mAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.menu_next:
			Intent _intent = new Intent(this,FindFriendDetailActivity.class);
			startActivity(_intent);
			break;
		// Tapping the main search box opens the popup, where the actual typing happens.
		case R.id.searchbox:
			getPopupWindow();
			break;
		case R.id.d_process_r:
			Intent intent = new Intent(this, NewFriendMainActivity.class);
			startActivityForResult(intent, 9003);
			break;
		}
	}
}
