/*
 * Binds each ExpressListBean to a row of five text fields: express number, terminal name, delivery
 * time, pickup phone and pickup code. Rows are reused through convertView.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.business.base.expressbox.ExpressListBean;

import java.util.List;

/**
 * 快件详情：快递单号、快递柜、投递时间、取件手机与取件码
 */
public class ExpressBox_detail_Adapter extends BaseAdapter {
	private List<ExpressListBean> list;
	private LayoutInflater mInflater;

	public ExpressBox_detail_Adapter(Context ct, List<ExpressListBean> l) {
		this.list = l;
		mInflater = LayoutInflater.from(ct);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ExpressListBean getItem(int position) {
		// Returns the typed bean so a click handler can read the parcel at a position without
		// casting.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every field below is rewritten on each call so a recycled row never keeps another
		// parcel's values; a null getter result leaves that field empty.
		ExpressListBean pb = list.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.express_box_detail_list_view, null);
		}
		((TextView) convertView.findViewById(R.id.express_no)).setText(pb.getExpressno());
		((TextView) convertView.findViewById(R.id.express_terminal)).setText(pb.getTermianlname());
		((TextView) convertView.findViewById(R.id.express_time)).setText(pb.getDeliverytime());
		((TextView) convertView.findViewById(R.id.express_tel)).setText(pb.getFetchtel());
		((TextView) convertView.findViewById(R.id.express_code)).setText(pb.getFetchcode());
		return convertView;
	}
}
