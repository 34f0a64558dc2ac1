/*
 * Fills an image grid. Each cell inflates itemLayout, finds child_image and hands a URL built from
 * the entity's photo name to the shared ImageLoader. The loader shows stub images while loading
 * and for empty URLs, and caches in memory and on disk. Subclasses change only the cell layout.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dd.community.R;
import com.dd.community.mode.ImageEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 帖子里的图片九宫格：每格按图片名加载一张（缩略）图
 */
public class FriendCircleChildAdapter extends BaseAdapter {
	private List<ImageEntity> photos;
	private LayoutInflater mInflater;
	private DisplayImageOptions options;
	/** 每格的布局 */
	protected int itemLayout = R.layout.circle_friendc_adapter_gridview_item;

	public FriendCircleChildAdapter(List<ImageEntity> photos, LayoutInflater inflater, Context context) {
		this.photos = photos;
		this.mInflater = inflater;
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image)
				.cacheInMemory().cacheOnDisc().build();
	}

	@Override
	public int getCount() {
		// A null photo list gives an empty grid.
		return photos == null ? 0 : photos.size();
	}

	@Override
	public ImageEntity getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against parent without attaching keeps the cell's own layout params inside
			// the grid.
			convertView = mInflater.inflate(itemLayout, parent, false);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.child_image);
		// The photo name is appended directly to a fixed prefix, with no separator added.
		ImageLoader.getInstance().displayImage("http://community.example/image" + photos.get(position).getPhoto(),
				image, options);
		return convertView;
	}
}
