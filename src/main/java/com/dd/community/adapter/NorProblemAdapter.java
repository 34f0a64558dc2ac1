/*
 * Lists a fixed string array as question titles, one text row per entry, reusing inflated rows and
 * rebinding the title each time.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;

/**
 * 常见问题列表
 */
public class NorProblemAdapter extends BaseAdapter {
	private String[] strs;
	private LayoutInflater mInflater;

	public NorProblemAdapter(String[] strs, Context context) {
		this.strs = strs;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Requires a non-null array; its length is the row count.
		return strs.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the title string so a click handler can tell which question was chosen.
		return strs[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.setting_norproblem_adaptet_item, null);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(strs[position]);
		return convertView;
	}
}
