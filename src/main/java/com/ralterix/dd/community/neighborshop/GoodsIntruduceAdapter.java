/*
 * Adapter that shows one string per row in a single TextView, recycling rows through convertView.
 */
package com.ralterix.dd.community.neighborshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;

import java.util.List;

/**
 * 商品详情里的参数，一行一个
 */
public class GoodsIntruduceAdapter extends BaseAdapter {
	private Context context;
	private List<String> list;

	public GoodsIntruduceAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// list must be non-null; size is called on it directly.
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only a missing convertView is inflated; a recycled one just has its text replaced.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_goods_introduce, null);
		}
		((TextView) convertView.findViewById(R.id.text)).setText(list.get(position));
		return convertView;
	}
}
