/*
 * Adapter that shows each NsortMode as its name, with an underline visible only when select is the
 * string "true". Rows are recycled through convertView.
 */
package com.ralterix.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.NsortMode;

import java.util.List;

/**
 * 店铺内的商品分类（横向列表），select 为 "true" 的分类下面划线
 */
public class OriginalHorizonAdapter extends BaseAdapter {
	private Context context;
	private List<NsortMode> list;

	public OriginalHorizonAdapter(Context context, List<NsortMode> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list != null ? list.size() : 0;
	}

	@Override
	public NsortMode getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only a missing convertView is inflated; a recycled one is refilled below.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_horizon, null);
		}
		((TextView) convertView.findViewById(R.id.horizon_name)).setText(list.get(position).getName());
		// equals is called on the literal, so a null select gives false; INVISIBLE still reserves
		// the line's space, so selecting an item does not shift the row.
		convertView.findViewById(R.id.horizon_line).setVisibility(
				"true".equals(list.get(position).getSelect()) ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
