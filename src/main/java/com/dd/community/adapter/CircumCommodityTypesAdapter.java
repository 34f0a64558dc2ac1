/*
 * Lists top-level commodity types by name, drawing the row at selectItem in orage_color and the
 * rest in black. The selected index is given in the constructor and changed through setSelectItem.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.CommodityTypesBean;

import java.util.ArrayList;

public class CircumCommodityTypesAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CommodityTypesBean> types;
	/**
	 * Index of the highlighted row; any value outside the list, such as -1, leaves every row
	 * black.
	 */
	private int selectItem = 0;
	private LayoutInflater mInflater;

	public CircumCommodityTypesAdapter(Context context,
			ArrayList<CommodityTypesBean> types, int selectItem) {
		super();
		this.selectItem = selectItem;
		this.context = context;
		this.types = types;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// types must not be null, since its size is read directly as the row count.
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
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
			convertView = mInflater.inflate(R.layout.circum_circumtype_pop_item,
					null);
			mHolder.mTypes = (TextView) convertView.findViewById(R.id.type_txt);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		CommodityTypesBean type = types.get(position);
		// Every call sets one color or the other, so a recycled row never keeps an old highlight.
		if (position == selectItem) {
			mHolder.mTypes.setTextColor(context.getResources().getColor(
					R.color.orage_color));
		} else {
			mHolder.mTypes.setTextColor(context.getResources().getColor(
					R.color.black));
		}

		mHolder.mTypes.setText(type.getName());

		return convertView;

	}

	/**
	 * Takes effect only when rows are bound again, for example after notifyDataSetChanged.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	class ViewHolder {
		TextView mTypes;
	}

}
