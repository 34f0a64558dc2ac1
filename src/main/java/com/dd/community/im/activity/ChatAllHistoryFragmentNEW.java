/*
 * Shows the user's message categories and sends each one to the screen that lists it. On each
 * onResume, showData requests the category list when checkNet passes, and mHandler installs a
 * fresh adapter on each non-empty successful reply. A tapped row opens ChatAllHistoryActivity for
 * the "talk" type and ChatAllHistoryDataActivity for every other type, passing the type along as
 * the "type" extra.
 */
package com.dd.community.im.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseViewActivity;
import com.dd.community.adapter.ChatAllHistoryFragmentAdapter;
import com.dd.community.mode.ChatAllHistoryFragmentBean;
import com.dd.community.utils.DataManager;
import com.dd.community.utils.ToastUtil;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.ChatAllHistoryFragmentNEWRequest;
import com.dd.community.web.response.ChatAllHistoryFragmentNEWResponse;
import com.dd.community.utils.Constant;

import java.util.ArrayList;

public class ChatAllHistoryFragmentNEW extends BaseViewActivity implements View.OnClickListener {
	private ImageButton mBack;
	private ListView mList;
	private ArrayList<ChatAllHistoryFragmentBean> chfb;
	private TextView mTitle;
	private ChatAllHistoryFragmentAdapter mAdapter;

	@Override
	public void setMyContentView() {
		setContentView(R.layout.chatallhistoryfragment_new);
		findUI();
		uiAction();
	}

	/**
	 * When checkNet fails, no request is sent and the list keeps whatever it last showed.
	 */
	private void showData() {
		if (checkNet()) {
			ChatAllHistoryFragmentNEWRequest request = new ChatAllHistoryFragmentNEWRequest();
			request.setPhone(DataManager.getIntance(ChatAllHistoryFragmentNEW.this).getPhone());
			HttpConn.getIntance().ChatAllHistoryFragmentNEW(mHandler, request);
		}
	}

	private void findUI() {
		mBack = (ImageButton) findViewById(R.id.menu_back);
		mTitle = (TextView) findViewById(R.id.menu_title);
		mList = (ListView) findViewById(R.id.mylist);
		// This empty list is never given to an adapter, so the ListView stays empty until the
		// first successful reply.
		chfb = new ArrayList<ChatAllHistoryFragmentBean>();
	}

	private void uiAction() {
		mBack.setOnClickListener(this);
		mTitle.setText("我的消息");
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row is read through the adapter that is currently set, so it always matches
				// what the last reply displayed.
				ChatAllHistoryFragmentBean cb = (ChatAllHistoryFragmentBean) parent.getItemAtPosition(position);
				// Only "talk" goes to the conversation screen; every other type goes to the paged
				// notification list, which picks its own title and click behaviour from the type.
				if ("talk".equals(cb.getType())) {
					Intent it = new Intent();
					it.setClass(ChatAllHistoryFragmentNEW.this, ChatAllHistoryActivity.class);// 对话 type
					it.putExtra("type", cb.getType());
					startActivity(it);
				} else {
					Intent it = new Intent();
					it.setClass(ChatAllHistoryFragmentNEW.this, ChatAllHistoryDataActivity.class);
					it.putExtra("type", cb.getType());
					startActivity(it);
				}
			}
		});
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

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constant.MSG_OK_1:
				System.out.println(" ok ?? ");
				ChatAllHistoryFragmentNEWResponse cr = (ChatAllHistoryFragmentNEWResponse) msg.obj;
				// chfb is reassigned even when the response list is null or empty. In that case
				// the adapter already set is removed from the list.
				chfb = cr.getList();
				if (chfb != null && chfb.size() != 0) {
					System.out.println("daxiao ==" + chfb.size());
					// A new adapter is built over the reply's list on each success rather than the
					// old one being updated.
					mAdapter = new ChatAllHistoryFragmentAdapter(ChatAllHistoryFragmentNEW.this, chfb);
					mList.setAdapter(mAdapter);
				} else {
					mAdapter = null;
					mList.setAdapter(null);
				}

				break;
			case Constant.MSG_OTHER_ERROR:
				String errmsg = (String) msg.obj;
				ToastUtil.showToast(errmsg, ChatAllHistoryFragmentNEW.this);
				break;
			// A timeout is reported like any other error, with the message carried in msg.obj, and
			// the list is left as it was.
			case Constant.MSG_OUT_TIME:
				String errmsg1 = (String) msg.obj;
				ToastUtil.showToast(errmsg1, ChatAllHistoryFragmentNEW.this);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Runs on the first display and on every return from a category screen, so the categories are
	 * fetched again each time this screen comes back into view.
	 */
	@Override
	protected void onResume() {
		showData();
		super.onResume();
	}

}
