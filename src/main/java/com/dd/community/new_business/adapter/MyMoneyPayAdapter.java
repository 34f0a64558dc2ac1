/*
 * Binds a list of MyMoneyPayBean items to rows that show a name, a count and a percentage. getView
 * reuses recycled rows through a ViewHolder kept in each row's tag.
 */
package com.dd.community.new_business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.MyMoneyPayBean;

import java.util.ArrayList;

/**
 * 总览里的消费排名：类别、次数、所占百分比
 */
public class MyMoneyPayAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * The list is held by reference, not copied, so changes to the caller's list show after
	 * notifyDataSetChanged.
	 */
	private ArrayList<MyMoneyPayBean> lists;

	public MyMoneyPayAdapter(Context context, ArrayList<MyMoneyPayBean> lists) {
		this.lists = lists;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Only new rows are inflated and searched for their text views; a recycled row returns its
		// holder from its tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			// A null root means the layout's own root parameters are not applied against the
			// parent.
			convertView = mInflater.inflate(R.layout.item_data_content_new, null);
			mHolder.mName = (TextView) convertView.findViewById(R.id.text_name);
			mHolder.mNum = (TextView) convertView.findViewById(R.id.text_number);
			mHolder.mPercent = (TextView) convertView.findViewById(R.id.text_total);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		MyMoneyPayBean bean = lists.get(position);
		mHolder.mName.setText(bean.getPayname());
		// The count gets a 次 suffix and the percentage a % sign, so 3 and 25 show as 3次 and 25%.
		mHolder.mNum.setText(bean.getPaynum() + "次");
		mHolder.mPercent.setText(bean.getPaypercent() + "%");
		return convertView;
	}

	class ViewHolder {
		TextView mName;
		TextView mNum;
		TextView mPercent;
	}
}
