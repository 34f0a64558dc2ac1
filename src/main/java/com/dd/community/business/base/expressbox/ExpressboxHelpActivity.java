/*
 * Shows a help page inside a WebView, with zoom enabled and a single-column layout, while a
 * loading state is shown until the page finishes loading.
 */
package com.dd.community.business.base.expressbox;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.web.HttpPostManager;

/**
 * 快递箱-帮助页面
 * 
 */
public class ExpressboxHelpActivity extends BaseViewActivity implements
		View.OnClickListener {

	private TextView titleTxt = null;
	private TextView menu_next;
	private WebView showHelpView;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.express_box_help_view);
		findView();
		fillData();
	}

	private void findView() {
		findViewById(R.id.menu_back).setOnClickListener(this);
		titleTxt = (TextView) findViewById(R.id.menu_title);
		showHelpView = (WebView) findViewById(R.id.show_msg);
	}

	private void fillData() {
		// The loading state started here is ended by dismissDialog in the WebViewClient's
		// onPageFinished.
		onLoading("");
		titleTxt.setText(getResources().getString(R.string.express_help));
		showHelpView.getSettings().setSupportZoom(true);
		showHelpView.getSettings().setBuiltInZoomControls(true);
		showHelpView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		showHelpView.getSettings().setDefaultTextEncodingName("UTF-8");
		// Installing a WebViewClient keeps link navigation inside this WebView and provides the
		// onPageFinished hook.
		showHelpView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				dismissDialog();
			}
		});
		// The page path is appended to the base address returned by HttpPostManager.host.
		showHelpView.loadUrl(HttpPostManager.host("http://express-help.example") + "/html/express_help.html");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		}
	}

}
