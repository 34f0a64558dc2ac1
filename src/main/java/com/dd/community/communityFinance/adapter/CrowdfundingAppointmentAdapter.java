/*
 * Binds the crowdfunding orders under "my orders" to list rows through a view holder. Each row
 * shows a title built from deal_name and name, the order number, the quantity, the total price as
 * whole yuan, and the pay time.
 */
package com.dd.community.communityFinance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.communityFinance.entity.CrowdfundingAppointmentEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单中的众筹
 */
public class CrowdfundingAppointmentAdapter extends BaseMyAdapter {
	Context mContext;
	private LayoutInflater mInflater;
	private List<CrowdfundingAppointmentEntity> list = new ArrayList<CrowdfundingAppointmentEntity>();
	private DisplayImageOptions options;

	public CrowdfundingAppointmentAdapter(Context ct,
			List<CrowdfundingAppointmentEntity> l) {
		super();
		this.mContext = ct;
		list = l;
		mInflater = LayoutInflater.from(mContext);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.defult_image)
				.showImageForEmptyUri(R.drawable.defult_image).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(0))
				.build();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public CrowdfundingAppointmentEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		CrowdfundingAppointmentEntity item = list.get(position);
		// Children are found once per inflated row and kept in the tag for reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.crowdfunding_member_appointment_view, null);
			holder.sell_status = (TextView) convertView
					.findViewById(R.id.sell_status);
			holder.activity_title = (TextView) convertView
					.findViewById(R.id.activity_title);
			holder.order_code_value = (TextView) convertView
					.findViewById(R.id.order_code_value);
			holder.buy_num_value = (TextView) convertView
					.findViewById(R.id.buy_num_value);
			holder.total_money_value = (TextView) convertView
					.findViewById(R.id.total_money_value);
			holder.buy_date_value = (TextView) convertView
					.findViewById(R.id.buy_date_value);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getDeal_name must not be null. When it is empty the title is the name alone; otherwise
		// it is deal_name, three spaces, then name, e.g. "A" and "B" give "A   B".
		if(item.getDeal_name().equals("")){
			holder.activity_title.setText(item.getName());
		}else{
			holder.activity_title.setText(item.getDeal_name()+"   "+item.getName());
		}
		holder.order_code_value.setText(item.getOrderNum());
		// The quantity is followed by the unit "份", e.g. "2" shows "2份".
		holder.buy_num_value.setText(item.getNum()+"份");
		// The total is parsed as a double and cast to int, which drops the fraction toward zero:
		// "199.9" becomes "￥199元". A non-numeric total makes Double.valueOf throw
		// NumberFormatException.
		holder.total_money_value.setText("￥"+String.valueOf((int)(Double.valueOf(item.getTotal_price()).doubleValue())) + "元");
		holder.buy_date_value.setText(item.getPay_time());

		return convertView;
	}

	private class ViewHolder {
		private TextView sell_status, activity_title, order_code_value,
				buy_num_value, total_money_value, buy_date_value;

	}
}
