/*
 * Adapter that lists plain strings in a dialog row layout, with the row's image hidden. Rows are
 * recycled through convertView.
 */
package com.ralterix.dd.community.mycenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;

import java.util.ArrayList;

/**
 * 退款数量选择框的列表
 */
public class RefundNumberAdapter extends BaseAdapter {
	private ArrayList<String> lists;
	LayoutInflater inflater;

	public RefundNumberAdapter(Context context, ArrayList<String> lists) {
		this.lists = lists;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// lists must be non-null; size is called on it directly.
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.custome_dialog_item_view_new, null);
			// The image is hidden once, at inflation; recycled rows keep that state because
			// nothing here shows it again.
			convertView.findViewById(R.id.custome_dialog_img).setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.custome_dialog_txt)).setText(lists.get(position));
		return convertView;
	}
}
