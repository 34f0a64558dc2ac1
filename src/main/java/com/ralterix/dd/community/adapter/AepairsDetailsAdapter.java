/*
 * Lists AcceptsBean records, showing the repair number, the problem description after a fixed
 * prefix, and a status label. Tapping a row opens AepairsItemDetailsActivity for that record. Rows
 * are recycled through a ViewHolder kept in the view tag. Because the click listener is set again
 * on every bind, a recycled row always opens the bean at its current position. That bean is passed
 * to the activity as the "bean" intent extra.
 */
package com.ralterix.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.AcceptsBean;
import com.ralterix.dd.community.estate.AepairsItemDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class AepairsDetailsAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor argument, which must be non-null because getCount calls size on
	 * it.
	 */
	List<AcceptsBean> lists = new ArrayList<AcceptsBean>();
	private Context context;
	private LayoutInflater inflater;

	public AepairsDetailsAdapter(Context con, List<AcceptsBean> lists) {
		context = con;
		this.lists = lists;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// Views are looked up only when a row is first inflated. Later binds of a recycled row
		// reuse the holder from its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_aepairs_details, null);
			viewHolder.text_repairnum = (TextView) convertView.findViewById(R.id.text_repairnum);
			viewHolder.text_state = (TextView) convertView.findViewById(R.id.text_state);
			viewHolder.text_acceptcontent = (TextView) convertView
					.findViewById(R.id.text_acceptcontent);
			viewHolder.layout = (RelativeLayout)convertView.findViewById(R.id.layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Declared final so the click listener below can capture this row's record.
		final AcceptsBean bean = lists.get(position);
		viewHolder.text_repairnum.setText(bean.getRepairnum());
		viewHolder.text_acceptcontent.setText("问题描述："+bean.getAcceptcontent());
		// Maps the accept status to a label by exact, case-sensitive match, and FINSHED and
		// NOCOMMIT both get the same label. A status that matches no branch sets no text, so the
		// field keeps whatever the recycled row showed before.
		if (bean.getAcceptstatus().equals("WAITING")) {
			viewHolder.text_state.setText("待派工");
		} else if (bean.getAcceptstatus().equals("PROCESSED")) {
			viewHolder.text_state.setText("已派工");
		} else if (bean.getAcceptstatus().equals("FINSHED")) {
			viewHolder.text_state.setText("已完工");
		}else if (bean.getAcceptstatus().equals("NOCOMMIT")) {
			viewHolder.text_state.setText("已完工");
		}else if (bean.getAcceptstatus().equals("FinshedConfirm")) {
			viewHolder.text_state.setText("已完工待确认");
		}else if (bean.getAcceptstatus().equals("Processing")) {
			viewHolder.text_state.setText("处理中");
		}
		// Replaces the listener from the view's earlier binding, so the tap always uses the bean
		// captured during this bind.
		viewHolder.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// putExtra with an object only compiles if AcceptsBean is Serializable or
				// Parcelable. The receiving activity reads it back under the key "bean".
				Intent intent = new Intent(context,AepairsItemDetailsActivity.class);
				intent.putExtra("bean", bean);
				context.startActivity(intent);
			}
		});
		
		
		return convertView;
	}

	class ViewHolder {
		TextView text_repairnum;
		TextView text_state;
		TextView text_acceptcontent;
		RelativeLayout layout;
	}
}
