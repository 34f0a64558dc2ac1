/*
 * Lists HouseEntity items by name, one TextView row each in the
 * suggestion_house_listview_item_view layout, reusing rows through a Holder tag.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.HouseEntity;

import java.util.List;

public class SuggestionHouseAdapter extends BaseAdapter {

	private Context mContext;
	private List<HouseEntity> houseList;
	private LayoutInflater inflater;
	/**
	 * Holds the item most recently bound by getView; it is overwritten on every call.
	 */
	HouseEntity houseE;

	public SuggestionHouseAdapter(Context contex, List<HouseEntity> list) {
		mContext = contex;
		houseList = list;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, though getItem and getView index it directly.
		return houseList != null ? houseList.size() : 0;
	}

	@Override
	public HouseEntity getItem(int position) {
		return houseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Holder holder;
		// A new row inflates with a null parent and caches its name view in a tag; recycled rows
		// reuse the holder.
		if (view == null) {
			view = inflater.inflate(
					R.layout.suggestion_house_listview_item_view, null);
			holder = new Holder();
			holder.houseName = (TextView) view.findViewById(R.id.show_housename);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		houseE = houseList.get(position);

		holder.houseName.setText(houseE.getHousename());
		return view;
	}

	class Holder {
		TextView houseName;
	}

}
