/*
 * Shows one questionnaire as a web page in a WebView with JavaScript enabled. The page address
 * combines HttpPostManager's host with the investigationid and type extras, the stored phone
 * number as userid, and a status of 0 or 1 derived from the status extra.
 */
package com.dd.community.business.base.questionnaire;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dd.community.web.HttpPostManager;
import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.DataManager;

public class QuestionnaireDetailActivity extends BaseViewActivity implements
		View.OnClickListener {
	private TextView titleTxt;// 标题
	private String investigationid;
	private String type;
	private String status;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_questionnaire_webview);
		status = this.getIntent().getStringExtra("status");
		titleTxt = (TextView) findViewById(R.id.menu_title);
		findViewById(R.id.menu_back).setOnClickListener(this);

		titleTxt.setText(getResources().getString(
				R.string.questionnaire_investigation));

		WebView webView = (WebView) findViewById(R.id.webview);
		webView.setWebChromeClient(new WebChromeClient());
		// Returning the default from shouldOverrideUrlLoading keeps links loading inside this
		// WebView instead of handing them to an outside browser.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		Intent intent = getIntent();
		investigationid = intent.getStringExtra("investigationid");
		type = intent.getStringExtra("type");
		// The user's phone number is used as the userid query value.
		String userid = DataManager.getIntance(this).getPhone();
		String host = HttpPostManager.host("http://portal.example");
		// Only the exact string "0" gives status=0; any other value, including a missing extra
		// (null), gives status=1.
		if ("0".equals(status)) {
			webView.loadUrl(host + "/ddadmin/" + "dd_admin/"
					+ "investigationpost/investigationhtml?investigationid="
					+ investigationid + "&userid=" + userid + "&type=" + type
					+ "&status=0");
		} else {
			webView.loadUrl(host + "/ddadmin/" + "dd_admin/"
					+ "investigationpost/investigationhtml?investigationid="
					+ investigationid + "&userid=" + userid + "&type=" + type
					+ "&status=1");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			QuestionnaireDetailActivity.this.finish();
			break;
		default:
			break;
		}
	}

}
