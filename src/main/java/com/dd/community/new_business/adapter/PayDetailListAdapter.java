/*
 * Binds PayDetailListBean items to rows showing a time and an amount, and reuses recycled rows
 * through a ViewHolder stored in each row's tag.
 */
package com.dd.community.new_business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.PayDetailListBean;

import java.util.ArrayList;

/**
 * 一户未缴费用的明细：时间、金额
 */
public class PayDetailListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Held by reference, so edits to the caller's list appear after notifyDataSetChanged.
	 */
	private ArrayList<PayDetailListBean> lists;

	public PayDetailListAdapter(Context context, ArrayList<PayDetailListBean> lists) {
		this.lists = lists;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Only new rows are inflated and their views looked up; recycled rows get their holder
		// back from the tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.pay_list_detail_item, null);
			mHolder.mTime = (TextView) convertView.findViewById(R.id.time);
			mHolder.mMoney = (TextView) convertView.findViewById(R.id.total_money);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		PayDetailListBean bean = lists.get(position);
		mHolder.mTime.setText(bean.getTime());
		// String.concat needs a non-null money string; "12.50" is shown as ￥12.50.
		mHolder.mMoney.setText("￥".concat(bean.getMoney()));
		return convertView;
	}

	class ViewHolder {
		TextView mTime;
		TextView mMoney;
	}
}
