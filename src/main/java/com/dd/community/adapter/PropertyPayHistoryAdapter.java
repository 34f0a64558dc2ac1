/*
 * Shows property fee payment history rows with the project name, the cost after a yuan sign, the
 * house name, the cost cycle and the pay type. Row views are recycled through a ViewHolder kept in
 * the view's tag, and a null list gives an empty list.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.mode.PropertyPayHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class PropertyPayHistoryAdapter extends BaseMyAdapter {

private List<PropertyPayHistoryEntity> list = new ArrayList<PropertyPayHistoryEntity>();
	
	Context mContext;
	
	private LayoutInflater mInflater;

	public PropertyPayHistoryAdapter(Context ct,List<PropertyPayHistoryEntity> l){
		this.mContext = ct;
		this.list = l;
		mInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		return list != null? list.size() : 0;
	}

	@Override
	public PropertyPayHistoryEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PropertyPayHistoryEntity item = list.get(position);
		ViewHolder holder = null;
		// Child views are looked up only for a newly inflated row. Recycled rows reuse the holder,
		// and every text is reset below so no old values remain.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.property_history_itme_view_new, null);
			holder.ordername = (TextView)convertView.findViewById(R.id.property_ordername_txt);
			holder.ordertime = (TextView)convertView.findViewById(R.id.property_ordertime_txt);
			holder.orderhouse = (TextView)convertView.findViewById(R.id.property_house_txt);
			holder.cost = (TextView)convertView.findViewById(R.id.property_ordercost_txt);
			holder.paytype = (TextView)convertView.findViewById(R.id.paytype);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.ordername.setText(item.getProjectname());
		// The cost is shown as given, with no number formatting; a null cost shows as "￥null".
		holder.cost.setText("￥"+item.getCost());
		holder.orderhouse.setText(item.getHousename());
		// The time field shows the cost cycle, not a timestamp.
		holder.ordertime.setText(item.getCostcycle());
		holder.paytype.setText(item.getPaytype());
		
		return convertView;
	}
	
	/**
	 * Holds the five text views of one row.
	 */
	private class ViewHolder{
		private TextView ordername;
		private TextView ordertime;
		private TextView cost;
		private TextView orderhouse;
		private TextView paytype;
	}

}
