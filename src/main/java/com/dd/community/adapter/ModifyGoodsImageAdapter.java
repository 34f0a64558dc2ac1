/*
 * Backs an image grid for editing a goods item and shows up to six photos plus an "add" tile. Each
 * entry's flag picks its source: "1" means a local file, which is downsampled by getimage and then
 * re-encoded by compressImage before display, and a blank flag means a remote image fetched by the
 * shared ImageLoader. getCount and getView both use mMaxCount to decide whether the last cell is
 * the add tile, so the two must stay in step.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dd.community.R;
import com.dd.community.mode.UploadImageEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ModifyGoodsImageAdapter extends BaseAdapter {
	/**
	 * Entries shown in the grid; the constructor replaces this default with the caller's list, so
	 * changes the caller makes to that list appear after notifyDataSetChanged.
	 */
	private List<UploadImageEntity> list = new ArrayList<UploadImageEntity>();
	private LayoutInflater mInflater = null;
	/**
	 * Photo limit shared by every instance; getCount and getView both compare list size against it
	 * to decide whether an add tile exists.
	 */
	private static int mMaxCount = 6;
	private Context context;
	private DisplayImageOptions options;

	public ModifyGoodsImageAdapter(Context context,
			List<UploadImageEntity> list) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
		// Remote images show the default avatar while loading and when the URI is empty, are
		// cached in memory and on disk, and get a corner radius of 0, so they stay square.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.person_deauft)
				.showImageForEmptyUri(R.drawable.person_deauft)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	@Override
	public int getCount() {
		int count = 0;
		// One extra cell is added for the add tile while below the limit: 3 images give 4 cells,
		// with the add tile at position 3, while 6 images give 6 cells and no add tile.
		if (list.size() < mMaxCount) {
			Log.i("-----=======-------", String.valueOf((list.size() + 1)));
			count = list.size() + 1;
		} else {
			count = list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; cells are identified only by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.suggestion_upload_image_item_view, null);
			holder.uploadImages = (ImageView) convertView
					.findViewById(R.id.upload_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// This condition matches the extra cell counted in getCount, so position equals
		// list.size() only when that cell exists.
		if (list.size() < mMaxCount && position == list.size()) {
			holder.uploadImages
					.setBackgroundResource(R.drawable.icon_addpic_unfocused);
			// Clears any photo left on a recycled view so the add icon set as background shows
			// through.
			holder.uploadImages.setImageBitmap(null);
		} else {
			Log.i("++++++++++++++++", list.get(position).getImageBitmap()
					+ "---“" + list.get(position).getFlag() + "”------"
					+ list.get(position).getImageName());
			// For flag "1", getImageBitmap holds a local file path, which is decoded and shrunk on
			// the UI thread.
			if ("1".equals(list.get(position).getFlag())) {
				holder.uploadImages.setBackgroundColor(Color.TRANSPARENT);
				SetImageBackGround(list.get(position).getImageBitmap(),
						holder.uploadImages);
			} else if (StringUtils.isBlank(list.get(position).getFlag())) {
				// For a blank flag, getImageBitmap holds an image name appended to the server base
				// URL; other flag values set neither a background nor an image here.
				holder.uploadImages.setBackgroundColor(Color.TRANSPARENT);
				final ImageView image = holder.uploadImages;
				ImageLoader.getInstance().displayImage(
						"http://community.example/image"
								+ list.get(position).getImageBitmap(), image,
						options, new ImageLoadingListener() {
							@Override
							public void onLoadingStarted() {
							}

							@Override
							public void onLoadingFailed(FailReason arg1) {
								// On a failed load the default avatar is set as the background,
								// behind whatever image the view holds.
								Drawable drawable = context
										.getResources().getDrawable(
												R.drawable.person_deauft);
								image.setBackgroundDrawable(drawable);
							}

							@Override
							public void onLoadingComplete(Bitmap arg2) {
							}

							@Override
							public void onLoadingCancelled() {
							}
						});
			}
		}
		return convertView;
	}

	/**
	 * Exposes the photo limit to callers without an instance.
	 */
	public static int getMaxCount() {
		return mMaxCount;
	}

	private class ViewHolder {
		private ImageView uploadImages;
	}

	/**
	 * 压缩图片
	 */
	private void SetImageBackGround(String name, ImageView image) {
		// A null result from getimage leaves the view's current image in place.
		Bitmap bitmap = getimage(name);
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
			if (!bitmap.isRecycled()) {
			}
		}
	}

	/**
	 * Two-pass decode: the first pass with inJustDecodeBounds only reads the size, and the second
	 * decodes pixels at the chosen inSampleSize.
	 */
	private Bitmap getimage(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回的bitmap为null
		// 计算缩放比
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		// 缩放比。按宽高中较大的一边计算
		int be = 1;// be=1表示不缩放
		// Downsampling happens only when both sides exceed 200 px: a 1000x800 image gives be =
		// 1000/200 + 1 = 6, while 1000x150 stays at 1.
		if (w > 200 && h > 200) {
			be = (w > h ? w : h) / 200 + 1;
		}
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		// The downsampled bitmap is then JPEG-recompressed; a null decode, such as an unreadable
		// path, is returned as is.
		if (null != bitmap)
			bitmap = compressImage(bitmap);
		return bitmap;
	}

	private Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// First encoding at quality 70; if that is 200 KB or less, it is used directly.
		image.compress(Bitmap.CompressFormat.JPEG, 70, baos);
		int options = 100;
		// When the first encoding is too large, encoding restarts at quality 100 and drops by 1
		// per pass until the output is 200 KB or less.
		while ((baos.toByteArray().length / 1024) > 200) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options--;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// Decodes the recompressed JPEG bytes into a new bitmap, which replaces the input for
		// display.
		return BitmapFactory.decodeStream(isBm, null, null);
	}

}
