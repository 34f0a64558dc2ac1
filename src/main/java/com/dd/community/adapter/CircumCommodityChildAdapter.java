/*
 * Lists child commodity types by name, painting the row at selectChildItem in orage_color and
 * every other row black. The index comes from the constructor and can be changed with
 * setSelectItem, while setParentItem keeps a separate index in parentItem.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.CommodityChildTypesBean;

import java.util.ArrayList;

public class CircumCommodityChildAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CommodityChildTypesBean> sorts;
	/**
	 * Index of the highlighted row. A value outside 0 to size - 1, such as -1, highlights no row.
	 */
	private int selectChildItem = 0;
	private LayoutInflater mInflater;
	private int selectItem = -1;
	private int parentItem = -1;

	public CircumCommodityChildAdapter(Context context,
			ArrayList<CommodityChildTypesBean> sorts, int selectChildItem) {
		super();
		this.context = context;
		this.sorts = sorts;
		this.parentItem = selectItem;
		this.selectChildItem = selectChildItem;
		this.selectItem = selectItem;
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
		CommodityChildTypesBean sort = sorts.get(position);
		// Both branches set a color, so a recycled row that was highlighted before turns back to
		// black.
		if (position == selectChildItem) {
			mHolder.mSort.setTextColor(context.getResources().getColorStateList(
					R.color.orage_color));
		} else {
			mHolder.mSort.setTextColor(context.getResources().getColorStateList(
					R.color.black));
		}

		mHolder.mSort.setText(sort.getName());
		return convertView;

	}

	public void setParentItem(int selectItem) {
		this.parentItem = selectItem;
	}

	/**
	 * Only changes the stored index. Rows repaint with the new highlight the next time the list
	 * binds them again, such as after notifyDataSetChanged.
	 */
	public void setSelectItem(int selectChildItem) {
		this.selectChildItem = selectChildItem;
	}

	class ViewHolder {
		TextView mSort;
		View mLine;
	}

}
