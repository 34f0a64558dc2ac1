/*
 * Lists CommBean communities; each row shows the community name and a checkbox image chosen from
 * the bean's isOrder flag.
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
import com.dd.community.mode.CommBean;

import java.util.List;

/**
 * 注册时选社区的列表，选中的社区打勾
 */
public class CommunityListViewAdapter extends BaseAdapter {
	private List<CommBean> list;
	private LayoutInflater mInflater;

	public CommunityListViewAdapter(Context context, List<CommBean> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows an empty view rather than failing.
		return list != null ? list.size() : 0;
	}

	@Override
	public CommBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.community_listview_item_view, null);
		}
		((TextView) convertView.findViewById(R.id.custome_dialog_txt)).setText(list.get(position).getCommname());
		// The check state lives only in the beans, so a changed isOrder shows once the list
		// redraws, for example after notifyDataSetChanged. Both states set the background because
		// a recycled row keeps the previous row's image.
		convertView.findViewById(R.id.custome_dialog_img).setBackgroundResource(
				list.get(position).isOrder() ? R.drawable.com_checkbox_select : R.drawable.com_checkbox_normal);
		return convertView;
	}
}
