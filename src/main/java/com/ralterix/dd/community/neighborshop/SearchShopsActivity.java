/*
 * Searches neighbourhood shops by store name and shows the results in a paged list. Tapping the
 * find icon adds the typed name to a comma-joined search history in the activity's preferences,
 * then calls requestData for the first page. The shared handler receives the server reply and
 * either replaces or appends to lists, which NeighborHomeAdapter displays. The scroll listener
 * asks for the next page once the user has scrolled to the bottom and stopped, reusing the
 * droptime cursor from the previous reply. isfrist must be set before each request, because the
 * handler reads it to choose between replacing and appending.
 */
package com.ralterix.dd.community.neighborshop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.NewNeighborShopMsgBean;
import com.dd.community.mode.SaveCodeId;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.NewNeighborShopRequest;
import com.dd.community.web.response.NewNeighborShopMsgResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.adapter.NeighborHomeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

public class SearchShopsActivity extends BaseViewActivity implements View.OnClickListener{
	private EditText searchEditText;
	private TextView cancelTextView;
	private ListView mainframelist;
	private ImageView mFind;
	private NeighborHomeAdapter adapter;
	/**
	 * Preference key under which past search terms are kept as one comma-separated string.
	 */
	private static final String SP_KEY_PROD = "prodname";
	private final String regular = ",";
	/**
	 * Passed unchanged as newtime on every request; only droptime moves between pages.
	 */
	private String sNewtime = "-1";
	/**
	 * Paging cursor, set to the reply's droptime plus one, so the next page request starts after
	 * the last page received.
	 */
	private String droptime = "0";
	/**
	 * Total result count reported by the first reply of a search; paging stops once lists holds
	 * this many items.
	 */
	private int allNum;
	private String boutique = "";
	private String type = "";
	private String communityid = "";
	private String prodname = "";
	private boolean isFirst = true;
	/**
	 * True while the next reply belongs to a new search and must replace lists; false for a
	 * follow-up page that is appended.
	 */
	private boolean isfrist = true;
	ArrayList<NewNeighborShopMsgBean> lists = new ArrayList<NewNeighborShopMsgBean>();
	/**
	 * Set while the last row of the list is visible.
	 */
	private boolean isPagination = false;
	/**
	 * Set when a touch or fling scroll starts; cleared, together with isPagination, when a page
	 * load is triggered.
	 */
	private boolean isScrolling = false;
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_search_new);
		type = getIntent().getStringExtra("findshoptype");
		boutique = getIntent().getStringExtra("boutique");
		communityid = getIntent().getStringExtra("findcomm");
		init();
	}
	/**
	 * Sends only when checkNet passes; otherwise nothing is shown or requested. The loading dialog
	 * opened here is closed by the handler when the reply arrives, and the page size is fixed at
	 * 12 rows.
	 */
	private void requestData(String boutique, String newTime, String droptime, String type, String communityid, String prodname){
		if (checkNet()) {
			onLoading("");
			NewNeighborShopRequest request = new NewNeighborShopRequest();
			request.setPhone(DataManager.getIntance(SearchShopsActivity.this).getPhone());
			request.setCommcode(DataManager.getIntance(SearchShopsActivity.this).getLe().getCommcode());
			request.setNumber("12");
			request.setNewtime(newTime);
			request.setDroptime(droptime);
			request.setType(type);
			request.setCommunityid(communityid);
			request.setBoutique(boutique);
			request.setStorename(prodname);
			HttpConn.getIntance().newNeighborShopList(handler, request);
		}
	}
	private void init() {
		mFind = (ImageView) findViewById(R.id.find);
		mFind.setOnClickListener(this);
		searchEditText = (EditText) findViewById(R.id.search_edittext);
		cancelTextView = (TextView) findViewById(R.id.cancel_id);
		cancelTextView.setOnClickListener(this);	
		mainframelist = (ListView) findViewById(R.id.mainframelist);
    	adapter = new NeighborHomeAdapter(SearchShopsActivity.this,lists);
    	mainframelist.setCacheColorHint(0);
    	mainframelist.setAdapter(adapter);
    	//listview分页加载
    			mainframelist.setOnScrollListener(new AbsListView.OnScrollListener() {
    				
    				@Override
    				public void onScrollStateChanged(AbsListView view, int scrollState) {
    					// Loads the next page only when a user scroll comes to rest at the bottom,
    					// so each swipe to the end yields one request. Example: allNum 30 with 12
    					// rows loaded requests more, while 30 of 30 shows the end-of-list toast
    					// instead.
    					if(AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState){
    						if(isScrolling && isPagination ){
    							isScrolling = false;
    							isPagination = false;
    							if(allNum>lists.size()){
    								//分页请求
    								isfrist  = false;
    								requestData(boutique, sNewtime, droptime, type, communityid, prodname);
    							}else {
    								ToastUtil.showToast(getResources().getString(R.string.page_loading_toast), SearchShopsActivity.this);
    							}		
    						}
    					}else if(AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL==scrollState 
    							||AbsListView.OnScrollListener.SCROLL_STATE_FLING == scrollState){
    					   isScrolling = true;
    					}
    					
    				}
    				
    				@Override
    				public void onScroll(AbsListView view, int firstVisibleItem,
    						int visibleItemCount, int totalItemCount) {

    					// True exactly when the last adapter row is on screen; for example, rows 8
    					// to 11 of 12 visible gives 8 + 4 == 12.
    					if(firstVisibleItem + visibleItemCount == totalItemCount){
    						isPagination = true;
    					}else {
    						isPagination = false;
    					}

    				}
    			});
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_id:
			finish();
			break;
		case R.id.find:
			// An empty box still runs the search below, but only non-empty terms are added to the
			// history.
			prodname = searchEditText.getText().toString();
			if(prodname.length()>0 && !("").equals(prodname)){
				SharedPreferences sharedPref = getPreferences(Context.MODE_APPEND);
				SharedPreferences.Editor editor = sharedPref.edit();
				// Defaults to the current term when no history exists, so the first search stores
				// just that term.
				String sourceStr = sharedPref.getString(SP_KEY_PROD, prodname);
				String[] sourceStrs = sourceStr.split(regular);
				// Appends the term only if it is not already stored, which keeps the history free
				// of duplicates.
				if(sourceStrs.length > 0 && !ArrayUtils.contains(sourceStrs, prodname)){
					sourceStrs = (String[]) ArrayUtils.add(sourceStrs, prodname);
				}
				// Rejoins the terms with a trailing comma and then cuts at the last comma.
				// Example: stored tea,milk and a search for rice give tea,milk,rice, which is
				// trimmed to tea,milk,rice.
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < sourceStrs.length; i++) {
					sb.append(sourceStrs[i]).append(regular);
				}
				String prod = prodname;
				if(sb.lastIndexOf(regular) != -1){
					prod = sb.substring(0, sb.lastIndexOf(regular));
				}else{
					prod = sb.toString();
				}
				editor.putString(SP_KEY_PROD, prod).apply();
			}
			// a new search replaces the current result list
			isfrist = true;
			// Droptime is reset to 0 so that a new search starts from its first page.
			requestData(boutique, sNewtime, "0", type, communityid, prodname);
			break;
			
		default:
			break;
		}
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				// Rebuilds the shared history list from preferences on every successful reply, one
				// SaveCodeId per stored term.
				SharedPreferences sharedPref = getPreferences(Context.MODE_APPEND);
				String sourceStr = sharedPref.getString(SP_KEY_PROD, prodname);
				String[] sourceStrs = sourceStr.split(",");
				List<String> list = Arrays.asList(sourceStrs);
				ArrayList<SaveCodeId> saveCodeList = new ArrayList<SaveCodeId>();
				for (String string : list) {
					SaveCodeId sc = new SaveCodeId();
					sc.setPickName(string);
					saveCodeList.add(sc);
				}
				saveCodeLists.clear();
				saveCodeLists.addAll(saveCodeList);
				NewNeighborShopMsgResponse response = (NewNeighborShopMsgResponse)msg.obj;
				isFirst = false;
				// A new search also takes the total count from the reply, while a follow-up page
				// only advances the cursor and appends. An empty droptime or allnum leaves the old
				// value, and a non-empty one must be an integer string. Example: a reply droptime
				// of 12 sets droptime to 13.
				if(isfrist){
					if(!"".equals(response.getDroptime())){
						droptime = ""+(Integer.parseInt(response.getDroptime())+1);
					}
					if(!"".equals(response.getAllnum())){
						allNum = Integer.parseInt(response.getAllnum());
					}
					lists.clear();
	            	lists.addAll(response.getList());
				adapter.notifyDataSetChanged();
				}else{
					if(!"".equals(response.getDroptime())){
						droptime = ""+(Integer.parseInt(response.getDroptime())+1);
					}
					lists.addAll(response.getList());
					adapter.notifyDataSetChanged();
				}
				
				break;
			// Server-side errors arrive as a message string in obj and are shown as a toast.
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String)msg.obj;
				ToastUtil.showToast(errmsg, SearchShopsActivity.this);
				break;
			
			default:
				break;
			}
		}
	};
	
	/**
	 * Adapter for search-history rows built from SaveCodeId items; each row shows the stored name
	 * and keeps its delete button hidden.
	 */
	public class CodeIdAdapter extends BaseAdapter{
		Context mContext;
		private List<SaveCodeId> list = new ArrayList<SaveCodeId>();
		SaveCodeId item;
		private LayoutInflater mInflater;
		public CodeIdAdapter(Context ct, List<SaveCodeId> l) {
            this.mContext = ct;
            list = l;
            mInflater = LayoutInflater.from(mContext);
        }
		@Override
		public int getCount() {
			// A null list is treated as empty.
			return list!=null?list.size():0;
		}

		@Override
		public SaveCodeId getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			item = list.get(position);
			// Inflates a row only when no recycled view is supplied; recycled rows reuse the
			// ViewHolder cached in the view tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.login_user_list_item,null);
				holder.userId = (TextView) convertView.findViewById(R.id.user_id);
				holder.deleteBtn = (ImageView) convertView.findViewById(R.id.delete_btn);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A blank name shows the no-history placeholder text in the warning colour instead.
			if(item.getPickName() != null && !"".equals(item.getPickName())){
				holder.userId.setText(item.getPickName());
				holder.userId.setTextColor(getResources().getColor(R.color.black));
			}else{
				if(list == null){
					holder.userId.setText("暂无搜索记录");
					holder.userId.setTextColor(getResources().getColor(R.color.orage_color));
				}else {
					holder.userId.setText("暂无搜索记录");
					holder.userId.setTextColor(getResources().getColor(R.color.orage_color));
				}
			}
			holder.deleteBtn.setVisibility(View.GONE);
			return convertView;
		}
		private class ViewHolder {
			private TextView userId;
			private ImageView deleteBtn;
		}
	}
	/**
	 * Static, so it is shared by every instance of this activity; each successful reply clears and
	 * refills it.
	 */
	private static ArrayList<SaveCodeId> saveCodeLists = new ArrayList<SaveCodeId>();
}
