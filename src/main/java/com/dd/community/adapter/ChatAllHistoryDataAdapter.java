/*
 * Shows chat history entries as rows of push time and message content, read straight from the list
 * given to the constructor.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.ChatAllHistoryDataBean;

import java.util.ArrayList;

public class ChatAllHistoryDataAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Holds the caller's list itself, so changes to it show after notifyDataSetChanged.
	 */
	private ArrayList<ChatAllHistoryDataBean> dbBeans;
	
	public ChatAllHistoryDataAdapter(Context mContext,
			ArrayList<ChatAllHistoryDataBean> dbBeans) {
		super();
		this.mContext = mContext;
		this.dbBeans = dbBeans;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return dbBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return dbBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Inflates only when no recycled row is offered; otherwise reuses the ViewHolder stored in
		// the row's tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.chatallhistorydata_item,
					null);
			mHolder.mTime = (TextView) convertView.findViewById(R.id.time);
			mHolder.mMsg = (TextView) convertView.findViewById(R.id.msg);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		ChatAllHistoryDataBean cb = dbBeans.get(position);
		// The push time is shown as stored, without formatting.
		mHolder.mTime.setText(cb.getPushtime());
		mHolder.mMsg.setText(cb.getContent());
		return convertView;
	}

	class ViewHolder {
		TextView mTime, mMsg;
	}
}
