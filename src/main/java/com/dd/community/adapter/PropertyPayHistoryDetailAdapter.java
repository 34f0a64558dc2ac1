/*
 * Shows payment history items as product name, order date, cost cycle and amount, caching the four
 * text views in a ViewHolder tag. Through BaseMyAdapter it is a BaseAdapter with an inherited
 * options field.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.mode.PropertyPayHistoryDetailEntity;

import java.util.List;

/**
 * 缴费明细：项目、日期、周期、金额
 */
public class PropertyPayHistoryDetailAdapter extends BaseMyAdapter {
	private List<PropertyPayHistoryDetailEntity> list;
	private LayoutInflater mInflater;

	public PropertyPayHistoryDetailAdapter(Context ct, List<PropertyPayHistoryDetailEntity> l) {
		this.list = l;
		mInflater = LayoutInflater.from(ct);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public PropertyPayHistoryDetailEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.paymoney_payhistory_item_view, null);
			holder.name = (TextView) convertView.findViewById(R.id.item_name);
			holder.date = (TextView) convertView.findViewById(R.id.item_time);
			holder.cycle = (TextView) convertView.findViewById(R.id.price_time);
			holder.money = (TextView) convertView.findViewById(R.id.price_pay);
			// Tagging the holder at inflation is what lets the else branch recover the views from
			// a recycled row.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All four fields are rewritten each time because a recycled row still shows the previous
		// item's text.
		PropertyPayHistoryDetailEntity item = list.get(position);
		holder.name.setText(item.getProductname());
		holder.date.setText(item.getOrderdate());
		holder.cycle.setText(item.getCostcycle());
		// Example: costmoney "45.5" shows "￥45.5".
		holder.money.setText("￥" + item.getCostmoney());
		return convertView;
	}

	/**
	 * Holds the four text views of one row.
	 */
	private class ViewHolder {
		TextView name;
		TextView date;
		TextView cycle;
		TextView money;
	}
}
