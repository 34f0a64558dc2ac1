/*
 * Lists bookable time slots for a place, each with cost, reserved time, date and a state image.
 * Rows whose state is "Y" are enabled and show a checkbox image that follows isOrder. Any other
 * state disables the row and shows the unavailable image instead.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.PlaceRentOrderDataEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PlaceRentOrderLAdapter extends BaseAdapter {

	/**
	 * Replaced by the constructor's list, which may be null; getCount then returns 0.
	 */
	private List<PlaceRentOrderDataEntity> list = new ArrayList<PlaceRentOrderDataEntity>();

	Context mContext;

	private LayoutInflater mInflater;

	public PlaceRentOrderLAdapter(Context ct, List<PlaceRentOrderDataEntity> l) {
		this.mContext = ct;
		this.list = l;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public PlaceRentOrderDataEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only state "Y" makes a row clickable. A null or any other state disables the row, so the
	 * ListView does not report clicks on it.
	 */
	@Override
	public boolean isEnabled(int position) {
		if ("Y".equals(list.get(position).getState())) {
			return true;
		} else {

			return false;
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlaceRentOrderDataEntity item = list.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.place_rent_order_listview_item_view, null);
			holder.orderCostsTxt = (TextView) convertView.findViewById(R.id.order_costs);
			holder.orderTimesTxt = (TextView) convertView.findViewById(R.id.order_tiems);
			holder.orderState = (ImageView) convertView.findViewById(R.id.order_state);
			holder.orderDate = (TextView) convertView.findViewById(R.id.order_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		// The cost is shown as given after a yuan sign.
		holder.orderCostsTxt.setText("￥" + item.getCost());
		holder.orderTimesTxt.setText(item.getReservetime());
		holder.orderDate.setText(item.getPlacedate());
		// The checkbox image is picked from isOrder first, then replaced below for rows not in
		// state "Y".
		if (!item.isOrder()) {
			holder.orderState.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.com_checkbox_normal));
		} else {
			holder.orderState.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.com_checkbox_select));
		}
		// The other branch never hides the image view; it only swaps its background to the
		// unavailable image.
		if ("Y".equals(item.getState())) {
			holder.orderState.setVisibility(View.VISIBLE);
		} else {
			holder.orderState.setBackgroundDrawable(null);
			holder.orderState.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.no_order_place));
		}
		return convertView;
	}

	/**
	 * Caches the row's four child views across recycling.
	 */
	private class ViewHolder {
		private TextView orderDate;
		private TextView orderCostsTxt;
		private TextView orderTimesTxt;
		private ImageView orderState;

	}

}
