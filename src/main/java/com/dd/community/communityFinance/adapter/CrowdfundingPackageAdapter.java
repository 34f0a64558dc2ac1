/*
 * Binds package offers to list rows showing price, item name, an optional expected-income
 * percentage, the number of bookings and a description. Rows are recycled in the usual way: the
 * first bind inflates the layout and caches its views in a ViewHolder on the tag, and later binds
 * fetch the holder and overwrite the values. The caller's list is held by reference.
 */
package com.dd.community.communityFinance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.activity.BaseMyAdapter;
import com.dd.community.communityFinance.entity.CrowdfundingPackageEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class CrowdfundingPackageAdapter extends BaseMyAdapter{
	private List<CrowdfundingPackageEntity> list = new ArrayList<CrowdfundingPackageEntity>();
	Context mContext;
	private LayoutInflater mInflater;
	private DisplayImageOptions options;
	public CrowdfundingPackageAdapter(Context c,List<CrowdfundingPackageEntity> list){
		this.mContext = c;
		this.list = list;
		mInflater = LayoutInflater.from(mContext);
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.defult_image)
		.showImageForEmptyUri(R.drawable.defult_image)
		.cacheInMemory()
		.cacheOnDisc()
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
	}
	@Override
	public int getCount() {
		// A null list yields zero rows; the other methods index the list directly.
		return (list != null) ? list.size() : 0;
	}

	@Override
	public CrowdfundingPackageEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CrowdfundingPackageEntity item = list.get(position);
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.crowdfunding_project_package_list_item_view, null);
			holder.showMoney = (TextView) convertView.findViewById(R.id.show_money);
			holder.mortgageSlave = (TextView) convertView.findViewById(R.id.mortgage_slave);
			holder.mortgageSlaveRight = (TextView) convertView.findViewById(R.id.mortgage_slave_right);
			holder.peopleOrder = (TextView) convertView.findViewById(R.id.people_order);
			holder.limitNum = (TextView) convertView.findViewById(R.id.limit_num);
			holder.leftNum = (TextView) convertView.findViewById(R.id.left_num);
			holder.rebackOne = (TextView) convertView.findViewById(R.id.reback_one);
			holder.activityImage = (ImageView) convertView.findViewById(R.id.activity_image);
			convertView.setTag(holder);	
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The price is concatenated with a fixed suffix, so a price of 99 shows as 99元.
		holder.showMoney.setText(item.getPrice()+"元");
		holder.mortgageSlave.setText(item.getItem_name());
		// An expected income of "" or "0" hides the percentage, and any other value shows it with
		// a percent sign, e.g. "5.5" becomes 5.5%. Visibility is set in both branches because a
		// recycled row may have been hidden by an earlier item. The value must not be null, as
		// equals is called on it.
		if(item.getPre_income().equals("") || item.getPre_income().equals("0")){
			holder.mortgageSlaveRight.setVisibility(View.GONE);
		}else{
			holder.mortgageSlaveRight.setVisibility(View.VISIBLE);
			holder.mortgageSlaveRight.setText(item.getPre_income()+"%");
		}
	    // The booking count is followed by a fixed suffix, e.g. 12 becomes 12人已预约.
	    holder.peopleOrder.setText(item.getAppointment_person()+"人已预约");
		holder.rebackOne.setText(item.getDescription());
		return convertView;
	}
	private class ViewHolder{
		private TextView showMoney,mortgageSlave,mortgageSlaveRight,limitNum,leftNum,rebackOne,peopleOrder;
		private ImageView activityImage;
	}

}
