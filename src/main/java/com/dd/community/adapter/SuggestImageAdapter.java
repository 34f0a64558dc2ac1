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
 * 待上传图片的缩略图格（长按某格由页面删除该图）
 */
public class SuggestImageAdapter extends BaseAdapter {
	private List<UploadImageEntity> list;
	private LayoutInflater mInflater;

	public SuggestImageAdapter(Context context, List<UploadImageEntity> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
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
			convertView = mInflater.inflate(R.layout.suggestion_upload_image_item_view, parent, false);
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 4;
		((ImageView) convertView.findViewById(R.id.upload_image))
				.setImageBitmap(BitmapFactory.decodeFile(list.get(position).getImageBitmap(), opts));
		return convertView;
	}
}
