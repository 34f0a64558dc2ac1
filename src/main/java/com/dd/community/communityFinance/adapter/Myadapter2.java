/*
 * Binds a string array to rows of a popup list and turns each row click into a Handler message.
 * The receiver finds the row index in the message Bundle and uses what to tell the two lists
 * apart.
 */
package com.dd.community.communityFinance.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;

/**
 * 筛选弹框的选项：点一项把它的位置（selIndex）发给handler，期限列表发1，类型列表发2
 */
public class Myadapter2 extends BaseAdapter {
	private LayoutInflater inflater;
	private Handler handler;
	private String[] names;

	public Myadapter2(Context context, Handler handler, String[] names) {
		this.handler = handler;
		this.names = names;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.crowdfunding_pop_list_item, null);
		}
		((TextView) convertView).setText(names[position]);
		// The listener is set again on every bind, so a recycled row reports its current position
		// rather than the one it was first inflated for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list kind is judged from the last name only, so a period list must end with
				// a name containing 个月. An empty array has no rows, so no click ever reaches this
				// code.
				Message msg = new Message();
				// 期限的选项以"个月"计
				msg.what = names[names.length - 1].contains("个月") ? 1 : 2;
				Bundle data = new Bundle();
				data.putInt("selIndex", position);
				msg.setData(data);
				handler.sendMessage(msg);
			}
		});
		return convertView;
	}
}
