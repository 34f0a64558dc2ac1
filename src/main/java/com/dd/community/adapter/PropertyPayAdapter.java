/*
 * Lists PayMentBean charges as project name, cost cycle and amount. A ViewHolder stored in each
 * row's tag lets reused rows skip the findViewById lookups.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.PayMentBean;

import java.util.List;

/**
 * 缴费订单里要缴的各项：项目、周期、金额
 */
public class PropertyPayAdapter extends BaseAdapter {
	private List<PayMentBean> list;
	private LayoutInflater mInflater;

	public PropertyPayAdapter(Context context, List<PayMentBean> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.paymoney_pay_item_view_new, null);
			holder.name = (TextView) convertView.findViewById(R.id.item_name);
			holder.time = (TextView) convertView.findViewById(R.id.price_time);
			holder.pay = (TextView) convertView.findViewById(R.id.price_pay);
			// The holder must be set as the tag when the row is first inflated; the reuse branch
			// casts getTag() back and would get null otherwise.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PayMentBean item = list.get(position);
		holder.name.setText(item.getProjectname());
		holder.time.setText(item.getCostcycle());
		// Amount is shown with the yuan sign, so cost "300" gives "￥300".
		holder.pay.setText("￥" + item.getCost());
		return convertView;
	}

	/**
	 * Caches the three text views of one row and lives as long as the row view it is tagged on.
	 */
	private class ViewHolder {
		TextView name;
		TextView time;
		TextView pay;
	}
}
