/*
 * Lists sign-up entries as rows with a sex label, a name, a cost-per-unit text and an amount-due
 * text. Each row's child views are reused through a ViewHolder kept in the view tag. It extends
 * BaseAdapter directly and loads no images.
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
import com.dd.community.mode.ApplySubmitEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线报名 适配器
 */
public class CommunityOnlineApplyAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this with the caller's list by reference.
	 */
	private List<ApplySubmitEntity> list = new ArrayList<ApplySubmitEntity>();
	Context mContext;
	private LayoutInflater mInflater;

	public CommunityOnlineApplyAdapter(Context context,
			List<ApplySubmitEntity> items) {
		mContext = context;
		list = items;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return (null != list ? list.size() : 0);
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
		final ApplySubmitEntity item = list.get(position);

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// With a null parent, the layout params of the item layout's root are not applied.
			convertView = mInflater.inflate(
					R.layout.community_online_apply_listview_item_view, null);
			holder.activityPsex = (TextView) convertView
					.findViewById(R.id.sex);
			holder.nameTxt = (TextView) convertView
					.findViewById(R.id.name);
			holder.costTxt = (TextView) convertView
					.findViewById(R.id.cost);
			holder.shouldCostTxt = (TextView) convertView
					.findViewById(R.id.shoud_cost);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only the exact string "male" gets the first label; null, empty or any other value gets
		// the second.
		if("male".equals(item.getSex())){
			holder.activityPsex.setText("男");
		}else{
			holder.activityPsex.setText("女");
		}
		holder.nameTxt.setText(item.getName());

		// With amount 30 and cost name "ticket", the cost reads "￥30/ticket" and the amount due
		// reads "￥30". When the amount is null, both fields are cleared.
		if(null != item.getCostmoney()){
			holder.costTxt.setText("￥"+item.getCostmoney() +"/"+item.getCostName());
		}else{
			holder.costTxt.setText("");
		}

		if(null != item.getCostmoney()){
			holder.shouldCostTxt.setText("￥"+item.getCostmoney());
		}else{
			holder.shouldCostTxt.setText("");
		}

		return convertView;
	}

	/**
	 * Cached row views, stored as each row's tag.
	 */
	private class ViewHolder {
		private TextView activityPsex;
		private TextView nameTxt;
		private TextView costTxt;
		private ImageView deleteBtns;
		private TextView shouldCostTxt;

	}

}
