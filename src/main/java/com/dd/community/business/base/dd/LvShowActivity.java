/*
 * Full-screen activity that shows the grade page in a WebView configured like InterShowFragment's,
 * with a title-bar back button that closes it.
 */
package com.dd.community.business.base.dd;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.web.HttpPostManager;

public class LvShowActivity extends BaseViewActivity implements View.OnClickListener
{
	private TextView mTitle;
	private WebView mGood;

	@Override
	public void setMyContentView()
	{
		setContentView(R.layout.dd_show_lv);
		findViewById(R.id.menu_back).setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText(R.string.my_lv_txt);
		
		mGood = (WebView)findViewById(R.id.goods_txt);
		mGood.getSettings().setSupportZoom(true);
		mGood.getSettings().setBuiltInZoomControls(true);
		mGood.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); 
        mGood.getSettings().setDefaultTextEncodingName("UTF-8");
        // Unlike the fragment, this page loads without a network check.
        mGood.loadUrl(HttpPostManager.host("http://community.example") + "/html/integration_grade.html");

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Back in the title bar finishes the activity; no other view id is handled.
		case R.id.menu_back:
			finish();
			break;
		}
	}

}
