/*
 * Binds a list of ToolRentBean records to list rows, each showing a name, a use line, a phone line
 * and a head image. The use and phone lines are built from string resources. The image is fetched
 * by URL through the shared ImageLoader. getView inflates a row only when no recycled view is
 * offered. It keeps the row's child views in a ViewHolder stored as the view's tag, so later binds
 * skip the lookups.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.mode.ToolRentBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ToolRentAdapter extends BaseMyAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The caller's list itself is kept, not a copy, so later changes to it show up when the list
	 * view next asks for rows.
	 */
	private ArrayList<ToolRentBean> trbs;

	public ToolRentAdapter(Context context, ArrayList<ToolRentBean> trbs) {
		mContext = context;
		this.trbs = trbs;
		mInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return this.trbs.size();
	}

	@Override
	public Object getItem(int position) {
		return this.trbs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id, so ids do not stay with an item when entries
		// are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vholder;
		// Inflation and the four findViewById lookups happen only for a fresh row; a recycled row
		// reuses the holder saved in its tag.
		if (convertView == null) {
			vholder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.mycommunity_toolrent_listview_item, null);
			vholder.mHeadImg = (ImageView) convertView
					.findViewById(R.id.head_img);
			vholder.mNameTxt = (TextView) convertView.findViewById(R.id.name_txt);
			vholder.mUseTxt = (TextView) convertView.findViewById(R.id.use_txt);
			vholder.mPhoneTxt = (TextView) convertView.findViewById(R.id.phone_txt);
			convertView.setTag(vholder);
		}else{
			vholder = (ViewHolder) convertView.getTag();
		}
		ToolRentBean tr = this.trbs.get(position);
		vholder.mNameTxt.setText(tr.getName());
		// The c_use string resource serves as the format pattern and getUse() fills its
		// placeholder; call_me is used the same way for the phone number.
		vholder.mUseTxt.setText(String.format(mContext.getString(R.string.c_use), tr.getUse()));
		vholder.mPhoneTxt.setText(String.format(mContext.getString(R.string.call_me), tr.getPhone()));
		ImageView img =  vholder.mHeadImg;
		// The image URL is a fixed prefix with getPotname() appended directly. The request is made
		// on every bind so a recycled row does not keep the previous row's picture.
		ImageLoader.getInstance().displayImage(
				("http://images.example/image" + tr.getPotname()), img, options);
		return convertView;
	}

	/**
	 * Caches one row's child views so rebinding a recycled row needs no view lookups.
	 */
	class ViewHolder {

		ImageView mHeadImg;
		TextView mNameTxt;
		TextView mUseTxt;
		TextView mPhoneTxt;
	}
}
