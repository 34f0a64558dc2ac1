/*
 * Shows a list of HouseEntity rows, each with the house name in a text view and a checkbox image
 * whose background follows the entity's select flag. The list passed in is kept by reference.
 * getList hands that same list back, so callers can read or change selection flags and then
 * rebind.
 */
package com.dd.community.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.mode.HouseEntity;

import java.util.ArrayList;
import java.util.List;

public class NewCustomDialogAdapter extends BaseMyAdapter

{

	private List<HouseEntity> list = new ArrayList<HouseEntity>();
	Context mContext;
	private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局

	public NewCustomDialogAdapter(Context ct, List<HouseEntity> l)
	{
		this.mContext = ct;
		// Replaces the empty default list. A null l is allowed, since getCount then reports 0.
		this.list = l;

		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<HouseEntity> getList()
	{
		return list;

	}

	@Override
	public int getCount()
	{
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HouseEntity value = list.get(position);
		ViewHolder holder = null;
		if (convertView == null)
		{

			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.custome_dialog_item_view_new,
					null);

			holder.dialogItemValue = (TextView) convertView
					.findViewById(R.id.custome_dialog_txt);

			holder.dialogImage = (ImageView) convertView
					.findViewById(R.id.custome_dialog_img);

			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();

		}

		// The checkbox image is hidden on every bind, yet its background is still chosen from
		// isSelect below.
		holder.dialogImage.setVisibility(View.GONE);

		if (list.get(position).isSelect())
		{
			holder.dialogImage
					.setBackgroundResource(R.drawable.com_checkbox_select);
		} else
		{

			holder.dialogImage
					.setBackgroundResource(R.drawable.com_checkbox_normal);

		}

		holder.dialogItemValue.setText(value.getHousename());

		return convertView;
	}

	private class ViewHolder
	{
		private TextView dialogItemValue;
		private ImageView dialogImage;
	}
}
