/*
 * Supplies grid cells for bookable dates, each showing the weekday and the date with its first
 * five characters dropped. Each entity's selected flag picks orange or white text, so changing the
 * selection means updating the entities and redrawing the grid.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.PlaceRentDateEntity;

import java.util.List;

/**
 * 时间适配器
 */
public class PlaceRentOrderGAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context mContext;
	private List<PlaceRentDateEntity> placeRentOrderList;
	/**
	 * Entity of the cell last bound in getView; every call overwrites it.
	 */
	PlaceRentDateEntity placeROE;

	public PlaceRentOrderGAdapter(Context contex, List<PlaceRentDateEntity> list) {
		this.mContext = contex;
		this.placeRentOrderList = list;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return placeRentOrderList != null ? placeRentOrderList.size() : 0;
	}

	@Override
	public PlaceRentDateEntity getItem(int position) {
		return placeRentOrderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.place_rent_order_gridview_itme, null);
			holder = new Holder();
			holder.weekDayTxt = (TextView) view.findViewById(R.id.week_day_txt);
			holder.dateTxt = (TextView) view.findViewById(R.id.date_txt);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		placeROE = placeRentOrderList.get(position);
		holder.weekDayTxt.setText(placeROE.getWeekDay());
		// Drops the first five characters. A dateTime shorter than five characters throws
		// StringIndexOutOfBoundsException, and a null one throws NullPointerException.
		holder.dateTxt.setText(placeROE.getDateTime().substring(5));
		// Both texts are colored in each branch, so a recycled cell never keeps the previous
		// cell's highlight.
		if (placeROE.isSelect()) {
			holder.weekDayTxt.setTextColor(mContext.getResources().getColor(R.color.orage_color));
			holder.dateTxt.setTextColor(mContext.getResources().getColor(R.color.orage_color));
		} else {
			holder.weekDayTxt.setTextColor(mContext.getResources().getColor(R.color.withe));
			holder.dateTxt.setTextColor(mContext.getResources().getColor(R.color.withe));
		}
		return view;
	}

	class Holder {
		TextView weekDayTxt; // 周
		TextView dateTxt; // 月份随后

	}

}
