/*
 * Shows the points rules as a web page inside a fragment. The WebView is set up for zooming,
 * single-column layout and UTF-8 default text, then loads the rule page under the host that
 * HttpPostManager derives.
 */
package com.dd.community.business.base.dd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dd.community.R;
import com.dd.community.activity.BaseFragment;
import com.dd.community.web.HttpPostManager;

public class InterShowFragment extends BaseFragment
{
	private WebView mGood;
	public InterShowFragment()
	{
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.dd_show_view, null);
		mGood = (WebView)view.findViewById(R.id.goods_txt);
		mGood.getSettings().setSupportZoom(true);
		mGood.getSettings().setBuiltInZoomControls(true);
		mGood.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mGood.getSettings().setDefaultTextEncodingName("UTF-8");
        // Without a network the page is never requested and the WebView stays blank.
        if (checkNet())
        {
        	mGood.loadUrl(HttpPostManager.host("http://community.example") + "/html/integration_rule.html");
        }
		
		return view;
		
	}

}
