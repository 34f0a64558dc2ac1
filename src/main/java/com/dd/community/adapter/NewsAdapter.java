/*
 * Shows PropertyBean items as rows holding a description and a formatted time, reusing recycled
 * rows through a ViewHolder kept in the view's tag.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.PropertyBean;
import com.dd.community.utils.WeekTestUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {

	private ArrayList<PropertyBean> mlists;
	private Context mcontext;
	private LayoutInflater mInflater;

	public NewsAdapter(Context mContext, ArrayList<PropertyBean> strlists) {
		this.mcontext = mContext;
		// The caller's list is kept by reference, so changes to it appear after
		// notifyDataSetChanged.
		this.mlists = strlists;
		mInflater = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
		return mlists.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mlists.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mholder;
		if (convertView == null) {
			mholder = new ViewHolder();
			// Inflating with the parent but without attaching gives the row layout parameters
			// built for the list, while leaving the actual adding to the ListView.
			convertView = mInflater.inflate(
					R.layout.news_main_listview_item_new, parent, false);
			mholder.mTime = (TextView) convertView.findViewById(R.id.time_txt);
			mholder.mContent = (TextView) convertView
					.findViewById(R.id.content_txt);
			convertView.setTag(mholder);
		} else {
			mholder = (ViewHolder) convertView.getTag();
		}
		// Both text views are set on every bind, since a recycled row still holds the previous
		// item's text.
		PropertyBean pb = mlists.get(position);
		mholder.mContent.setText(pb.getDescpt());
		// If the time cannot be parsed, the stack trace is printed and mTime is cleared, so a
		// recycled row does not show an earlier time.
		try {
			// WeekTestUtils.getTime turns the bean's time string into display text and can throw
			// ParseException.
			mholder.mTime.setText(WeekTestUtils.getTime(pb.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
			mholder.mTime.setText("");
		}
		return convertView;
	}

	public class ViewHolder {
		TextView mTime;
		TextView mContent;
	}

}
