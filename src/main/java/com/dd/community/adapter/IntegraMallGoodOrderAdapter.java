/*
 * Lists the ShopBean entries of a points-mall order. Each row shows the product's picture, its
 * name, the quantity after an "X" and the price in points. Rows come from my_shop_dateil_item, are
 * inflated once and are recycled through a ViewHolder stored in the view tag. Pictures load
 * through the shared ImageLoader with rounded corners and a default image while loading and for
 * empty URIs.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.ShopBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class IntegraMallGoodOrderAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater mInflater;
	private ArrayList<ShopBean> sbs;
	
	private DisplayImageOptions options;
	
	public IntegraMallGoodOrderAdapter(Context context,ArrayList<ShopBean> sbs) {
		this.context = context;
		this.sbs = sbs;
		mInflater  = LayoutInflater.from(context);
		// The options are built once here and reused for every row, rather than rebuilt on each
		// bind.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.defult_image).showImageForEmptyUri(R.drawable.defult_image).
				cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(20)).build();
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
			convertView = mInflater.inflate(R.layout.my_shop_dateil_item, null);
			mHolder.mProdpic = (ImageView)convertView.findViewById(R.id.goodspic);
			mHolder.mProdname = (TextView)convertView.findViewById(R.id.goodsname);
			mHolder.mProdnum = (TextView)convertView.findViewById(R.id.goodsnum);
			mHolder.mProdcost = (TextView)convertView.findViewById(R.id.goodsp);
			mHolder.mPaytype=(TextView)convertView.findViewById(R.id.paytype);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		ShopBean mb = sbs.get(position);
		mHolder.mProdname.setText(mb.getProdname());
		// A quantity of 3 shows "X3", and 200 points shows "200" followed by the points suffix on
		// the next line.
		mHolder.mProdnum.setText("X"+mb.getNum());
		mHolder.mProdcost.setText(mb.getPoints()+"积分");
		ImageView img =mHolder.mProdpic;
		// The picture address is a fixed image base URL with the bean's picture name appended.
		ImageLoader.getInstance().displayImage("http://community.example/image"+mb.getPic(), img,options);
		return convertView;
	}
	
	class ViewHolder{
		ImageView mProdpic;
		TextView  mProdname;
		TextView  mProdnum;
		TextView  mProdcost;
		TextView mPaytype;
	}

}
