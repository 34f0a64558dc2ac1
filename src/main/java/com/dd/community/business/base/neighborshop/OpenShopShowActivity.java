/*
 * Shows the shop-opening agreement as a web page with a back button. The WebView allows zoom with
 * built-in controls, lays text out in one column and uses UTF-8 as its default text encoding. The
 * page path is appended to the host returned by HttpPostManager.host.
 */
package com.dd.community.business.base.neighborshop;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.web.HttpPostManager;

public class OpenShopShowActivity extends BaseViewActivity implements View.OnClickListener {
	private ImageButton mBack;
	private TextView mTitle;
    private WebView mGood;
	@Override
	public void setMyContentView() {
		 setContentView(R.layout.dd_show_view);
		 findUi();
	}
	private void findUi(){
		mBack = (ImageButton) findViewById(R.id.menu_back);
		mBack.setOnClickListener(this);
		mTitle = (TextView)findViewById(R.id.menu_title);
		mTitle.setText("开店协议");
		mGood= (WebView) findViewById(R.id.goods_txt);
		WebSettings mWebSettings = mGood.getSettings();
		mWebSettings.setSupportZoom(true);
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebSettings.setDefaultTextEncodingName("UTF-8");
		// The settings are applied before loadUrl, so the first page load already uses them.
		mGood.loadUrl(HttpPostManager.host("http://shop-portal.example") + "/html/applestore_rule.html");
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.menu_back:
			finish();
			break;
		}
	}
}
