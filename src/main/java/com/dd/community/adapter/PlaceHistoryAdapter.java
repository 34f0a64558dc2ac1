/*
 * Shows a list of place order history entries, reusing row views through a ViewHolder stored in
 * each view's tag. Each row shows the order name, the cost after a yuan sign, a status icon picked
 * from the status code, and the order time formatted by WeekTestUtils.getTime. The list passed in
 * is kept by reference, not copied.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.mode.PlaceHistoryEntity;
import com.dd.community.utils.WeekTestUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PlaceHistoryAdapter extends BaseMyAdapter {

private List<PlaceHistoryEntity> list = new ArrayList<PlaceHistoryEntity>();
	
	Context mContext;
	
	private LayoutInflater mInflater;

	public PlaceHistoryAdapter(Context ct,List<PlaceHistoryEntity> l){
		this.mContext = ct;
		this.list = l;
		mInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		// A null list gives zero rows instead of throwing. getItem and getView still need a
		// non-null list and a position in range.
		return list != null? list.size() : 0;
	}

	@Override
	public PlaceHistoryEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlaceHistoryEntity item = list.get(position);
		ViewHolder holder = null;
		// A view is inflated only when no recycled one is given. Otherwise the holder saved in the
		// tag is reused, so every field below must be set on each call.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.place_history_itme_view, null);
			holder.ordername = (TextView)convertView.findViewById(R.id.place_ordername_txt);
			holder.ordertime = (TextView)convertView.findViewById(R.id.place_ordertime_txt);
			holder.cost = (TextView)convertView.findViewById(R.id.place_ordercost_txt);
			holder.imageStatus = (ImageView) convertView.findViewById(R.id.place_order_status_image);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.ordername.setText(item.getOrdername());
		// The cost is shown as given, with no number formatting.
		holder.cost.setText("¥"+item.getCost());
		
		
			// Status codes "00" to "04" each map to one icon. Any other status clears the icon.
			if ("00".equals(item.getStatus())) {
				holder.imageStatus.setBackgroundResource(R.drawable.payment_order_state_no);
			} else if ("01".equals(item.getStatus())) {
				holder.imageStatus.setBackgroundResource(R.drawable.payment_order_state_handle);
			} else if ("02".equals(item.getStatus())) {
				holder.imageStatus.setBackgroundResource(R.drawable.payment_order_state_success);
			} else if ("03".equals(item.getStatus())) {
				holder.imageStatus.setBackgroundResource(R.drawable.payment_order_state_return);
			} else if ("04".equals(item.getStatus())) {
				holder.imageStatus.setBackgroundResource(R.drawable.payment_order_state_delete);
			} else {
				// Clearing the background keeps a recycled row from showing the previous row's
				// icon.
				holder.imageStatus.setBackgroundResource(0);
			}

		// If the time fails to parse, the error is logged and the time is left blank.
		try {
			holder.ordertime.setText(WeekTestUtils.getTime(item.getOrdertime()));
		} catch (ParseException e) {
			holder.ordertime.setText("");
			e.printStackTrace();
		}
		return convertView;
	}
	
	/**
	 * Caches the row's child views so findViewById runs once per inflated row.
	 */
	private class ViewHolder{
		private TextView ordername;
		private TextView ordertime;
		private TextView cost;
		private ImageView imageStatus;
	}

}
