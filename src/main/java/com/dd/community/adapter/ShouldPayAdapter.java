/*
 * Shows a list of PayMentBean charges as rows with a name, billing cycle, amount and a check mark
 * image. The check image is picked from each bean's isSelect flag on every bind, so the selection
 * state lives in the beans themselves. getList returns that same list object, so selection changes
 * made through it are what the next bind draws.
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
import com.dd.community.mode.PayMentBean;

import java.util.ArrayList;
import java.util.HashMap;

public class ShouldPayAdapter extends BaseAdapter {
	/**
	 * Holds the bean of the row most recently bound by getView; every call overwrites it.
	 */
	private PayMentBean item ;
	private ArrayList<PayMentBean> pmbs;
	private LayoutInflater mInflater ;
	private Context context ;
	/**
	 * Filled in the constructor with true for each index of the list as it was then, e.g. a list
	 * of 3 gives keys 0, 1 and 2.
	 */
	private HashMap<Integer,Boolean> flagMap = new HashMap<Integer,Boolean>();
	
	public ShouldPayAdapter(Context context,ArrayList<PayMentBean> pms){
		this.context=context;
		this.pmbs=pms;
		this.mInflater=LayoutInflater.from(context);
		
		int size = pmbs.size();
		for(int i = 0 ; i<size ; i++){
			flagMap.put(i, true);
		}
		
	}
	public ArrayList<PayMentBean> getList(){
		return pmbs;
	}
	@Override
	public int getCount() {
		return pmbs.size();
	}

	@Override
	public Object getItem(int position) {
		return pmbs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView==null) {
			mHolder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.paymoney_pay_item_view_new, null);
			mHolder.mCheck=(ImageView)convertView.findViewById(R.id.check_box);
			mHolder.mName=(TextView)convertView.findViewById(R.id.item_name);
			mHolder.mPtime=(TextView)convertView.findViewById(R.id.price_time);
			mHolder.mPpay=(TextView)convertView.findViewById(R.id.price_pay);
			convertView.setTag(mHolder);
		}else {
			mHolder=(ViewHolder)convertView.getTag();
		}
		item =pmbs.get(position);
		mHolder.mName.setText(item.getProjectname());
		mHolder.mPtime.setText(item.getCostcycle());
		// The amount is shown as "￥" followed by getCost exactly as stored, with no number
		// formatting.
		mHolder.mPpay.setText("￥"+item.getCost());
		// Both branches set the background, so a recycled row never keeps the previous row's check
		// state.
		if(item.isSelect())
			mHolder.mCheck.setBackgroundResource(R.drawable.com_checkbox_select);
		else
			mHolder.mCheck.setBackgroundResource(R.drawable.com_checkbox_normal);
		
		return convertView;
	}

	
	
	 class ViewHolder {
	   ImageView mCheck ;
	   TextView mName;
	   TextView mPtime;
	   TextView mPpay;
	}

}
