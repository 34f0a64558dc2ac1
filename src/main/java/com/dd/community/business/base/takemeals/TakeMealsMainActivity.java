/*
 * Shows a takeaway screen: a pull-to-refresh list of shops built from fixed sample data, and two
 * filter texts that each open a drop-down popup of choices. Tapping a shop opens
 * ShoppingGoodsActivity with the shop name. Picking a choice in either popup writes its name into
 * the filter text that was tapped and dismisses the popup. setMyContentView runs findView before
 * fillUi because the popups size themselves from the screen metrics that findView stores. The
 * delivery-type popup keeps its single selection in the activity-level map, which both its click
 * listener and TakeMealTypesAdapter read, so the checked row stays checked when the popup is
 * reopened.
 */
package com.dd.community.business.base.takemeals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.MealsTypesPopAdapter;
import com.dd.community.adapter.TakeMealsAdapter;
import com.dd.community.mode.MealTypesEntity;
import com.dd.community.mode.TakeMealTypesEntity;
import com.dd.community.mode.TakeMealsEntity;
import com.dd.community.pulllib.PullToRefreshBase;
import com.dd.community.pulllib.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//外卖

public class TakeMealsMainActivity extends BaseViewActivity implements View.OnClickListener {
	
	private TextView mealsType = null;
	private TextView takeMealsType = null;
	private PopupWindow showMealsType;
	private PopupWindow showTakeMealsType;
	/**
	 * Minimum height of the popup's arrow image, re-read each time a popup is built and used as a
	 * negative vertical offset so the popup rises to overlap its anchor.
	 */
	private int arrowHeight;
	/**
	 * Screen size in pixels, read once in findView; popups use the width for the arrow margin and
	 * the height for their own height.
	 */
	private int screenheight;
	private int screenwidth;
	private PullToRefreshListView mainframelist;
	private TakeMealsAdapter takeMAdapter = null ;
	/**
	 * Selected row of the delivery-type popup, keyed by list position; each pick clears it first,
	 * so it holds at most one key, and getView only checks whether a key is present, never the
	 * stored value.
	 */
	private HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();

	@Override
	public void setMyContentView() {
		setContentView(R.layout.take_meals_main_view);
		
		// findView must come first: it fills screenwidth and screenheight and binds the filter
		// texts that fillUi and both popups rely on.
		findView();
		fillUi();
		
	}

	private void findView() {
		
		 // 获取屏幕信息
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenwidth = dm.widthPixels;
        screenheight = dm.heightPixels;
		
		
		TextView mTitleView = (TextView) findViewById(R.id.menu_title);
		mTitleView.setText(R.string.take_meals_title);
		
		ImageButton mBackBtn = (ImageButton) findViewById(R.id.menu_back);
		mBackBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
		mBackBtn.setOnClickListener(this);
		
		mealsType = (TextView) findViewById(R.id.meals_type_txt);
		mealsType.setOnClickListener(this);
		
		takeMealsType = (TextView) findViewById(R.id.take_meals_type_txt);
		takeMealsType.setOnClickListener(this);
	}

	private void fillUi() {
		// The shop list is filled once from getData's sample entries; nothing else in this
		// activity changes the adapter's data.
		takeMAdapter = new TakeMealsAdapter(TakeMealsMainActivity.this, getData());
		mainframelist = (PullToRefreshListView) this.findViewById(R.id.mainframelist);
		ListView actualListView = mainframelist.getRefreshableView();
		actualListView.setCacheColorHint(0);
		actualListView.setAdapter(takeMAdapter);
		mainframelist.setPullFromBottom(true);
		mainframelist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (mainframelist != null && mainframelist.hasPullFromTop()) {
					// 顶部刷新
				}
			}
		});
		// 产品item点击时候生效
		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The entity comes from the adapter at the tapped position, and only its shop name
				// is passed on, under the goodsTitle key.
				TakeMealsEntity takeME = (TakeMealsEntity) parent.getItemAtPosition(position);
				//商品列表
				Intent shoppingGIntent = new Intent( TakeMealsMainActivity.this, ShoppingGoodsActivity.class );
				shoppingGIntent.putExtra("goodsTitle",takeME.getShopName());
				startActivity(shoppingGIntent);
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.meals_type_txt:
			getMealTypespupWindow();
			break;
		case R.id.take_meals_type_txt:
			getTakeMealTypespupWindow();
			break;

		default:
			break;
		}
	}

	 /**
     * 餐饮类型弹出窗口
     */
    public void getMealTypespupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.take_meals_pop_gridview_view, null);

        ImageView image = (ImageView) view.findViewById(R.id.arrow_up);
        GridView mealTypesGridView = (GridView) view.findViewById(R.id.meals_tyep_gridview);
        
        // A new grid and adapter are built on every open, so the type list is rebuilt from
        // mealTypesData each time.
        MealsTypesPopAdapter mealTypesPAdapter = new MealsTypesPopAdapter(TakeMealsMainActivity.this, mealTypesData());
		mealTypesGridView.setAdapter(mealTypesPAdapter);
		mealTypesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				MealTypesEntity mealT = (MealTypesEntity) parent.getItemAtPosition(position);
				mealsType.setText(mealT.getMealTypesName());
				// Dismisses through the field, which is assigned further down in this method
				// before the popup is shown, so it is set by the time any tap arrives.
				showMealsType.dismiss();
			}
		});
        
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)image.getLayoutParams();
        Drawable draw = image.getDrawable();
        arrowHeight = draw.getMinimumHeight();
        int arrowWidth = draw.getMinimumWidth();
        // Puts the arrow a quarter of the free width from the left; for example, a 1080 px screen
        // and a 40 px arrow give (1080-40)/4 = 260 px.
        param.leftMargin = (screenwidth - arrowWidth)/4;
        // Full width and two thirds of the screen high; for example, a 1920 px tall screen gives
        // 1280 px.
        showMealsType = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,screenheight*2/3);
        // Gives the window a background drawable, which PopupWindow uses together with
        // setOutsideTouchable to close on touches outside it.
        showMealsType.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        showMealsType.setFocusable(true);
        showMealsType.setOutsideTouchable(true);
        // Drops below the filter text, 2 px to the right, and lifted by the arrow height so the
        // arrow meets the text.
        showMealsType.showAsDropDown(mealsType, 2, -arrowHeight);
    }
    
    /**
     * Builds five identical sample shops with the same counts, delivery cost and opening hours.
     */
    private List<TakeMealsEntity> getData(){
    	List<TakeMealsEntity> takeMealsLists = new ArrayList<TakeMealsEntity>();
    	for (int i = 0; i < 5; i++) {
    		TakeMealsEntity takeME = new TakeMealsEntity();
    		takeME.setCommentsCount(15);
    		takeME.setPrisesCount(10);
    		takeME.setShopName("中意蛋糕店-龙江店");
    		takeME.setTakeCost(25);
    		takeME.setTakeTime("9:00-23:00");
    		takeMealsLists.add(takeME);
		}
    	return takeMealsLists;
    }
    
    /**
     * Six sample meal types: indices 0 and 2 each get their own name, and positions 1, 3, 4 and 5
     * share a third name, so the grid shows that name four times.
     */
    private List<MealTypesEntity> mealTypesData(){
    	List<MealTypesEntity> list = new ArrayList<MealTypesEntity>();
		
		for (int i = 0; i < 6; i++) {
			if(i == 0){
				MealTypesEntity mealTE = new MealTypesEntity();
				mealTE.setMealTypesImage("");
				mealTE.setMealTypesName("中式炒菜");
				list.add(mealTE);
			}else if(i == 2){
				MealTypesEntity mealTE = new MealTypesEntity();
				mealTE.setMealTypesImage("");
				mealTE.setMealTypesName("快餐小吃");
				list.add(mealTE);
			}else{
				MealTypesEntity mealTE = new MealTypesEntity();
				mealTE.setMealTypesImage("");
				mealTE.setMealTypesName("蛋糕面包");
				list.add(mealTE);
			}
		}
		
		return list;
    }
    
    /**
     * Three delivery choices, one for each loop index, in list order.
     */
    private List<TakeMealTypesEntity> takeMealTypesData(){
    	List<TakeMealTypesEntity> list = new ArrayList<TakeMealTypesEntity>();
		
		for (int i = 0; i < 3; i++) {
			if(i == 0){
				TakeMealTypesEntity takeTypesE = new TakeMealTypesEntity();
				takeTypesE.setTakeMealTypesName("免费配送");
				list.add(takeTypesE);
			}else if(i == 1){
				TakeMealTypesEntity takeTypesE = new TakeMealTypesEntity();
				takeTypesE.setTakeMealTypesName("送餐费不限");
				list.add(takeTypesE);
			}else if(i == 2){
				TakeMealTypesEntity takeTypesE = new TakeMealTypesEntity();
				takeTypesE.setTakeMealTypesName("无起送金额");
				list.add(takeTypesE);
			}
		}
		
		return list;
    }
    
    /**
     * 外卖类型弹出窗口
     */
    public void getTakeMealTypespupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.take_meals_pop_listview_view, null);

        ImageView image = (ImageView) view.findViewById(R.id.arrow_up);
        ListView takeypesListView = (ListView) view.findViewById(R.id.take_tyep_listview);
        
        final TakeMealTypesAdapter takeTypesPAdapter = new TakeMealTypesAdapter(TakeMealsMainActivity.this, takeMealTypesData());
        takeypesListView.setAdapter(takeTypesPAdapter);
        takeypesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				TakeMealTypesEntity mealT = (TakeMealTypesEntity) parent.getItemAtPosition(position);
				// Marks the tapped row's radio right away; the notifyDataSetChanged below then
				// redraws every row from map, giving the same result.
				RadioHolder holder = new RadioHolder(view);
				holder.radio.setBackgroundResource(R.drawable.com_checkbox_select);
				// Clearing before putting keeps a single selection; for example, picking position
				// 2 after 0 leaves only {2=100}.
				map.clear();
				map.put(position, 100);
				takeTypesPAdapter.notifyDataSetChanged();
				takeMealsType.setText(mealT.getTakeMealTypesName());
				showTakeMealsType.dismiss();
			}
		});
                
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)image.getLayoutParams();
        Drawable draw = image.getDrawable();
        arrowHeight = draw.getMinimumHeight();
        int arrowWidth = draw.getMinimumWidth();
        // Mirrors the meal-type popup, but measures from the right, so the arrow sits under the
        // right-hand filter text.
        param.rightMargin = (screenwidth - arrowWidth)/4;
        showTakeMealsType = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,screenheight*2/3);
        showTakeMealsType.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        showTakeMealsType.setFocusable(true);
        showTakeMealsType.setOutsideTouchable(true);
        showTakeMealsType.showAsDropDown(takeMealsType, 2, -arrowHeight);
    }
    
    /**
     * Lists the delivery choices and draws each row's radio as selected when its position is a key
     * in the activity's map.
     */
    class TakeMealTypesAdapter extends BaseAdapter{

    	private Context mContext;
    	private List<TakeMealTypesEntity> typesList;
    	
    	public TakeMealTypesAdapter(Context context,
				List<TakeMealTypesEntity> list) {
			super();
			mContext = context;
			typesList = list;
		}

		@Override
		public int getCount() {
			return typesList.size();
		}

		@Override
		public TakeMealTypesEntity getItem(int arg0) {
			return typesList.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RadioHolder viewholder = null;  
			// Inflates a view and stores a holder in its tag only for new views; recycled views
			// reuse the holder from their tag.
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.take_meals_pop_listview_item_view,null);
				viewholder = new RadioHolder(convertView);  
				viewholder.takeMealTypesName = (TextView) convertView.findViewById(R.id.take_types_name);  
				convertView.setTag(viewholder);  
			}else{
				viewholder = (RadioHolder)convertView.getTag();  
			}
			TakeMealTypesEntity item = typesList.get(position);
			viewholder.takeMealTypesName.setText(item.getTakeMealTypesName());
			// Both branches set the icon, so a recycled row never keeps the checked state of the
			// row it showed before.
			if(map.get(position)==null) {  
				viewholder.radio.setBackgroundResource(R.drawable.com_checkbox_normal);  
			} else {  
				viewholder.radio.setBackgroundResource(R.drawable.com_checkbox_select);  
			}  
			return convertView;
		}
    	
    }
    /**
     * Holds a row's radio image and name; the constructor looks up only the radio, and getView
     * fills in the name view.
     */
    class RadioHolder{  
        ImageView radio;  
        TextView takeMealTypesName;  
   
        public RadioHolder(View view) {  
            radio = (ImageView) view.findViewById(R.id.item_radio);  
        }  
    }
}
