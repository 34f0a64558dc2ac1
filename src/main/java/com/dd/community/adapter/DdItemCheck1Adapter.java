/*
 * Binds a list of order beans to list rows, one row per bean, showing a product picture, quantity,
 * date, name, price and order id. getView inflates a row layout only when no recycled row is
 * given, caches its child views in a ViewHolder stored as the row's tag, and then fills those
 * views from the bean at the same position. Pictures load asynchronously through the shared
 * ImageLoader, using options built once in the constructor. The adapter only reads the list it was
 * given.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.DdInfoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class DdItemCheck1Adapter extends BaseAdapter {
	/**
	 * Built once in the constructor and reused for every row: it shows the default drawable while
	 * loading or when the address is empty, caches in memory and on disk, and draws with a zero
	 * corner radius, so images are not visibly rounded.
	 */
	private DisplayImageOptions options;

	private Context mcontext;
	private LayoutInflater mInflater;

	/**
	 * The caller's list, held by reference; count, item lookup and binding all index into it, so a
	 * position at or beyond its size throws.
	 */
	private ArrayList<DdInfoBean> strs;

	public DdItemCheck1Adapter(Context context, ArrayList<DdInfoBean> strs) {
		super();
		mcontext = context;
		this.strs = strs;
		mInflater = LayoutInflater.from(context);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.system_default_image)
				.showImageForEmptyUri(R.drawable.system_default_image)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();
	}

	public int getCount() {
		return strs.size();
	}

	public Object getItem(int position) {
		return strs.get(position);
	}

	/**
	 * The position itself is the id, so ids shift whenever the list is reordered or shortened.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		// Inflating only when no recycled row is given, and finding the children once, keeps
		// scrolling cheap; a recycled row brings its holder back through the tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.dd_itemcheck_adapter_item1_new, null);
			mHolder.mDate = (TextView) convertView.findViewById(R.id.date);
			mHolder.mName = (TextView) convertView.findViewById(R.id.name);
			mHolder.mCost = (TextView) convertView.findViewById(R.id.cost);
			mHolder.mPaytype = (TextView) convertView
					.findViewById(R.id.paytype);
			mHolder.mstate = (TextView) convertView.findViewById(R.id.state);
			mHolder.msgView = (TextView) convertView.findViewById(R.id.msg);
			mHolder.mPIC = (ImageView) convertView.findViewById(R.id.goodspic);
			mHolder.mNum = (TextView) convertView.findViewById(R.id.num);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		DdInfoBean db = strs.get(position);
		
		// A final copy lets the anonymous listener below reach the holder's image view.
		final ViewHolder holder=mHolder;
		String orderType=db.getOrdertype();
		if("shop".equals(orderType)||"plc".equals(orderType)||"ppay".equals(orderType)||"acty".equals(orderType)){
		
		}
		// The picture address is the fixed image base joined directly to the bean's picture path,
		// with no separator added. On completion the listener puts the bitmap into the holder's
		// image view, which on a recycled row belongs to the row now being shown.
		ImageLoader.getInstance().displayImage(
				"http://shop.example/image" + db.getProdpic(), mHolder.mPIC,
				options, new ImageLoadingListener() {

					public void onLoadingStarted() {
					}

					public void onLoadingFailed(FailReason failReason) {
					}

					public void onLoadingComplete(Bitmap loadedImage) {
						holder.mPIC.setImageBitmap(loadedImage);
					}

					public void onLoadingCancelled() {
					}
				});
		// The quantity is prefixed with X, so a product count of 3 shows as X3.
		mHolder.mNum.setText("X"+db.getProdnum());
		mHolder.mDate.setText( db.getOrderdate());
		mHolder.msgView.setText(db.getOrdername());
		mHolder.mCost.setText(String.format(
				mcontext.getString(R.string.dd_order_price),
				db.getProdcash()));
		mHolder.mstate.setText("订单号:" + db.getOrderid());

		return convertView;
	}
	class ViewHolder {
		TextView mDate;
		TextView mName;
		TextView mCost;
		TextView mPaytype;
		TextView mstate;
		TextView msgView;
		ImageView mPIC;
		TextView mNum;
	}
}
