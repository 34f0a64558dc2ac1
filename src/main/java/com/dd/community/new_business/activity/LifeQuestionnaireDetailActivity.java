/*
 * Loads a questionnaire's answer page in a WebView, built from the questionnaire id and a user id
 * taken from the Intent extras. Both types request the same path and parameters, and only the
 * userid differs. A type other than "1" or "2", including none, leaves the WebView blank.
 */
package com.dd.community.new_business.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dd.community.web.HttpPostManager;
import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.utils.DataManager;

public class LifeQuestionnaireDetailActivity extends BaseViewActivity implements View.OnClickListener{
	private TextView titleTxt;
	private String investigationid;
	private String type;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.activity_questionnaire_webview);
		titleTxt=(TextView) findViewById(R.id.menu_title);
		findViewById(R.id.menu_back).setOnClickListener(this);
		
		titleTxt.setText(getResources().getString(R.string.questionnaire_investigation));
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning the default, false, keeps followed links inside this WebView instead
				// of handing them to a browser.
				return super.shouldOverrideUrlLoading(view, url);
			}

		});

		// JavaScript is turned on so the loaded page's scripts can run.
		webView.getSettings().setJavaScriptEnabled(true);
		investigationid = getIntent().getStringExtra("investigationid");
		type = getIntent().getStringExtra("type");
		String userid = getIntent().getStringExtra("userId");
		// The current user is identified by the stored phone number, which the "1" branch sends as
		// userid.
		String currentUserid = DataManager.getIntance(this).getPhone();
		String host = HttpPostManager.host("http://portal.example");
		// type "2" shows the answers of the user passed in, type "1" those of the current user
		if("2".equals(type)) {
			webView.loadUrl(host + "/admin/admin/investigationpost/investigationhtml?investigationid="+investigationid+ "&userid="
					+ userid+ "&type=" +type + "&status=0");
		}else if("1".equals(type)){
			webView.loadUrl(host + "/admin/admin/investigationpost/investigationhtml?investigationid="+investigationid+ "&userid="
					+ currentUserid+ "&type=" +type + "&status=0");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		default:
			break;
		}
	}

	
}
