/*
 * Shows each meal type's name in a grid cell, inflating a cell once and rebinding only the name
 * text on reuse.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.MealTypesEntity;

import java.util.List;

/**
 * 餐饮类型格子
 */
public class MealsTypesPopAdapter extends BaseAdapter {
	private List<MealTypesEntity> list;
	private LayoutInflater mInflater;

	public MealsTypesPopAdapter(Context ct, List<MealTypesEntity> l) {
		this.list = l;
		mInflater = LayoutInflater.from(ct);
	}

	@Override
	public int getCount() {
		// Requires a non-null list; an empty one shows no cells.
		return list.size();
	}

	@Override
	public MealTypesEntity getItem(int position) {
		// Returns the typed entity so a selection handler can read the chosen type directly.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With no parent, the cell layout's root layout params are dropped and the grid sizes
			// the cell.
			convertView = mInflater.inflate(R.layout.take_meals_pop_gridview_item_view, null);
		}
		((TextView) convertView.findViewById(R.id.meals_types_name)).setText(list.get(position).getMealTypesName());
		return convertView;
	}
}
