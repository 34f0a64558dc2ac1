/*
 * Binds a list of ShopBean items to rows of the shopping_pay_item layout, showing each item's
 * image, name, formatted current price and count. getView inflates a row only when no recycled
 * view is passed in. It keeps the row's child views in a ViewHolder stored as the view's tag and
 * then fills every field from the bean at that position. The image display options come from the
 * BaseMyAdapter parent, since this class declares no options field of its own.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.mode.ShopBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GoodPayAdapter extends  BaseMyAdapter{

	/**
	 * Only the reference is stored, so later changes the caller makes to this list are what
	 * getCount and getView see.
	 */
	private ArrayList<ShopBean> sbs;
	private Context mcContext;
	class ViewHolder{
		ImageView mImag;
		TextView mName;
		TextView mTxt;
		TextView mPrice;
	}
	public GoodPayAdapter(ArrayList<ShopBean> sbs,Context context){
		this.sbs=sbs;
		mcContext=context;
	}
	@Override
	public int getCount() {
		return sbs.size();
	}

	@Override
	public Object getItem(int position) {
		return sbs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			// Inflating with a null parent means the layout parameters declared on the row's root
			// are not resolved against the list.
			convertView = LayoutInflater.from(mcContext).inflate(R.layout.shopping_pay_item, null);
			mHolder.mImag = (ImageView)convertView.findViewById(R.id.img);
			mHolder.mName=(TextView)convertView.findViewById(R.id.name);
			mHolder.mPrice=(TextView)convertView.findViewById(R.id.price);
			mHolder.mTxt=(TextView)convertView.findViewById(R.id.count_txt);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		ShopBean sb=sbs.get(position);
			ImageView img =mHolder.mImag;
			// The image address is a fixed base URL with the bean's picture name appended, so an
			// empty name loads the base URL alone.
			ImageLoader.getInstance().displayImage("http://community.example/image"+sb.getPotname(), img,options);
			mHolder.mName.setText(sb.getName());
			// The shop_money string resource is used as a format pattern, with the current price
			// as its one argument.
			mHolder.mPrice.setText(String.format(mcContext.getString(R.string.shop_money), sb.getCurtprice()));
			mHolder.mTxt.setText(String.valueOf(sb.getCount()));
		return convertView;
	}
	

}
