/*
 * Feeds a dialog's list with one text row per string, reusing inflated rows, rebinding the text on
 * every call and treating a null list as empty.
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
 * 电话列表弹框的适配器，每项为"名称:号码"
 */
public class CustomDialogAdapter extends BaseAdapter {
	private List<String> list;
	private LayoutInflater mInflater;

	public CustomDialogAdapter(Context context, List<String> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A null parent means the layout's root layout params are not applied, so the row
			// takes the list's default sizing.
			convertView = mInflater.inflate(R.layout.custome_dialog_item_view, null);
		}
		((TextView) convertView.findViewById(R.id.custome_dialog_txt)).setText(list.get(position));
		return convertView;
	}
}
