/*
 * Shows a thumbnail for each pending upload by decoding the image file at the entity's path on
 * every getView call.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dd.community.R;
import com.dd.community.mode.UploadImageEntity;

import java.util.List;

/**
 * 待上传图片的缩略图，图片取自 UploadImageEntity 的本地路径
 */
public class SuggestImageAdapter extends BaseAdapter {
	private List<UploadImageEntity> list;
	private LayoutInflater mInflater;

	public SuggestImageAdapter(Context ct, List<UploadImageEntity> l) {
		this.list = l;
		mInflater = LayoutInflater.from(ct);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UploadImageEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.suggestion_upload_image_item_view, null);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at a quarter of the width and height, one sixteenth of the pixels, so a
		// 4000x3000 photo becomes 1000x750. decodeFile returns null for a missing or unreadable
		// file, and a null bitmap leaves the cell without an image.
		options.inSampleSize = 4;
		((ImageView) convertView.findViewById(R.id.upload_image)).setImageBitmap(
				BitmapFactory.decodeFile(list.get(position).getImageBitmap(), options));
		return convertView;
	}
}
