/*
 * Shows a swipeable intro of three images the first time the app runs, then moves on to the login
 * screen. A non-blank "isFirstRun" preference makes the activity finish at once. Otherwise
 * initView stores that flag before fillUi builds the pages. Only the last page shows the image
 * button that opens LoginActivity.
 */
package com.dd.community.business.base.login;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.NavigationViewPagerAdapter;
import com.dd.community.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NavigationActivity extends BaseViewActivity  implements View.OnClickListener,ViewPager.OnPageChangeListener{

	private ViewPager vp;  
    private NavigationViewPagerAdapter vpAdapter;  
    private List<View> views;
  //引导图片资源  
    private static final int[] pics = { R.drawable.w1, R.drawable.w2, R.drawable.w3};  
    private ImageView imageView;
    
	@Override
	public void setMyContentView() {
		String isFirstRun = SharedPreferencesUtil.getInstance(NavigationActivity.this).getStringValue("isFirstRun");
		if(StringUtils.isNotBlank(isFirstRun)){
			// 不显示欢迎页
			finish();
		}else{
			// 显示欢迎页
			setContentView(R.layout.navigation_view);
			initView();
			fillUi();
		}
	}

	/**
	 * 初始化组件  
	 */
	private void initView() {
		// The flag is saved as soon as the intro is shown, so it will not appear again even if the
		// user leaves before reaching the end.
		SharedPreferencesUtil.getInstance(NavigationActivity.this).putValue("isFirstRun", "false");
		imageView = (ImageView) findViewById(R.id.loading_yes);
        vp = (ViewPager) findViewById(R.id.viewpager);
        imageView.setOnClickListener(this);
    }
    
    private void fillUi(){
		//初始化引导图片列表  
        views = new ArrayList<View>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        for(int i=0; i<pics.length; i++) {  
            ImageView iv = new ImageView(this);  
            iv.setLayoutParams(mParams);  
            iv.setImageResource(pics[i]);  
            views.add(iv);  
        }  
        //初始化Adapter  
        vpAdapter = new NavigationViewPagerAdapter(views);  
        vp.setAdapter(vpAdapter);  
        //绑定回调  
        vp.setOnPageChangeListener(this);  
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// The enter button stays hidden on pages 0 and 1 and becomes visible only on page 2, the
		// third image.
		if (arg0 == 2) {
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Login is started before this screen finishes, so the intro is not left on the back
		// stack.
		try {
			Intent intentHome = new Intent(NavigationActivity.this,
					LoginActivity.class);
			startActivity(intentHome);
			NavigationActivity.this.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
