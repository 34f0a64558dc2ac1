/*
 * Lists plain strings as news titles, each preceded by an inline icon. getView builds the title
 * from an HTML img tag whose source is a resource id. Html.fromHtml turns that tag into a Spanned
 * through the adapter's imageGetter, and the string for that position is appended after it.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;

import java.util.ArrayList;

public class HomeNewsAdapter extends BaseAdapter {
	private ArrayList<String> mlists;
	private LayoutInflater mInflater;
	private Context mcontext;

	public HomeNewsAdapter(Context mContext, ArrayList<String> strlists) {
		this.mcontext = mContext;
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
			convertView = mInflater.inflate(R.layout.main_home_news_item, null);
			mholder.mTitle = (TextView) convertView
					.findViewById(R.id.title_txt);
			mholder.mTime = (TextView) convertView.findViewById(R.id.time_txt);
			mholder.mComment = (TextView) convertView
					.findViewById(R.id.comment_txt);
			mholder.mContent = (TextView) convertView
					.findViewById(R.id.content_txt);
			convertView.setTag(mholder);
		} else {
			mholder = (ViewHolder) convertView.getTag();
		}

		String title = mlists.get(position);
		// The image source is a drawable resource id resolved by imageGetter
		mholder.mTitle.setText(Html.fromHtml("<img src='" + 2130838191 + "'/>",
				imageGetter, null));

		mholder.mTitle.append(title);

		return convertView;
	}

	/**
	 * The getter receives the img tag's src string and parses it back to an int resource id, so a
	 * non-numeric source throws NumberFormatException. Bounds are set to the drawable's intrinsic
	 * size because a drawable with empty bounds would take up no space in the span.
	 */
	Html.ImageGetter imageGetter = new Html.ImageGetter() {
		public Drawable getDrawable(String source) {
			int id = Integer.parseInt(source);
			Drawable drawable = mcontext.getResources().getDrawable(id);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			return drawable;
		}
	};

	public class ViewHolder {
		TextView mTitle;
		TextView mTime;
		TextView mComment;
		TextView mContent;
	}

}
