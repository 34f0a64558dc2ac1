/*
 * Lists payment options, each with a name and a checkbox image whose drawable shows whether the
 * option's isOrder flag is set. Rows are recycled through a ViewHolder kept in the tag.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.PayTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class PayTypeAdapter extends BaseAdapter {
	private List<PayTypeEntity> list = new ArrayList<PayTypeEntity>();
	Context mContext;
	private LayoutInflater mInflater;

	public PayTypeAdapter(Context ct, List<PayTypeEntity> l) {
		this.mContext = ct;
		// Replaces the empty list made at the field. A null argument is allowed, and getCount then
		// reports 0 rows.
		list = l;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public PayTypeEntity getItem(int position) {
		// The list asks only for positions below getCount, so with a null list this is not
		// reached.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item is read before the recycling check because both paths below bind from it.
		PayTypeEntity item = list.get(position);

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater
					.inflate(R.layout.pay_type_listview_item, null);
			holder.payTypeName = (TextView) convertView
					.findViewById(R.id.pay_type_txt);
			holder.isOrderImage = (ImageView) convertView
					.findViewById(R.id.isorder_image);
			holder.payTypeImage = (ImageView) convertView
					.findViewById(R.id.pay_type_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both branches set the background, so a recycled row never keeps the previous item's
		// checkbox drawable.
		if (!item.isOrder()) {
			holder.isOrderImage.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.com_checkbox_normal));
		} else {
			holder.isOrderImage.setBackgroundDrawable(mContext.getResources()
					.getDrawable(R.drawable.com_checkbox_select));
		}

		holder.payTypeName.setText(item.getPayTypeName());
		return convertView;
	}

	private class ViewHolder {
		private ImageView isOrderImage;
		private ImageView payTypeImage;
		private TextView payTypeName;
	}

}
