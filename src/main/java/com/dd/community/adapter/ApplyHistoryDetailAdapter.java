/*
 * Binds each ApplySubmitEntity to a reused or newly inflated row showing name, sex and cost.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.ApplySubmitEntity;

import java.util.List;

/**
 * 一次活动报名里的报名人员：姓名、性别、费用
 */
public class ApplyHistoryDetailAdapter extends BaseAdapter {
	private List<ApplySubmitEntity> list;
	private LayoutInflater mInflater;

	public ApplyHistoryDetailAdapter(Context ct, List<ApplySubmitEntity> l) {
		this.list = l;
		mInflater = LayoutInflater.from(ct);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ApplySubmitEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the exact string "male" shows 男; any other value, null included, shows 女. Cost and
		// code name are joined with a slash, so costmoney "50" gives "￥50/" followed by the code
		// name.
		ApplySubmitEntity item = list.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.apply_history_detail_view, null);
		}
		((TextView) convertView.findViewById(R.id.apply_name_txt)).setText(item.getPerson());
		((TextView) convertView.findViewById(R.id.apply_sex_txt)).setText("male".equals(item.getSex()) ? "男" : "女");
		((TextView) convertView.findViewById(R.id.apply_cost_txt)).setText("￥" + item.getCostmoney() + "/" + item.getCodename());
		return convertView;
	}
}
