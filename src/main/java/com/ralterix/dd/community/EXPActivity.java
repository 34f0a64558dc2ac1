/*
 * Shows the rules page for the app's coins in a zoomable, single-column WebView, loaded from the
 * host that HttpPostManager.host returns.
 */
package com.ralterix.dd.community;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.web.HttpPostManager;

public class EXPActivity extends BaseViewActivity implements View.OnClickListener{

	private WebView mGood;
	private TextView mTitle;
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.dd_show_view);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mTitle.setText("咚咚币规则");
		mGood = (WebView) findViewById(R.id.goods_txt);
		mGood.getSettings().setSupportZoom(true);  
		mGood.getSettings().setBuiltInZoomControls(true);  
		mGood.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mGood.getSettings().setDefaultTextEncodingName("UTF-8") ;
		// With no network the WebView stays empty, and nothing in this class retries the load.
		if (checkNet()) {
			mGood.loadUrl(HttpPostManager.host("http://dd.example") + "/html/dingdong_coin.html");
		}
	}

	@Override
	public void onClick(View v) {
		
	}

}
