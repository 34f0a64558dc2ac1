/*
 * Shows a list of strings as grid cells and colors one of them orange, the one at
 * selectedPosition; every other cell is gray. A caller changes the highlight by calling
 * clearSelection with the new index and then refreshing the adapter.
 */
package com.dd.community.communityFinance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;

import java.util.ArrayList;

/**
 * 可选项的九宫格（投资期限、认购起点）：选中的一项用橙色显示
 */
public class SeriesFragmentDataAdapter extends BaseAdapter {
	private ArrayList<String> numberList;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Defaults to 0, so the first item is orange before any choice is made.
	 */
	private int selectedPosition = 0;

	public SeriesFragmentDataAdapter(Context context, ArrayList<String> numberList) {
		this.context = context;
		this.numberList = numberList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return numberList.size();
	}

	@Override
	public Object getItem(int position) {
		return numberList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 改变选中的项
	 */
	public void clearSelection(int position) {
		// Only stores the index. The caller must call notifyDataSetChanged to recolor the grid,
		// and an index outside the list leaves every cell gray.
		selectedPosition = position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.crowdfunding_global_series_item, null);
		}
		// The inflated layout root is cast directly, so the item layout must be a single TextView.
		TextView textview = (TextView) convertView;
		// The text and the color are both set on every bind, so a recycled cell never keeps an old
		// orange highlight.
		textview.setText(numberList.get(position));
		textview.setTextColor(context.getResources().getColor(
				position == selectedPosition ? R.color.orage_color : R.color.gay_color));
		return convertView;
	}
}
