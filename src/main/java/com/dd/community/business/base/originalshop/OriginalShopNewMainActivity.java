/*
 * Shows a store web page in a WebView, building the URL from the logged-in user's stored path, the
 * "&token=" fragment and the token. setMyContentView looks up the views, then loads the page with
 * zoom, single-column layout and JavaScript enabled. The loading dialog stays up until the page
 * finishes. The hardware back key is consumed, so only the toolbar back button closes the screen.
 */
package com.dd.community.business.base.originalshop;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.DataManager;

public class OriginalShopNewMainActivity extends BaseViewActivity{

	
	private ImageButton mBack;
	private WebView showView;
	private String HTTPWEB = "&token=";
	@Override
	public void setMyContentView() {
		setContentView(R.layout.actiivty_originalshop);
		findUi();
		showData();
	}

	
	@SuppressLint("SetJavaScriptEnabled") 
	private void showData() {
		onLoading("");
		showView.getSettings().setSupportZoom(true);
		showView.getSettings().setBuiltInZoomControls(true);
		showView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  // 设置网页自适应屏幕大小
		showView.getSettings().setDefaultTextEncodingName("UTF-8");
		showView.getSettings().setJavaScriptEnabled(true);//设置响应js 方法
		// Without this client the loading dialog opened above would never be dismissed.
		showView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            	dismissDialog();
            }
		});
		showView.loadUrl(DataManager.getIntance(OriginalShopNewMainActivity.this).getLe()
				.getOriginalpath()+HTTPWEB+DataManager.getIntance(OriginalShopNewMainActivity.this).getLe().getDdtoken());
	}

	
	private void findUi() {
		mBack = (ImageButton) findViewById(R.id.menu_back);
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		showView = (WebView) findViewById(R.id.show_msg);
	}
	
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	  // Returning true swallows the back key, so the WebView neither navigates back nor closes the
	  // activity.
	  if (keyCode == KeyEvent.KEYCODE_BACK) {
	   return true;
	  }
	  return super.onKeyDown(keyCode, event);
	 }
		

}
