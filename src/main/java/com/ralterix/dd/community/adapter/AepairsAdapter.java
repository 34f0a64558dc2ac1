/*
 * Fills a ListView with one row per CompBean. Each row shows the house name, content, time and a
 * status label chosen by matching the bean's status code. Each inflated row keeps a ViewHolder in
 * its tag, so a recycled row skips the view lookups. The constructor keeps the caller's list
 * reference rather than copying it, so getCount and getView read whatever that list holds when the
 * list view redraws.
 */
package com.ralterix.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.CompBean;

import java.util.ArrayList;
import java.util.List;

public class AepairsAdapter extends BaseAdapter {
	/**
	 * The empty list is replaced in the constructor, so the list passed in must not be null or
	 * getCount throws when it calls size.
	 */
	List<CompBean> lists = new ArrayList<CompBean>();
	private Context context;
	LayoutInflater inflater;

	public AepairsAdapter(Context con, List<CompBean> lists) {
		context = con;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.lists = lists;

	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a newly inflated row looks up its four TextViews. The holder is stored as the tag,
		// and recycled rows read it back instead of calling findViewById again.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_aepairs, null);
			viewHolder.text_community = (TextView) convertView
					.findViewById(R.id.text_community);
			viewHolder.text_state = (TextView) convertView
					.findViewById(R.id.text_state);
			viewHolder.text_content = (TextView) convertView
					.findViewById(R.id.text_content);
			viewHolder.text_time = (TextView) convertView
					.findViewById(R.id.text_time);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The position must be within 0 to size - 1, which the list view guarantees as long as
		// getCount matches the list.
		CompBean bean = lists.get(position);

		viewHolder.text_community.setText(bean.getHousename());
		viewHolder.text_content.setText(bean.getContent());
		viewHolder.text_time.setText(bean.getTime());

		// The label starts empty on every bind, so a code that matches no branch clears the state
		// field instead of leaving the label from the recycled row. Codes are compared exactly and
		// case-sensitively, so "WATING" and "INVALDED" must arrive spelled as shown. getStatus
		// must not return null, or equals throws.
		String resultStr = "";
		if (bean.getStatus().equals("REGISTER")) {
			resultStr = "登记中";
		} else if (bean.getStatus().equals("WATING")) {
			resultStr = "待受理";
		} else if (bean.getStatus().equals("PROCESSED")) {
			resultStr = "已处理";
		} else if (bean.getStatus().equals("PROCESSING")) {
			resultStr = "受理中";
		} else if (bean.getStatus().equals("DEALING")) {
			resultStr = "处理中";
		} else if (bean.getStatus().equals("FINISHED")) {
			resultStr = "已完工";
		} else if (bean.getStatus().equals("INVALDED")) {
			resultStr = "已作废";
		} else if (bean.getStatus().equals("HAVESINGLE")) {
			resultStr = "已转单";
		}

		// Prints the raw status and the chosen label to standard output each time a row is bound.
		System.out.println(" 状态== " + bean.getStatus());
		System.out.println(" resultStr == " + resultStr);
		viewHolder.text_state.setText(resultStr);

		return convertView;
	}

	/**
	 * Caches a row's TextViews, so lookups happen once per inflated view and not on every scroll.
	 */
	class ViewHolder {
		TextView text_community;
		TextView text_state;
		TextView text_content;
		TextView text_time;
	}
}
