/*
 * Binds MyShopJifBean orders to rows, using the same item layout as MyShopDetailAdapter but
 * showing a points cost. Each row reads only the first entry of the order's product list for its
 * name, quantity, points and picture. Row views are found once per inflation and kept in a
 * ViewHolder as the tag. Pictures load through the shared ImageLoader with rounded options.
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
import com.dd.community.mode.MyShopJifBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class MyShopJFDetailAdapter extends BaseAdapter {
	private Context context;

	private ArrayList<MyShopJifBean> mgbs;

	private LayoutInflater mInflater;

	/**
	 * Shared options: the stub drawable shows while loading or for an empty URI, images are cached
	 * in memory and on disk, and corners are rounded at radius 20.
	 */
	public DisplayImageOptions options;

	public MyShopJFDetailAdapter(Context context, ArrayList<MyShopJifBean> mgbs) {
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

		// The position is the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			// The express views in this layout are not looked up here, so they keep whatever the
			// layout defines.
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

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Each row is one order and shows that order's first product.
		MyShopJifBean mb = mgbs.get(position);
		// getProds must return a non-empty list: get(0) throws IndexOutOfBoundsException on an
		// empty list, and a null list throws NullPointerException.
		mHolder.mProdname.setText(mb.getProds().get(0).getProdname());
		mHolder.mProdnum.setText("X"
				+ mb.getProds().get(0).getProdnum());
		// The leading empty string makes the expression a string concatenation; e.g. prodpoint 300
		// shows "300积分".
		mHolder.mProdcost.setText(""
				+ mb.getProds().get(0).getProdpoint() + "积分");

		ImageView img = mHolder.mProdpic;
		ImageLoader.getInstance().displayImage(
				"http://img.example/image" + mb.getProds().get(0).getProdpic(),
				img, options);
		return convertView;
	}

	class ViewHolder {
		ImageView mProdpic;
		TextView mProdname;
		TextView mProdnum;
		TextView mProdcost;
	}
}
