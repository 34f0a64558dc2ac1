/*
 * Lists ImageBean items as image-and-description rows and sets the given ListView's height to the
 * summed height of its rows. Each bind inflates a new row, scales the image size against the
 * display width, and writes the scaled size back into the bean. When a row's description is first
 * laid out, its measured height is stored by position in
 * CommunityCenterDetailActivity.viewPaperHeight. The ListView height is then set to the sum of all
 * bean heights, all stored text heights and 20 per item. Tapping an image opens ViewPagerActivity
 * at that position with the whole list.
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
import com.dd.community.business.base.community.CommunityCenterDetailActivity;
import com.dd.community.mode.ImageBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class PicListViewAdapterForActivity extends BaseAdapter {

	ArrayList<ImageBean> piclist = new ArrayList<ImageBean>();
	private Context mContext;
	private LayoutInflater mInflater;
	private ListView _listView;
	TextView mcontent1;

	private int mDisplayWidth;
	private int mDisplayHeight;

	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.defult_image)
			.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
			.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

	public PicListViewAdapterForActivity(Context context, ListView listView,
			ArrayList<ImageBean> piclist, int displayWidth, int displayHeight) {
		super();
		this.piclist = piclist;
		this.mContext = context;
		this._listView = listView;
		this.mDisplayWidth = displayWidth;
		this.mDisplayHeight = displayHeight;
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
	 * Adds every bean's height, counting an empty or null value as 0, to every measured height in
	 * the shared static map. A value that is not a plain int makes Integer.parseInt throw. Map
	 * entries are keyed by position, so a re-measured row replaces its old value instead of adding
	 * to it.
	 */
	public int getTotalHeightForCurrentView(ArrayList<ImageBean> piclist) {
		int result = 0;
		for (int i = 0; i < piclist.size(); i++) {
			int tempHeight = 0;
			if (StringUtils.isNotEmpty(piclist.get(i).getHeight())) {
				tempHeight = Integer.parseInt(piclist.get(i).getHeight()) ;
			}
			result += tempHeight;
		}
		
		Iterator iterator = CommunityCenterDetailActivity.viewPaperHeight.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String)iterator.next();
			String _height = CommunityCenterDetailActivity.viewPaperHeight.get(key);
			result += Integer.parseInt(_height);
		}
		
		Log.i("result:", result + "::");
		return result;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ArrayList<ImageBean> item = new ArrayList<ImageBean>();
		item.add(piclist.get(position));

		ImageBean bean = piclist.get(position);
		// convertView is not reused: every call inflates a fresh row, so each bind also registers
		// a new layout listener.
		View view = mInflater
				.inflate(R.layout.pic_item_msg, parent, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.imge);
		final TextView textView = (TextView) view.findViewById(R.id.content);

		textView.setText(piclist.get(position).getPholistdesc());
		// The tag holds the position in the full piclist, which the click handler sends as the
		// select index.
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
			@Override
			public void onGlobalLayout() {
				// Any exception here, such as a NumberFormatException from a stored height, is
				// printed, and the ListView keeps its previous size.
				try {
					// The listener removes itself on its first call, so each inflated row measures
					// its text once.
					textView.getViewTreeObserver()
							.removeGlobalOnLayoutListener(this);
					CommunityCenterDetailActivity.viewPaperHeight.put(String.valueOf(position), String.valueOf(textView.getHeight()));
					// Example: three beans with heights 200, 300 and 0, plus stored text heights
					// 40 and 60, give 500 + 100 + 3 * 20 = 660.
					int height = getTotalHeightForCurrentView(piclist)
							+ piclist.size() * 20;

					_listView.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,height));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		
		int width,height;
		// A blank width or height counts as 0. Any other value must parse as an int.
		if (StringUtils.isBlank(bean.getWidth())) {
			width = 0;
		}
		else{
			width = Integer.parseInt(bean.getWidth());
		}
		if (StringUtils.isBlank(bean.getHeight())) {
			height = 0;
		}
		else{
			height = Integer.parseInt(bean.getHeight());
		}

		// An image wider than the display is set to 80% of the display width, with its height
		// scaled by the original ratio. A display of 1000 and an image of 2000 by 1000 give 800 by
		// 400.
		if (width > mDisplayWidth) {
			double tempWidth = Double.parseDouble(String.valueOf(width));
			double bl = height / tempWidth;
			width = (int) (mDisplayWidth * 0.8);
			// Writing the scaled size back into the bean means getTotalHeightForCurrentView sums
			// the scaled heights and a later bind starts from them. A width of 800 on a display of
			// 1000 is not scaled again.
			bean.setWidth(String.valueOf(width));
			height = (int) (width * bl);
			bean.setHeight(String.valueOf(height));
		} else if (width > 0 && width < mDisplayWidth * 0.5) {
			double tempWidth = Double.parseDouble(String.valueOf(width));
			double bl = height / tempWidth;
			width = (int) (mDisplayWidth * 0.6);
			bean.setWidth(String.valueOf(width));
			height = (int) (width * bl);
			bean.setHeight(String.valueOf(height));
		}
		
		// The layout size is overridden only when the bean carries a value. Otherwise the size
		// from pic_item_msg stays.
		if (StringUtils.isNotEmpty(piclist.get(position).getHeight())) {
			imageView.getLayoutParams().height = height;
		}
		if (StringUtils.isNotEmpty(piclist.get(position).getWidth())) {
			imageView.getLayoutParams().width = width;
		}
		
		// Loading is skipped for an empty pholist, leaving whatever the layout shows for the
		// image.
		if (StringUtils.isNotEmpty(piclist.get(position).getPholist())) {
			ImageLoader.getInstance().displayImage(
					"http://community-images.example/image" + piclist.get(position).getPholist(),
					imageView, options);
		}
		
		
		return view;
	}

	public class ViewHolder3 {
		ImageView imageView;
		TextView textView;
	}
}
