/*
 * Fills a grid with shop images from a list of ImageEntityShop. Each entity's potname is loaded
 * from the image host through the shared ImageLoader, with defult_image as the placeholder. Each
 * cell also shows or hides two badge images according to the entity's "Y" flags. The caller
 * supplies the inflater and context, and the list is kept by reference and read on each getView.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dd.community.R;
import com.dd.community.mode.ImageEntityShop;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class NeighborShopChildAdapter extends BaseAdapter
{
	private List<ImageEntityShop> imgs;
	private LayoutInflater mLayoutInflater;
	private Context context;
	private DisplayImageOptions options;

	public NeighborShopChildAdapter(List<ImageEntityShop> imgs, LayoutInflater inflater, Context context)
	{
		this.imgs = imgs;
		this.mLayoutInflater = inflater;
		this.context = context;
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image) // 设置图片Uri为空或是错误的时候显示的图片
				.cacheInMemory() // 设置下载的图片是否缓存在内存中
				.cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
				.displayer(new RoundedBitmapDisplayer(0)) //圆角图显示
				.build();
	}

	@Override
	public int getCount()
	{
		// A null list yields an empty grid; getItem and getView rely on this and do not check for
		// null themselves.
		return imgs == null ? 0 : imgs.size();
	}

	@Override
	public Object getItem(int position)
	{
		return imgs.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder mHolder;
		ImageEntityShop imageLists = imgs.get(position);
		// Reuses the holder from a recycled cell; otherwise inflates the item layout without a
		// parent and caches its three image views in the tag.
		if (convertView == null)
		{
			mHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.neghborshop_adapter_gridview_item, null);

			mHolder.mImg = (ImageView) convertView.findViewById(R.id.img);

			mHolder.mNEW = (ImageView) convertView.findViewById(R.id.new_images);
			mHolder.mRecommend = (ImageView) convertView.findViewById(R.id.recommend_images);

			convertView.setTag(mHolder);
		} else
		{
			mHolder = (ViewHolder) convertView.getTag();
		}

		ImageLoader.getInstance().displayImage("http://img.example/image" + imageLists.getPotname(), mHolder.mImg, options);

		// Only the exact string "Y" shows the recommend badge; null or any other value hides it.
		// The hide branch is needed because a recycled cell may still be showing the badge.
		if ("Y".equals(imageLists.getIscommend()))
		{
			mHolder.mRecommend.setVisibility(View.VISIBLE);
		} else
		{
			mHolder.mRecommend.setVisibility(View.GONE);
		}

		// The mNEW badge follows the ishot flag under the same "Y" rule.
		if ("Y".equals(imageLists.getIshot()))
		{
			mHolder.mNEW.setVisibility(View.VISIBLE);
		} else
		{
			mHolder.mNEW.setVisibility(View.GONE);
		}
		return convertView;
	}

	private Matrix savedMatrix = new Matrix();
	private PointF start = new PointF();
	private PointF mid = new PointF();
	private float oldDist;
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	/**
	 * mode holds one of NONE, DRAG or ZOOM and starts at NONE.
	 */
	private int mode = NONE;
	private Matrix matrix = new Matrix();
	private float scale;
	private float tempWidth;
	private float tempHeight;
	private float imageWidth;
	private float imageHeight;
	private boolean isFirst = false;

	//定义每个项目需要的view:这里面使用了一个标记tag,每个view和一个item绑定
	class ViewHolder
	{
		ImageView mImg;
		ImageView mNEW;
		ImageView mRecommend;

	}

}
