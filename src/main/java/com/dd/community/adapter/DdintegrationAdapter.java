/*
 * Binds a list of DdintegrationBean rows into dd_integration_item views, showing each row's order
 * date, order name and cost. The flag given to the constructor stays fixed for the adapter's life
 * and picks one icon that is drawn to the left of every cost: R.drawable.ddmoney when the flag
 * equals "0", and R.drawable.jifen for any other value, null included.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.DdintegrationBean;

import java.util.ArrayList;

public class DdintegrationAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<DdintegrationBean> strs;
	private Context mcontext;
	private String flag;

	/**
	 * The list is kept by reference, so after the caller changes it, notifyDataSetChanged must be
	 * called before the list view shows the change.
	 */
	public DdintegrationAdapter(Context context, ArrayList<DdintegrationBean> strs, String flag) {
		this.strs = strs;
		this.mInflater = LayoutInflater.from(context);
		this.mcontext = context;
		this.flag = flag;
	}

	@Override
	public int getCount() {
		return strs.size();
	}

	@Override
	public Object getItem(int arg0) {
		return strs.get(arg0);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// A row view is inflated only when none is recycled; its three TextViews are looked up
		// once and stored in the tag, so reused rows skip findViewById.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.dd_integration_item, null);

			mHolder.mDate = (TextView) convertView.findViewById(R.id.date);
			mHolder.mName = (TextView) convertView.findViewById(R.id.name);
			mHolder.mCost = (TextView) convertView.findViewById(R.id.cost);
			convertView.setTag(mHolder);
		} else {

			mHolder = (ViewHolder) convertView.getTag();
		}
		DdintegrationBean db = strs.get(position);
		mHolder.mDate.setText(db.getOrderdate());
		mHolder.mName.setText(db.getOrdername());
		Log.i("flagflag:", flag + ":");
		mHolder.mCost.setText(db.getCost());
		Drawable drawable = null;
		if ("0".equals(flag)) {
			drawable = mcontext.getResources().getDrawable(R.drawable.ddmoney);
			// setCompoundDrawables draws a drawable at its current bounds, so these bounds must be
			// set first; a 48 by 48 minimum size gives bounds 0, 0, 48, 48.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

		} else {
			drawable = mcontext.getResources().getDrawable(R.drawable.jifen);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

		}

		mHolder.mCost.setCompoundDrawables(drawable, null, null, null);

		return convertView;
	}

	class ViewHolder {
		TextView mDate;
		TextView mName;
		TextView mCost;
	}

}
