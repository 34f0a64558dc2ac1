/*
 * Lists commodity sort choices by name, painting the row at selectItem red and the others black.
 * The first row is selected when the adapter is created, and setSelectItem moves the highlight.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.CommoditySortBean;

import java.util.ArrayList;

public class CircumSortAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CommoditySortBean> sorts;
	/**
	 * Compared against each position in getView; a value outside the list leaves every row black.
	 */
	private int selectItem = 0;
	private LayoutInflater mInflater;

	public CircumSortAdapter(Context context, ArrayList<CommoditySortBean> sorts) {
		super();
		this.context = context;
		this.sorts = sorts;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// sorts must not be null, since its size is the row count.
		return sorts.size();
	}

	@Override
	public Object getItem(int position) {
		return sorts.get(position);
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
			convertView = mInflater.inflate(R.layout.circum_circumsort_pop_item,
					null);
			mHolder.mSort = (TextView) convertView.findViewById(R.id.type_txt);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		CommoditySortBean sort = sorts.get(position);
		// Both branches set a color, so a recycled row loses any old highlight.
		if (position == selectItem) {
			mHolder.mSort.setTextColor(context.getResources().getColorStateList(
					R.color.red));
		} else {
			mHolder.mSort.setTextColor(context.getResources().getColorStateList(
					R.color.black));
		}

		mHolder.mSort.setText(sort.getName());
		return convertView;

	}

	/**
	 * Takes effect when rows are next bound, for example after notifyDataSetChanged.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	class ViewHolder {
		TextView mSort;
	}

}
