/*
 * Shows the ShopBean goods of an order as rows with a picture, name, quantity, price and an
 * offline-payment label. Rows are recycled through a ViewHolder in the row's tag, and pictures
 * load asynchronously through the shared ImageLoader from a fixed prefix plus getPotname().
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

public class GoodOrderAdapter extends BaseAdapter {
	
	private Context context;
	
	private ArrayList<ShopBean> sbs;
	
	private LayoutInflater mInflater;
	
	private DisplayImageOptions options;
	
	public GoodOrderAdapter(Context ct,ArrayList<ShopBean> sbs){
		this.context = ct;
		this.sbs = sbs;
		
		//初始化
		mInflater = LayoutInflater.from(ct);
		
		 // defult_image shows while loading and for an empty URI; images are cached in memory and
		 // on disc and drawn with corners of radius 20.
		 options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.defult_image)
			.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(20)).build();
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
		// The id is the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		
		if(convertView == null){
			mHolder = new ViewHolder();
			
			// A null root drops the XML root's layout params; the list view supplies defaults.
			convertView = mInflater.inflate(R.layout.my_shop_dateil_item, null);
			mHolder.mProdpic = (ImageView)convertView.findViewById(R.id.goodspic);
			mHolder.mProdname = (TextView)convertView.findViewById(R.id.goodsname);
			mHolder.mProdnum = (TextView)convertView.findViewById(R.id.goodsnum);
			mHolder.mProdcost = (TextView)convertView.findViewById(R.id.goodsp);
			mHolder.mPaytype = (TextView)convertView.findViewById(R.id.paytype);
			
			// The holder rides in the tag so recycled rows skip the lookups.
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder)convertView.getTag();
		}
		ShopBean mb = sbs.get(position);
		
		mHolder.mProdname.setText(mb.getName());
		// String concatenation: a count of 2 shows "X2" and a price of 12.50 shows "￥12.50"; a
		// null value shows as "null".
		mHolder.mProdnum.setText("X" + mb.getCount());
		mHolder.mProdcost.setText("￥"+mb.getCurtprice());
		
		//1 = 线下
		if("1".equals(mb.getIsoffline())){
			// The literal comes first, so a null isoffline counts as not offline and hides the
			// label; both branches set visibility because recycled rows keep the last state.
			mHolder.mPaytype.setVisibility(View.VISIBLE);
		}else{
			mHolder.mPaytype.setVisibility(View.GONE);
		}
		
		ImageView img = mHolder.mProdpic;
		
		// No listener is given; the options supply the placeholder, and a recycled ImageView is
		// pointed at this row's URI.
		ImageLoader.getInstance().displayImage("http://community.example/image"+mb.getPotname(), img, options);
        
		return convertView;
	}
	
	class ViewHolder{
		TextView mProdname;
		ImageView mProdpic;
		TextView mProdcost;
		TextView mProdnum;
		TextView mPaytype;
	}

}
