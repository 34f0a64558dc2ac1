/*
 * Lists CommBeanMy entries as rows showing a name and a picture, reusing row views through a
 * ViewHolder kept in the row's tag. getList hands out the backing list itself, so a caller can
 * change it and then call notifyDataSetChanged to refresh the rows.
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
import com.dd.community.mode.CommBeanMy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class MyShequAdatoer extends BaseAdapter {

	private ArrayList<CommBeanMy> list;

	private LayoutInflater mInflater;
	private Context context;
	private DisplayImageOptions options;

	@SuppressWarnings({ "unchecked" })
	public MyShequAdatoer(Context context, ArrayList<CommBeanMy> list) {
		super();
		this.context = context;
		this.list = list;
		mInflater = LayoutInflater.from(context);
		// A radius of 0 draws the pictures with square corners; the stub drawable shows while
		// loading and for an empty URI, and both memory and disk caches are on.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0))
				.build();
	}

	/**
	 * Returns the adapter's own list, not a copy, so changes made through it alter what the rows
	 * show after the next refresh.
	 */
	public List<CommBeanMy> getList() {
		return list;
	}

	public int getCount() {

		// A null list counts as empty, so the list view asks for no rows, and getItem and getView,
		// which do not check for null, are not reached.
		return list != null ? list.size() : 0;
	}

	public Object getItem(int position) {

		return list.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.muselfitem, null);
			mHolder.mTypes = (ImageView) convertView
					.findViewById(R.id.shequ_img);
			mHolder.selectitmeColor = (TextView) convertView
					.findViewById(R.id.shequ_txt);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// The item is looked up twice per bind: its name goes to the text view, and its photo
		// path, behind a fixed URL prefix, goes to the image view.
		mHolder.selectitmeColor.setText(list.get(position).getCommname());
		ImageLoader.getInstance().displayImage(
				"http://img.example/image" + list.get(position).getCommphoto(), mHolder.mTypes,
				options);
		return convertView;
	}

	@SuppressWarnings("unused")
	class ViewHolder {
		TextView selectitmeColor;
		ImageView mTypes;
	}
}
