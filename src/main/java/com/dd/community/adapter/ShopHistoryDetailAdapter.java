/*
 * Lists ordered products with name, unit value and count. The type string, passed once at
 * construction, decides for every row whether the value is a price or a points total.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.ShopHistoryDetailEntity;

import java.util.List;

/**
 * 订单的商品明细：type 为 "0" 时显示价格，"1" 时显示积分
 */
public class ShopHistoryDetailAdapter extends BaseAdapter {
	private String type;
	private LayoutInflater mInflater;
	private List<ShopHistoryDetailEntity> list;

	public ShopHistoryDetailAdapter(Context ct, List<ShopHistoryDetailEntity> l, String type) {
		this.type = type;
		this.list = l;
		mInflater = LayoutInflater.from(ct);
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public ShopHistoryDetailEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only type "0" shows the price, e.g. "¥12.5". Any other type, null included, shows
		// points, so 300 gives "300积分". The count is prefixed with x, so a quantity of 2 shows
		// "x2".
		ShopHistoryDetailEntity item = list.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.shop_history_detail_view, null);
		}
		((TextView) convertView.findViewById(R.id.name_txt)).setText(item.getProdname());
		((TextView) convertView.findViewById(R.id.old_price_txt)).setText("0".equals(type) ? "¥" + item.getPrice()
				: item.getPoints() + "积分");
		((TextView) convertView.findViewById(R.id.count_txt)).setText("x" + item.getNum());
		return convertView;
	}
}
