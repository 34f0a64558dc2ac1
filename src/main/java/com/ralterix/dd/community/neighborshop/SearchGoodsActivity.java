/*
 * Searches goods and lists the results page by page, and keeps a search history. setMyContentView
 * reads the filter extras, wires the views in init and sends the first request. requestSearchData
 * posts a SearchGoodsRequest through HttpConn, and the handler either replaces or appends the
 * results, depending on isfrist. The handler uses droptime, advanced after each response, as the
 * paging cursor. The search history is a comma-joined string in this activity's preferences. The
 * handler reloads it into the static saveCodeLists, which the popup's CodeIdAdapter displays.
 */
package com.ralterix.dd.community.neighborshop;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.mode.GoodsEntity;
import com.dd.community.mode.SaveCodeId;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.SearchGoodsRequest;
import com.dd.community.web.response.SearchGoodsResponse;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.adapter.SearchGoodsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;

/**
 * 搜索页面activity
 *
 */
@TargetApi(9)
public class SearchGoodsActivity extends BaseViewActivity implements View.OnClickListener{
	
	/**
	 * Key of the comma-joined history string; a search term that contains a comma is read back as
	 * two entries.
	 */
	private static final String SP_KEY_PROD = "prodname";//缓存商品搜索记录
	private EditText searchEditText;
	private ListView mainframelist;
	private SearchGoodsAdapter adapter;
	private ImageView mFind;
	private ImageView mXL;
	private PopupWindow mPopupWindow;
	static SharedPreferences sharedPreferences;
    /**
     * Static, so the same history list is shared by every instance of this activity in the
     * process; the handler refills it and CodeIdAdapter reads it.
     */
    private static ArrayList<SaveCodeId> saveCodeLists = new ArrayList<SaveCodeId>();
	private CodeIdAdapter IDadapter;
	private TextView cancelTextView;
	private String keeperid;
	private final String regular=",";//分隔符
	/**
	 * Sent unchanged as newtime on every request.
	 */
	private String sNewtime = "-1";
	/**
	 * Paging cursor: it starts at "0" and becomes the server's droptime plus one after each
	 * successful response.
	 */
	private String droptime="0";
	/**
	 * Total match count reported by the server; the scroll listener compares it with lists.size()
	 * to decide whether another page exists.
	 */
	private int allnum;
	private List<GoodsEntity> lists = new ArrayList<GoodsEntity>();
	private boolean isFirst=true;
	/**
	 * True makes the handler replace the list (new search); false makes it append (next page).
	 */
	private boolean isfrist = true;// 展示首页刷新还是下拉加载
	private String type="";
	private String stor="";
	private String boutique="";// 精品标签
	private String prodname=""; // 搜索商品名称
	/**
	 * Both flags must be true when scrolling stops for a next page to be requested; each flag is
	 * reset before the request.
	 */
	private boolean isPagination = false;
	private boolean isScrolling = false;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_search);
		type = getIntent().getStringExtra("findcomm");
		stor = getIntent().getStringExtra("findsorting");
		boutique = getIntent().getStringExtra("boutique");
		init();
		// First request: no product name, and droptime "0" for the first page.
		requestSearchData(boutique, stor, type, sNewtime, ""+droptime, "");
	}

	private void init(){
		mFind = (ImageView) findViewById(R.id.find);
		mFind.setOnClickListener(this);
		mXL = (ImageView) findViewById(R.id.xialaliebiao);
		mXL.setOnClickListener(this);
		searchEditText = (EditText) findViewById(R.id.search_edittext);
		cancelTextView=(TextView) findViewById(R.id.cancel_id);
		cancelTextView.setOnClickListener(this);
		mainframelist=(ListView) findViewById(R.id.mainframelist);
		adapter=new SearchGoodsAdapter(SearchGoodsActivity.this, lists);
		// A transparent cache color hint keeps rows from showing a solid background while the list
		// scrolls.
		mainframelist.setCacheColorHint(0);
		mainframelist.setAdapter(adapter);
		mainframelist.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes lists, the same list instance handed to the adapter, so a row
				// maps to the goods entry at that index.
				Intent intent = new Intent(SearchGoodsActivity.this, NewNeighborShopDetail.class);
				intent.putExtra("prodid", lists.get(position).getProdid());
				intent.putExtra("type", lists.get(position).getProdtype());
				startActivity(intent);
			}
			
		});
		mainframelist.setOnScrollListener(new AbsListView.OnScrollListener(){
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loads more only when the user actually scrolled and the last row was visible.
				// For example, with allnum 30 and 24 items loaded, page two is requested; with 30
				// loaded, a toast is shown instead.
				if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){//空闲“滚动停止”
					if(isScrolling&&isPagination)
					{
						isScrolling= false;
						isPagination = false;
						if (allnum > lists.size()) {
							isfrist = false;
							// Passes the current prodname, so the next page continues the same
							// search rather than the unfiltered one.
							requestSearchData(boutique, stor, type, sNewtime, ""+droptime,prodname);
						} else {
							ToastUtil.showToast(getResources().getString(R.string.page_loading_toast), SearchGoodsActivity.this);
						}
					}
				}
				else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					isScrolling = true;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
				// True when the last row is on screen, for example first 6 plus 6 visible equals a
				// total of 12.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					isPagination = true;
				} else {
					isPagination = false;
				}
			}
			});
		getPopupWindow();
	}
	
	/**
	 * Builds the history popup once. Its list height is 30% of mDisplayHeight minus 60; for
	 * example, 1920 gives 576 - 60 = 516.
	 */
	private void getPopupWindow(){
		 //获取弹出列表  
        View view = LayoutInflater.from(this).inflate(R.layout.login_user_listview_view_new, null);  
         ListView listview = (ListView)view. findViewById(R.id.user_id_listview);  
         IDadapter=new CodeIdAdapter(this, saveCodeLists);
         listview.setAdapter(IDadapter);
         listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
 
			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView,
					int position, long id) {
				SaveCodeId su =(SaveCodeId) adapterView.getItemAtPosition(position);
				// Choosing an entry only fills the search box; the user still has to tap find to
				// search.
				searchEditText.setText(su.getPickName());
				mPopupWindow.dismiss();
			}
        	
        });
         TextView mDel = (TextView)view. findViewById(R.id.del_foot);  
         mDel.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Clears every key in this activity's preferences, not just the history key, then
				// empties the shared list so the popup updates right away.
				SharedPreferences sharedPref = getPreferences(Context.MODE_APPEND);
				sharedPref.edit().clear().commit();
				saveCodeLists.clear();
				IDadapter.notifyDataSetChanged();
			}
        	 
         });
         LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listview.getLayoutParams();
         params .height =mDisplayHeight*3/10-60;  
         listview.setLayoutParams(params );  
        mPopupWindow = new PopupWindow(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// A non-null background drawable lets touches outside the popup and the back key dismiss
		// it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap)null));
        //设置可以获取焦点  
        mPopupWindow.setFocusable( true );  
  
        //设置点击其他地方取消弹出列表  
        mPopupWindow.setOutsideTouchable(true);
	}


	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		String prodStr;
		switch(v.getId()){
		case R.id.cancel_id:
			this.finish();
			break;
		case R.id.find:
			prodname=searchEditText.getText().toString();
			// Only non-empty text is saved to the history, but the search below runs either way;
			// empty text sends an empty product name.
			if(prodname.length()>0&&!"".equals(prodname))
			{
				SharedPreferences sharedPref = getPreferences(Context.MODE_APPEND);
				SharedPreferences.Editor editor = sharedPref.edit();
				// When no history exists yet, the default is the term itself, so the array is
				// [prodname] and the term is not added twice. Otherwise, new terms are appended at
				// the end and duplicates are skipped: "tea,milk" plus "rice" gives
				// "tea,milk,rice", while plus "tea" it stays unchanged.
				String[] sourceStrs = sharedPref.getString(SP_KEY_PROD, prodname).split(regular);
				if (sourceStrs.length > 0 && !ArrayUtils.contains(sourceStrs, prodname)) {
					sourceStrs = (String[]) ArrayUtils.add(sourceStrs, prodname);
				}
				// Every entry is joined with a trailing comma, and then the last comma is cut off.
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < sourceStrs.length; i++) {
					sb.append(sourceStrs[i]).append(regular);
				}
				prodname = prodname;
				if (sb.lastIndexOf(",") != -1) {
					prodStr = sb.substring(0, sb.lastIndexOf(","));
				}
				else{
					prodStr = sb.toString();
				}
				editor.putString(SP_KEY_PROD, prodStr).apply();
			}
			// A new search starts again from the first page with droptime "0", and the response
			// replaces the list.
			isfrist = true;
			requestSearchData(boutique, stor, type, sNewtime, "0",prodname);
			break;
		case R.id.xialaliebiao:
			if (mPopupWindow != null && !mPopupWindow.isShowing()) { 
				// The popup opens only if history exists and its first entry is non-empty; a lone
				// empty entry counts as no history.
				if(saveCodeLists.size()>0&&!"".equals((saveCodeLists.get(0).getPickName()))) {
				int[] location = new int[2];
				searchEditText.getLocationOnScreen(location);
				mPopupWindow.showAsDropDown(searchEditText, 200, 0);
				}else {
					ToastUtil.showToast("暂无搜索记录！", SearchGoodsActivity.this);
				}
			}
		}
	}
    /**
     * 请求搜索商品数据
     */
    private void requestSearchData(String boutique,String type,
    		String communityid, String newTime, String droptime, String prodname){
    	// Nothing is sent when checkNet fails. The third argument becomes the request type and the
    	// second becomes the sort, so the callers' findcomm extra sets type and findsorting sets
    	// sort. Each page asks for 12 items.
    	if(checkNet()){
    		onLoading("");
    		SearchGoodsRequest request = new SearchGoodsRequest();
    		request.setPhone(DataManager.getIntance(this).getPhone());
    		request.setCommcode(DataManager.getIntance(this).getLe().getCommcode());
    		request.setProdname(prodname);
    		request.setNewtime(newTime);
    		request.setDroptime(droptime);
    		request.setNumber("12");
    		request.setBoutique(boutique);
    		request.setType(communityid);
    		request.setSort(type);
    		HttpConn.getIntance().searchGoods(handler, request);
    	}
    }
    
    /**
     * Runs on the main thread, because it is created while the activity is being constructed; the
     * loading dialog is dismissed for every message.
     */
    private Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				dismissDialog();
				switch(msg.what){
				case Constant.MSG_OK_1:
					SharedPreferences sharedPref = getPreferences(Context.MODE_APPEND);
					// Reloading the history here is how the popup learns about a term saved by the
					// find button. If the key is missing, the current prodname, possibly empty,
					// becomes the single entry.
					String[] sourceStrs = sharedPref.getString(SP_KEY_PROD, prodname).split(regular);	
					List<String> list = Arrays.asList(sourceStrs);
					ArrayList<SaveCodeId> SaveCodeList = new ArrayList<SaveCodeId>();
					for (String s : list) {
						SaveCodeId sc = new SaveCodeId();
						sc.setPickName(s);
						SaveCodeList.add(sc);
					}
					saveCodeLists.clear();
					saveCodeLists.addAll(SaveCodeList);				
					IDadapter.notifyDataSetChanged();
					SearchGoodsResponse leshangOrder=(SearchGoodsResponse) msg.obj;								
					isFirst=false;
					if(isfrist){
						// The next cursor is the returned droptime plus one, for example "12"
						// gives "13"; a non-numeric droptime throws NumberFormatException.
						droptime = leshangOrder.getDroptime();
						droptime = Integer.parseInt(droptime)+1+"";
						// allnum is updated only on a first page and only when the server sent a
						// non-empty count; otherwise, it keeps its previous value.
						if(!"".equals(leshangOrder.getAllnum())){
						allnum = Integer.parseInt(leshangOrder.getAllnum());
						}
						lists.clear();
						lists.addAll(leshangOrder.getList());
						adapter.notifyDataSetChanged();
					}else{
						droptime = leshangOrder.getDroptime();
						droptime = Integer.parseInt(droptime)+1+"";
						// Appends the page after the rows already shown.
						List<GoodsEntity> goodslists = leshangOrder.getList();
						lists.addAll(goodslists);
						adapter.notifyDataSetChanged();
					}
					break;
            case Constant.MSG_OTHER_ERROR:
				// msg.obj carries the error text for this message type.
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, SearchGoodsActivity.this);
            	break;
		}
		};
	};
	 /**
	  * Renders history entries for the popup. An empty name shows the placeholder text in orange,
	  * and the delete icon is always hidden.
	  */
	 public class CodeIdAdapter extends BaseAdapter {

	        Context mContext;//上下文
			/**
			 * Overwritten on each getView call with the row being drawn.
			 */
			SaveCodeId item;
			private List<SaveCodeId> list= new  ArrayList<SaveCodeId>();
	        private LayoutInflater mInflater;//视图容器
			
	        public CodeIdAdapter(Context ct,List<SaveCodeId> l) {
	            mContext = ct;
	            list = l;
	            mInflater = LayoutInflater.from(mContext);
	        }

	        @Override  
	        public int getCount() {  
	        	// A null list is reported as zero rows.
	        	if(list!=null){
	        		return list.size();
	        	}else {
					return 0;
				}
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
	            ViewHolder holder = null;
	            item = list.get(position);
	            // Inflates a row only when no recycled view is passed in; the ViewHolder stored in
	            // the tag avoids repeating findViewById on reused rows.
	            if (convertView == null) {  
	                holder = new ViewHolder();  
	                convertView = mInflater.inflate(R.layout.login_user_list_item, null);  
	                holder.userId = (TextView)convertView. findViewById(R.id.user_id);  
	                holder.deleteBtn = (ImageView)convertView. findViewById(R.id.delete_btn);  
	                convertView.setTag(holder);  
	            } else {  
	                holder = (ViewHolder) convertView.getTag();  
	            }  	   
	            if(item.getPickName()!=null&&!"".equals(item.getPickName())) {
		            holder.userId.setText(item.getPickName());  
		            holder.userId.setTextColor(getResources().getColor(R.color.black));
	            }else if(list==null){
		            holder.userId.setText("暂无搜索记录");  
		            holder.userId.setTextColor(getResources().getColor(R.color.orage_color));
	            }else {
		            holder.userId.setText("暂无搜索记录");  
		            holder.userId.setTextColor(getResources().getColor(R.color.orage_color));
	            }
	            holder.deleteBtn.setVisibility(View.GONE);  
	            return convertView;  
	        }  
	  
	        private class ViewHolder {  
	            private TextView userId;
	            private ImageView deleteBtn;  
	        }  
	    }  
	

}
