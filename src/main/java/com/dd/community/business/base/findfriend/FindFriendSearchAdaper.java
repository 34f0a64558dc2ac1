/*
 * Adapter whose base ArrayAdapter is built over the searchList strings, so its row count comes
 * from that list. Each row, however, is drawn from dataList at the same position, showing the
 * friend's nickname and an avatar loaded by Universal Image Loader from a URL built by appending
 * potname. dataList must be at least as long as searchList.
 */
package com.dd.community.business.base.findfriend;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.MyFriendBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class FindFriendSearchAdaper extends ArrayAdapter<String>{

	private Context mcontext;
	
	private List<MyFriendBean> dataList;
	
	private LayoutInflater mInflater;
	
	private int resourceId;
	
	private int resource;
	
	private DisplayImageOptions options;
	
	
	public FindFriendSearchAdaper(Context context,List<MyFriendBean> list,int resource,List<String> searchList) {
		// resource is passed to the base class, but getView inflates a fixed layout and does not
		// use it.
		super(context,resource,searchList);
		this.mcontext = context;
		this.dataList = list;
		this.mInflater = LayoutInflater.from(context);
		this.resourceId = resource;
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.person_deauft)
		.showImageForEmptyUri(R.drawable.person_deauft)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mholder = null;
		MyFriendBean bean = dataList.get(position);
		Log.i("position:", position+":");
		// Recycled rows reuse the ViewHolder stored in the tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView == null) {
			mholder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.my_friend_list_view, null);
			mholder.nameView = (TextView)convertView.findViewById(R.id.name);
			mholder.imageView = (ImageView)convertView.findViewById(R.id.image);
			convertView.setTag(mholder);
		}else{
			mholder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage("http://images.example/image"+bean.getPotname(),mholder.imageView, options);
		mholder.nameView.setText(bean.getNickname());
		return convertView;
	}

	/**
	 * Caches the two row views looked up in getView.
	 */
	public class ViewHolder{
		TextView nameView;
		ImageView imageView;
	}
	
}
