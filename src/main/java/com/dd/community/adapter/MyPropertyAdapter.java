/*
 * Shows MyPropertyBean entries as list rows with a head picture, a name, a job number and a
 * station. Each text line is built by formatting a string resource with a bean field. The picture
 * is loaded by the shared ImageLoader with rounded options set up in the constructor. Row views
 * are inflated once and reused through a ViewHolder stored as the tag.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.mode.MyPropertyBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class MyPropertyAdapter extends BaseMyAdapter {

	/**
	 * 上下文对象.
	 */
	private Context mContext;

	/**
	 * 填充视图容器.
	 */
	private LayoutInflater mInflater;
	
	/**
	 * 列表数据.
	 */
	private ArrayList<MyPropertyBean> mpbs;
	
	/**
	 * Public options reused for every head picture: the stub drawable shows while loading or for
	 * an empty URI, images are cached in memory and on disk, and corners are rounded at radius 20.
	 */
	public DisplayImageOptions options;

	public MyPropertyAdapter(Context context, ArrayList<MyPropertyBean> mpbs) {
		mContext = context;
		this.mpbs=mpbs;
		mInflater = LayoutInflater.from(mContext);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(20))
				.build();
	}

	@Override
	public int getCount() {
		return mpbs.size();
	}

	@Override
	public Object getItem(int position) {
		return mpbs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.mycommunity_myproperty_listview_item, null);
			viewHolder.mHeadImg = (ImageView) convertView
					.findViewById(R.id.head_img);
			viewHolder.mNameTxt = (TextView) convertView
					.findViewById(R.id.name_txt);
			viewHolder.mJobIdTxt = (TextView) convertView
					.findViewById(R.id.id_txt);
			viewHolder.mJobTxt = (TextView) convertView
					.findViewById(R.id.job_txt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MyPropertyBean mp=mpbs.get(position);
		// Each resource string serves as the format pattern and the bean value fills it; a
		// placeholder whose conversion cannot take the value makes String.format throw, and a
		// pattern with no placeholder silently drops the value.
		viewHolder.mNameTxt.setText(String.format(
				mContext.getString(R.string.c_name),
				mp.getName()));
		viewHolder.mJobTxt.setText(String.format(
				mContext.getString(R.string.c_stat),
				mp.getStation()));
		// The job number goes to the view with id id_txt, while the station went to job_txt above.
		viewHolder.mJobIdTxt.setText(String.format(
				mContext.getString(R.string.c_jobid),
				mp.getJobn()));

		ImageView img = viewHolder.mHeadImg;
		// The picture path from getPotname is appended to a fixed URL prefix and loaded with the
		// rounded options.
		ImageLoader.getInstance().displayImage("http://img.example/image" + mp.getPotname(),
				img, options);
		return convertView;
	}

	class ViewHolder {
		ImageView mHeadImg;
		TextView mNameTxt;
		TextView mJobIdTxt;
		TextView mJobTxt;
	}

}
