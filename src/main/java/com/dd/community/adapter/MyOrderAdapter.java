/*
 * Binds DdmyorderBean orders to list rows, one order per row, caching each row's child views in a
 * ViewHolder kept as the row's tag. Each bind writes the order number, date, cost, quantity and
 * product name as text, then loads the product picture through the shared ImageLoader with its
 * default display options.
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
import com.dd.community.mode.DdmyorderBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

@SuppressWarnings("rawtypes")
public class MyOrderAdapter extends BaseAdapter {

	private String[] mStatus;

	private ArrayList<DdmyorderBean> strs;

	private LayoutInflater mInflater;

	private Context mcontext;

	@SuppressWarnings("unchecked")
	public MyOrderAdapter(Context c, ArrayList<DdmyorderBean> strs) {
		// Loads the pay-status string array from resources once per adapter.
		mStatus = c.getResources().getStringArray(R.array.pay_status);
		// Cache the LayoutInflate to avoid asking for a new one each time.
		this.strs = strs;
		mInflater = LayoutInflater.from(c);
		mcontext = c;
	}

	public int getCount() {
		return strs.size();
	}

	public Object getItem(int position) {
		return strs.get(position);
	}

	/**
	 * The position serves as the id, so ids change whenever the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.dd_itemcheck_adapter_item1_new,
					null);
			// The view with id state receives the order number.
			mHolder.mOrderid = (TextView) convertView.findViewById(R.id.state);
			mHolder.mDate = (TextView) convertView.findViewById(R.id.date);
			mHolder.mCost = (TextView) convertView.findViewById(R.id.cost);
			mHolder.mOriderp = (TextView) convertView.findViewById(R.id.num);
			mHolder.mGoods = (TextView) convertView.findViewById(R.id.msg);
			mHolder.mPic = (ImageView) convertView.findViewById(R.id.goodspic);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		DdmyorderBean db = strs.get(position);
		mHolder.mDate.setText(db.getOrderdate());
		// Fields are concatenated as they come, so a null value prints as "null"; e.g. orderid 123
		// reads "订单号:123" and prodnum 2 reads "X2".
		mHolder.mOrderid.setText("订单号:" + db.getOrderid());
		mHolder.mCost.setText("￥" + db.getCost());
		mHolder.mOriderp.setText("X" + db.getProdnum());
		mHolder.mGoods.setText(db.getProdname());
		// No options are passed, so the loader's configured defaults decide the stub and caching;
		// the URL is a fixed prefix plus the picture path.
		ImageLoader.getInstance().displayImage(
				"http://img.example/image" + db.getProdpic(), mHolder.mPic);
		return convertView;
	}

	class ViewHolder {
		TextView mOrderid;
		TextView mDate;
		TextView mCost;
		TextView mOriderp;
		TextView mGoods;
		ImageView mPic;
	}
}
