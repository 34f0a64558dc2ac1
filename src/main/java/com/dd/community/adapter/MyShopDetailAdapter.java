/*
 * Binds the MyGoodsBean products of an order to rows that show the picture, name, quantity and
 * price, plus two express-delivery text views. Views are located once per inflated row and reused
 * through a ViewHolder in the tag. Pictures come from the shared ImageLoader with rounded options
 * built in the constructor.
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
import com.dd.community.mode.MyGoodsBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class MyShopDetailAdapter extends BaseAdapter {
	private Context context;

	private ArrayList<MyGoodsBean> mgbs;

	private LayoutInflater mInflater;

	/**
	 * Public options used for every product picture: the stub drawable shows while loading or for
	 * an empty URI, images are cached in memory and on disk, and corners are rounded at radius 20.
	 */
	public DisplayImageOptions options;

	public MyShopDetailAdapter(Context context, ArrayList<MyGoodsBean> mgbs) {
		super();
		this.context = context;
		this.mgbs = mgbs;
		mInflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(20))
				.build();
	}

	@Override
	public int getCount() {

		return mgbs.size();
	}

	@Override
	public Object getItem(int position) {

		return mgbs.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position is returned as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			// This layout carries the two express views that findViewById looks up below.
			convertView = mInflater.inflate(R.layout.my_shop_dateil_item_new,
					null);
			mHolder.mProdpic = (ImageView) convertView
					.findViewById(R.id.goodspic);
			mHolder.mProdname = (TextView) convertView
					.findViewById(R.id.goodsname);
			mHolder.mProdnum = (TextView) convertView
					.findViewById(R.id.goodsnum);
			mHolder.mProdcost = (TextView) convertView
					.findViewById(R.id.goodsp);
			mHolder.mExpressName = (TextView) convertView
					.findViewById(R.id.expresscompany);
			mHolder.mExpressNum = (TextView) convertView
					.findViewById(R.id.expressNum);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		MyGoodsBean mb = mgbs.get(position);
		mHolder.mProdname.setText(mb.getProdname());
		// e.g. prodnum 2 and prodprice 15 show "X2" and "￥15".
		mHolder.mProdnum.setText("X" + mb.getProdnum());
		mHolder.mProdcost.setText("￥" + mb.getProdprice());
		// "".equals is false for null, so a null field counts as filled here; when both fields are
		// filled or both are empty, the two express views get empty text, and when exactly one is
		// empty neither view is touched.
		if (!"".equals(mb.getDvyflow()) && !"".equals(mb.getDvyflowno())) {
			mHolder.mExpressName.setText("");
			mHolder.mExpressNum.setText("");
		} else if ("".equals(mb.getDvyflow())
				&& "".equals(mb.getDvyflowno())) {
			mHolder.mExpressName.setText("");
			mHolder.mExpressNum.setText("");
		}
		ImageView img = mHolder.mProdpic;
		// The picture path is appended to a fixed URL prefix and loaded into this row's image
		// view.
		ImageLoader.getInstance().displayImage("http://img.example/image" + mb.getProdpic(),
				img, options);
		return convertView;
	}

	class ViewHolder {
		ImageView mProdpic;
		TextView mProdname;
		TextView mProdnum;
		TextView mProdcost;
		TextView mExpressName;
		TextView mExpressNum;
	}
}
