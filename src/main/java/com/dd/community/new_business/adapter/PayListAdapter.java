/*
 * Lists houses with their total money. Tapping a house's total text opens PayDetailActivity for
 * that house. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.dd.community.new_business.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.PayListBean;
import com.dd.community.new_business.activity.PayDetailActivity;

import java.util.ArrayList;

public class PayListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private ArrayList<PayListBean> lists;
	

	public PayListAdapter(Context context,
			ArrayList<PayListBean> lists) {
		this.context = context;
		this.lists = lists;
		this.mInflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return lists != null ? lists.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			// Inflated without a parent, so the layout params set on the item's root are ignored.
			convertView = mInflater.inflate(R.layout.pay_list_item, null);
			mHolder.mHouseName = (TextView) convertView.findViewById(R.id.house_name);
			mHolder.mAllMoney = (TextView) convertView.findViewById(R.id.all_money);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		if(lists != null && lists.size()>0){
			final PayListBean bean = lists.get(position);
			mHolder.mHouseName.setText(bean.getEstatename());
			// Prefixes the total with the label and yuan sign, so "120.50" shows as "总计：￥120.50".
			// String.concat throws if the total is null.
			mHolder.mAllMoney.setText("总计：￥".concat(bean.getTotalmoney()));
			// Only the total text is clickable. The listener captures this row's bean and is
			// replaced on every bind, so the estate id sent as "houseId" matches the row on
			// screen.
			mHolder.mAllMoney.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,PayDetailActivity.class);
					intent.putExtra("houseId", bean.getEstateid());
					context.startActivity(intent);
					
				}
			});
			
		}

		return convertView;
	}

	class ViewHolder {
		TextView mHouseName;//小区名称
		TextView mAllMoney;//总计
		
	}
}
