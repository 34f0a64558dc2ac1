/*
 * Shows parcel records with the express number, delivery time, fetch phone, pickup type and pickup
 * time, plus a state image chosen by the adapter-wide expressStatus. The pickup type codes "00" to
 * "04" map in order onto entries 0 to 4 of the R.array.pickup_type string array, which the
 * constructor reads once. Since expressStatus is fixed per adapter, every row of one instance gets
 * the same state image.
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
import com.dd.community.business.base.expressbox.ExpressListBean;

import java.util.ArrayList;

public class ExpressBox_listAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<ExpressListBean> eList;
	private Context mcontext;
	/**
	 * Status of the parcels shown by this adapter; each instance keeps its own value.
	 */
	private String expressStatus;
	/**
	 * Labels from R.array.pickup_type; indices 0 to 4 are read, so the array needs at least five
	 * entries or a matching code throws ArrayIndexOutOfBoundsException.
	 */
	private String[] fetch_status;
	/**
	 * Each code is compared with the constant on the left of equals, so a null fetch type matches
	 * none of them.
	 */
	static final String FETCH_TYPE_00 = "00";
	static final String FETCH_TYPE_01 = "01";
	static final String FETCH_TYPE_02 = "02";
	static final String FETCH_TYPE_03 = "03";
	static final String FETCH_TYPE_04 = "04";

	public ExpressBox_listAdapter(Context mContext, ArrayList<ExpressListBean> eList, String expressStatus) {
		this.mcontext = mContext;
		this.eList = eList;
		this.expressStatus = expressStatus;
		this.mInflater = LayoutInflater.from(mcontext);
		fetch_status = mContext.getResources().getStringArray(R.array.pickup_type);
	}

	@Override
	public int getCount() {
		return eList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return eList.get(arg0);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExpressListBean pb = eList.get(position);
		final ViewHolder mholder;
		// A row is inflated only when none is recycled; its six views are found once and kept in
		// the tag for reuse.
		if (convertView == null) {
			mholder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.express_box_status_view, null);
			mholder.express_no = (TextView) convertView.findViewById(R.id.express_no_value);
			mholder.put_dateView = (TextView) convertView.findViewById(R.id.put_date_value);
			mholder.receipt_telView = (TextView) convertView.findViewById(R.id.receipt_tel_value);
			mholder.pickup_typeView = (TextView) convertView.findViewById(R.id.pickup_type_value);
			mholder.pickup_dateView = (TextView) convertView.findViewById(R.id.pickup_date_value);
			mholder.imageView = (ImageView) convertView.findViewById(R.id.express_state);
			convertView.setTag(mholder);
		} else {
			mholder = (ViewHolder) convertView.getTag();
		}
		// Every text field is set on every bind, so a recycled row carries no text over from its
		// previous parcel.
		mholder.express_no.setText(pb.getExpressno());
		mholder.put_dateView.setText(pb.getDeliverytime());
		mholder.receipt_telView.setText(pb.getFetchtel());
		// When fetchtype is unknown or null, the pickup type text is cleared.
		if (FETCH_TYPE_00.equals(pb.getFetchtype()))
			mholder.pickup_typeView.setText(fetch_status[0]);
		else if (FETCH_TYPE_01.equals(pb.getFetchtype()))
			mholder.pickup_typeView.setText(fetch_status[1]);
		else if (FETCH_TYPE_02.equals(pb.getFetchtype()))
			mholder.pickup_typeView.setText(fetch_status[2]);
		else if (FETCH_TYPE_03.equals(pb.getFetchtype()))
			mholder.pickup_typeView.setText(fetch_status[3]);
		else if (FETCH_TYPE_04.equals(pb.getFetchtype()))
			mholder.pickup_typeView.setText(fetch_status[4]);
		else
			mholder.pickup_typeView.setText("");
		// The pickup time is shown exactly as the bean holds it, with no formatting.
		mholder.pickup_dateView.setText(pb.getFetchtime());
		// "00" picks R.drawable.express_status_not and "01" picks R.drawable.express_status_yet,
		// both with a background alpha of 100 out of 255, about 39 percent opaque. Any other
		// status leaves the image background as it was in the inflated layout.
		if ("00".equals(expressStatus)) {
			mholder.imageView.setBackgroundResource(R.drawable.express_status_not);
			mholder.imageView.getBackground().setAlpha(100);
		} else if ("01".equals(expressStatus)) {
			mholder.imageView.setBackgroundResource(R.drawable.express_status_yet);
			mholder.imageView.getBackground().setAlpha(100);
		}
		return convertView;
	}

	public class ViewHolder {
		TextView express_no, receipt_telView, put_dateView, pickup_typeView, pickup_dateView;
		ImageView imageView;
	}

	/**
	 * 全角转半角
	 * 
	 * @param input
	 *            String.
	 * 
	 * @return 半角字符串.
	 */
	public static String ToDBC(String input) {
		// An ideographic space (12288) becomes 32, and each char from 65281 to 65374 is lowered by
		// 65248; for example 'Ｚ' (65338) becomes 90, 'Z'. Chars outside these ranges are kept.
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}
}
