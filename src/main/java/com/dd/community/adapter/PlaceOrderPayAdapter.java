/*
 * Shows each place time slot awaiting payment as date, time and cost text. All three fields are
 * rebound on every call so reused rows show the current slot.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.PlaceOrderPayEntity;

import java.util.List;

/**
 * 待支付的场地时段：日期、时段、费用
 */
public class PlaceOrderPayAdapter extends BaseAdapter {
	private List<PlaceOrderPayEntity> list;
	private LayoutInflater mInflater;

	public PlaceOrderPayAdapter(Context ct, List<PlaceOrderPayEntity> l) {
		this.list = l;
		mInflater = LayoutInflater.from(ct);
	}

	@Override
	public int getCount() {
		// Requires a non-null list.
		return list.size();
	}

	@Override
	public PlaceOrderPayEntity getItem(int position) {
		// Returns the typed entity for reading the slot at a position.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// String concatenation below prefixes the yuan sign, so a cost of 120 shows "￥120".
		PlaceOrderPayEntity item = list.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.place_order_pay_listview_item_view, null);
		}
		((TextView) convertView.findViewById(R.id.order_date)).setText(item.getOrderDate());
		((TextView) convertView.findViewById(R.id.order_tiems)).setText(item.getOrderTime());
		((TextView) convertView.findViewById(R.id.order_costs)).setText("￥" + item.getPlaceCost());
		return convertView;
	}
}
