/*
 * Lists HouseEntity items in a choice list, each row showing the house name beside a checkbox
 * image. The image follows the item's select flag. The holder pattern and the shared list follow
 * the same steps as the estate version. getList exposes the list the adapter reads from, so
 * selection flags changed through it appear once the adapter redraws.
 */
package com.ralterix.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.HouseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择房屋
 */
public class ChooseHouseAdapterTwo extends BaseAdapter {
	private Context context;
	/**
	 * The constructor replaces this with the caller's list, and that list is read directly on
	 * every getCount and getView.
	 */
	List<HouseEntity> lists = new ArrayList<HouseEntity>();
	LayoutInflater inflater;

	public ChooseHouseAdapterTwo(Context c, List<HouseEntity> lists) {
		context = c;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	/**
	 * Gives callers the adapter's own list, so selection changes made through it are the ones
	 * getView draws.
	 */
	public List<HouseEntity> getList() {
		return lists;
	}

	@Override
	public Object getItem(int position) {
		// Returns the HouseEntity at the position, letting a click handler read or flip its select
		// flag.
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HouseEntity value = lists.get(position);
		ViewHolder holder;
		// The row layout is inflated and searched only once. The holder set as the tag carries the
		// two views into later binds.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.custome_dialog_item_view_new, null);
			holder.dialogItemValue = (TextView) convertView.findViewById(R.id.custome_dialog_txt);
			holder.dialogImage = (ImageView) convertView.findViewById(R.id.custome_dialog_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.dialogItemValue.setText(value.getHousename());

		// Sets the checked or unchecked image on every bind, because a recycled view may still
		// show the previous house's state.
		if (value.getSelect()) {
			holder.dialogImage.setBackgroundResource(R.drawable.com_checkbox_select);
		} else {
			holder.dialogImage.setBackgroundResource(R.drawable.com_checkbox_normal);
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView dialogItemValue;
		private ImageView dialogImage;
	}
}
