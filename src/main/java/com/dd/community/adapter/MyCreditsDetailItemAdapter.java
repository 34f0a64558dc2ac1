/*
 * Shows each MyCreditsDetailItemBean as a code split into groups, plus a state line.
 * MyCreditsDetailAdapter uses it as the nested list inside its rows.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.MyCreditsDetailItemBean;

import java.util.List;

public class MyCreditsDetailItemAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	List<MyCreditsDetailItemBean> cdb;
	private Context context;

	public MyCreditsDetailItemAdapter(Context context,
			List<MyCreditsDetailItemBean> cdb, LayoutInflater mLayoutInflater) {
		this.context = context;
		this.cdb = cdb;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return cdb.size();
	}

	@Override
	public Object getItem(int position) {
		return cdb.get(position);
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
			convertView = mInflater.inflate(R.layout.dd_mycredits_detailitem_adapter_item, null);
			mHolder.mCode = (TextView) convertView.findViewById(R.id.code);// 二维码
			mHolder.mState = (TextView) convertView.findViewById(R.id.stater);// 状态
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final MyCreditsDetailItemBean mb = cdb.get(position);
		
		// The code is shown as three groups separated by two spaces: characters 0 to 3, 4 to 7,
		// and the rest. For example, "123456789012" shows as "1234  5678  9012". A null code, or
		// one shorter than 8 characters, makes this throw.
		String part1 = mb.getCode().substring(0, 4);
		String part2 = mb.getCode().substring(4, 8);
		String part3 = mb.getCode().substring(8);
		
		mHolder.mCode.setText(part1 + "  " + part2 + "  " + part3);// 二维码号
		
		// State "0" shows the expiry date, and "1" shows it as used. Any other state shows
		// no text. A null state throws.
		mHolder.mState.setText("");
		// Both checks run, but the states differ, so at most one of them sets the text.
		if (mb.getState().equals("0")) {
			mHolder.mState.setText("至"+mb.getDate()+"失效");
		}
		if (mb.getState().equals("1")) {
			mHolder.mState.setText("已使用");
		}
		return convertView;
	}

	/**
	 * Holds the code and state views that a recycled row reuses.
	 */
	class ViewHolder {
		TextView mCode;
		TextView mState;
	}
}
