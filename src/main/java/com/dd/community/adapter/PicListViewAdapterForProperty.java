/*
 * Builds one row per ImageBean with its caption and an image scaled to the display width, and
 * keeps the host ListView tall enough to show every row without scrolling. getView rescales each
 * bean's width and height and writes the new values back into the shared list. It also registers a
 * one-shot layout listener on the caption. Once the caption is laid out, its height goes into the
 * static DetailsActivity.viewPaperHeight map keyed by position, and getTotalHeightForCurrentView
 * adds those heights to the image heights to size the ListView. Tapping an image opens
 * ViewPagerActivity at that index with the whole list.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.business.base.news.DetailsActivity;
import com.dd.community.mode.ImageBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * 图片
 */
public class PicListViewAdapterForProperty extends BaseAdapter {
	/**
	 * Replaced by the constructor's list; that same list is passed to ViewPagerActivity, and
	 * getView rewrites its beans' sizes.
	 */
	ArrayList<ImageBean> piclist = new ArrayList<ImageBean>();

	private LayoutInflater mInflater;

	private Context mContext;

	private ListView _listView;

	/**
	 * Width in pixels that getView scales images against.
	 */
	private int mDisplayWidth;

	TextView mcontent1;

	public PicListViewAdapterForProperty(Context context, ListView listView, ArrayList<ImageBean> piclist, int displayWidth) {
		this.piclist = piclist;
		mContext = context;
		_listView = listView;
		mDisplayWidth = displayWidth;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return piclist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Sums every bean's height, with a blank height counting as 0, then adds every value in the
	 * static DetailsActivity.viewPaperHeight map, whatever wrote it. A non-numeric value in either
	 * source throws NumberFormatException.
	 */
	public int getTotalHeightForCurrentView(ArrayList<ImageBean> tempImls) {
		int result = 0;
		for (int i = 0; i < tempImls.size(); i++) {
			int tempHeight = 0;
			if (StringUtils.isNotEmpty(tempImls.get(i).getHeight())) {
				tempHeight = Integer.parseInt(tempImls.get(i).getHeight());
			}
			result += tempHeight;
		}

		Set<String> key_set = DetailsActivity.viewPaperHeight.keySet();
		for (Iterator<String> it = key_set.iterator(); it.hasNext();) {
			String key = it.next();
			String _height = DetailsActivity.viewPaperHeight.get(key);
			result += Integer.parseInt(_height);
		}
		return result;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ArrayList<ImageBean> item = new ArrayList<ImageBean>();
		item.add(piclist.get(position));

		// A new row is inflated on every call, so each row gets its own click listener, tag and
		// layout listener.
		View view = mInflater.inflate(R.layout.pic_item_msg, parent, false);

		final ImageView imageView = (ImageView) view.findViewById(R.id.imge);
		final TextView textView = (TextView) view.findViewById(R.id.content);
		textView.setText(piclist.get(position).getPholistdesc());
		// The tag carries the position so the click handler knows which image ViewPagerActivity
		// should show first.
		imageView.setTag(position);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int selectIndex = (Integer) v.getTag();
				Intent intent = new Intent(mContext, ViewPagerActivity.class);
				intent.putExtra("select", selectIndex);
				intent.putExtra("ibs", piclist);
				mContext.startActivity(intent);
			}
		});

		ViewTreeObserver vto = textView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {

				try {
					// The listener removes itself first so it runs only once, not on every later
					// layout pass of the tree.
					textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

					// Record the measured text height for this row, then resize the list to fit all rows
					DetailsActivity.viewPaperHeight.put(String.valueOf(position), String.valueOf(textView.getHeight()));
					// Adds 20 pixels per row. For example, 3 rows whose image heights plus
					// recorded caption heights sum to 900 give 960.
					int totheight = getTotalHeightForCurrentView(piclist) + piclist.size() * 20;

					Log.i("totheight:", "" + totheight);
					// The list gets the full content height, so every row is laid out without the
					// list scrolling.
					_listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, totheight));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		ImageBean bean = piclist.get(position);
		int imageWidth = 0;
		// A blank width or height counts as 0. A width of 0 always falls into the narrow-image
		// branch below.
		if (StringUtils.isBlank(bean.getWidth())) {
			imageWidth = 0;
		} else {
			imageWidth = Integer.parseInt(bean.getWidth());
		}
		int imageHeight = 0;
		if (StringUtils.isBlank(bean.getHeight())) {
			imageHeight = 0;
		} else {
			imageHeight = Integer.parseInt(bean.getHeight());
		}
		double bl = 0;

		// Images wider than the display are scaled to 80% of its width, keeping the aspect ratio.
		// For example, with a display of 1000 and an image of 1500x900, the ratio is 0.6, giving
		// 800x480.
		if (imageWidth > mDisplayWidth) {
			double tempWidth = Double.parseDouble(String.valueOf(imageWidth));

			bl = imageHeight / tempWidth;
			imageWidth = (int) (mDisplayWidth * 0.8);
			// The scaled size is written back into the bean, so a later call for the same row
			// finds 800 within range and leaves it unchanged.
			bean.setWidth(String.valueOf(imageWidth));

			imageHeight = (int) (imageWidth * bl);
			bean.setHeight(String.valueOf(imageHeight));
		}

		else if (imageWidth < mDisplayWidth * 0.5) {
			// Images narrower than half the display are widened to 60% of it. For example, with a
			// display of 1000 and an image of 400x200, the ratio is 0.5, giving 600x300. A width
			// of 0 gives ratio 0 and height 0. Images between half and full width keep their size.
			double tempWidth = Double.parseDouble(String.valueOf(imageWidth));

			bl = tempWidth > 0 ? imageHeight / tempWidth : 0;

			imageWidth = (int) (mDisplayWidth * 0.6);
			bean.setWidth(String.valueOf(imageWidth));

			imageHeight = (int) (imageWidth * bl);
			bean.setHeight(String.valueOf(imageHeight));
		}

		// Layout sizes are applied only when the bean holds a non-empty value; otherwise the
		// layout's own size stays.
		if (StringUtils.isNotEmpty(piclist.get(position).getHeight())) {
			imageView.getLayoutParams().height = imageHeight;
		}
		if (StringUtils.isNotEmpty(piclist.get(position).getWidth())) {
			imageView.getLayoutParams().width = imageWidth;
		}

		// The image is requested only when the bean has a path, which is appended to a fixed URL
		// prefix.
		if (StringUtils.isNotEmpty(piclist.get(position).getPholist())) {
			ImageLoader.getInstance().displayImage("http://img.example/image" + piclist.get(position).getPholist(), imageView, options);
		}

		return view;
	}

	/**
	 * Shows the default image while loading or for an empty URI, caches in memory and on disk, and
	 * uses a corner radius of 0.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.defult_image)
			.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

	public class ViewHolder3 {
		ImageView imageView;
		TextView textView;

	}

}
