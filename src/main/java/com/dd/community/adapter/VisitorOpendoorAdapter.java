/*
 * Shows a list of houses as tags, one per MyCommuintyBean, marking which ones are selected. Each
 * bind sets the tag text to the house name. It then styles the tag from the item's isSelect flag:
 * white on stork_down when selected, an orange-brown color on strokebankgrand otherwise. getList
 * hands out the same list the adapter renders, so selection changes made by a caller appear on the
 * next bind.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.MyCommuintyBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class VisitorOpendoorAdapter extends BaseAdapter {
	Context mContext;
	private LayoutInflater mInflater;

	/**
	 * The empty list is replaced by the constructor argument, so a null argument leaves list null;
	 * getCount guards that case by returning 0.
	 */
	private List<MyCommuintyBean> list = new ArrayList<MyCommuintyBean>();
	private DisplayImageOptions options;
	/**
	 * Holds the item bound most recently. Each getView call overwrites it before use, so it
	 * carries no meaning between calls.
	 */
	MyCommuintyBean item;
	
		
	public VisitorOpendoorAdapter(Context ct, List<MyCommuintyBean> l) {
		mContext = ct;
		list = l;
		mInflater = LayoutInflater.from(mContext);
		options = new DisplayImageOptions.Builder()
	    .showStubImage(R.drawable.community_activity_listview_bg)    // 设置图片下载期间显示的图片
	    .showImageForEmptyUri(R.drawable.community_activity_listview_bg)  // 设置图片Uri为空或是错误的时候显示的图片
	    .cacheInMemory()                                        // 设置下载的图片是否缓存在内存中
	    .cacheOnDisc()                                          // 设置下载的图片是否缓存在SD卡中
	    .displayer(new RoundedBitmapDisplayer(0))  // 设置成圆角图片
	    .build();
	}

	/**
	 * Returns the very list the adapter renders, so callers can flip an item's selection flag
	 * there and the row shows it on its next bind.
	 */
	public List<MyCommuintyBean> getList() {
		return list;
	}

	@Override
	public int getCount() {
		
		return list != null ? list.size() : 0;
	}

	@Override
	public MyCommuintyBean getItem(int position) {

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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.circum_post_message_main_item_new, null);
			holder.flagTxt = (TextView) convertView.findViewById(R.id.def_tag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.flagTxt.setText(item.getHousename());
		// Both branches set text color and background, because a recycled row may still carry the
		// other state's styling. The colors are opaque ARGB values, white for a selected house.
		if(item.isSelect()) {
			holder.flagTxt.setTextColor(0xffffffff);
			holder.flagTxt.setBackgroundResource(R.drawable.stork_down);
		}else {
			holder.flagTxt.setTextColor(0xffdd925b);
			holder.flagTxt.setBackgroundResource(R.drawable.strokebankgrand);
		}
		return convertView;
	}
	/**
	 * Caches the single tag TextView of a row so recycled rows skip the lookup.
	 */
	private class ViewHolder {

		private TextView flagTxt; // 标志
	}
}
