/*
 * Shows one row per MyCreditsDetailBean with the product name, quantity and points. Below them it
 * shows either a status label or a nested list of item codes, chosen by the bean's dummy flag. On
 * every bind with flag "1", the nested list gets a new MyCreditsDetailItemAdapter over a copy of
 * the bean's item list. The row's image view is hidden in both branches and never shown.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.MyCreditsDetailBean;
import com.dd.community.mode.MyCreditsDetailItemBean;
import com.dd.community.pulllib.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class MyCreditsDetailAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private ArrayList<MyCreditsDetailBean> ddBeans;

	public MyCreditsDetailAdapter(Context context,
			ArrayList<MyCreditsDetailBean>ddBeans) {
		this.context = context;
		this.ddBeans = ddBeans;
		mInflater = LayoutInflater.from(context);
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			 mHolder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.dd_mycredits_detail_adapter_item, null);
				mHolder.mName=(TextView)convertView.findViewById(R.id.goodname);//商品名
				mHolder.mNum=(TextView)convertView.findViewById(R.id.goodNum);//商品数量
				mHolder.mList=(ListViewForScrollView)convertView.findViewById(R.id.goodList);//商品序列号
				mHolder.mIv=(ImageView)convertView.findViewById(R.id.Stater);
				mHolder.mJF=(TextView)convertView.findViewById(R.id.textView);//积分
				mHolder.mCoade=(TextView)convertView.findViewById(R.id.coade);//商品状态
				convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final MyCreditsDetailBean db = ddBeans.get(position);
		// Logs the flag, count and name of every row as it is bound.
		Log.i("============", db.getDummy()+";"+db.getNum()+";"+db.getPname());
		mHolder.mName.setText(db.getPname());//商品名
		mHolder.mNum.setText("兑换数量:"+db.getNum());//商品数量
		mHolder.mJF.setText(db.getPoint());//商品积分
		// Only the statuses "01", "02" and "03" set the text. Any other status clears the text.
		// A dummy that is neither "0" nor "1" changes no visibility.
		if("0".equals(db.getDummy())){
			mHolder.mList.setVisibility(View.GONE);
			mHolder.mIv.setVisibility(View.GONE);
			mHolder.mCoade.setVisibility(View.VISIBLE);
			if("01".equals(db.getStatus())){
				mHolder.mCoade.setText("已兑换");
			}else if("02".equals(db.getStatus())){
				mHolder.mCoade.setText("已送货");
			}else if("03".equals(db.getStatus())){
				mHolder.mCoade.setText("已完成");
			}else{
				mHolder.mCoade.setText("");
			}
			
	
		}else if("1".equals(db.getDummy())){
			List<MyCreditsDetailItemBean> scBeans=new ArrayList<MyCreditsDetailItemBean>();
			// A null item list throws here. An empty one leaves the nested list with no rows.
			for (int i = 0; i < db.getList().size(); i++) {
				MyCreditsDetailItemBean mdBean=db.getList().get(i);
				scBeans.add(mdBean); 
			}
			MyCreditsDetailItemAdapter mAdapter=new MyCreditsDetailItemAdapter(context, scBeans, mInflater);
			mHolder.mList.setAdapter(mAdapter);
			mHolder.mList.setDividerHeight(0);
			mHolder.mList.setVisibility(View.VISIBLE);
			mHolder.mIv.setVisibility(View.GONE);
			mHolder.mCoade.setVisibility(View.GONE);
		}
		
		

		return convertView;
	}
	/**
	 * Caches the row's child views, including the nested list, in the convertView tag.
	 */
	class ViewHolder { 
		TextView mName;
		TextView mNum;
		ListViewForScrollView mList;
		TextView mJF;
		ImageView mIv;
		TextView mCoade;
	}
}
