/*
 * Lists category names, drawing the entry at selectItem in orange and all others in black. Callers
 * move the highlight by calling setSelectItem and then redrawing the list.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.CommodityorderSortBean;

import java.util.ArrayList;

/**
 * 一级种类查看到二级种类列表
 */
public class ProductSortAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<CommodityorderSortBean> sorts;
	private Context context;
	/**
	 * Position of the highlighted row. It starts at 0, so the first entry is highlighted until
	 * changed, and a value outside the list highlights nothing.
	 */
	private int selectItem = 0;

	public ProductSortAdapter(Context context,
			ArrayList<CommodityorderSortBean> sorts) {
		this.context = context;
		this.sorts = sorts;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Needs a non-null sorts list; this count is not guarded against null.
		return sorts.size();
	}

	@Override
	public Object getItem(int arg0) {
		return sorts.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.circum_circumsort_pop_item,
					null);
			mHolder.mSort = (TextView) convertView
					.findViewById(R.id.type_txt);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		CommodityorderSortBean sort = sorts.get(position);
		// Both colors are set explicitly, so a recycled row does not keep an old highlight.
		if (position == selectItem) {
			mHolder.mSort.setTextColor(context.getResources().getColorStateList(
					R.color.orage_color));
			
		}else{
			mHolder.mSort.setTextColor(context.getResources().getColorStateList(
					R.color.black));
			
		}
		mHolder.mSort.setText(sort.getName());
		return convertView;
	}

	class ViewHolder {
		TextView mSort;
	}
	/**
	 * Only stores the position; the list must be redrawn, for example with notifyDataSetChanged,
	 * before the colors change.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
	
}
