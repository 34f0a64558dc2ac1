/*
 * Lists ImageBean items, each in a ViewPager row whose height is the bean's stated image height
 * plus room for its description text. Every bind builds a fresh ViewPagerAdapter over pages made
 * by the private getView overload, here a single page for the row's bean. Tapping that page's
 * image opens ViewPagerActivity with the one-bean list. Rows are recycled through the ViewHolder3
 * tag, and the pager height is computed on both the new and the recycled path.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.ViewPagerActivity;
import com.dd.community.mode.ImageBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class PicListViewAdapter extends BaseAdapter {

	ArrayList<ImageBean> piclist = new ArrayList<ImageBean>();
	private Context mContext;
	private LayoutInflater mInflater;
	private int height;

	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.defult_image)
			.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
			.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0)).build();

	public PicListViewAdapter(Context context, int height,
			ArrayList<ImageBean> piclist) {
		super();
		this.piclist = piclist;
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.height = height;
	}

	@Override
	public int getCount() {
		return piclist.size();
	}

	/**
	 * Returns null here, and getItemId returns 0 for every position, so items cannot be looked up
	 * through the adapter.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder3 vholder3;
		int defaltHeightDesc = 0;
		int defaltHeightImg=0;
		if (convertView == null){
			vholder3 = new ViewHolder3();
			convertView = mInflater.inflate(R.layout.pic_listview_item, parent, false);
			vholder3.viewPager = (ViewPager)convertView.findViewById(R.id.pager);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vholder3.viewPager.getLayoutParams();
			int tempHeight = 0;
			// The height string is parsed as a plain int, so a non-numeric value throws
			// NumberFormatException. An empty or null value leaves the image height at 0.
			if (StringUtils.isNotEmpty(piclist.get(position).getHeight())) {
				tempHeight = Integer.parseInt(piclist.get(position).getHeight());
			}
			defaltHeightImg = tempHeight;
			// Description room is 40 for each started block of 30 characters. 65 characters give
			// (65 / 30 + 1) * 40 = 120, an empty text still gets 40, and a null text gets 0.
			if (piclist.get(position).getPholistdesc() != null) {
				defaltHeightDesc = ( piclist.get(position).getPholistdesc()
						.length() / 30 + 1) * 40;
			}

			lp.height = defaltHeightImg + defaltHeightDesc;
			convertView.setTag(vholder3);
		}
		else{
			vholder3 = (ViewHolder3) convertView.getTag();
			// A recycled row gets its pager height recomputed for the new item, the same way as
			// when it was inflated.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vholder3.viewPager.getLayoutParams();
			if (piclist.get(position).getPholistdesc() != null) {
				defaltHeightDesc = ( piclist.get(position).getPholistdesc()
						.length() / 30 + 1) * 40;
			}
			if (StringUtils.isNotEmpty(piclist.get(position).getHeight())) {
				defaltHeightImg = Integer.parseInt(piclist.get(position).getHeight());
			}
			lp.height = defaltHeightImg + defaltHeightDesc;
			vholder3.viewPager.setLayoutParams(lp);
		}
		
		
		// A one-item list, so the pager gets exactly one page and the click index set below is
		// always 0.
		ArrayList<ImageBean> item = new ArrayList<ImageBean>();
		item.add(piclist.get(position));
		ViewPagerAdapter  hpAdapter = new ViewPagerAdapter(getView(item, defaltHeightDesc,defaltHeightImg));
		vholder3.viewPager.setAdapter(hpAdapter);
		return convertView;
	}

	/**
	 * Builds one page per bean: an image sized to defaltHeightImg and a description sized to
	 * defaltHeightDesc. These are the same values summed into the pager height, so the page fills
	 * it.
	 */
	private ArrayList<View> getView(final ArrayList<ImageBean> list,
			int defaltHeightDesc, int defaltHeightImg) {
		ArrayList<View> pageViews = new ArrayList<View>();
		final int count = list.size();

		for (int i = 0; i < count; i++) {
			View view = mInflater.inflate(R.layout.new_newsdetails_header_item,
					null);
			ImageView iv = (ImageView) view.findViewById(R.id.imge);
			TextView mcontent = (TextView) view.findViewById(R.id.content);
			mcontent.setText(list.get(i).getPholistdesc());
			// The index into list is kept as the view's tag for the click handler to read.
			iv.setTag(i);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int selectIndex = (Integer) v.getTag();
					Intent intent = new Intent(mContext, ViewPagerActivity.class);
					intent.putExtra("select", selectIndex);
					// The ArrayList goes in as a Serializable extra, so its ImageBean elements
					// must be serializable when the intent is delivered.
					intent.putExtra("ibs", list);
					mContext.startActivity(intent);
				}
			});

			// The image URL is the fixed base with the bean's pholist appended directly.
			ImageLoader.getInstance().displayImage(
					"http://community-images.example/image" + list.get(i).getPholist(), iv,
					options);
			iv.getLayoutParams().height = defaltHeightImg;
			mcontent.setHeight(defaltHeightDesc);
			Log.i("last:", defaltHeightImg + ":" + defaltHeightDesc);
			pageViews.add(view);
		}
		return pageViews;
	}

	public class ViewHolder3 {
		ViewPager viewPager;
	}
}
