/*
 * Fills one row per MyCreditsBean with its points, time, recipient name, quantity, address, phone
 * and voucher. Each text view is found once, kept in a ViewHolder and stored on the row's tag for
 * reuse.
 */
package com.dd.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.mode.MyCreditsBean;

import java.util.ArrayList;

public class MyCreditsAdapter extends BaseAdapter {
	private Context mcntext;
	private LayoutInflater mInflater;
	private ArrayList<MyCreditsBean> strs;
	private String[] mStatus;

	public MyCreditsAdapter(Context context, ArrayList<MyCreditsBean> strs) {
		mStatus = context.getResources().getStringArray(R.array.pay_status);
		this.strs = strs;
		mInflater = LayoutInflater.from(context);
		mcntext = context;
	}

	@Override
	public int getCount() {
		return strs.size();
	}

	@Override
	public Object getItem(int position) {
		return strs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder ;
		if(convertView==null){
			mHolder=new ViewHolder();
			// Inflated without a parent, so the root layout parameters from the XML are not
			// applied when the row is created.
			convertView = mInflater.inflate(R.layout.dd_credits_adapter_item, null);
			mHolder.mDate=(TextView) convertView.findViewById(R.id.date);//时间
			mHolder.mName=(TextView) convertView.findViewById(R.id.name);//收货人姓名
			mHolder.mCost=(TextView) convertView.findViewById(R.id.cost);//总数量
			mHolder.mPaytype=(TextView) convertView.findViewById(R.id.paytype);//收货地址
			mHolder.mPhone=(TextView) convertView.findViewById(R.id.telNum);//收货人电话号码
			mHolder.mPayinte=(TextView) convertView.findViewById(R.id.payinte);//积分
			mHolder.mDress=(TextView) convertView.findViewById(R.id.IDNum); //凭证
			convertView.setTag(mHolder);
		}
		else{ 
			mHolder=(ViewHolder) convertView.getTag();
		}
		 // Each field is rewritten on every bind, so a recycled row keeps nothing from its earlier
		 // record. The labels are fixed prefixes placed before each value.
		 MyCreditsBean mb=strs.get(position); 
		 mHolder.mPayinte.setText(mb.getSubpoint());
		 mHolder.mDate.setText(mb.getSubtime());
		 mHolder.mName.setText("收货人:"+mb.getSubname());
		 mHolder.mCost.setText("总数量:"+mb.getSubnum());
		 mHolder.mPaytype.setText("收货地址:"+mb.getSubadds());
		 mHolder.mPhone.setText("Tel:"+mb.getSubtel());
		 mHolder.mDress.setText(mb.getVoucher());
		return convertView;
	}
	/**
	 * Caches the seven text views of a row so that recycled rows skip findViewById.
	 */
	class ViewHolder{
		TextView mDate;
		TextView mCost;
		TextView mName;
		TextView mPaytype;
		TextView mPhone;
		TextView mPayinte;
		TextView mDress;
	}
}
