/*
 * Hosts a two-tab pager, with the rent list on the first tab and the buy list on the second. A tab
 * indicator drives the pager, and the selected page sets type. The publish button sends type to
 * RentPublishActivity, and back closes the screen.
 */
package com.dd.community.business.base.houserent;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragmentActivity;
import com.dd.community.mode.FragmentListBean;
import com.dd.community.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class RentMainActivity extends BaseFragmentActivity implements View.OnClickListener{
	private ViewPager   mPager;
	private MyAdapter   mAdapter;
	private BuyFragment         mInformFragment;
	private RentFragment	       mLifesFragment;               
	private ArrayList<FragmentListBean> flbs;
	private ImageView mBack;
	private TextView mTitle;
	private TextView publishBtn = null;
	@Override
	public void setMyContentView() {
		setContentView(R.layout.house_rent_rentmain_view);
		// initData must run first because initView hands the adapter it builds to the pager.
		initData();
		initView();
	}
	/**
	 * 初始化数据
	 */
	private void initData(){
		flbs = new ArrayList<FragmentListBean>();
		FragmentListBean flb = new FragmentListBean();
		flb.setFragmentName(getString(R.string.house_rent_title));
		mLifesFragment =new RentFragment();
		// Each tab pairs a title with a fragment created once here; the adapter returns these same
		// instances.
		flb.setMfragment(mLifesFragment);
		flbs.add(flb);
		
		FragmentListBean flb1 = new FragmentListBean();
		flb1.setFragmentName(getString(R.string.house_buy_title));
		mInformFragment = new BuyFragment();
		flb1.setMfragment(mInformFragment);
		flbs.add(flb1);
		
		mAdapter = new MyAdapter(getSupportFragmentManager(), flbs);
	}
	/**
	 * 初始化标题和布局
	 */
	private void initView(){
		// Matches the first page, which is shown on open before any page-change callback fires.
		type = "rent";
		mBack=(ImageView)findViewById(R.id.menu_back);
		mTitle=(TextView)findViewById(R.id.menu_title);
		mTitle.setText(R.string.house_rent_main_title);
		publishBtn = (TextView) findViewById(R.id.menu_next);
		publishBtn.setText(R.string.publish_btn_txt);
		publishBtn.setVisibility(View.VISIBLE);
		publishBtn.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mBack.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.back));
		mPager = (ViewPager)findViewById(R.id.pager);
	    mPager.setAdapter(mAdapter);
	    TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
	    indicator.setViewPager(mPager);
	    indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Position 0 is the rent tab; any other position counts as "sell".
				if (position==0) {
					type = "rent";
				}else{
					type = "sell";
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	
	/**
	 * Serves fragments and tab titles from the FragmentListBean list, in list order.
	 */
	class MyAdapter extends FragmentPagerAdapter{
		private ArrayList<FragmentListBean> fragments;
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}
		
		public MyAdapter(FragmentManager fm,ArrayList<FragmentListBean> fragments){
			super(fm);
			this.fragments = fragments;
		}
		
		@Override
		public Fragment getItem(int position) {
			return fragments.get(position).getMfragment();
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return fragments.get(position).getFragmentName();
		}
		
	}
	/**
	 * Listing kind for the publish screen, kept in step with the selected tab.
	 */
	private String type = "";
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.menu_next:
			Intent intent = new Intent(this, RentPublishActivity.class);
			// Carries the currently selected tab's kind to the publish screen.
			intent.putExtra("type", type);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
