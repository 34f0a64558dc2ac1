/*
 * Binds each PlaceHistoryDetailEntity to a row with its date, reserved time and cost, inflating a
 * row only when none can be reused.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.PlaceHistoryDetailEntity;

import java.util.List;

/**
 * 场地订单明细：预订日期、时段、费用
 */
public class PlaceHistoryDetailAdapter extends BaseAdapter {
	private List<PlaceHistoryDetailEntity> list;
	private LayoutInflater mInflater;

	public PlaceHistoryDetailAdapter(Context ct, List<PlaceHistoryDetailEntity> l) {
		this.list = l;
		mInflater = LayoutInflater.from(ct);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public PlaceHistoryDetailEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// All three fields below are rebound on each call. The cost gets the yuan sign, so cost
		// "80" shows "￥80".
		PlaceHistoryDetailEntity item = list.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.place_history_detail_view, null);
		}
		((TextView) convertView.findViewById(R.id.order_date)).setText(item.getPlacedate());
		((TextView) convertView.findViewById(R.id.order_tiems)).setText(item.getReservetime());
		((TextView) convertView.findViewById(R.id.order_costs)).setText("￥" + item.getCost());
		return convertView;
	}
}
