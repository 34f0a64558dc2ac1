/*
 * Feeds a comment list whose first row is a header, with every later row being one comment from
 * the NewsDateBean passed in. Position 0 maps to view type 0 and the header layout, and every
 * later position maps to type 1 and the comment layout. A recycled view therefore always comes
 * back to a row of the same type, and its tag can be cast to the matching holder. Comment rows are
 * offset by one from their index in the comment list.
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
import com.dd.community.custom.view.NoScrollGridView;
import com.dd.community.mode.CommentBean;
import com.dd.community.mode.NewsDateBean;

import java.util.ArrayList;

public class CircleCommentAdapter extends BaseAdapter {

	private ArrayList<CommentBean> cbs;
	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * Number of view types reported to the list: TYPE_0 is the header and TYPE_1 a comment row.
	 */
	final int TYPE_C = 2;
	final int TYPE_0 = 0;
	final int TYPE_1 = 1;
	private NewsDateBean ndb;

	public CircleCommentAdapter(Context context, NewsDateBean ndb) {
		super();
		this.ndb = ndb;
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		// getCount calls size on this list without a null check, so getcList must return a list,
		// even an empty one.
		cbs = ndb.getcList();
	}

	@Override
	public int getCount() {
		// One extra row for the header, so 3 comments give 4 rows.
		return cbs.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Comment positions step back by one, so position 2 returns the comment at index 1.
		return position == 0 ? Integer.valueOf(0) : cbs.get(position - 1); // 头部是为整数怎为0，评论项目是CommentBean对象
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_0 : TYPE_1;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_C;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		int type = getItemViewType(position);
		ViewHolder0 vholder0;
		ViewHolder1 vholder1;
		// Both layouts are inflated against the parent but not attached (false), so the list adds
		// the row itself.
		if (convertView == null) {
			switch (type) {
			case TYPE_0: // 头部
				vholder0 = new ViewHolder0();
				convertView = mInflater.inflate(
						R.layout.circle_details_adapter_head_item, parent,
						false);
				convertView.setTag(vholder0);
				break;
			case TYPE_1: // 评论项目
				vholder1 = new ViewHolder1();
				convertView = mInflater.inflate(
						R.layout.circle_details_adapter_item, parent, false);
				// Views are looked up once here and kept in the holder for reuse.
				vholder1.mContentTxt = (TextView) convertView
						.findViewById(R.id.content_txt);
				vholder1.mHeaderImage = (ImageView) convertView
						.findViewById(R.id.header_imge);
				vholder1.mNumTxt = (TextView) convertView
						.findViewById(R.id.num_txt);
				vholder1.mNameTxt = (TextView) convertView
						.findViewById(R.id.name_txt);
				vholder1.mTimeTxt = (TextView) convertView
						.findViewById(R.id.time_txt);
				convertView.setTag(vholder1);
				break;
			}
		} else {
			switch (type) {
			case TYPE_0: // 头部
				vholder0 = (ViewHolder0) convertView.getTag();

				break;
			case TYPE_1:
				vholder1 = (ViewHolder1) convertView.getTag();

				break;
			}
		}
		switch (type) {
		case TYPE_0:
			break;
		case TYPE_1:
			break;
		}
		return convertView;
	}

	public class ViewHolder0 { // 头部

		ImageView mHeaderImg;// 头像
		TextView mName, mTime, mContent, mComment;
		NoScrollGridView gv;

	}

	public class ViewHolder1 { // 评论项目
		ImageView mHeaderImage;
		TextView mContentTxt, mNumTxt, mNameTxt, mTimeTxt;
	}

}
