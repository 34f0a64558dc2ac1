/*
 * Shows a fixed help screen: the layout's text view receives a hard-coded description of two kinds
 * of shop, the title is set, and the back button closes the activity.
 */
package com.ralterix.dd.community.neighborshop;

import android.view.View;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;

public class AssistActivity extends BaseViewActivity implements View.OnClickListener {

	private TextView content_text, menu_title;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.assist_activity);
		init();
	}

	/**
	 * Must run after setContentView in setMyContentView, because each findViewById looks up views
	 * in that layout.
	 */
	private void init() {
		content_text = (TextView) findViewById(R.id.content_text);
		String content = "精品店\n\n悦享社区引进优质商家资源入驻精品店，为广大业主提供居家生活所需的物美价廉商品。所有上架商品的价格需经悦享审核确认，悦享也会跟进商家的服务，确保业主在精品店的交易真实、安全、放心、快捷。\n\n"
				+ "\n\n邻居店\n\n"
				+ "邻居店是本社区业主在悦享平台开的网店，通过邻里之间的信任建立沟通互动交易渠道。店铺信息、商品类型、价格、订单、配送均由店主自己负责，悦享对商家及订单负有监督责任。";
		content_text.setText(content);
		menu_title = (TextView) findViewById(R.id.menu_title);
		menu_title.setText("说明");
		findViewById(R.id.menu_back).setOnClickListener(this);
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
