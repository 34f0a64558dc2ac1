/*
 * Shows PayMentBean rows with the cost after "￥", the cost cycle text and a check-box image chosen
 * from the bean's string select flag. The adapter only reads that flag and never changes it, so a
 * new selection shows only after the beans change and the view refreshes.
 */
package com.ralterix.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.PayMentBean;

import java.util.ArrayList;
import java.util.List;

public class WuYeRightAdapter extends BaseAdapter {
	private Context context;
	LayoutInflater inflater;
	/**
	 * Replaced by the caller's list in the constructor, so the adapter reads that list directly.
	 */
	private List<PayMentBean> lists = new ArrayList<PayMentBean>();
	

	public WuYeRightAdapter(Context context, List<PayMentBean> list) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.lists = list;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position and not the PayMentBean, so callers index the list
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(
			final int position,
			View convertView,
			ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();

			convertView = inflater.inflate(R.layout.item_property, null);
			viewHolder.check_box = (ImageView) convertView
					.findViewById(R.id.check_box);
			viewHolder.price_pay = (TextView) convertView
					.findViewById(R.id.price_pay);

			viewHolder.price_time = (TextView) convertView
					.findViewById(R.id.price_time);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.price_pay.setText("￥" + lists.get(position).getCost());
		viewHolder.price_time.setText(lists.get(position).getCostcycle());

		// getSelect must not be null, because equals is called on it; "true" shows the selected
		// image, while "false" and every other value show the normal one.
		if(lists.get(position).getSelect().equals("false")){
			viewHolder.check_box.setBackgroundResource(R.drawable.com_checkbox_normal);
		}else if(lists.get(position).getSelect().equals("true")){
			viewHolder.check_box.setBackgroundResource(R.drawable.com_checkbox_select);
		}else{
			viewHolder.check_box.setBackgroundResource(R.drawable.com_checkbox_normal);
		}
		
		return convertView;
	}
	
	class ViewHolder {

		ImageView check_box;
		TextView price_pay;
		TextView price_time;
		
		
	}

}
