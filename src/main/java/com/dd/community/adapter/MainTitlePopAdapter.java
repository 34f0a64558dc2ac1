/*
 * Fills a popup grid of communities from CommBean entries, showing each community's photo and name
 * in the main_home_pop_item layout. Photos load through ImageLoader with a fixed base URL followed
 * by the community's photo name. The display options come from the BaseMyAdapter parent. The
 * cell's padding alternates with the position so that the two columns get their space on opposite
 * sides.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.mode.CommBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MainTitlePopAdapter extends BaseMyAdapter {
	class ViewHolder {
		TextView mTxt;
		ImageView mImg;
		RelativeLayout lineL;
	}

	private LayoutInflater mInflater;
	private ArrayList<CommBean> strs;
	private Context mContext;

	public MainTitlePopAdapter(Context context, ArrayList<CommBean> strs) {
		mContext = context;
		this.strs = strs;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return strs.size();
	}

	@Override
	public Object getItem(int position) {
		return strs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mhHolder;
		if (convertView == null) {
			mhHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.main_home_pop_item, null);
			mhHolder.lineL = (RelativeLayout) convertView.findViewById(R.id.cellid);
			mhHolder.mTxt = (TextView) convertView.findViewById(R.id.txt);
			mhHolder.mImg = (ImageView) convertView.findViewById(R.id.imge);
			convertView.setTag(mhHolder);
		} else {
			mhHolder = (ViewHolder) convertView.getTag();
		}
		CommBean cb = strs.get(position);
		ImageView img = mhHolder.mImg;
		ImageLoader.getInstance().displayImage("http://community.example/image" + cb.getCommphoto(), img, options);
		mhHolder.mTxt.setText(cb.getCommname());
		// Alternate the padding side for the two grid columns
		int mod = position % 2;
		// Even positions get 18 pixels of left padding and odd positions get 18 on the right, so
		// position 4 pads left and position 5 pads right. The padding is set on every bind, so a
		// recycled cell takes the side that fits its new position.
		if (mod == 0) {
			mhHolder.lineL.setPadding(18, 0, 0, 0);
		} else {
			mhHolder.lineL.setPadding(0, 0, 18, 0);
		}
		return convertView; 
	}

}
