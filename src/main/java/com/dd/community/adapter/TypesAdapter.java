/*
 * Feeds a horizontal list of shop types: each row shows a type name, and its background comes from
 * that item's isSelect flag.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.NeighborShopTypesBean;

import java.util.List;

/**
 * 邻里小店的类型（横向列表），选中的类型换底色
 */
public class TypesAdapter extends BaseAdapter {
	/**
	 * This is the same list object the caller passed in and getList returns, so flags changed
	 * there are read on the next getView.
	 */
	private List<NeighborShopTypesBean> list;
	private LayoutInflater mInflater;

	public TypesAdapter(Context context, List<NeighborShopTypesBean> list) {
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
	}

	public List<NeighborShopTypesBean> getList() {
		return list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public NeighborShopTypesBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.circum_post_message_main_item, null);
		}
		NeighborShopTypesBean item = list.get(position);
		// Text and background are set on every call, so a recycled row never keeps the previous
		// type's look.
		TextView flagTxt = (TextView) convertView.findViewById(R.id.def_tag);
		flagTxt.setText(item.getType());
		flagTxt.setBackgroundResource(item.isSelect() ? R.drawable.stork_down : R.drawable.strokebankgrand);
		return convertView;
	}
}
