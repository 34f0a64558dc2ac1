/*
 * Lists the products inside one order, binding each DdmyorderdetailBean to a row with its name,
 * quantity, cost and picture. Rows are recycled through a ViewHolder kept as the view tag.
 * Pictures come from the shared ImageLoader, using options built once in the constructor.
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
import com.dd.community.mode.DdmyorderdetailBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class MyOrderDetailAdapter extends BaseAdapter {
	private Context context;

	private ArrayList<DdmyorderdetailBean> ddBeans;

	private LayoutInflater mInflater;

	/**
	 * Public and shared by every row: the stub drawable shows while loading and for empty URIs,
	 * images are cached in memory and on disk, and corners are rounded at radius 20.
	 */
	public DisplayImageOptions options;

	public MyOrderDetailAdapter(Context context,
			ArrayList<DdmyorderdetailBean> ddBeans) {
		super();
		this.context = context;
		this.ddBeans = ddBeans;
		mInflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(20))
				.build();
	}

	@Override
	public int getCount() {

		return ddBeans.size();
	}

	@Override
	public Object getItem(int position) {

		return ddBeans.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position is the id, so ids do not survive changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// A null convertView means no row is free for reuse; the layout is inflated and its views
		// located once, then kept in the tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.my_shop_dateil_item, null);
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
		DdmyorderdetailBean db = ddBeans.get(position);
		mHolder.mProdname.setText(db.getProductname());
		// Quantity is prefixed with X and cost with the yuan sign, e.g. prodnum 3 and productcost
		// 9.5 show "X3" and "￥9.5".
		mHolder.mProdnum.setText("X" + db.getProdnum());
		mHolder.mProdcost.setText("￥" + db.getProductcost());
		ImageView img = mHolder.mProdpic;
		// Each bind starts a load into this row's image view, with the picture path appended to a
		// fixed URL prefix.
		ImageLoader.getInstance().displayImage("http://img.example/image" + db.getProdpic(),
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
