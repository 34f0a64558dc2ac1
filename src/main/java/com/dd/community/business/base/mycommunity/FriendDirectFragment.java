/*
 * Shows two texts fetched from the server, each with a copy action and an SMS action. onCreateView
 * wires the four action views and sends the request through HttpConn with the handler. The handler
 * places the reply's entries into the two text views by type. onClick reads whichever text is
 * currently shown and either puts it on the clipboard or hands it to an SMS app.
 */
package com.dd.community.business.base.mycommunity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.MycwayBean;
import com.dd.community.utils.CommunityUtil;
import com.dd.community.utils.DataManager;
import com.dd.community.web.conn.HttpConn;
import com.dd.community.web.request.MycwaylistRequest;

import java.util.ArrayList;

public class FriendDirectFragment extends Fragment implements View.OnClickListener {

	private TextView mcontent1, copy1, sms1, mcontent2, copy2, sms2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.mycommunity_frienddirect_view,
				null);
		mcontent1 = (TextView) view.findViewById(R.id.p_content_txt);
		copy1 = (TextView) view.findViewById(R.id.p_copy);
		sms1 = (TextView) view.findViewById(R.id.p_sms);
		mcontent2 = (TextView) view.findViewById(R.id.t_content_txt);
		copy2 = (TextView) view.findViewById(R.id.t_copy);
		sms2 = (TextView) view.findViewById(R.id.t_sms);
		copy1.setOnClickListener(this);
		sms1.setOnClickListener(this);
		copy2.setOnClickListener(this);
		sms2.setOnClickListener(this);

		// The request sends number 5 and the current time as newtime.
		MycwaylistRequest mr = new MycwaylistRequest();
		mr.setCommcode(DataManager.getIntance(getActivity()).getLe().getCommcode());
		mr.setNewtime(CommunityUtil.getCustomDate_Time());
		mr.setNumber("5");
		mr.setPhone(DataManager.getIntance(getActivity()).getPhone());
		HttpConn.getIntance().mycwaylist(handler, mr);

		return view;
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// The reply code is compared as the literal 1, and msg.obj is expected to be an
			// ArrayList of MycwayBean.
			case 1:
				Log.e("--1---", ":");
				ArrayList<MycwayBean> mbs = (ArrayList<MycwayBean>) msg.obj;
				int count = mbs.size();
				// The texts change only when exactly two entries arrive. If both have type "1",
				// the second overwrites the first text view and the second view is left unchanged.
				if (count == 2) {
					Log.e("--2---", ":");
					for (int i = 0; i < count; i++) {
						MycwayBean mb = mbs.get(i);
						Log.e("--3---", ":");
						if (mb.getType().equals("1")) {
							mcontent1.setText(mb.getDetail());
						} else {
							mcontent2.setText(mb.getDetail());
						}
					}
				}
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		};
	};

	@Override
	public void onClick(View v) {
		// Both texts are read at click time, so before a reply arrives the actions use whatever
		// the layout shows.
		String p_content = mcontent1.getText().toString();
		String t_content = mcontent2.getText().toString();

		switch (v.getId()) {
		case R.id.p_copy:
			copy(p_content);
			break;
		case R.id.p_sms:
			sendsms(p_content);
			break;
		case R.id.t_copy:
			copy(t_content);
			break;
		case R.id.t_sms:
			sendsms(t_content);
			break;

		default:
			break;
		}
	}

	private void sendsms(String str) {
		// The smsto: URI carries no number, so the user picks the recipient; the text travels in
		// the sms_body extra.
		Uri smsToUri = Uri.parse("smsto:");
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,
				smsToUri);
		intent.putExtra("sms_body", str);
		startActivity(intent);
	}

	@SuppressWarnings("deprecation")
	private void copy(String content) {
		// 得到剪贴板管理器
		if (android.os.Build.VERSION.SDK_INT > 10) {

			ClipboardManager cmb = (ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText("label", content));
		} else {
			android.text.ClipboardManager cmb1 = (android.text.ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb1.setText(content);

		}
	}

}
