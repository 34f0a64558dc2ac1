/*
 * Hosts two tabbed pages, repair request and complaint/suggestion, in a ViewPager linked to a tab
 * indicator, under a title bar with back and right-hand buttons. setMyContentView builds the
 * fragment list and adapter before the views, so the pager can be bound at once. Four fixed
 * recording paths on external storage are set in initView. clearMp3 deletes them and resets two
 * playback keys in shared preferences when the user presses back or the activity is destroyed. The
 * right button opens the repair history only after suggestionOnClickListener is called.
 */
package com.dd.community.business.base.suggestion;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragmentActivity;
import com.dd.community.interfaces.SuggestionRightBtnInterfaces;
import com.dd.community.mode.FragmentListBean;
import com.dd.community.utils.SharedPreferencesUtil;
import com.dd.community.viewpagerindicator.TabPageIndicator;

import java.io.File;
import java.util.ArrayList;

/**
 * 申请报修与投诉建议主页
 * 
 */
public class SuggestionMain extends BaseFragmentActivity implements View.OnClickListener, SuggestionRightBtnInterfaces {
	private ImageView mBack;
	private TextView mTitle;
	private TextView nextBtn;
	private ViewPager mPager;
	private MyAdapter mAdapter;

	private SuggestionFragment sfFragment;
	private ApplyFixFragment afFragment;
	private ArrayList<FragmentListBean> flbs;
	String fixTempFile;
	String fixMp3File;
	String suggestionTempFile;
	String suggestionMp3File;
	private TextView publishBtn = null; //发表，放在标题栏

	@Override
	public void setMyContentView() {
		setContentView(R.layout.house_rent_rentmain_view);
		// initData must run before initView, because initView hands mAdapter to the pager; in the
		// reverse order the pager would receive null.
		this.initData();
		this.initView();

	}

	private void initData() {
		flbs = new ArrayList<FragmentListBean>();

		// 申请报修
		FragmentListBean flb = new FragmentListBean();
		flb.setFragmentName(getString(R.string.apply_fix));
		afFragment = new ApplyFixFragment();
		flb.setMfragment(afFragment);
		// The add order fixes the tab order: repair is position 0 and suggestion is position 1.
		flbs.add(flb);
		// 投诉建议
		FragmentListBean flb1 = new FragmentListBean();
		flb1.setFragmentName(getString(R.string.suggestion_title_txt));
		sfFragment = new SuggestionFragment();
		flb1.setMfragment(sfFragment);
		flbs.add(flb1);
		mAdapter = new MyAdapter(getSupportFragmentManager(), flbs);
	}

	private void initView() {
		// 初始化录音文件
		fixTempFile = Environment.getExternalStorageDirectory() + "/temp_fix.raw";
		fixMp3File = Environment.getExternalStorageDirectory() + "/temp_fix.mp3";
		suggestionTempFile = Environment.getExternalStorageDirectory() + "/temp_suggestion.raw";
		suggestionMp3File = Environment.getExternalStorageDirectory() + "/temp_suggestion.mp3";

		mBack = (ImageView) findViewById(R.id.menu_back);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(R.string.suggestion_title);
		nextBtn = (TextView) findViewById(R.id.menu_next);
		nextBtn.setBackgroundResource(R.drawable.comment_tag);
		nextBtn.setVisibility(View.VISIBLE);
		
		// This is the same view as nextBtn. The activity's onClick ignores its id, so taps do
		// nothing until suggestionOnClickListener installs its own listener.
		publishBtn = (TextView) findViewById(R.id.menu_next);
		publishBtn.setOnClickListener(this);

		mBack.setOnClickListener(this);
		mBack.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.back));
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(mPager);
	}

	class MyAdapter extends FragmentPagerAdapter {

		private ArrayList<FragmentListBean> fragments;

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		public MyAdapter(FragmentManager fm, ArrayList<FragmentListBean> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int arg0) {
			// Returns the fragment instances built in initData rather than new ones, with the
			// position indexing straight into the list; for example, 0 yields the
			// ApplyFixFragment.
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




	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back icon is handled here; any other view id falls through with no effect.
		case R.id.menu_back:
			this.finish();
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	public void onBackPressed() {
		// Runs before the default back handling finishes the activity; onDestroy then calls
		// clearMp3 again on the same paths.
		clearMp3();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		clearMp3();
		super.onDestroy();
	}

	private void clearMp3(){
		// 删除录音文件
		File fixMp3F = new File(fixTempFile);
		File fixRawF = new File(fixMp3File);
		fixRawF.delete();

		File suggestionMp3F = new File(suggestionTempFile);
		File suggestionRawF = new File(suggestionMp3File);
		suggestionMp3F.delete();
		suggestionRawF.delete();


		if (fixMp3F.exists()) {
			fixMp3F.delete();
		}
		if (fixRawF.exists()) {
			fixRawF.delete();
		}
		if (suggestionMp3F.exists()) {
			suggestionMp3F.delete();
		}
		if (suggestionRawF.exists()) {
			suggestionRawF.delete();
		}
		// 清空播放的音频状态
		SharedPreferencesUtil.getInstance(this).putValue("fixPlaying", "");
		SharedPreferencesUtil.getInstance(this).putValue("suggestionPlaying", "");
	}

	/**
	 * 切换到报修记录 
	 */
	@Override
	public void suggestionOnClickListener() {
		// 投诉建议主页，报修记录点击事件
		nextBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the history screen with type "repairs" and finishes this activity, so
				// backing out of the history does not return here.
				Intent intentRepairs = new Intent(SuggestionMain.this, SuggestionHistoryActivity.class);
				intentRepairs.putExtra("type", "repairs");
				SuggestionMain.this.startActivity(intentRepairs);
				SuggestionMain.this.finish();
			}

		});
	}

}
