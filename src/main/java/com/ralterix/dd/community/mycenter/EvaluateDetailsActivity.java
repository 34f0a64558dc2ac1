/*
 * Shows the goods awaiting review from GlobalData.evaluteLists in a list whose adapter holds each
 * item's score and text, and sends all of them in one ProdcommentedRequest when the confirm button
 * is tapped. Sending is blocked with a toast at the first item whose detail or score is an empty
 * string. The reply arrives on the handler, which closes the loading dialog and, on success, sets
 * GlobalData.orderType to "0" and closes the screen.
 */
package com.ralterix.dd.community.mycenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.im.widget.MyListView;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.GlobalData;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ProdcommentedRequest;
import com.dd.community.utils.Constant;
import com.ralterix.dd.community.adapter.EvaluteDetailsAdapter;

public class EvaluateDetailsActivity extends BaseViewActivity implements View.OnClickListener {
	private MyListView listView;
	private TextView menu_title;
	private Button nextButton;
	/**
	 * Stays null when the global list is null or empty, and the confirm button then sends nothing.
	 */
	EvaluteDetailsAdapter adapter;

	@Override
	public void setMyContentView() {
		this.setContentView(R.layout.evalute_detail_activity);
		init();
	}

	private void init() {
		findViewById(R.id.menu_back).setOnClickListener(this);

		menu_title = (TextView) findViewById(R.id.menu_title);
		menu_title.setText("评价商品");

		nextButton = (Button) findViewById(R.id.ok_btn);
		nextButton.setOnClickListener(this);

		listView = (MyListView) findViewById(R.id.mylistview);
		if (GlobalData.evaluteLists != null && GlobalData.evaluteLists.size() != 0) {
			adapter = new EvaluteDetailsAdapter(this, GlobalData.evaluteLists);
			listView.setAdapter(adapter);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_back:
			finish();
			break;
		case R.id.ok_btn:
			// The loop stops at the first failing item, so only one toast appears: if item 0 has
			// text but no score and item 1 has no text, only the score toast for item 0 is shown.
			boolean flag = true;
			if (adapter != null && adapter.getCommentLists() != null) {
				for (int i = 0; i < adapter.getCommentLists().size(); i++) {
					String temp = adapter.getCommentLists().get(i).getDetail();
					String ratingStr = adapter.getCommentLists().get(i).getScore();
					// Only the empty string blocks here; "".equals(null) is false, so a null
					// detail or score passes this check.
					if ("".equals(temp)) {
						ToastUtil.showToast("商品评价内容不能为空!", EvaluateDetailsActivity.this);
						flag = false;
						break;
					} else {
						if ("".equals(ratingStr)) {
							ToastUtil.showToast("请为商品打分!", EvaluateDetailsActivity.this);
							flag = false;
							break;
						}
					}

				}
				if (flag) {
					requestData();
				}
			}

			break;
		default:
			break;
		}
	}

	private void requestData() {
		if (checkNet()) {
			onLoading("加载中...");
			ProdcommentedRequest request = new ProdcommentedRequest();
			request.setCommcode(DataManager.getIntance(EvaluateDetailsActivity.this).getCommcode());
			request.setPhone(DataManager.getIntance(EvaluateDetailsActivity.this).getPhone());
			request.setUserid(DataManager.getIntance(EvaluateDetailsActivity.this).getPhone());
			request.setList(adapter.getCommentLists());
			HttpConn.getIntance().prodcommented(handler, request);

		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The loading dialog opened in requestData is closed for every message, including
			// codes that fall to default.
			dismissDialog();
			switch (msg.what) {
			case Constant.MSG_OK_1:
				GlobalData.orderType = "0";
				ToastUtil.showToast("评价成功!", EvaluateDetailsActivity.this);
				EvaluateDetailsActivity.this.finish();
				break;

			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, EvaluateDetailsActivity.this);
				break;
			default:
				break;
			}
		}
	};
}
