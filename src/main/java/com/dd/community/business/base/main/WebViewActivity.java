/*
 * Shows a web page in a WebView with JavaScript enabled, titles the screen from the launching
 * intent, and finishes the activity when the back control is clicked.
 */
package com.dd.community.business.base.main;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

public class WebViewActivity extends BaseViewActivity implements
		View.OnClickListener {
	
	private WebView mGood;
	
	@Override
	public void setMyContentView() {
		setContentView(R.layout.product_detail_view);
		
		// The page address comes from the "html" extra and the title from the "name" extra.
		String url = getIntent().getStringExtra("html");
		String name = getIntent().getStringExtra("name");
		
		TextView title = (TextView) findViewById(R.id.menu_title);
		
		if (name != null) {
			title.setText(name);
		} else {
			// Fallback title used when the intent carries no "name" extra.
			title.setText("详情");
		}
		
		findViewById(R.id.menu_back).setOnClickListener(this);
		mGood = (WebView)findViewById(R.id.goods_txt);
		mGood.getSettings().setJavaScriptEnabled(true);
		mGood.loadUrl(url);
		
		// Once the page finishes loading, the client calls the dismissDialog that this activity
		// inherits.
		mGood.setWebViewClient(new WebViewClient(){
		    @Override
		    public void onPageFinished(WebView view, String url) {
		    	dismissDialog();
		    }
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.menu_back:
			finish();
			break;
		default:
			break;
		}
	}
	
}
