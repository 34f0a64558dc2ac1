/*
 * Shows a swipeable pager of five pages, each holding the launcher icon, with an icon page
 * indicator under it. The view opens at the page given by the "positon" intent extra. initData
 * must build the page views and the adapter before the pager is bound to that adapter.
 */
package com.dd.community.business.base.circle;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.HomePageAdapter;
import com.dd.community.viewpagerindicator.IconPageIndicator;
import com.dd.community.viewpagerindicator.PageIndicator;

import java.util.ArrayList;

public class SeeImageActivity extends BaseViewActivity {
	
	private ViewPager viewPager;
	private PageIndicator mIndicator;
	private ArrayList<View> pageViews;
	private HomePageAdapter hpAdapter;
	
	/**
	 * Inflates the layout, builds the pages, binds the pager and indicator, and then jumps to the
	 * requested page.
	 */
	public void setMyContentView() {
		
		setContentView(R.layout.circle_seeimage_view);
		
		// Creates hpAdapter, which the next steps need; without this call the pager would get a
		// null adapter.
		initData();
		
		// The key is read as "positon", and the view falls back to the first page when the extra
		// is absent.
		int postion = getIntent().getIntExtra("positon", 0);

		viewPager = (ViewPager)findViewById(R.id.pager);  
        viewPager.setAdapter(hpAdapter);//绑定适配器
        
        mIndicator = (IconPageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(viewPager);
		
		// Set after the indicator is bound, so the indicator also shows the chosen page. ViewPager
		// clamps values outside 0 to 4.
		viewPager.setCurrentItem(postion); //设置当前是第几个页面   
	}

	private void initData(){
		
		pageViews = new ArrayList<View>();
		
		// The page count is fixed at five, and each page fills its parent with the same image.
		for (int i = 0; i < 5; i++) {
			
			LinearLayout view = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.main_home_pager_item, null);
			ImageView iv = (ImageView) view.findViewById(R.id.imge);
			iv.setDrawingCacheEnabled(false);
			iv.setImageDrawable(getResources().getDrawable(
						R.drawable.ic_launcher));
			iv.setLayoutParams(new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			pageViews.add(view);
		}
		hpAdapter = new HomePageAdapter(this, pageViews);
	}

}
