/*
 * Lists flag labels, and each row shows the label's name and an image loaded through the shared
 * ImageLoader. The constructor builds the image options once. getView reuses rows through a
 * ViewHolder kept in the view's tag, then starts an image load for the row's potname, and a
 * listener fills in the result or a fallback drawable.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.FlagLableEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class CircleFlagAdapter extends BaseAdapter{
	/**
	 * The constructor replaces this with the list it is given, which may be null; getCount then
	 * reports zero rows.
	 */
	private List<FlagLableEntity> list = new ArrayList<FlagLableEntity>(); // 数据
	private LayoutInflater mInflater;
	/**
	 * getView sets this to the bean of the row being bound and reads it only within that same
	 * call.
	 */
	FlagLableEntity item;
	Context mContext;
	private DisplayImageOptions options;

	public CircleFlagAdapter(Context context, List<FlagLableEntity> flagList) {
		this.mContext = context;
		this.list = flagList;
		mInflater = LayoutInflater.from(mContext);
		// community_activity_listview_bg stands in while an image loads and when the URI is empty.
		// Images are cached in memory and on disk and drawn with a corner radius of 0.
		options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.community_activity_listview_bg)
					.showImageForEmptyUri(R.drawable.community_activity_listview_bg)
					.cacheInMemory()
					.cacheOnDisc()
					.displayer(new RoundedBitmapDisplayer(0))
					.build();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public FlagLableEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		item = list.get(position);
	ViewHolder holder;
	if(convertView == null){
		holder = new ViewHolder();
		convertView = mInflater.inflate(R.layout.circle_flag_listview_item_view, null);
		holder.flagTxt = (TextView) convertView.findViewById(R.id.show_flag_txt);
		holder.flagImages = (ImageView) convertView.findViewById(R.id.show_flag_images);
		convertView.setTag(holder);
	}else{
		holder = (ViewHolder) convertView.getTag();
	}
	holder.flagTxt.setText(item.getLabelname());
	// The anonymous listener can only capture final locals, so the holder's image view is copied
	// here.
	final ImageView flagImg = holder.flagImages;
	// The URL is a fixed prefix followed by the item's potname.
	ImageLoader.getInstance().displayImage("http://images.example/image" + item.getPotname(), holder.flagImages, options, 
	new ImageLoadingListener() {
		@Override
		public void onLoadingStarted() {}
		@Override
		public void onLoadingFailed(FailReason failReason) {
			// A failed load shows defult_image, which differs from the stub shown while loading.
			Drawable drawable = mContext.getResources().getDrawable(R.drawable.defult_image);
			flagImg.setImageDrawable(drawable);
		}
		@Override
		public void onLoadingComplete(Bitmap loadedImage) {
			flagImg.setImageBitmap(loadedImage);
		}
		@Override
		public void onLoadingCancelled() {}
	});
		return convertView;
	}
	
	private class ViewHolder {
		private TextView flagTxt;
		private ImageView flagImages;
	}

	
}
