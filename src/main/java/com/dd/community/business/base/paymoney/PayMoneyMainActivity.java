/*
 * Shows property payments on two swipeable pages, one for payments due and one for upcoming
 * payments, with a tab strip above the pager and a header button that opens the payment history.
 * setMyContentView inflates the layout and then runs initData before initView. initData builds the
 * page list and the adapter, and initView hands that adapter to the pager, so the adapter must
 * exist first. The tab indicator takes its labels from the adapter's page titles.
 */
package com.dd.community.business.base.paymoney;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragmentActivity;
import com.dd.community.mode.FragmentListBean;
import com.dd.community.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class PayMoneyMainActivity extends BaseFragmentActivity  implements View.OnClickListener{
	private ImageButton mBack;
	private TextView mTitle;
	private ViewPager mPager;
    private MyAdapter mAdapter;
	private TextView menuNext;
	private int selectItem=0;

	private ArrayList<FragmentListBean> flbs;
	private ShouldPayFragment spFragment;
	private FuturePayFragment fpFragment;
	@Override
	public void setMyContentView() {
		setContentView(R.layout.news_newsmain_view);
		initData();
		initView();
	}
	/**
	 * Each FragmentListBean pairs a tab title with its fragment instance. List order is page
	 * order, so the due-payments page sits at position 0.
	 */
	private void initData(){
		flbs=new ArrayList<FragmentListBean>();
		
		FragmentListBean flb=new FragmentListBean();
		flb.setFragmentName(getString(R.string.should_pay));
		spFragment=new ShouldPayFragment();
		flb.setMfragment(spFragment);
		flbs.add(flb);
		
		FragmentListBean flb1=new FragmentListBean();
		flb1.setFragmentName(getString(R.string.pay_future));
		fpFragment=new FuturePayFragment();
		flb1.setMfragment(fpFragment);
		flbs.add(flb1);
		
		// The adapter keeps this same list, not a copy, so any later change to flbs changes what
		// the pager serves.
		mAdapter=new MyAdapter(getSupportFragmentManager(),flbs);
	}
	private void initView(){
		mBack=(ImageButton)findViewById(R.id.menu_back);
		mBack.setBackgroundResource(R.drawable.back);
		mTitle=(TextView)findViewById(R.id.menu_title);
		mTitle.setText(R.string.property_pay_txt);
		mBack.setOnClickListener(this);
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		// TabPageIndicator，用于显示每页的标签
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		// 将它们链接到一起
		indicator.setViewPager(mPager);
		
		// The header's right-hand view is made visible here and reused as an icon button that
		// opens the payment history.
		menuNext=(TextView)findViewById(R.id.menu_next);
		menuNext.setBackgroundResource(R.drawable.comment_tag);
		menuNext.setVisibility(View.VISIBLE);
		menuNext.setOnClickListener(this);
	}
	/**
	 * Only the back view and the header's right-hand view register this listener; any other id
	 * falls through the switch and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.menu_back:
				finish();
				break;
			case R.id.menu_next:
				Intent intentHistory=new Intent(this,PropertyPayHistoryActivity.class);
				startActivity(intentHistory);
				break;
		}
	}
	
	/**
	 * Serves pages straight from the shared FragmentListBean list: getItem returns the fragment
	 * created in initData, getCount is the list size, and getPageTitle supplies the label the tab
	 * indicator shows.
	 */
	class MyAdapter extends FragmentPagerAdapter{
		
		private ArrayList<FragmentListBean> fragments;

		/**
		 * This constructor leaves fragments null; the activity only uses the two-argument form.
		 */
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}
		public MyAdapter(FragmentManager fm,ArrayList<FragmentListBean> fragments) {
			super(fm);
			this.fragments=fragments;
		}
		
		@Override
		public Fragment getItem(int arg0) {
			return fragments.get(arg0).getMfragment();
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
}
