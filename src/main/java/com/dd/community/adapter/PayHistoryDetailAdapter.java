/*
 * Lists PayMentBean entries as rows showing each entry's project name, cost and cost cycle,
 * finding the views of recycled rows again through a ViewHolder kept in the tag.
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

import java.util.ArrayList;

public class PayHistoryDetailAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * The caller's list is read by position on each call, and getCount follows its current size.
	 */
	private ArrayList<PayMentBean> details;

	public PayHistoryDetailAdapter(Context context, ArrayList<PayMentBean> details) {
		this.details = details;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int arg0) {
		return details.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			// Inflated without a parent. The holder caches the four text views so later binds of
			// this row skip the lookups.
			convertView = mInflater.inflate(R.layout.paymoney_list_item, null);
			mHolder.mName = (TextView) convertView.findViewById(R.id.item_name);
			mHolder.mPayTime = (TextView) convertView
					.findViewById(R.id.item_time);
			mHolder.mPriceTime = (TextView) convertView
					.findViewById(R.id.price_time);
			mHolder.mPrice = (TextView) convertView
					.findViewById(R.id.price_pay);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		PayMentBean pb = details.get(position);
		mHolder.mName.setText(pb.getProjectname());
		// Cost goes into the price view and cost cycle into the price-time view. These three views
		// are set on each bind, so a recycled row shows the current entry in them.
		mHolder.mPrice.setText(pb.getCost());
		mHolder.mPriceTime.setText(pb.getCostcycle());
		return convertView;
	}

	class ViewHolder {
		TextView mName;
		TextView mPayTime;
		TextView mPriceTime;
		TextView mPrice;
	}
}
