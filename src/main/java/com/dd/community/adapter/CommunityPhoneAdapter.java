/*
 * Shows each phone string as-is in one text row. The strings are not split, so the text appears
 * exactly as given.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;

import java.util.List;

/**
 * 小区电话列表，每项为 "名称:号码"
 */
public class CommunityPhoneAdapter extends BaseAdapter {
	private List<String> phones;
	private LayoutInflater mInflater;

	public CommunityPhoneAdapter(Context context, List<String> phones) {
		this.phones = phones;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Requires a non-null list; an empty list shows no rows.
		return phones.size();
	}

	@Override
	public Object getItem(int position) {
		return phones.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated once and reused through convertView, so only the text is rebound
			// for each position.
			convertView = mInflater.inflate(R.layout.community_phone, null);
		}
		((TextView) convertView.findViewById(R.id.custome_dialog_txt)).setText(phones.get(position));
		return convertView;
	}
}
