/*
 * Shows each shopping category name in a list row, inflating rows only when none can be reused and
 * rebinding just the name text.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.ShoppingTypeEntity;

import java.util.List;

/**
 * 外卖店里的商品分类
 */
public class ShoppingTypeAdapter extends BaseAdapter {
	private List<ShoppingTypeEntity> list;
	private LayoutInflater mInflater;

	public ShoppingTypeAdapter(Context ct, List<ShoppingTypeEntity> l) {
		this.list = l;
		mInflater = LayoutInflater.from(ct);
	}

	@Override
	public int getCount() {
		// Requires a non-null list.
		return list.size();
	}

	@Override
	public ShoppingTypeEntity getItem(int position) {
		// Returns the typed entity so a selection handler can read the chosen category.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent drops the row layout's root layout params.
			convertView = mInflater.inflate(R.layout.shopping_type_listview_item_view, null);
		}
		((TextView) convertView.findViewById(R.id.shopping_type_name)).setText(list.get(position).getShoppingTypeName());
		return convertView;
	}
}
