/*
 * Binds order beans to plain text rows with no picture, showing order id, date, cost, points and
 * price. A row is inflated only when no recycled one is given, and its children are reused through
 * a ViewHolder kept in the view's tag. Each bind fills the text through format strings from
 * resources.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.DdInfoBean;

import java.util.ArrayList;

public class DdItemCheckAdapter extends BaseAdapter{
	private Context mcontext;
	private LayoutInflater mInflater;
	
	/**
	 * The caller's list, held by reference; count, lookup and binding all index into it.
	 */
	private ArrayList<DdInfoBean> strs;
	
	public DdItemCheckAdapter( Context context,ArrayList<DdInfoBean> strs) {
		super();
		mcontext = context;
		this.strs = strs;
		mInflater = LayoutInflater.from(context);
	}
	
	
	
	public int getCount() {
		return strs.size();
	}

	
	public Object getItem(int position) {
		return strs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder=null;
		if(convertView==null){
			mHolder=new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.dd_itemcheck_adapter_item, null);
			mHolder.mDate=(TextView) convertView.findViewById(R.id.date);
			mHolder.msgView=(TextView) convertView.findViewById(R.id.msg);
			mHolder.mName=(TextView) convertView.findViewById(R.id.name);
			mHolder.mCost=(TextView) convertView.findViewById(R.id.cost);
			mHolder.mPaytype=(TextView) convertView.findViewById(R.id.paytype);
			mHolder.mstate=(TextView) convertView.findViewById(R.id.state);
		
			convertView.setTag(mHolder);
		}else{
			mHolder=(ViewHolder) convertView.getTag();
		}
		
		// A position outside the list throws here, from ArrayList.get.
		DdInfoBean db=strs.get(position);
		mHolder.msgView.setText("订单号:" +db.getOrderid());
		mHolder.mDate.setText( db.getOrderdate());
		// Cost appears twice, once through the cost format into the cost view and once through the
		// price format into the state view; the points value goes into the pay-type view.
		mHolder.mCost.setText(String.format(mcontext.getString(R.string.dd_order_cost), db.getCost()));
		mHolder.mPaytype.setText(String.format(mcontext.getString(R.string.dd_order_jifen), db.getIntegration()));
		mHolder.mstate.setText(String.format(mcontext.getString(R.string.dd_order_price), db.getCost()));
		return convertView;
	}

	
	class ViewHolder{
		TextView mDate;
		TextView mName;
		TextView mCost;
		TextView mPaytype;
		TextView mstate;
		TextView msgView;
	}
}
