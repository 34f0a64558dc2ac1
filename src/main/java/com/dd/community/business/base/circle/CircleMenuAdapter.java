/*
 * Binds circle label entities to a horizontal bar; each item's isSelect flag picks its text color
 * and whether its underline shows.
 */
package com.dd.community.business.base.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.FlagLableEntity;

import java.util.List;

/**
 * 圈子顶部的标签栏：每项显示标签名，选中的标签变色并显示下划线
 */
public class CircleMenuAdapter extends BaseAdapter {
	private List<FlagLableEntity> list;
	private LayoutInflater mInflater;
	private Context mContext;

	public CircleMenuAdapter(Context context, List<FlagLableEntity> list) {
		this.mContext = context;
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public FlagLableEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent without attaching, so the item gets layout params suited
			// to the bar.
			convertView = mInflater.inflate(R.layout.item_horizon, parent, false);
		}
		FlagLableEntity item = list.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.horizon_name);
		name.setText(item.getLabelname());
		// Color and underline are both reset on every bind, so recycled views drop a former
		// selection.
		name.setTextColor(mContext.getResources().getColor(item.isSelect() ? R.color.orage_color : R.color.pay_bg_1));
		// INVISIBLE rather than GONE keeps the underline's space, so selected and unselected items
		// stay the same height.
		convertView.findViewById(R.id.horizon_line).setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
